/*
 * Builds one fragment per channel for a ViewPager and chooses the fragment class from the
 * channel's type string. getItem delegates to getChannelPageFragment. instantiateItem records each
 * live page in a weak-reference map keyed by position, and destroyItem removes the entry. Because
 * getItemPosition always returns POSITION_NONE, update and remove make the pager throw away and
 * rebuild its pages after notifyDataSetChanged.
 */
package com.heytap.yoli.plugin.maintab.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.heytap.longvideo.core.ui.home.LongVideoChannelFragment;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.yoli.plugin.maintab.ui.ChannelPageFragment;
import com.heytap.yoli.plugin.maintab.ui.SmallVideoFragment;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;
import com.heytap.yolilivetab.home_list.view.TabLiveFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BaseFragmentAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private FragmentManager fragmentManager;
    private List<Channel> mList;

    /**
     * Weak references let a destroyed page be collected even if destroyItem has not yet removed
     * its entry.
     */
    SparseArray<WeakReference<Fragment>> registeredFragments = new SparseArray<>();


    public BaseFragmentAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        mList = new ArrayList<>();
        fragmentManager = fm;
    }

    /**
     * 更新频道
     *
     * @param list 频道列表
     */
    public void update(List<Channel> list) {
        // Keeps the caller's list object itself, so later changes the caller makes to it are seen
        // by getCount and getItem.
        mList = list;
        notifyDataSetChanged();
    }


    /**
     * Returns null if the page was never instantiated, has been destroyed, or has been
     * garbage-collected.
     */
    public Fragment getRegisteredFragment(int position) {
        WeakReference<Fragment> weakReference = registeredFragments.get(position);
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public Channel getChannel(int position) {
        // A null or empty list gives null, but an out-of-range position on a non-empty list
        // throws.
        if (mList == null || mList.size() == 0)
            return null;
        return mList.get(position);
    }


    @Override
    public Fragment getItem(int position) {
        // Invalid positions return null rather than throwing.
        if (position < 0 || mList == null || position >= mList.size()) {
            return null;
        }
        return getChannelPageFragment(position);
    }

    @NotNull
    private Fragment getChannelPageFragment(int position) {
        Fragment fg;
        final Channel channel = mList.get(position);
        boolean defaultFontColor = false;

        // The channel type must be non-null; each branch compares it with a fixed type string.
        if (channel.getType().equals("video")) {
            fg = new ChannelPageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(Channel.class.getSimpleName(), channel);
            // The first tab gets page id "1001" and every other position gets "1000".
            bundle.putString("pageID", position != 0 ? "1000" : "1001");
            fg.setArguments(bundle);

        } else if (channel.getType().equals("smallVideo")) {
            // Marks the channel itself before it is serialized into the arguments, so the flag
            // travels with it.
            channel.setDispatcher(true);
            fg = new SmallVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(Channel.class.getSimpleName(), channel);
            fg.setArguments(bundle);
        } else if (channel.getType().equals("H5")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", channel.getValue());
            bundle.putString("h5_channel_id", channel.getChannelId());
            bundle.putString("h5_from_id", channel.getFromId());
            bundle.putInt("h5_color_theme", channel.isColorfulTheme() ? 1 : 0);
            bundle.putInt("h5_channel_doodle", channel.getChannelDoodle());
            bundle.putBoolean("is_h5_default_define", defaultFontColor);
            // The H5 fragment class is resolved by name at runtime through PluginBridge and built
            // with these arguments.
            fg = Fragment.instantiate(mContext, PluginBridge.getH5Fragment().getName(), bundle);
        } else if (channel.getType().equals("live")) {
            fg = new TabLiveFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("come_from_channel", true);
            bundle.putSerializable("channel", channel);
            bundle.putString("location", "channel");
            fg.setArguments(bundle);
        } else if (channel.getType().equals("longVideo")) {
            fg = new LongVideoChannelFragment();
            Bundle bundle = new Bundle();
            // The long-video page gets fixed arguments apart from its title and page id, which
            // come from the channel.
            bundle.putInt("homeType", 2);
            bundle.putString("title", channel.getName());
            bundle.putBoolean("isSata", true);
            bundle.putString("aarPageId", channel.getChannelId());
            bundle.putString("linkValue", "mobileBrowser");
            fg.setArguments(bundle);
        } else {
            // Unknown types fall back to the same setup as "video".
            fg = new ChannelPageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(Channel.class.getSimpleName(), channel);
            bundle.putString("pageID", position != 0 ? "1000" : "1001");
            fg.setArguments(bundle);
        }
        return fg;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass returns either a restored fragment or a new one from getItem; the flag is
        // set in both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        WeakReference<Fragment> weakReference = new WeakReference<>(fragment);
        registeredFragments.put(position, weakReference);
        if (fragment instanceof ChannelPageFragment) {
            ((ChannelPageFragment) fragment).isInViewPager = true;
        }
        if (fragment instanceof TabLiveFragment) {
            ((TabLiveFragment) fragment).isInViewPager = true;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The map entry is removed before the superclass releases the fragment.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public void remove(int position) {
        // Removes by index and throws if the position is out of range.
        mList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every page to be recreated on each data change, so cached fragments never show
        // stale channels.
        return PagerAdapter.POSITION_NONE;
    }


}
