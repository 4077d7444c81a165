/*
 * Holds final, typed references to the views of the gallery bottom sheet: the sheet container, a
 * header with title, duration and toggle arrow, a preview area holding two player views, and a
 * footer with hide and select buttons. A subclass passes every view into the protected constructor
 * already cast, and each field is assigned there once. The static inflate and bind overloads fill
 * in the default binding component when none is given. They all end in ViewDataBinding's
 * inflateInternal or bind with the v21_bottomsheet_gallery layout id, which returns the binding
 * object for that layout.
 */
package fmy.latian.storysplit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import fmy.latian.storysplit.v21.util.VidstaFamePlayer;

public abstract class V21BottomsheetGalleryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomSheetView;
    @NonNull
    public final Button btnHide;
    @NonNull
    public final Button btnSelectVideo;
    @NonNull
    public final ImageView imgArrowToggle;
    @NonNull
    public final LinearLayout llPreviewFooter;
    @NonNull
    public final LinearLayout llPreviewWrapper;
    @NonNull
    public final RelativeLayout rlPreviewHeader;
    @NonNull
    public final TextView tvPreviewDuration;
    @NonNull
    public final TextView tvPreviewTitle;
    /**
     * Both vvExoPreview and vvPreview live in the preview wrapper, so code that drives playback
     * has to pick which of the two players it uses.
     */
    @NonNull
    public final PlayerView vvExoPreview;
    @NonNull
    public final VidstaFamePlayer vvPreview;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the gallery
     * subclass passes 0.
     */
    protected V21BottomsheetGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomSheetView, Button btnHide, Button btnSelectVideo,
        ImageView imgArrowToggle, LinearLayout llPreviewFooter, LinearLayout llPreviewWrapper,
        RelativeLayout rlPreviewHeader, TextView tvPreviewDuration, TextView tvPreviewTitle,
        PlayerView vvExoPreview, VidstaFamePlayer vvPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetView = bottomSheetView;
        this.btnHide = btnHide;
        this.btnSelectVideo = btnSelectVideo;
        this.imgArrowToggle = imgArrowToggle;
        this.llPreviewFooter = llPreviewFooter;
        this.llPreviewWrapper = llPreviewWrapper;
        this.rlPreviewHeader = rlPreviewHeader;
        this.tvPreviewDuration = tvPreviewDuration;
        this.tvPreviewTitle = tvPreviewTitle;
        this.vvExoPreview = vvExoPreview;
        this.vvPreview = vvPreview;
    }

    @NonNull
    public static V21BottomsheetGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the component registered through DataBindingUtil.setDefaultComponent, or
        // null when none was set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static V21BottomsheetGalleryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Follows LayoutInflater rules: with attachToRoot true the sheet is added to root, and
        // with false root only supplies layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static V21BottomsheetGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the next method, so the layout id is named only
        // in these two places.
        return ViewDataBinding.<V21BottomsheetGalleryBinding>inflateInternal(inflater, fmy.latian.storysplit.R.layout.v21_bottomsheet_gallery, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static V21BottomsheetGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false gives the inflated view no parent layout params.
        return ViewDataBinding.<V21BottomsheetGalleryBinding>inflateInternal(inflater, fmy.latian.storysplit.R.layout.v21_bottomsheet_gallery, null, false, component);
    }

    public static V21BottomsheetGalleryBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V21BottomsheetGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the view came from the gallery layout, because the lookup is
        // keyed by that layout id.
        return (V21BottomsheetGalleryBinding)bind(component, view, fmy.latian.storysplit.R.layout.v21_bottomsheet_gallery);
    }
}
