/*
 * Binds the process layout to a Task and shows its progress and descriptions. setTask stores the
 * task, sets bit 0x1 and requests a rebind. executeBindings reads progress, description, progress
 * description and the splitting flag, then fills the progress bar and three text views. Nothing is
 * registered for observation, so changes made inside a Task object reach the views only when the
 * binding is flagged again.
 */
package fmy.latian.storysplit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fmy.latian.storysplit.R;

public class V21ActivityProcessBindingImpl extends V21ActivityProcessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 5 to 10; slots 0 to 4 are the root, the progress bar and
        // three text views whose tags the constructor clears.
        sViewsWithIds.put(R.id.ivScissor, 5);
        sViewsWithIds.put(R.id.spinkit, 6);
        sViewsWithIds.put(R.id.tvGreet, 7);
        sViewsWithIds.put(R.id.rlWrapperAds, 8);
        sViewsWithIds.put(R.id.btnCancelVideo, 9);
        sViewsWithIds.put(R.id.btnViewResult, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

public V21ActivityProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private V21ActivityProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing here is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressbar.setTag(null);
        this.tvTaskDescr.setTag(null);
        this.tvTaskName.setTag(null);
        this.tvTaskProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; with 0x1 it forms the 0x3 mask that
                // executeBindings checks.
                mDirtyFlags = 0x2L;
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
        // 1 is the id for the task variable, matching notifyPropertyChanged in setTask; any other
        // id returns false.
        if (1 == variableId) {
            setTask((fmy.latian.storysplit.v21.data.model.Task) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTask(@Nullable fmy.latian.storysplit.v21.data.model.Task Task) {
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock so changes flagged while this runs set fresh
        // bits.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String taskProgressTvTaskProgressSetText = null;
        fmy.latian.storysplit.v21.data.model.Task task = mTask;
        java.lang.String taskDescr = null;
        java.lang.String taskProgressDescr = null;
        boolean taskTypeSplitting = false;
        boolean taskTypeSplittingBooleanFalseBooleanTrue = false;
        int progressBarSecondaryProgress = 0;
        int progressBarProgress = 0;
        int taskProgress = 0;

        // 0x3 means the task was replaced or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null task leaves progress at 0, both descriptions null and typeSplitting
                // false.
                if (task != null) {
                    // read task.progress
                    taskProgress = task.getProgress();
                    // read task.descr
                    taskDescr = task.getDescr();
                    // read task.progressDescr
                    taskProgressDescr = task.getProgressDescr();
                    // read task.typeSplitting
                    taskTypeSplitting = task.isTypeSplitting();
                }
            // Records the chosen branch in the local copy: 0x20 when splitting, 0x10 otherwise;
            // likewise 0x8 or 0x4 for the negated value below.
            if((dirtyFlags & 0x3L) != 0) {
                if(taskTypeSplitting) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read task.typeSplitting ? false : true
                taskTypeSplittingBooleanFalseBooleanTrue = ((taskTypeSplitting) ? (false) : (true));
            if((dirtyFlags & 0x3L) != 0) {
                if(taskTypeSplittingBooleanFalseBooleanTrue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read String.valueOf(task.progress) + "%"
                taskProgressTvTaskProgressSetText = java.lang.String.valueOf(taskProgress) + ("%");
        }
        // Progress goes to the primary bar when splitting and to the secondary bar otherwise:
        // progress 40 with splitting gives primary 40 and secondary 0, without it primary 0 and
        // secondary 40.
        if ((dirtyFlags & 0x3L) != 0) {
                // read (task.typeSplitting ? false : true) ? task.progress : 0
                progressBarSecondaryProgress = ((taskTypeSplittingBooleanFalseBooleanTrue) ? (taskProgress) : (0));
                // read task.typeSplitting ? task.progress : 0
                progressBarProgress = ((taskTypeSplitting) ? (taskProgress) : (0));
        }
        // The progress text adds a percent sign, so progress 42 shows "42%"; a null task shows
        // "0%".
        if ((dirtyFlags & 0x3L) != 0) {

            this.progressbar.setSecondaryProgress(progressBarSecondaryProgress);
            this.progressbar.setProgress(progressBarProgress);
            // tvTaskDescr receives the progress description, while tvTaskName receives the task
            // description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskDescr, taskProgressDescr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskName, taskDescr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskProgress, taskProgressTvTaskProgressSetText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
        flag 2 (0x4L): (task.typeSplitting ? false : true) ? task.progress : 0 == false
        flag 3 (0x8L): (task.typeSplitting ? false : true) ? task.progress : 0 == true
        flag 4 (0x10L): task.typeSplitting ? task.progress : 0 == false
        flag 5 (0x20L): task.typeSplitting ? task.progress : 0 == true
    flag mapping end*/
}
