/*
 * Declares the view fields and the ConfigViewModel slot for the duration bottom sheet. The views
 * are three time labels, a range seek bar, several containers, an image, and reset and close
 * buttons. This class only stores what its subclass passes to the constructor and exposes static
 * entry points; the subclass implements setViewModel and keeps the labels in step with the model.
 * Each inflate overload reaches inflateInternal with the v21_fragment_bottomsheet_duration layout
 * id, and bind wraps an existing view from that layout.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.innovattic.rangeseekbar.RangeSeekBar;

import fmy.latian.storysplit.v21.ui.config.ConfigViewModel;

public abstract class V21FragmentBottomsheetDurationBinding extends ViewDataBinding {
    /**
     * Only the subclass's setViewModel writes this field; getViewModel returns it unchanged, so it
     * stays null until a model is set.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * LabelDuration, LabelFrom and LabelTo get their text from the view model's configuration,
     * while the remaining views are just held for callers.
     */
    @NonNull
    public final TextView LabelDuration;
    @NonNull
    public final TextView LabelFrom;
    @NonNull
    public final TextView LabelTo;
    @NonNull
    public final Button btnClose;
    @NonNull
    public final Button btnReset;
    @NonNull
    public final LinearLayout clipsPad;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout llCenter;
    @NonNull
    public final LinearLayout llLeft;
    @NonNull
    public final LinearLayout llPreviewFooter;
    @NonNull
    public final LinearLayout llRight;
    /**
     * RangeSeekBar comes from an external widget library; this binding only keeps the reference
     * and sets no value on it.
     */
    @NonNull
    public final RangeSeekBar rangeSeekBar;
    @NonNull
    public final RelativeLayout rl;

    /**
     * The subclass passes 1 as _localFieldCount, since it observes one LiveData: the model's
     * config.
     */
    protected V21FragmentBottomsheetDurationBinding(Object _bindingComponent, View _root,
                                                    int _localFieldCount, TextView LabelDuration, TextView LabelFrom, TextView LabelTo,
                                                    Button btnClose, Button btnReset, LinearLayout clipsPad, ImageView image,
                                                    LinearLayout llCenter, LinearLayout llLeft, LinearLayout llPreviewFooter,
                                                    LinearLayout llRight, RangeSeekBar rangeSeekBar, RelativeLayout rl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.LabelDuration = LabelDuration;
        this.LabelFrom = LabelFrom;
        this.LabelTo = LabelTo;
        this.btnClose = btnClose;
        this.btnReset = btnReset;
        this.clipsPad = clipsPad;
        this.image = image;
        this.llCenter = llCenter;
        this.llLeft = llLeft;
        this.llPreviewFooter = llPreviewFooter;
        this.llRight = llRight;
        this.rangeSeekBar = rangeSeekBar;
        this.rl = rl;
    }

    /**
     * Implementations must store the model, mark the binding dirty and schedule a rebind so the
     * labels pick up the new config.
     */
    public abstract void setViewModel(@Nullable fmy.latian.storysplit.v21.ui.config.ConfigViewModel viewModel);

    @Nullable
    public fmy.latian.storysplit.v21.ui.config.ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V21FragmentBottomsheetDurationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, or null if none was
        // registered.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static V21FragmentBottomsheetDurationBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the sheet is inflated detached, and root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static V21FragmentBottomsheetDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here or in the next method with the same layout id.
        return ViewDataBinding.<V21FragmentBottomsheetDurationBinding>inflateInternal(inflater, fmy.latian.storysplit.R.layout.v21_fragment_bottomsheet_duration, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static V21FragmentBottomsheetDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the view without a parent or parent layout
        // params.
        return ViewDataBinding.<V21FragmentBottomsheetDurationBinding>inflateInternal(inflater, fmy.latian.storysplit.R.layout.v21_fragment_bottomsheet_duration, null, false, component);
    }

    public static V21FragmentBottomsheetDurationBinding bind(@NonNull View view) {
        // Binds to a view that has already been inflated, for example one a fragment received,
        // rather than inflating again.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V21FragmentBottomsheetDurationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from the duration bottom sheet layout.
        return (V21FragmentBottomsheetDurationBinding) bind(component, view, fmy.latian.storysplit.R.layout.v21_fragment_bottomsheet_duration);
    }
}
