/*
 * Declares the view fields and the ConfigViewModel slot for the partition bottom sheet. The views
 * are a part-duration input with its label, a time-unit spinner with its label, and set and close
 * buttons in a footer. A concrete subclass passes every view into the protected constructor and
 * implements setViewModel. The static inflate overloads add the default binding component when
 * none is given and all reach inflateInternal with R.layout.v21_fragment_bottomsheet_partition.
 * bind wraps a view already inflated from that layout.
 */
package fmy.latian.storysplit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.v21.ui.config.ConfigViewModel;

public abstract class V21FragmentBottomsheetPartitionBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setViewModel; getViewModel returns null until a model is set.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    @NonNull
    public final TextView LabelPartDuration;
    @NonNull
    public final TextView LabelUnit;
    @NonNull
    public final Spinner SpinnerTimeUnit;
    @NonNull
    public final Button btnClose;
    @NonNull
    public final Button btnSet;
    /**
     * etPartDuration is an editable field, and nothing in this class reads its text or checks what
     * is typed.
     */
    @NonNull
    public final EditText etPartDuration;
    @NonNull
    public final LinearLayout llPreviewFooter;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will register.
     */
    protected V21FragmentBottomsheetPartitionBinding(Object _bindingComponent, View _root,
                                                     int _localFieldCount, TextView LabelPartDuration, TextView LabelUnit, Spinner SpinnerTimeUnit,
                                                     Button btnClose, Button btnSet, EditText etPartDuration, LinearLayout llPreviewFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.LabelPartDuration = LabelPartDuration;
        this.LabelUnit = LabelUnit;
        this.SpinnerTimeUnit = SpinnerTimeUnit;
        this.btnClose = btnClose;
        this.btnSet = btnSet;
        this.etPartDuration = etPartDuration;
        this.llPreviewFooter = llPreviewFooter;
    }

    /**
     * An implementation must store the model in mViewModel so that getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V21FragmentBottomsheetPartitionBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the component registered with DataBindingUtil.setDefaultComponent, which
        // may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static V21FragmentBottomsheetPartitionBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: true adds the sheet to root, and false uses
        // root only for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static V21FragmentBottomsheetPartitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the next method, so the layout id appears only in
        // these calls.
        return ViewDataBinding.<V21FragmentBottomsheetPartitionBinding>inflateInternal(inflater, R.layout.v21_fragment_bottomsheet_partition, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static V21FragmentBottomsheetPartitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with a null root and attachToRoot false gives a view that has no parent layout
        // params.
        return ViewDataBinding.<V21FragmentBottomsheetPartitionBinding>inflateInternal(inflater, R.layout.v21_fragment_bottomsheet_partition, null, false, component);
    }

    public static V21FragmentBottomsheetPartitionBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V21FragmentBottomsheetPartitionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for views inflated from the partition layout, because the lookup
        // uses that layout id.
        return (V21FragmentBottomsheetPartitionBinding) bind(component, view, R.layout.v21_fragment_bottomsheet_partition);
    }
}
