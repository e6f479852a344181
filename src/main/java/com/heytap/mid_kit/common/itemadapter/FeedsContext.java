/*
 * Holds the state shared by feed item adapters: hosting context and activity, channel, title,
 * fragment manager, lifecycle owner, click handler, event bus, theme and index values. It also
 * holds the RecyclerView an adapter is attached to and one parameter map per position.
 */
package com.heytap.mid_kit.common.itemadapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;

import java.util.HashMap;
import java.util.Map;

public class FeedsContext {

    public static final String TYPE_CONTEXT = "Context";
    public static final String TYPE_ACTIVITY = "Activity";

    public Context mContext;
    public Activity mActivity;
    public Channel mChannel;
    public String mTitle;
    public FragmentManager mFragmentManager;
    public LifecycleOwner mLifecycleOwner;
    public FeedClickHandler mViewTypeRegistry;
    public LiveDataBus mLiveDataBus;
    public int mColorTheme;
    public int mTabIndex;
    public int mSourceIndex;

    public RecyclerView mRecyclerView;
    public Map<Integer, Map<String, Object>> mItemViewParams = new HashMap<>();

    @Deprecated
    public Map<String, Object> mParams;

    public FeedsContext() {
    }

    public FeedsContext(Map<String, Object> params) {
        mParams = params;
    }

    /**
     * Returns the map stored for the position, or a new empty map that is not stored, so entries
     * put into that map are lost unless it is passed to setItemViewParam.
     */
    public Map<String, Object> getItemViewParam(int position) {
        Map<String, Object> param = mItemViewParams.get(position);
        if (param == null) {
            param = new HashMap<>();
        }
        return param;
    }


    /**
     * Returns the map previously stored for that position, or null if there was none.
     */
    public Map<String, Object> setItemViewParam(int position, @NonNull HashMap<String, Object> param) {
        return mItemViewParams.put(position, param);
    }

}
