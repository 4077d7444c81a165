/*
 * Keeps three duration labels in step with the LiveData configuration exposed by ConfigViewModel.
 * setViewModel and changes to the observed config each set a dirty bit and request a rebind.
 * executeBindings then re-reads the model, moves the LiveData observer to the current config, and
 * writes the total, from and to strings into the labels. Ten views are found by id into slots 4 to
 * 13; the three labels take slots 1 to 3 and the root takes slot 0.
 */
package fmy.latian.storysplit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class V21FragmentBottomsheetDurationBindingImpl extends V21FragmentBottomsheetDurationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The table starts at 4 because slots 1 to 3 go to the three labels, which mapBindings
        // finds by their binding tags rather than by id.
        sViewsWithIds.put(fmy.latian.storysplit.R.id.rl, 4);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.image, 5);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.clipsPad, 6);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.llLeft, 7);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.llCenter, 8);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.llRight, 9);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.rangeSeekBar, 10);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.ll_preview_footer, 11);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.btnReset, 12);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.btnClose, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public V21FragmentBottomsheetDurationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover indices 0 to 13: the root, three tagged labels and ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private V21FragmentBottomsheetDurationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, id 0, which onFieldChange and
        // updateLiveDataRegistration both use for viewModel.config.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (com.innovattic.rangeseekbar.RangeSeekBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // The labels' binding tags are cleared once mapping is done, as only the root keeps a tag.
        this.LabelDuration.setTag(null);
        this.LabelFrom.setTag(null);
        this.LabelTo.setTag(null);
        // Slot 0 is the root, a FrameLayout; it is kept privately because the parent declares no
        // field for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the bit reserved for a full refresh; any non-zero value takes the whole path
            // in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the same id that setViewModel passes to notifyPropertyChanged; any other id
        // makes this return false and changes nothing.
        if (3 == variableId) {
            setViewModel((fmy.latian.storysplit.v21.ui.config.ConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fmy.latian.storysplit.v21.ui.config.ConfigViewModel ViewModel) {
        // The field is written before the flag, so the rebind scheduled below already sees the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x1 or 0x4 bit rather than overwriting it.
            mDirtyFlags |= 0x2L;
        }
        // Lets listeners registered on this binding react to the viewModel property changing.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the config LiveData registered in executeBindings, so object is
                // that LiveData.
                return onChangeViewModelConfig((androidx.lifecycle.MutableLiveData<fmy.latian.storysplit.v21.data.model.Configuration>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfig(androidx.lifecycle.MutableLiveData<fmy.latian.storysplit.v21.data.model.Configuration> ViewModelConfig, int fieldId) {
        // Field id 0 means the whole value changed; setting 0x1 and returning true makes the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the lock, so a change that arrives while the
            // views are being updated sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfigTotalDurationMMSS = null;
        java.lang.String viewModelConfigToMMSS = null;
        java.lang.String viewModelConfigFromMMSS = null;
        androidx.lifecycle.LiveData<fmy.latian.storysplit.v21.data.model.Configuration> androidxLifecycleLiveDataLiveData = null;
        fmy.latian.storysplit.v21.ui.config.ConfigViewModel viewModel = mViewModel;
        fmy.latian.storysplit.v21.data.model.Configuration viewModelConfigGetValue = null;

        // 0x7 covers all three bits, so config changes, a new model and invalidateAll all re-read
        // every value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.config
                    androidxLifecycleLiveDataLiveData = viewModel.getConfig();
                }
                // The observer moves to the current model's config; with a null model the LiveData
                // is null and any earlier observer is dropped.
                updateLiveDataRegistration(0, androidxLifecycleLiveDataLiveData);


                // A LiveData that has not received a value yet returns null here, which leaves all
                // three strings null.
                if (androidxLifecycleLiveDataLiveData != null) {
                    // read viewModel.config.getValue()
                    viewModelConfigGetValue = androidxLifecycleLiveDataLiveData.getValue();
                }


                // Example: after setViewModel with a config that has no value yet, all three
                // labels are set to null text; once a Configuration is posted, bit 0x1 triggers a
                // pass that fills in its MMSS strings.
                if (viewModelConfigGetValue != null) {
                    // read viewModel.config.getValue().totalDurationMMSS
                    viewModelConfigTotalDurationMMSS = viewModelConfigGetValue.getTotalDurationMMSS();
                    // read viewModel.config.getValue().toMMSS
                    viewModelConfigToMMSS = viewModelConfigGetValue.getToMMSS();
                    // read viewModel.config.getValue().fromMMSS
                    viewModelConfigFromMMSS = viewModelConfigGetValue.getFromMMSS();
                }
        }
        // Null strings are passed on unchanged, so the labels go blank when the model or config is
        // missing.
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter leaves a view alone when its text already matches, so repeated passes do
            // not redraw unchanged labels.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LabelDuration, viewModelConfigTotalDurationMMSS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LabelFrom, viewModelConfigFromMMSS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LabelTo, viewModelConfigToMMSS);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.config
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag mapping end*/
}
