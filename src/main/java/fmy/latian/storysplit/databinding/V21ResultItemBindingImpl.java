/*
 * Binds a Video to a results row. setVideo stores the video and sets a dirty bit; executeBindings
 * later copies the video's short file name and mm:ss duration into the two labels. The video is a
 * plain variable, not an observed field. Changes made inside a Video that is already set are
 * therefore not picked up until setVideo or invalidateAll runs again.
 */
package fmy.latian.storysplit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class V21ResultItemBindingImpl extends V21ResultItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are the root and the two labels, found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the thumbnail is found by id. Slots 0 to 3 mean mapBindings needs an array of 4.
        sViewsWithIds.put(fmy.latian.storysplit.R.id.ivThumb, 3);
    }
    /**
     * The name label (slot 1) and the duration label (slot 2). They have no public field, so they
     * are kept here to write text into.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public V21ResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V21ResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags used to find the views are cleared once the views are held; setRootTag then marks
        // the root with this binding for later bind calls.
        this.wrapperOutter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit; executeBindings handles it the same way as a new video.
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
        // Any other id returns false and leaves the row as it is.
        boolean variableSet = true;
        // 2 is BR.video.
        if (2 == variableId) {
            setVideo((fmy.latian.storysplit.v21.data.model.Video) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideo(@Nullable fmy.latian.storysplit.v21.data.model.Video Video) {
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on the binding hear about the video property; the views are then updated
        // through requestRebind's scheduling, not at once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a setVideo during the pass raises a fresh bit
            // for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String videoFilenameShort = null;
        java.lang.String videoDurationMMSS = null;
        fmy.latian.storysplit.v21.data.model.Video video = mVideo;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null video leaves both strings null, and setText with null empties both
                // labels.
                if (video != null) {
                    // read video.filenameShort
                    videoFilenameShort = video.getFilenameShort();
                    // read video.durationMMSS
                    videoDurationMMSS = video.getDurationMMSS();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, videoFilenameShort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, videoDurationMMSS);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): null
        flag mapping end*/
}
