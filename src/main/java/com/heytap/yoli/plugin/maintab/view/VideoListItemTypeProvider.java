/*
 * Maps integer card types of feed items to the item view class that renders them, and to the view
 * holder class that view needs, for the ItemViewRegistry base to use. Both maps are static, built
 * on the first lookup, and shared by every instance.
 */
package com.heytap.yoli.plugin.maintab.view;

import com.heytap.mid_kit.common.itemadapter.a.ItemViewAdapter;
import com.heytap.mid_kit.common.itemadapter.a.ItemViewRegistry;
import com.heytap.yoli.maintab.view.SowingBannerViewItem;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.HashMap;
import java.util.Map;

public class VideoListItemTypeProvider extends ItemViewRegistry<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder> {
    private static final String TAG = "e";
    /**
     * Card type to rendering class; filled on the first getItemViewBaseClass call.
     */
    private static Map<Integer, Class<? extends ItemViewAdapter<? extends FeedsVideoInterestInfo, ? extends VideoListAdapterMultiItem.ViewHolder>>> itemViewBaseClassMap;
    /**
     * Only type 9 has a holder class of its own.
     */
    private static Map<Integer, Class<? extends VideoListAdapterMultiItem.ViewHolder>> itemViewHolderClassMap;

    public VideoListItemTypeProvider(VideoListAdapterMultiItem adapter) {
        super(adapter);
    }

    @Override
    public Class<? extends VideoListAdapterMultiItem.ViewHolder> getItemViewHolderClass(int type) {
        if (itemViewHolderClassMap == null) {
            itemViewHolderClassMap = new HashMap<>();
            itemViewHolderClassMap.put(9, LongVideoPosterGroupViewItem.ViewHolder.class);
        }
        Class<? extends VideoListAdapterMultiItem.ViewHolder> viewHolderClass = itemViewHolderClassMap.get(type);

        // Any type not in the map, such as 14, gets the default
        // VideoListAdapterMultiItem.ViewHolder.
        if (viewHolderClass == null) {
            return VideoListAdapterMultiItem.ViewHolder.class;
        } else {
            return viewHolderClass;
        }
    }

    @Override
    public Class<? extends ItemViewAdapter> getItemViewBaseClass(int type) {
        // Card style type to the item view that renders it
        if (itemViewBaseClassMap == null) {
            itemViewBaseClassMap = new HashMap<>();
            // Types 0 and 1 share VideoViewItem, and 102 and 103 share SmallVideoAdDelegate. A
            // type absent from the map, such as 15, returns null.
            itemViewBaseClassMap.put(0, VideoViewItem.class);
            itemViewBaseClassMap.put(1, VideoViewItem.class);
            itemViewBaseClassMap.put(2, BigImageAdItemDelegate.class);
            itemViewBaseClassMap.put(3, SowingBannerViewItem.class);
            itemViewBaseClassMap.put(4, AnnounceInfoItemDelegate.class);
            itemViewBaseClassMap.put(5, VideoAdvertPlayItem.class);
            itemViewBaseClassMap.put(6, IconGroupItemDelegate.class);
            itemViewBaseClassMap.put(7, LiveRoomViewItem.class);
            itemViewBaseClassMap.put(8, SkyFallAdDelegate.class);
            itemViewBaseClassMap.put(9, LongVideoPosterGroupViewItem.class);
            itemViewBaseClassMap.put(100, SmallVideoListAdapter.class);
            itemViewBaseClassMap.put(101, SmallVideoAdItem.class);
            itemViewBaseClassMap.put(10, SlideTopicDelegate.class);
            itemViewBaseClassMap.put(11, SmallVideoPosterGroupAdapter.class);
            itemViewBaseClassMap.put(12, OperationHorizontalSwipeViewItem.class);
            itemViewBaseClassMap.put(102, SmallVideoAdDelegate.class);
            itemViewBaseClassMap.put(103, SmallVideoAdDelegate.class);
            itemViewBaseClassMap.put(13, SmallVideoBigWithVideoItem.class);
            itemViewBaseClassMap.put(14, LiveVideoGroupViewItem.class);
        }
        return itemViewBaseClassMap.get(type);
    }
}
