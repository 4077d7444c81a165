/*
 * Gives typed access to one results row. It exposes the thumbnail and the outer wrapper views, and
 * holds the Video variable that the subclass renders. Callers pass the row's video through
 * setVideo, which V21ResultItemBindingImpl implements by storing mVideo, flagging it dirty and
 * requesting a rebind. getVideo returns what was last set, or null before any. The inflate and
 * bind overloads all lead to ViewDataBinding with layout v21_result_item, using DataBindingUtil's
 * default component when none is given.
 */
package fmy.latian.storysplit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.v21.data.model.Video;

/**
 * Holds the views of layout v21_result_item, one row of the results list, and the Video whose name
 * and duration it shows.
 */
public abstract class V21ResultItemBinding extends ViewDataBinding {
    @Bindable
    protected Video mVideo;

    @NonNull
    public final ImageView ivThumb;
    @NonNull
    public final LinearLayout wrapperOutter;

    /**
     * The concrete subclass supplies the thumbnail from slot 3 and the root from slot 0 of its
     * mapped views.
     */
    protected V21ResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView ivThumb, LinearLayout wrapperOutter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivThumb = ivThumb;
        this.wrapperOutter = wrapperOutter;
    }

    public abstract void setVideo(@Nullable Video video);

    @Nullable
    public Video getVideo() {
        return mVideo;
    }

    @NonNull
    public static V21ResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static V21ResultItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static V21ResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root, and its binding is still returned.
        return ViewDataBinding.<V21ResultItemBinding>inflateInternal(inflater, R.layout.v21_result_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static V21ResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no layout params come from a container.
        return ViewDataBinding.<V21ResultItemBinding>inflateInternal(inflater, R.layout.v21_result_item, null, false, component);
    }

    public static V21ResultItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V21ResultItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id given here selects this type's binding.
        return (V21ResultItemBinding) bind(component, view, R.layout.v21_result_item);
    }
}
