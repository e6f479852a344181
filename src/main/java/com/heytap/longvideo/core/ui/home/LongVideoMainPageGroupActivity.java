/*
 * Hosts LongVideoMainFragment with "homeType" 1, so the fragment shows its own title bar with a
 * back button that finishes this activity. The fragment reports dwell time itself.
 */
package com.heytap.longvideo.core.ui.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.longvideo.common.base.BaseActivity;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.app.VideoMainViewModelFactory;
import com.heytap.longvideo.core.databinding.AarActivityLongvideoHomeBinding;
import com.heytap.longvideo.core.ui.home.vm.VideoMainViewModel;

public class LongVideoMainPageGroupActivity extends BaseActivity<AarActivityLongvideoHomeBinding, VideoMainViewModel> {




    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.aar_activity_longvideo_home;
    }

    @Override
    public int initVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    public VideoMainViewModel initViewModel() {
        return ViewModelProviders.of(this, VideoMainViewModelFactory.getInstance(getApplication())).get(VideoMainViewModel.class);
    }


    @Override
    public void initData() {
        super.initData();
        // A fragment already in the container, for example one restored after recreation, is kept
        // and no duplicate is added.
        if (getSupportFragmentManager().findFragmentById(R.id.video_frameLayout) != null) return;
        Fragment fragment = new LongVideoMainFragment();
        Bundle bundle = new Bundle();
        // 1: 顶部标题栏模式
        bundle.putInt("homeType", 1);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.video_frameLayout, fragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();


    }

    @Override
    public String getPageId() {
        return "100001";
    }

    @Override
    public boolean needReportTime() {
        // The activity opts out of timing reports, leaving them to the hosted fragment.
        return false;
    }
}
