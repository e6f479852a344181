/*
 * Pager adapter that builds one LocalVideoPlayFragment per LocalVideoInfo and passes that
 * fragment's item and playback callbacks on to a single outer listener. Each fragment receives its
 * video and index as "video" and "position" arguments and reports to the adapter, so events go
 * from fragment to adapter to mIItemViewListener. Because getItemPosition returns POSITION_NONE,
 * calling setLocalVideoInfos, which runs notifyDataSetChanged, makes the pager drop its pages and
 * rebuild them from the new list.
 */
package com.heytap.yoli.plugin.localvideo.detail.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.plugin.localvideo.detail.ui.LocalVideoPlayFragment;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoViewPagerAdapter extends FragmentStatePagerAdapter implements PlaybackStateListener {

    private final String TAG = LocalVideoViewPagerAdapter.class.getSimpleName();

    /**
     * Starts empty so getCount returns 0 before any list is set.
     */
    private List<LocalVideoInfo> mLocalVideoInfos = new ArrayList<>();

    private PlaybackStateListener mIItemViewListener;

    /**
     * The listener may be null; every relay checks it first, so events arriving before it is set
     * are dropped.
     */
    public void setIItemViewListener(PlaybackStateListener itemViewListener) {
        mIItemViewListener = itemViewListener;
    }

    public LocalVideoViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setLocalVideoInfos(@NonNull List<LocalVideoInfo> localVideoInfos) {
        // The list is kept by reference; changes made to it later reach the pager only after
        // notifyDataSetChanged runs again.
        mLocalVideoInfos = localVideoInfos;
        notifyDataSetChanged();
    }

    public LocalVideoInfo getVideoInfo(int position) {
        // Only the upper bound is checked; a negative position goes on to List.get, which throws
        // for standard lists.
        if (position >= mLocalVideoInfos.size()) {
            return null;
        }
        return mLocalVideoInfos.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position is logged and returns null instead of throwing.
        if (position >= mLocalVideoInfos.size()) {
            CommonLog.e(TAG, "getItem position bigger");
            return null;
        }
        LocalVideoPlayFragment fragment = new LocalVideoPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("video", mLocalVideoInfos.get(position));
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        // Fragments report to the adapter rather than to the outer listener, so replacing it
        // through setIItemViewListener also redirects fragments that already exist.
        fragment.setIItemViewListener(this);
        return fragment;
    }

    @Override
    public int getCount() {
        return mLocalVideoInfos.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page is treated as stale on a data change, so each one is destroyed and
        // recreated.
        return POSITION_NONE;
    }

    @Override
    public void onCoverClicked(LocalVideoInfo localVideoInfo) {
        if (mIItemViewListener != null) {
            mIItemViewListener.onCoverClicked(localVideoInfo);
        }
    }

    @Override
    public void onPlayButtonClicked(LocalVideoInfo localVideoInfo) {
        if (mIItemViewListener != null) {
            mIItemViewListener.onPlayButtonClicked(localVideoInfo);
        }
    }

    @Override
    public void onControlVisibilityChange(int visibility) {
        if (mIItemViewListener != null) {
            mIItemViewListener.onControlVisibilityChange(visibility);
        }
    }

    @Override
    public void onStartPlay() {
        if (mIItemViewListener != null) {
            mIItemViewListener.onStartPlay();
        }
    }

    @Override
    public void onEndPlay() {
        if (mIItemViewListener != null) {
            mIItemViewListener.onEndPlay();
        }
    }

    @Override
    public void onDispatchPlayWhenReady(boolean playWhenReady) {
        if (mIItemViewListener != null) {
            mIItemViewListener.onDispatchPlayWhenReady(playWhenReady);
        }
    }
}
