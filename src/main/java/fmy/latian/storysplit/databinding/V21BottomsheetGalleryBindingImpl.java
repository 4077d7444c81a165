/*
 * Supplies the concrete gallery bottom sheet binding. A static table maps ten view ids to slots 1
 * through 10, and the constructor walks the view tree once to fill an eleven-slot array. Each slot
 * is then handed to the abstract parent constructor. The layout declares no variables or observed
 * fields, so the dirty-flag cycle only sets and clears one bit, and executeBindings writes nothing
 * to any view.
 */
package fmy.latian.storysplit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class V21BottomsheetGalleryBindingImpl extends V21BottomsheetGalleryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are array indices reused by the private constructor; slot 0 is kept for the
        // root, which needs no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fmy.latian.storysplit.R.id.rl_preview_header, 1);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.tvPreviewTitle, 2);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.tvPreviewDuration, 3);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.imgArrowToggle, 4);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.ll_preview_wrapper, 5);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.vvPreview, 6);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.vvExoPreview, 7);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.ll_preview_footer, 8);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.btnHide, 9);
        sViewsWithIds.put(fmy.latian.storysplit.R.id.btnSelectVideo, 10);
    }

    public V21BottomsheetGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slots 0 through 10; adding an id to the table means raising this count to
        // match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private V21BottomsheetGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: btnHide is slot 9 but the
        // second view argument, and vvPreview is slot 6 but the last one.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[7]
            , (fmy.latian.storysplit.v21.util.VidstaFamePlayer) bindings[6]
            );
        // bottomSheetView is slot 0, the root itself, so its layout tag is cleared before
        // setRootTag stores this binding on it.
        this.bottomSheetView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
            // No variable exists for this layout, so the id and value are ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, a rebind only resets the flag that invalidateAll set to
            // 0x1.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
