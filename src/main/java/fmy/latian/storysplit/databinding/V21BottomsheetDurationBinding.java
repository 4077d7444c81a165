/*
 * Declares the binding for the duration bottom sheet, which has no view fields or variables of its
 * own. The constructor only forwards the field count. Its static bind and inflate methods all pass
 * R.layout.v21_bottomsheet_duration, and the overloads without a component use DataBindingUtil's
 * default component.
 */
package fmy.latian.storysplit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fmy.latian.storysplit.R;

public abstract class V21BottomsheetDurationBinding extends ViewDataBinding {
  /**
   * With no views or variables, construction only passes the component, root and field count up.
   */
  protected V21BottomsheetDurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static V21BottomsheetDurationBinding bind(@NonNull View view) {
    // Overloads without a component delegate to the matching component overload with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V21BottomsheetDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V21BottomsheetDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V21BottomsheetDurationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was bound as this bottom-sheet layout.
    return (V21BottomsheetDurationBinding)bind(component, view, R.layout.v21_bottomsheet_duration);
  }

  @Deprecated
  @NonNull
  public static V21BottomsheetDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V21BottomsheetDurationBinding)inflateInternal(inflater, R.layout.v21_bottomsheet_duration, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static V21BottomsheetDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return (V21BottomsheetDurationBinding)inflateInternal(inflater, R.layout.v21_bottomsheet_duration, null, false, component);
  }
}
