/*
 * Pager adapter that returns a new LocalVideoPlayFragment for each position, taking the page count
 * from the list given to setLocalVideoInfos.
 */
package com.heytap.yoli.plugin.localvideo.detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.heytap.yoli.plugin.localvideo.detail.ui.LocalVideoPlayFragment;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import java.util.List;

public class LocalVideoViewPagerAdapter1 extends FragmentPagerAdapter {
    private List<LocalVideoInfo> mLocalVideoInfos;

    public LocalVideoViewPagerAdapter1(FragmentManager fm) {
        super(fm);
    }

    public void setLocalVideoInfos(List<LocalVideoInfo> localVideoInfos) {
        mLocalVideoInfos = localVideoInfos;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment is created without arguments or a listener, so it is not told which video
        // or position it shows.
        return new LocalVideoPlayFragment();
    }

    @Override
    public int getCount() {
        // Reads the list size directly, so setLocalVideoInfos must run before the pager asks for
        // the count.
        return mLocalVideoInfos.size();
    }
}
