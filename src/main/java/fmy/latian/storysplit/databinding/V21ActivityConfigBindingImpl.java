/*
 * Binds the config screen to a ConfigViewModel. It maps the inflated view tree into 23 slots,
 * hands the typed slots to the parent constructor, and tracks changes in a bitmask of dirty flags.
 * setViewModel and the LiveData change callbacks set bits and schedule a rebind. executeBindings
 * then takes and clears the mask, reads seekTo and config from the view model, and writes the
 * thumbnail, labels, video sources and seek position into the views. The mask is guarded by
 * synchronizing on this, and the included bottom sheet binding is invalidated, checked and
 * executed along with this one.
 */
package fmy.latian.storysplit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class V21ActivityConfigBindingImpl extends V21ActivityConfigBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to all 23 slots. The single include sits under the root in slot 0 and its binding
        // lands in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"v21_bottomsheet_duration"},
            new int[] {8},
            new int[] {fmy.latian.storysplit.R.layout.v21_bottomsheet_duration});
        // Maps layout ids to slots 9 to 22 for views that are looked up by id. Slots 1 to 7 are
        // not listed here; they are the views that receive bound values and have their tags
        // cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fmy.latian.storysplit.R.id.wrapperVVPreview, 9);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.rl_back, 10);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.wrapperOutter, 11);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.llDuration, 12);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.LabelDurationDescr, 13);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.TvEditDuration, 14);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.llPartition, 15);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.LabelNumberDescr, 16);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.TvEditNumber, 17);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.LabelMethod, 18);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.LabelMethodDescr, 19);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.swMethod, 20);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.llWrapperAds, 21);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.btnProcessVideo, 22);
    }
    /**
     * Root CoordinatorLayout at slot 0; it is kept here because the parent class exposes no field
     * for it.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public V21ActivityConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 23-entry array, using the include and id
        // tables above to place each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private V21ActivityConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed sources match the localFieldId cases in onFieldChange: 0 is seekTo, 1 is
        // config and 2 is the bottom sheet. The casts must follow the parent constructor's
        // parameter order; for example, slot 3 becomes ImageViewThumb and slot 1 becomes
        // vvPreview.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (fmy.latian.storysplit.databinding.V21BottomsheetDurationBinding) bindings[8]
            , (android.widget.Button) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            , (fmy.latian.storysplit.v21.util.VidstaFamePlayer) bindings[1]
            , (fmy.latian.storysplit.v21.libs.FmySquareRelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // Clears the tags on the views that receive bound values, so they no longer carry the
        // markers used to find them during mapping.
        this.ImageViewThumb.setTag(null);
        this.LabelDuration.setTag(null);
        this.LabelFileLocation.setTag(null);
        this.LabelFilename.setTag(null);
        this.LabelNumber.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vvExoPreview.setTag(null);
        this.vvPreview.setTag(null);
        setRootTag(root);
        // Forces the first full bind once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is enough, because every test mask in
                // executeBindings (0x1b, 0x19, 0x1a) includes it, so a full invalidation runs
                // every read and write branch.
                mDirtyFlags = 0x10L;
        }
        // Cascades the invalidation so the bottom sheet is also fully rebound on the next pass.
        bottomsheetDuration.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit, or if the nested bottom sheet still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomsheetDuration.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 3, so callers can tell the variable was not handled
        // here.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((fmy.latian.storysplit.v21.ui.config.ConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable fmy.latian.storysplit.v21.ui.config.ConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of both the 0x19 and 0x1a masks, so a new view model re-reads both
            // seekTo and config and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        // Property id 3 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the bottom sheet's LiveData observation follows the same lifecycle as this
        // binding.
        bottomsheetDuration.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given in updateLiveDataRegistration (0 for seekTo, 1 for
        // config). A true result means the change set a dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSeekTo((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelConfig((androidx.lifecycle.MutableLiveData<fmy.latian.storysplit.v21.data.model.Configuration>) object, fieldId);
            case 2 :
                return onChangeBottomsheetDuration((fmy.latian.storysplit.databinding.V21BottomsheetDurationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSeekTo(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSeekTo, int fieldId) {
        // Only fieldId 0 sets the bit; any other id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfig(androidx.lifecycle.MutableLiveData<fmy.latian.storysplit.v21.data.model.Configuration> ViewModelConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomsheetDuration(fmy.latian.storysplit.databinding.V21BottomsheetDurationBinding BottomsheetDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a change that arrives while the
        // body runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelSeekToGetValue = null;
        fmy.latian.storysplit.v21.data.model.Configuration viewModelConfigGetValue = null;
        java.lang.String viewModelConfigDurationFromToMMSS = null;
        int viewModelSeekToGetValueUnbox = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSeekTo = null;
        java.lang.String viewModelConfigPartitioning = null;
        androidx.lifecycle.MutableLiveData<fmy.latian.storysplit.v21.data.model.Configuration> viewModelConfig = null;
        fmy.latian.storysplit.v21.ui.config.ConfigViewModel viewModel = mViewModel;
        fmy.latian.storysplit.v21.data.model.Video viewModelConfigVideo = null;
        java.lang.String viewModelConfigVideoImageThumbPath = null;
        java.lang.String viewModelConfigVideoFilenameShort = null;
        java.lang.String viewModelConfigVideoAbsolutePath = null;
        java.lang.String viewModelConfigVideoShortPath = null;

        // 0x1b covers seekTo, config, viewModel and full invalidation. Example: if only config
        // changed (0x2), then 0x2 & 0x19 is 0, so seekTo is skipped, while 0x2 & 0x1a is not 0, so
        // the config reads run.
        if ((dirtyFlags & 0x1bL) != 0) {



            // Runs when seekTo, the view model or everything changed. A null view model or null
            // LiveData value ends up as 0 through safeUnbox.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.seekTo
                        viewModelSeekTo = viewModel.getSeekTo();
                    }
                    // Points observer slot 0 at the current seekTo LiveData, which may be null;
                    // later changes to it reach onChangeViewModelSeekTo.
                    updateLiveDataRegistration(0, viewModelSeekTo);


                    if (viewModelSeekTo != null) {
                        // read ViewModel.seekTo.getValue()
                        viewModelSeekToGetValue = viewModelSeekTo.getValue();
                    }


                    // read safeUnbox(ViewModel.seekTo.getValue())
                    viewModelSeekToGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSeekToGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.config
                        viewModelConfig = viewModel.getConfig();
                    }
                    // Same as above for slot 1, so later config changes reach
                    // onChangeViewModelConfig.
                    updateLiveDataRegistration(1, viewModelConfig);


                    if (viewModelConfig != null) {
                        // read ViewModel.config.getValue()
                        viewModelConfigGetValue = viewModelConfig.getValue();
                    }


                    // With no config value, the duration, partitioning and video locals stay null,
                    // and the views below receive null.
                    if (viewModelConfigGetValue != null) {
                        // read ViewModel.config.getValue().getDurationFromToMMSS()
                        viewModelConfigDurationFromToMMSS = viewModelConfigGetValue.getDurationFromToMMSS();
                        // read ViewModel.config.getValue().getVideo()
                        viewModelConfigVideo = viewModelConfigGetValue.getVideo();
                        // read ViewModel.config.getValue().getPartitioning()
                        viewModelConfigPartitioning = viewModelConfigGetValue.getPartitioning();
                    }


                    // With no video, the thumbnail path and the three path strings stay null.
                    if (viewModelConfigVideo != null) {
                        // read ViewModel.config.getValue().getVideo().getImageThumbPath()
                        viewModelConfigVideoImageThumbPath = viewModelConfigVideo.getImageThumbPath();
                        // read ViewModel.config.getValue().getVideo().getAbsolutePath()
                        viewModelConfigVideoAbsolutePath = viewModelConfigVideo.getAbsolutePath();
                        // read ViewModel.config.getValue().getVideo().getShortPath()
                        viewModelConfigVideoShortPath = viewModelConfigVideo.getShortPath();
                        // read ViewModel.config.getValue().getVideo().getFilenameShort()
                        viewModelConfigVideoFilenameShort = viewModelConfigVideo.getFilenameShort();
                    }
            }
        }
        // Uses the same mask as the config reads, so these writes see values read in this pass.
        // Both preview players receive the same absolute path.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.ImageViewThumb, viewModelConfigVideoImageThumbPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LabelDuration, viewModelConfigDurationFromToMMSS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LabelFileLocation, viewModelConfigVideoShortPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LabelFilename, viewModelConfigVideoFilenameShort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LabelNumber, viewModelConfigPartitioning);
            fmy.latian.storysplit.v21.ui.config.ConfigBindingAdapter.setBindingExoVideoSource(this.vvExoPreview, viewModelConfigVideoAbsolutePath);
            this.vvPreview.setVideoSource(viewModelConfigVideoAbsolutePath);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The seek target is the unboxed int, so a missing seekTo value seeks to 0.
            fmy.latian.storysplit.v21.ui.config.ConfigBindingAdapter.setBindingExoSeekto(this.vvExoPreview, viewModelSeekToGetValueUnbox);
        }
        // Runs the bottom sheet's pending bindings after this binding's own writes.
        executeBindingsOn(bottomsheetDuration);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x10
     * before any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.seekTo
        flag 1 (0x2L): viewModel.config
        flag 2 (0x4L): bottomsheetDuration
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all bindings invalidated
    */
}
