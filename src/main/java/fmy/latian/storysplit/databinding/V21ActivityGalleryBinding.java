/*
 * Declares the gallery screen's binding with its RecyclerView, directory spinner, toolbar and the
 * nested bottom-sheet binding as public final fields. Its static bind and inflate methods all pass
 * R.layout.v21_activity_gallery, and the overloads without a component use DataBindingUtil's
 * default component.
 */
package fmy.latian.storysplit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fmy.latian.storysplit.R;

public abstract class V21ActivityGalleryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView RvViedos;

  @NonNull
  public final V21BottomsheetGalleryBinding bottomsheetGallery;

  @NonNull
  public final Spinner spinnerDir;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The field count comes from the subclass, which passes 1 for the nested bottom-sheet binding.
   */
  protected V21ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RvViedos, V21BottomsheetGalleryBinding bottomsheetGallery, Spinner spinnerDir,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RvViedos = RvViedos;
    this.bottomsheetGallery = bottomsheetGallery;
    // Registers the nested binding as contained by this one, so its rebinds are driven through
    // this binding.
    setContainedBinding(this.bottomsheetGallery);
    this.spinnerDir = spinnerDir;
    this.toolbar = toolbar;
  }

  public static V21ActivityGalleryBinding bind(@NonNull View view) {
    // Overloads without a component delegate to the matching component overload with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V21ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V21ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V21ActivityGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was bound as this gallery layout.
    return (V21ActivityGalleryBinding)bind(component, view, R.layout.v21_activity_gallery);
  }

  @Deprecated
  @NonNull
  public static V21ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V21ActivityGalleryBinding)inflateInternal(inflater, R.layout.v21_activity_gallery, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static V21ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return (V21ActivityGalleryBinding)inflateInternal(inflater, R.layout.v21_activity_gallery, null, false, component);
  }
}
