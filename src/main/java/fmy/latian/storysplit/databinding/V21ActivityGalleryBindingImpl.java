/*
 * Wires the gallery layout, whose slot 1 is an included bottom-sheet binding. It keeps no
 * variables of its own: invalidation, pending checks, lifecycle owner and binding runs all pass
 * through to the nested binding. A change reported by the nested binding sets bit 0x1, and a full
 * invalidation sets 0x2.
 */
package fmy.latian.storysplit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fmy.latian.storysplit.R;

public class V21ActivityGalleryBindingImpl extends V21ActivityGalleryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the 5 binding slots; the entry says the view in slot 0 includes
        // v21_bottomsheet_gallery, whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"v21_bottomsheet_gallery"},
            new int[] {1},
            new int[] {R.layout.v21_bottomsheet_gallery});
        // Views found by id take slots 2 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.spinnerDir, 3);
        sViewsWithIds.put(R.id.RvViedos, 4);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public V21ActivityGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private V21ActivityGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the nested binding, id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (fmy.latian.storysplit.databinding.V21BottomsheetGalleryBinding) bindings[1]
            , (android.widget.Spinner) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Slot 0 is the root CoordinatorLayout, kept with its tag cleared.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After setting the full-invalidation bit, the nested binding is invalidated too,
                // so both refresh on the next pass.
                mDirtyFlags = 0x2L;
        }
        bottomsheetGallery.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending here.
        if (bottomsheetGallery.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0, the nested binding, is handled; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomsheetGallery((fmy.latian.storysplit.databinding.V21BottomsheetGalleryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomsheetGallery(fmy.latian.storysplit.databinding.V21BottomsheetGalleryBinding BottomsheetGallery, int fieldId) {
        // Only a BR._all change marks bit 0x1 and reports that this binding is affected.
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the nested binding so both follow one lifecycle.
        bottomsheetGallery.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to compute here, so the bits are just cleared before the nested
            // binding runs its own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomsheetGallery);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomsheetGallery
        flag 1 (0x2L): null
    flag mapping end*/
}
