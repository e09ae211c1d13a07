/*
 * Base for screens that show one library item. It inflates a wrapper layout with a main container,
 * a miniplayer holder and a now-playing sheet, and wires them to a view model that follows the
 * player. On first creation it adds the subclass's fragment plus the miniplayer and now-playing
 * fragments. Other screens open one through start, passing the item's id, which is read back
 * through getItemId.
 */
package com.zenvolin.music.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.jaypatel.music.R;
import com.zenvolin.music.binding.BindingAdapters;
import com.zenvolin.music.databinding.ActivityLibraryBaseWrapperBinding;
import com.zenvolin.music.ui.nowplaying.MiniplayerFragment;
import com.zenvolin.music.ui.nowplaying.NowPlayingFragment;

/**
 * A library screen: its own fragment in the main container, with the miniplayer and the
 * now-playing sheet below it.
 */
public abstract class BaseLibraryActivity extends AppCompatActivity {
    /** The id of the album, artist, genre or playlist a screen shows. */
    public static final String EXTRA_ID = "id";

    protected ActivityLibraryBaseWrapperBinding mBinding;
    protected BaseLibraryActivityViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_library_base_wrapper);
        // BottomSheetBehavior.from throws unless the holder's layout params carry a bottom sheet
        // behaviour.
        mViewModel = new BaseLibraryActivityViewModel(this,
                BottomSheetBehavior.from(mBinding.miniplayerHolder));
        mBinding.setViewModel(mViewModel);
        // The portrait wrapper binds no bottom padding, and the landscape one no peek height:
        // both follow the miniplayer's height here, from the one the screen is made with.
        Observable.OnPropertyChangedCallback followMiniplayer = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                int height = mViewModel.getMiniplayerHeight().get();
                BindingAdapters.setContentPaddingBottom(mBinding.libraryBaseWrapperContainer, height);
                BindingAdapters.setLayoutHeight(mBinding.miniplayerHolder, height);
            }
        };
        // Registered before the first manual call, so no later height change is missed.
        mViewModel.getMiniplayerHeight().addOnPropertyChangedCallback(followMiniplayer);
        // Applies the current height at once; the callback ignores the property id, so 0 serves.
        followMiniplayer.onPropertyChanged(mViewModel.getMiniplayerHeight(), 0);
        // On recreation the fragment manager restores the fragments itself, so adding them again
        // would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.library_base_wrapper_container, onCreateFragment())
                    .add(R.id.miniplayer_fragment, new MiniplayerFragment())
                    .add(R.id.now_playing_fragment, new NowPlayingFragment())
                    .commit();
        }
    }

    /**
     * Opens the screen of the item with this id.
     */
    public static void start(Context context, Class<? extends BaseLibraryActivity> screen, long id) {
        context.startActivity(new Intent(context, screen).putExtra(EXTRA_ID, id));
    }

    public long getItemId() {
        // 0 when the screen was opened without an id.
        return getIntent().getLongExtra(EXTRA_ID, 0);
    }

    /**
     * Titles the toolbar and makes its navigation button close this screen.
     */
    public void setUpToolbar(Toolbar toolbar, CharSequence title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * The fragment this screen shows in its main container.
     */
    protected abstract Fragment onCreateFragment();

    @Override
    public void onBackPressed() {
        // The view model closes the sheet first; back leaves the screen only when the sheet was
        // already closed.
        if (!mViewModel.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the view model from the process-wide player, which would otherwise keep
        // holding it and the activity it was given.
        mViewModel.onDestroy();
    }
}
