/*
 * Binds the partition bottom sheet's views to a ConfigViewModel. setViewModel, or a change in the
 * view model's config LiveData, raises a dirty bit and asks for a rebind; executeBindings later
 * reads the current Configuration and writes the part length into etPartDuration and the unit into
 * SpinnerTimeUnit. mDirtyFlags is the state these paths share: every read and write of it happens
 * under the object's lock, and executeBindings takes and clears it in one step. With no view
 * model, or no config value, the sheet shows "0" and the spinner is given position 0.
 */
package fmy.latian.storysplit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class V21FragmentBottomsheetPartitionBindingImpl extends V21FragmentBottomsheetPartitionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 (the root, etPartDuration and SpinnerTimeUnit) are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no tag get slots 3 to 7, the indexes the private constructor reads
        // from the mapped array; mapBindings is asked for 8 slots to cover 0 to 7.
        sViewsWithIds.put(fmy.latian.storysplit.R.id.LabelPartDuration, 3);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.LabelUnit, 4);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.ll_preview_footer, 5);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.btnClose, 6);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.btnSet, 7);
    }
    /**
     * The sheet's root layout. It has no public field in the parent class, so it is kept here to
     * clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public V21FragmentBottomsheetPartitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private V21FragmentBottomsheetPartitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the config LiveData, registered as field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        // mapBindings finds tagged views by their tags, so those tags are cleared once the views
        // are held. setRootTag then marks the root with this binding, so a later bind on the same
        // view can reuse it.
        this.SpinnerTimeUnit.setTag(null);
        this.etPartDuration.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills both views even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 alone is enough, because executeBindings treats any of the three low bits as
            // a full refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit from invalidateAll, setViewModel or a config change remains,
            // until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave the binding untouched and report false, so the caller learns this
        // layout has no such variable.
        boolean variableSet = true;
        // 3 is BR.viewModel.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model; its config LiveData is read again and registered
            // again on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfig((androidx.lifecycle.MutableLiveData<fmy.latian.storysplit.v21.data.model.Configuration>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfig(androidx.lifecycle.MutableLiveData<fmy.latian.storysplit.v21.data.model.Configuration> ViewModelConfig, int fieldId) {
        // A LiveData change arrives with field id 0. It sets bit 0x1 and returns true, which makes
        // the base class schedule a rebind; any other id is ignored and returns false.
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
            // Snapshot and clear under the lock, so a change that lands while the views are being
            // set raises a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelConfigPartDuration = 0;
        int viewModelConfigPartTimeUnit = 0;
        java.lang.String stringValueOfViewModelConfigPartDurationInt1000 = null;
        androidx.lifecycle.MutableLiveData<fmy.latian.storysplit.v21.data.model.Configuration> viewModelConfig = null;
        fmy.latian.storysplit.v21.ui.config.ConfigViewModel viewModel = mViewModel;
        fmy.latian.storysplit.v21.data.model.Configuration viewModelConfigGetValue = null;

        // Every dirty bit leads to the same reads, since both views depend on viewModel.config. A
        // partDuration of 15000 becomes the text "15", and 15500 also gives "15", because integer
        // division drops the remainder.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.config
                    viewModelConfig = viewModel.getConfig();
                }
                // Registering field 0 ties this LiveData to onFieldChange. When there is no view
                // model the config is null, which drops any earlier registration, so a replaced
                // view model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelConfig);


                if (viewModelConfig != null) {
                    // read viewModel.config.getValue()
                    viewModelConfigGetValue = viewModelConfig.getValue();
                }


                if (viewModelConfigGetValue != null) {
                    // read viewModel.config.getValue().partDuration
                    viewModelConfigPartDuration = viewModelConfigGetValue.getPartDuration();
                    // read viewModel.config.getValue().partTimeUnit
                    viewModelConfigPartTimeUnit = viewModelConfigGetValue.getPartTimeUnit();
                }


                // The sheet takes the part length in its unit; the config holds it times 1000.
                stringValueOfViewModelConfigPartDurationInt1000 = java.lang.String.valueOf((viewModelConfigPartDuration) / (1000));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPartDuration, stringValueOfViewModelConfigPartDurationInt1000);
            // The stored unit index is passed to ConfigBindingAdapter.setSelection as it stands,
            // on every pass that has any dirty bit.
            fmy.latian.storysplit.v21.ui.config.ConfigBindingAdapter.setSelection(this.SpinnerTimeUnit, viewModelConfigPartTimeUnit);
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
