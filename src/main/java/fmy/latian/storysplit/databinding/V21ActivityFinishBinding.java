/*
 * Holds typed references to the finish screen's views (app bar, collapsing toolbar, scroll view,
 * list, two buttons and five text views) and the current FinishViewModel. The static inflate and
 * bind methods pass the layout id v21_activity_finish to ViewDataBinding and use the default
 * binding component when none is given. setViewModel is abstract, while getViewModel returns the
 * stored field. Unlike the config binding, no nested binding is registered.
 */
package fmy.latian.storysplit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.v21.ui.finish.FinishViewModel;

public abstract class V21ActivityFinishBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnBackHome;

  @NonNull
  public final Button btnOpenFolder;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout headerInner;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActivityType;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final CoordinatorLayout wrapperOutter;

  @Bindable
  protected FinishViewModel mViewModel;

  /**
   * Stores each view as given, so callers must pass them in the declared order. _localFieldCount
   * tells the base class how many observed sources to track.
   */
  protected V21ActivityFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button btnBackHome, Button btnOpenFolder,
      CollapsingToolbarLayout collapsingToolbar, LinearLayout headerInner, NestedScrollView nsv,
      RecyclerView rv, Toolbar toolbar, TextView tvActivityType, TextView tvDuration, TextView tvFrom,
      TextView tvResult, TextView tvTo, CoordinatorLayout wrapperOutter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnBackHome = btnBackHome;
    this.btnOpenFolder = btnOpenFolder;
    this.collapsingToolbar = collapsingToolbar;
    this.headerInner = headerInner;
    this.nsv = nsv;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvActivityType = tvActivityType;
    this.tvDuration = tvDuration;
    this.tvFrom = tvFrom;
    this.tvResult = tvResult;
    this.tvTo = tvTo;
    this.wrapperOutter = wrapperOutter;
  }

  public abstract void setViewModel(@Nullable FinishViewModel viewModel);

  @Nullable
  public FinishViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Convenience factories that add the default binding component and delegate to the deprecated
   * overloads.
   */
  @NonNull
  public static V21ActivityFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V21ActivityFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V21ActivityFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V21ActivityFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so v21_activity_finish is the layout inflated for this
    // binding.
    return ViewDataBinding.<V21ActivityFinishBinding>inflateInternal(inflater, R.layout.v21_activity_finish, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static V21ActivityFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must place the root view itself.
    return ViewDataBinding.<V21ActivityFinishBinding>inflateInternal(inflater, R.layout.v21_activity_finish, null, false, component);
  }

  @Deprecated
  public static V21ActivityFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a v21_activity_finish layout for the cast to this
    // type to succeed.
    return (V21ActivityFinishBinding)bind(component, view, R.layout.v21_activity_finish);
  }
}
