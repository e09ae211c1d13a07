/*
 * Binds the library screen to a LibraryViewModel: a CoordinatorLayout holding a
 * SwipeRefreshLayout, a ViewPager, a FABMenu, and an app bar with toolbar and tabs that is not
 * bound. setViewModel registers the model as observed slot 0, and onChangeViewModel turns the
 * model's property changes into bits of mDirtyFlags. executeBindings takes and clears those bits,
 * reads only the affected properties and pushes them to the fab, the pager and the refresh layout.
 * The pager's page is bound both ways: libraryPagerpageAttrChanged, attached on a full refresh,
 * writes the page being shown back into the model.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.ui.library.LibraryViewModel;
import com.zenvolin.music.view.FABMenu;
import com.zenvolin.music.view.binding.ViewPagerBindingAdapter;

public class FragmentLibraryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.library_app_bar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        // These three views have ids but no bound expressions, so they are located by id into
        // indexes 4 to 6; 7 is the total count passed to mapBindings.
        sViewsWithIds.put(R.id.library_tabs, 6);
    }

    public final FABMenu fab;
    public final AppBarLayout libraryAppBarLayout;
    public final ViewPager libraryPager;
    public final SwipeRefreshLayout libraryRefreshLayout;
    public final TabLayout libraryTabs;
    public final Toolbar toolbar;
    private final CoordinatorLayout coordinatorLayout;
    private LibraryViewModel mViewModel;
    /**
     * The full refresh uses bit 0x80, above the model's seven bits. The initial -1 becomes 0x80
     * once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentLibraryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Indexes 0 to 3 are the bound views, and each has its layout binding tag cleared; the
        // views looked up by id are left as they are.
        this.fab = (FABMenu) bindings[3];
        this.fab.setTag(null);
        this.libraryAppBarLayout = (AppBarLayout) bindings[4];
        this.libraryPager = (ViewPager) bindings[2];
        this.libraryPager.setTag(null);
        this.libraryRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.libraryRefreshLayout.setTag(null);
        this.libraryTabs = (TabLayout) bindings[6];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Each property mask in executeBindings contains 0x80, so this bit alone reapplies
            // every property and also attaches the page listener.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((LibraryViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(LibraryViewModel viewModel) {
        // Slot 0 is the case handled in onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x1 is in every property mask but not in the listener's 0x80 check, so a new model
            // re-reads every property while the existing page listener stays in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LibraryViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps the model's change ids to bits: libraryRefreshing to 0x2, refreshIndicatorColors to 0x4,
     * page to 0x8, pagerAdapter to 0x10, fabMenuItems to 0x20 and fabVisible to 0x40. BR._all
     * marks the whole model. Any other id returns false.
     */
    private boolean onChangeViewModel(LibraryViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.libraryRefreshing) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.refreshIndicatorColors) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.page) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.pagerAdapter) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.fabMenuItems) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.fabVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; changes that arrive meanwhile set new bits and
            // cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FABMenu.MenuItem[] viewModelFabMenuItems = null;
        FragmentPagerAdapter pagerAdapter = null;
        int libraryPage = 0;
        boolean viewModelFabVisible = false;
        // The local copy keeps one model for the whole pass. With no model, the defaults go out:
        // no menu items, fab hidden, page 0, no adapter, not refreshing and null colors.
        LibraryViewModel viewModel = mViewModel;
        int[] viewModelRefreshIndicatorColors = null;
        boolean viewModelLibraryRefreshing = false;

        // 0xff means any bit. Each inner mask is one property bit plus 0x1 and 0x80, e.g. 0xa1 =
        // 0x80 | 0x20 | 0x1 for fabMenuItems.
        if ((dirtyFlags & 0xffL) != 0) {
            // read viewModel.fabMenuItems
            if ((dirtyFlags & 0xa1L) != 0) {

                if (viewModel != null) {
                    viewModelFabMenuItems = viewModel.getFabMenuItems();
                }
            }
            // read viewModel.fabVisible
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    viewModelFabVisible = viewModel.isFabVisible();
                }
            }
            // read viewModel.refreshIndicatorColors
            if ((dirtyFlags & 0x85L) != 0) {

                if (viewModel != null) {
                    viewModelRefreshIndicatorColors = viewModel.getRefreshIndicatorColors();
                }
            }
            // read viewModel.pagerAdapter
            if ((dirtyFlags & 0x91L) != 0) {

                if (viewModel != null) {
                    pagerAdapter = viewModel.getPagerAdapter();
                }
            }
            // read viewModel.libraryRefreshing
            if ((dirtyFlags & 0x83L) != 0) {

                if (viewModel != null) {
                    viewModelLibraryRefreshing = viewModel.isLibraryRefreshing();
                }
            }
            // read viewModel.page
            if ((dirtyFlags & 0x89L) != 0) {

                if (viewModel != null) {
                    libraryPage = viewModel.getPage();
                }
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Example: a fabVisible change gives dirtyFlags 0x40, which misses 0xa1 and matches
            // 0xc1, so only setShown runs for the fab.
            this.fab.setChildren(viewModelFabMenuItems);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.fab.setShown(viewModelFabVisible);
        }

        if ((dirtyFlags & 0x89L) != 0) {

            // Goes through ViewPagerBindingAdapter with the page read from the model, or 0 without
            // one.
            ViewPagerBindingAdapter.setPage(this.libraryPager, libraryPage);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.libraryPager.setAdapter(pagerAdapter);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Only the full-refresh bit attaches the reverse listener, so it is set up on the
            // first pass and on later invalidateAll calls, not when the model changes.
            ViewPagerBindingAdapter.setPageListeners(this.libraryPager, null, libraryPagerpageAttrChanged);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // The same flag drives both calls, so the refresh layout is enabled only while the
            // model reports a refresh in progress.
            this.libraryRefreshLayout.setEnabled(viewModelLibraryRefreshing);
            this.libraryRefreshLayout.setRefreshing(viewModelLibraryRefreshing);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // The colors come from refreshIndicatorColors and are null when no model is set.
            this.libraryRefreshLayout.setColorSchemeColors(viewModelRefreshIndicatorColors);
        }
    }

    /**
     * Instance field initializers run before the constructor body, so this listener exists by the
     * time the first full pass attaches it, even though it is declared after executeBindings. It
     * reads the current page from the pager and writes it to the model current at that moment, and
     * does nothing when no model is set.
     */
    private InverseBindingListener libraryPagerpageAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.page
            int page = ViewPagerBindingAdapter.getPage(libraryPager);
            LibraryViewModel viewModel = FragmentLibraryBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setPage(page);
            }
        }
    };

    public static FragmentLibraryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set for the app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLibraryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_library, root, attachToRoot, bindingComponent);
    }

}
