/*
 * Gives typed access to one gallery cell: its thumbnail image and its root layout, plus the Video
 * variable whose duration the subclass shows. setVideo is left to V21VideoThumbBindingImpl, which
 * stores mVideo, flags it dirty and requests a rebind; getVideo returns the last video set, or
 * null. All the inflate and bind overloads reach ViewDataBinding with layout v21_video_thumb,
 * using DataBindingUtil's default component when none is passed.
 */
package fmy.latian.storysplit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.v21.data.model.Video;
import fmy.latian.storysplit.v21.libs.FmySquareRelativeLayout;

/**
 * Holds the views of layout v21_video_thumb, one gallery cell, and the Video whose duration it
 * shows.
 */
public abstract class V21VideoThumbBinding extends ViewDataBinding {
    @Bindable
    protected Video mVideo;

    @NonNull
    public final ImageView imgviewVidThumb;
    /**
     * The cell's root view, of type FmySquareRelativeLayout, mapped from slot 0.
     */
    @NonNull
    public final FmySquareRelativeLayout wrapperOutter;

    protected V21VideoThumbBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView imgviewVidThumb, FmySquareRelativeLayout wrapperOutter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgviewVidThumb = imgviewVidThumb;
        this.wrapperOutter = wrapperOutter;
    }

    public abstract void setVideo(@Nullable Video video);

    @Nullable
    public Video getVideo() {
        return mVideo;
    }

    @NonNull
    public static V21VideoThumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static V21VideoThumbBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static V21VideoThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the cell is added to root, and its binding is still returned.
        return ViewDataBinding.<V21VideoThumbBinding>inflateInternal(inflater, R.layout.v21_video_thumb, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static V21VideoThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no container supplies layout params.
        return ViewDataBinding.<V21VideoThumbBinding>inflateInternal(inflater, R.layout.v21_video_thumb, null, false, component);
    }

    public static V21VideoThumbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V21VideoThumbBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here is what makes the cast to this type hold.
        return (V21VideoThumbBinding) bind(component, view, R.layout.v21_video_thumb);
    }
}
