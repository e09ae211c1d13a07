/*
 * Shows the miniplayer: each created view gets a new MiniplayerViewModel bound to it, and that
 * view model is ended when the view is destroyed.
 */
package com.zenvolin.music.ui.nowplaying;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvolin.music.databinding.FragmentMiniplayerBinding;

/**
 * The miniplayer at the foot of every library screen.
 */
public class MiniplayerFragment extends Fragment {
    private MiniplayerViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMiniplayerBinding binding = FragmentMiniplayerBinding.inflate(inflater, container, false);
        mViewModel = new MiniplayerViewModel(getContext());
        binding.setViewModel(mViewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the view model made in onCreateView, so a view model never outlives the view
        // it was made for.
        mViewModel.onDestroy();
    }
}
