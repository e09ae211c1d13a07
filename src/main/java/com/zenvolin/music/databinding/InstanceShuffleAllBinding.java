/*
 * Holds the views of a layout with a root ConstraintLayout and one icon, and binds no data. It has
 * no variables and observes no fields, so its dirty flag only records the invalidate request.
 */
package com.zenvolin.music.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaypatel.music.R;

public class InstanceShuffleAllBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon is found by its id and stored in slot 1 of a two-slot array, not by a tag, so only
     * the root's tag is cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shuffle_all_icon, 1);
    }
    // views
    public final android.widget.ImageView shuffleAllIcon;

    private final android.support.constraint.ConstraintLayout rootLayout;

    public InstanceShuffleAllBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shuffleAllIcon = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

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


    /**
     * There are no variables here, so every id is refused.
     */
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write; the pass only clears the flag so that hasPendingBindings
        // returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
