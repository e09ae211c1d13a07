package com.zenvolin.music.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.jaypatel.music.R;
import com.zenvolin.music.databinding.ActivityLibraryBaseWrapperBinding;

/**
 * A library screen: its own fragment in the main container, with the miniplayer and the
 * now-playing sheet below it.
 */
public abstract class BaseLibraryActivity extends AppCompatActivity {
    protected ActivityLibraryBaseWrapperBinding mBinding;
    protected BaseLibraryActivityViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_library_base_wrapper);
        mViewModel = new BaseLibraryActivityViewModel(this,
                BottomSheetBehavior.from(mBinding.miniplayerHolder));
        mBinding.setViewModel(mViewModel);
        if (savedInstanceState == null) {
            Fragment fragment = onCreateFragment();
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.library_base_wrapper_container, fragment)
                        .commit();
            }
        }
    }

    /**
     * The fragment this screen shows in its main container.
     */
    protected abstract Fragment onCreateFragment();

    @Override
    public void onBackPressed() {
        if (!mViewModel.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewModel.onDestroy();
    }
}
