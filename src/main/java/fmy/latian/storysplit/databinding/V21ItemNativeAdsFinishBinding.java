/*
 * Gives typed access to the native-ad finish row. Every static inflate and bind method funnels
 * into ViewDataBinding with layout v21_item_native_ads_finish. The binding layer then builds
 * V21ItemNativeAdsFinishBindingImpl, whose constructor hands over the mapped root as adsWrapper.
 * The overloads without a component fall back to DataBindingUtil's default component.
 */
package fmy.latian.storysplit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fmy.latian.storysplit.R;

/**
 * Holds the ad row of layout v21_item_native_ads_finish: its root, which the adapters fill with an
 * AdView.
 */
public abstract class V21ItemNativeAdsFinishBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adsWrapper;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * V21ItemNativeAdsFinishBindingImpl passes 0, since this row binds no data.
     */
    protected V21ItemNativeAdsFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            LinearLayout adsWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adsWrapper = adsWrapper;
    }

    @NonNull
    public static V21ItemNativeAdsFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static V21ItemNativeAdsFinishBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static V21ItemNativeAdsFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated row is added to root, and its binding is still
        // returned.
        return ViewDataBinding.<V21ItemNativeAdsFinishBinding>inflateInternal(inflater, R.layout.v21_item_native_ads_finish, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static V21ItemNativeAdsFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return ViewDataBinding.<V21ItemNativeAdsFinishBinding>inflateInternal(inflater, R.layout.v21_item_native_ads_finish, null, false, component);
    }

    public static V21ItemNativeAdsFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V21ItemNativeAdsFinishBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed here selects this type's binding for the
        // view.
        return (V21ItemNativeAdsFinishBinding) bind(component, view, R.layout.v21_item_native_ads_finish);
    }
}
