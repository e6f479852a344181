/*
 * Turns a list of page entities into channel fragments and tab titles for a ViewPager, building
 * all of them once in the constructor. Each page becomes either an HTML5 channel fragment or a
 * native channel fragment, with its link value and title passed as arguments. Only the visible
 * fragment is resumed. destroyItem is empty, so fragments that have been added are not detached
 * when their pages leave the offscreen window.
 */
package com.heytap.longvideo.core.ui.home.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.heytap.longvideo.core.entity.PageGroupEntity;
import com.heytap.longvideo.core.ui.home.ChannelH5Fragment;
import com.heytap.longvideo.core.ui.home.LongVideoChannelFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment数据适配器
 */
public class VideoChannelFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public VideoChannelFragmentPagerAdapter(FragmentManager fm, List<PageGroupEntity.PageEntity> list) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps fragments other than the current one at
        // STARTED instead of RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        setPageList(list);
    }

    private void setPageList(List<PageGroupEntity.PageEntity> list) {
        // A null list leaves both lists empty, so getCount returns 0.
        if (list != null) {
            fragments.clear();
            titles.clear();
            for (PageGroupEntity.PageEntity pageEntity : list) {
                Fragment fragment;
                Bundle bundle = new Bundle();
                bundle.putString("linkValue", pageEntity.linkValue);
                bundle.putString("title", pageEntity.title);
                boolean isH5 = pageEntity.checkIsHtml5();
                if (isH5) {
                    fragment = new ChannelH5Fragment();
                } else {
                    fragment = new LongVideoChannelFragment();
                    // Only native channel fragments receive homeType 2.
                    bundle.putInt("homeType", 2);
                }
                // Titles and fragments are appended in the same iteration, so index i of each list
                // refers to the same page.
                titles.add(pageEntity.title);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance. FragmentPagerAdapter asks for it only when the
        // FragmentManager has no fragment for the position.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 空实现, 不销毁已创建的fragment
    }
}
