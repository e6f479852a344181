/*
 * Hosts the push landing page. It sets an immersive layout titled "为你推荐" with a back button that
 * finishes the activity and a hidden right icon, and it attaches a single VideoListPageFragment to
 * the container. That fragment is reused when the FragmentManager has restored one, and activity
 * results are forwarded to it. A SimpleFragmentPresenter bound to the draggable view is refreshed
 * on every resume, and orientation changes are posted on LiveDataBus. The page opens even without
 * a network connection; it only shows a toast.
 */
package com.heytap.yoli.feature.pushlandingpage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.base.RotatableActivity;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.taskcenter.awards.SimpleFragmentPresenter;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ActivityPushLandingPageBinding;
import com.heytap.yoli.network_observer.NetworkUtils2;

/**
 * push落地页
 */
@Route(path = "/yoli/path_push_landing")
public class PushLandingPageActivity extends RotatableActivity {
    private static final String TAG = "PushLandingPageActivity";
    private ActivityPushLandingPageBinding mBinding;
    private VideoListPageFragment mVideoListPageFragment;
    /**
     * Created in _setContent during onCreate, so it exists before onResume calls refresh on it.
     */
    private SimpleFragmentPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersiveUtils.enableImmersiveMode(this);
        // Content must be set before the fragment is set up, because R.id.container is part of
        // this layout.
        _setContent();
        _setupFragment();

        //没网也进
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.no_network_unified, false);
        }

    }

    private void _setContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_push_landing_page);
        mBinding.setTitle("为你推荐");

        mBinding.headerBlackBg.ivBack.setOnClickListener(v -> {
            finish();
        });

        mBinding.headerBlackBg.ivRight.setVisibility(View.GONE);

        // The presenter is attached to the layout's draggable view and keyed by this activity's
        // simple class name.
        mPresenter = SimpleFragmentPresenter.newInstance(findViewById(R.id.draggable), getClass().getSimpleName());
        mPresenter.setVisible(true);
    }

    private void _setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.container);
        // After recreation the FragmentManager has already restored the fragment, so a new one is
        // added only when the container is empty, which prevents a second copy.
        if (fragment == null) {
            fragment = new VideoListPageFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.container, fragment);
            transaction.commit();
        }
        // Keeps a typed reference only when the container holds a VideoListPageFragment; otherwise
        // results are not forwarded.
        if (fragment instanceof VideoListPageFragment) {
            mVideoListPageFragment = (VideoListPageFragment) fragment;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, not just the first display.
        mPresenter.refresh();
    }

    @Override
    protected void onPause() {
         super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mVideoListPageFragment != null) {
            // Forwarded so the fragment can update its list items from results delivered to the
            // activity.
            mVideoListPageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onOrientationPort(boolean anim) {
        // Posts the anim flag under the key "on_orientation_port_main" for subscribers elsewhere;
        // the landscape case below uses "on_orientation_land_main".
        LiveDataBus.get().with("on_orientation_port_main").postValue(anim);
    }

    @Override
    protected void onOrientationLand(boolean anim) {
        LiveDataBus.get().with("on_orientation_land_main").postValue(anim);
    }
}
