/*
 * Binds a layout made of a LinearLayout root holding an AppBarLayout and a FrameLayout
 * fragmentContents; the AppBarLayout includes the toolbar layout. The layout declares no variables
 * of its own, so its only work is to pass invalidation, pending checks and binding passes on to
 * the included ToolbarBinding.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;

public class FragmentBaseToolbarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside view index 1 (the AppBarLayout) and takes binding index 2 with
        // the toolbar layout; 4 is the total number of indexed views.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // fragmentContents has an id but no bound expression, so it is looked up by id into index
        // 3.
        sViewsWithIds.put(R.id.fragment_contents, 3);
    }

    public final FrameLayout fragmentContents;
    public final ToolbarBinding toolbarContainer;
    private final AppBarLayout appBarLayout;
    private final LinearLayout linearLayout;
    private long mDirtyFlags = -1L;

    public FragmentBaseToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fragmentContents = (FrameLayout) bindings[3];
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.toolbarContainer = (ToolbarBinding) bindings[2];
        // Links the included binding to this one as its parent binding.
        setContainedBinding(this.toolbarContainer);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh, and 0x1 is set when the included binding reports
            // BR._all; neither bit drives any view in this class.
            mDirtyFlags = 0x2L;
        }
        // Also invalidates the toolbar binding, so both refresh together.
        toolbarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarContainer((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarContainer(ToolbarBinding ToolbarContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are cleared but not otherwise read, since this layout binds no expressions
            // of its own. Clearing them is what lets hasPendingBindings return false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work as part of this pass.
        executeBindingsOn(toolbarContainer);
    }

    public static FragmentBaseToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBaseToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_base_toolbar, root, attachToRoot, bindingComponent);
    }

}
