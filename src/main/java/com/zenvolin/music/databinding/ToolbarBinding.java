/*
 * Binds a layout whose root is a Toolbar and exposes it as a field. It declares no variables, so
 * setVariable rejects every id and onFieldChange reports no change. Its one dirty bit, set by
 * invalidateAll, is cleared by executeBindings without touching any view, so hasPendingBindings
 * turns false after a pass.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

public class ToolbarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    public final Toolbar toolbar;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed fields; nothing is registered for change notifications.
        super(bindingComponent, root, 0);
        // One slot: the root Toolbar at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
