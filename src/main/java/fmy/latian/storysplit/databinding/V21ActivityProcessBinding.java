/*
 * Declares the process screen's binding with ten views as public final fields and a bindable Task.
 * The subclass supplies setTask, while getTask returns the stored value. Its static bind and
 * inflate methods all pass R.layout.v21_activity_process, and the overloads without a component
 * use DataBindingUtil's default component.
 */
package fmy.latian.storysplit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.v21.data.model.Task;

public abstract class V21ActivityProcessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelVideo;

  @NonNull
  public final Button btnViewResult;

  @NonNull
  public final ImageView ivScissor;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlWrapperAds;

  @NonNull
  public final SpinKitView spinkit;

  @NonNull
  public final TextView tvGreet;

  @NonNull
  public final TextView tvTaskDescr;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskProgress;

  /**
   * Written only through setTask in the subclass; marked bindable so its changes can be announced
   * by property id.
   */
  @Bindable
  protected Task mTask;

  /**
   * Stores each view in order; the field count comes from the subclass, which passes 0.
   */
  protected V21ActivityProcessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelVideo, Button btnViewResult, ImageView ivScissor, ProgressBar progressbar,
      RelativeLayout rlWrapperAds, SpinKitView spinkit, TextView tvGreet, TextView tvTaskDescr,
      TextView tvTaskName, TextView tvTaskProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelVideo = btnCancelVideo;
    this.btnViewResult = btnViewResult;
    this.ivScissor = ivScissor;
    this.progressbar = progressbar;
    this.rlWrapperAds = rlWrapperAds;
    this.spinkit = spinkit;
    this.tvGreet = tvGreet;
    this.tvTaskDescr = tvTaskDescr;
    this.tvTaskName = tvTaskName;
    this.tvTaskProgress = tvTaskProgress;
  }

  /**
   * Implementations store the task and schedule a rebind.
   */
  public abstract void setTask(@Nullable Task task);

  @Nullable
  public Task getTask() {
    return mTask;
  }

  public static V21ActivityProcessBinding bind(@NonNull View view) {
    // Overloads without a component delegate to the matching component overload with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V21ActivityProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V21ActivityProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V21ActivityProcessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was bound as this process layout.
    return (V21ActivityProcessBinding)bind(component, view, R.layout.v21_activity_process);
  }

  @Deprecated
  @NonNull
  public static V21ActivityProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V21ActivityProcessBinding)inflateInternal(inflater, R.layout.v21_activity_process, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static V21ActivityProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return (V21ActivityProcessBinding)inflateInternal(inflater, R.layout.v21_activity_process, null, false, component);
  }
}
