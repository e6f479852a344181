/*
 * Hosts the local video list fragment in a full-screen activity with swipe-back turned off. On
 * create it enables immersive mode, binds the layout, and then adds a new list fragment with its
 * back icon turned on. The fragment is added only when the container holds none yet.
 */
package com.heytap.yoli.plugin.localvideo.list.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.heytap.mid_kit.common.base.RotatableActivity;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.view.swip.SwipeBack;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoActivityLocalVideosListBinding;

@SwipeBack(false)
public class LocalVideosListActivity extends RotatableActivity {
    private static final String TAG = "LocalVideosListActivity";
    private LocalVideoActivityLocalVideosListBinding mLocalVideoBing;
    private LocalVideosListFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtils.enableImmersiveMode(this);
        mLocalVideoBing = DataBindingUtil.setContentView(this, R.layout.local_video_activity_local_videos_list);

        FragmentManager fm = getSupportFragmentManager();
        Fragment tmpFragment = fm.findFragmentById(R.id.local_video_container);
        // After a configuration change the fragment manager restores the earlier fragment into the
        // container, so adding another here would stack a duplicate; in that case the fragment
        // field stays null.
        if (tmpFragment == null) {
            fragment = new LocalVideosListFragment();
            Bundle args = new Bundle();
            // Read in the fragment's onCreate; true shows the back icon and also makes the
            // fragment skip its own enter stat, which the navigator records instead.
            args.putBoolean("isShowBackIcon", true);
            fragment.setArguments(args);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.local_video_container, fragment);
            ft.commit();
        }
    }

}
