/*
 * Binds the finish-screen layout to a FinishViewModel and shows a video count plus start, end and
 * duration texts. The constructor maps the layout's 14 views into an array, passes them to the
 * superclass fields and schedules a first rebind. Setting the view model, or a change in either of
 * its two LiveData values, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock, re-reads only the LiveData they cover, and writes
 * four TextViews. Bit 0x1 is videos, 0x2 config, 0x4 the view model and 0x8 a full invalidation.
 */
package fmy.latian.storysplit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fmy.latian.storysplit.R;

public class V21ActivityFinishBindingImpl extends V21ActivityFinishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included in this screen.
        sIncludes = null;
        // Maps view ids to slots in the bindings array for slots 5 to 13; slots 0 to 4 have no id
        // entry here and are the root and the four text views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nsv, 5);
        sViewsWithIds.put(R.id.rv, 6);
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.collapsingToolbar, 8);
        sViewsWithIds.put(R.id.headerInner, 9);
        sViewsWithIds.put(R.id.tvActivityType, 10);
        sViewsWithIds.put(R.id.btnOpenFolder, 11);
        sViewsWithIds.put(R.id.btnBackHome, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
    }

    public V21ActivityFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot for each index from 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private V21ActivityFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, ids 0 (videos) and 1 (config) in
        // onFieldChange; each cast reads the slot given for that view in sViewsWithIds or the
        // slots 0 to 4.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Views in slots 0 to 4 have their tags reset to null once captured.
        this.tvDuration.setTag(null);
        this.tvFrom.setTag(null);
        this.tvResult.setTag(null);
        this.tvTo.setTag(null);
        this.wrapperOutter.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass fills every text even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough because 0x8 lies in both masks: 0x8 & 0xd =
                // 0x8 and 0x8 & 0xe = 0x8, so both the videos and config branches run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has taken and cleared every bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id for the viewModel variable, the same id notifyPropertyChanged receives in
        // setViewModel; any other id returns false and changes nothing.
        if (3 == variableId) {
            setViewModel((fmy.latian.storysplit.v21.ui.finish.FinishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fmy.latian.storysplit.v21.ui.finish.FinishViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both 0xd and 0xe, so a new view model makes the next pass re-read and
            // re-register both its LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding that property 3 changed, then schedules the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of updateLiveDataRegistration: 0 for videos, 1
        // for config; other ids report no change.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelVideos((androidx.lifecycle.MutableLiveData<java.util.ArrayList<fmy.latian.storysplit.v21.data.model.Video>>) object, fieldId);
        case 1 :
            return onChangeViewModelConfig((androidx.lifecycle.MutableLiveData<fmy.latian.storysplit.v21.data.model.Configuration>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVideos(androidx.lifecycle.MutableLiveData<java.util.ArrayList<fmy.latian.storysplit.v21.data.model.Video>> ViewModelVideos, int fieldId) {
        // Only a change reported as BR._all marks bit 0x1; returning true signals that this
        // binding is affected.
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfig(androidx.lifecycle.MutableLiveData<fmy.latian.storysplit.v21.data.model.Configuration> ViewModelConfig, int fieldId) {
        // Same rule as for videos, marking bit 0x2 for the config LiveData.
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing mDirtyFlags in one locked step means a change flagged while this
        // method runs sets fresh bits for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null or 0, so a missing view model or LiveData value leaves the
        // views with those defaults.
        java.util.ArrayList<fmy.latian.storysplit.v21.data.model.Video> viewModelVideos = null;
        int viewModelVideosSize = 0;
        androidx.lifecycle.LiveData<java.util.ArrayList<fmy.latian.storysplit.v21.data.model.Video>> viewModelVideos1 = null;
        androidx.lifecycle.LiveData<fmy.latian.storysplit.v21.data.model.Configuration> viewModelConfig = null;
        fmy.latian.storysplit.v21.data.model.Configuration viewModelConfigGetValue = null;
        java.lang.String viewModelConfigGetValueGetToMMSS = null;
        java.lang.String viewModelConfigGetValueGetFromMMSS = null;
        java.lang.String viewModelConfigGetValueGetTotalDurationMMSS = null;
        int viewModelConfigGetValueGetPartDuration = 0;
        java.lang.String viewModelConfigDurationText = null;
        java.lang.String viewModelVideosJavaUtilArrayListInt0Int1TvResultSetTextViewVideos = null;
        fmy.latian.storysplit.v21.ui.finish.FinishViewModel viewModel = mViewModel;

        // 0xf covers all four bits; with none set nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: the videos changed, the view model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.videos
                        viewModelVideos1 = viewModel.getVideos();
                    }
                    // Registers slot 0 on the current videos LiveData so its updates return
                    // through onFieldChange with id 0; when viewModel is null the slot gets null.
                    updateLiveDataRegistration(0, viewModelVideos1);


                if (viewModelVideos1 != null) {
                    // read viewModel.videos.getValue()
                    viewModelVideos = viewModelVideos1.getValue();
                }


                    // A null list keeps the size at 0, giving "0 Videos"; a list of 3 gives "3
                    // Videos".
                    if (viewModelVideos != null) {
                        // read viewModel.videos.getValue().size
                        viewModelVideosSize = viewModelVideos.size();
                    }


                    // read viewModel.videos.getValue().size + " Videos"
                    viewModelVideosJavaUtilArrayListInt0Int1TvResultSetTextViewVideos = (viewModelVideosSize) + (" Videos");
            }
            // 0xe is 0x2 | 0x4 | 0x8: the config changed, the view model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.config
                        viewModelConfig = viewModel.getConfig();
                    }
                    // Registers slot 1 on the current config LiveData so its updates return
                    // through onFieldChange with id 1.
                    updateLiveDataRegistration(1, viewModelConfig);


                if (viewModelConfig != null) {
                    // read viewModel.config.getValue()
                    viewModelConfigGetValue = viewModelConfig.getValue();
                }


                // With a null config the strings stay null and the part duration stays 0;
                // otherwise the part duration is scaled by 1 when getPartTimeUnit() is 0 and by 60
                // for any other unit, so 2 with unit 1 becomes 120 before it reaches
                // TimeUtil.millisecondToTime.
                if (viewModelConfigGetValue != null) {
                    // read viewModel.config.getValue().getToMMSS()
                    viewModelConfigGetValueGetToMMSS = viewModelConfigGetValue.getToMMSS();
                    // read viewModel.config.getValue().getFromMMSS()
                    viewModelConfigGetValueGetFromMMSS = viewModelConfigGetValue.getFromMMSS();
                    // read viewModel.config.getValue().getTotalDurationMMSS()
                    viewModelConfigGetValueGetTotalDurationMMSS = viewModelConfigGetValue.getTotalDurationMMSS();
                    // read viewModel.config.getValue().getPartDuration()
                    viewModelConfigGetValueGetPartDuration = viewModelConfigGetValue.getPartDuration()
                            * (viewModelConfigGetValue.getPartTimeUnit() == 0 ? 1 : 60);
                }


                    // read fmy.latian.storysplit.v21.util.TimeUtil.millisecondToTime(viewModel.config.getValue().getPartDuration())
                    viewModelConfigDurationText = fmy.latian.storysplit.v21.util.TimeUtil.millisecondToTime(viewModelConfigGetValueGetPartDuration)
                    // read (fmy.latian.storysplit.v21.util.TimeUtil.millisecondToTime(viewModel.config.getValue().getPartDuration())) + ("/")
                    + ("/")
                    // read ((fmy.latian.storysplit.v21.util.TimeUtil.millisecondToTime(viewModel.config.getValue().getPartDuration())) + ("/")) + (viewModel.config.getValue().getTotalDurationMMSS())
                    + (viewModelConfigGetValueGetTotalDurationMMSS);
            }
        }
        // Views are written only under the same masks used to compute their values, so an
        // unrelated change leaves them untouched.
        if ((dirtyFlags & 0xeL) != 0) {

            // tvDuration receives the formatted part duration, a slash, then the total duration
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, viewModelConfigDurationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrom, viewModelConfigGetValueGetFromMMSS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTo, viewModelConfigGetValueGetToMMSS);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // tvResult receives the count text built in the videos branch.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResult, viewModelVideosJavaUtilArrayListInt0Int1TvResultSetTextViewVideos);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.videos
        flag 1 (0x2L): viewModel.config
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
