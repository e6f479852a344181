/*
 * Feed adapter over FeedsVideoInterestInfo items, with views made by VideoListItemTypeProvider and
 * item comparison done by VideoListItemIdentity, both installed in the constructor. Before a new
 * list replaces the old one, willSetNewInfos clears the next-recommendation links on the old items
 * and removes sowing-banner entries from mDataList. The public helpers edit items of mDataList in
 * place (favorite and continue-play flags), insert a single announcement at the head, or scan
 * forward for playable items.
 */
package com.heytap.yoli.plugin.maintab.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.itemadapter.FeedsContext;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.MultiItemViewAdapter;
import com.heytap.yoli.plugin.maintab.view.VideoListItemTypeProvider;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;
import com.heytap.yoli.utils.ListUtils;

import java.util.Iterator;
import java.util.List;

public class VideoListAdapterMultiItem extends MultiItemViewAdapter<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder> {
    private static final String TAG = "VideoListAdapterMultiItem";

    public static class ViewHolder extends MultiItemViewAdapter.ViewHolder {

        public ViewHolder(ItemEntity itemEntity) {
            super(itemEntity);
        }

    }

    public VideoListAdapterMultiItem(FeedsContext feedsContext) {
        super(feedsContext);
        // The type provider gets a reference to this adapter.
        setItemViewBaseFactory(new VideoListItemTypeProvider(this));
        setItemIdentity(new VideoListItemIdentity());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void willSetNewInfos(List<FeedsVideoInterestInfo> newInfos, List<FeedsVideoInterestInfo> oldList) {
        // 在设置新列表之前，重置旧列表的相关引用关系
        resetOldListRecVideo(oldList);
        // Works on mDataList directly rather than on the oldList argument, and notifies nothing.
        deleteBannerInfoInOldList();
    }

    @Override
    protected void onItemRemoved(FeedsVideoInterestInfo item) {
        // Each removed item is published on the "item_removed" channel of LiveDataBus.
        LiveDataBus.get().with("item_removed").setValue(item);
    }

    /**
     * Every item with a matching article id is updated, but no row is notified, so on-screen rows
     * change only when they are next rebound.
     */
    public void setVideoFavorite(String articleId, boolean isFavorite) {
        if (ListUtils.isListEmpty(mDataList) || TextUtils.isEmpty(articleId)) {
            return;
        }
        for (FeedsVideoInterestInfo item : mDataList) {
            if (articleId.equals(item.getArticleId())) {
                item.setFavorite(isFavorite);
            }
        }
    }

    public void addAnnounceInfo(FeedsVideoInterestInfo announceInfo) {
        // With an empty list the announcement is not added at all.
        if (announceInfo == null || ListUtils.isListEmpty(mDataList)) {
            return;
        }

        // All existing announcement items are removed first, so at most one remains after the
        // insert; e.g. [oldAnnounce, V1, V2] becomes [announceInfo, V1, V2].
        Iterator<FeedsVideoInterestInfo> itemInfoIterator = mDataList.iterator();
        while (itemInfoIterator.hasNext()) {
            FeedsVideoInterestInfo itemInfo = itemInfoIterator.next();
            if (IStyleServerType.ANNOUNCEMENT_INFO.getStyleType() == itemInfo.getStyleType()) {
                itemInfoIterator.remove();
            }
        }

        // 排除了公告条情况后，进行添加
        mDataList.add(0, announceInfo);
        this.notifyDataSetChanged();
    }

    public void updateItemNotShowContinuePlay(FeedsVideoInterestInfo playInfo) {
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        for (int pos = 0; pos < mDataList.size(); pos++) {
            FeedsVideoInterestInfo info = mDataList.get(pos);
            // Every item except the one matching playInfo loses the flag; TextUtils.equals treats
            // two null ids as equal, so the match is excluded there too.
            if (!TextUtils.equals(info.getArticleId(), playInfo.getArticleId())) {
                // Only rows whose flag actually changes are notified.
                if (info.isShowContinuePlay()) {
                    info.setShowContinuePlay(false);
                    notifyItemChanged(pos);
                }
            }
        }
    }

    public void updateItemShowContinuePlay(FeedsVideoInterestInfo playInfo) {
        if (ListUtils.isListEmpty(mDataList)) {
            return;
        }
        for (int pos = 0; pos < mDataList.size(); pos++) {
            FeedsVideoInterestInfo info = mDataList.get(pos);
            if (TextUtils.equals(info.getArticleId(), playInfo.getArticleId())) {
                info.setShowContinuePlay(true);
                notifyItemChanged(pos);
                // Only the first item with a matching article id is flagged.
                break;
            }
        }
    }

    /**
     * 获取一个可以播放的FeedsVideoInterestInfo信息
     *
     * @return 可播放视频的FeedsVideoInterestInfo，如果没有，为null
     */
    public FeedsVideoInterestInfo getFirstPlayableItemInfo() {
        List<FeedsVideoInterestInfo> dataList = getDataArrayList();
        for (FeedsVideoInterestInfo info : dataList) {
            if (info.isPlayable()) {
                return info;
            }
        }
        return null;
    }

    /**
     * 获取紧挨着当前视频信息的下一个可播放的信息
     *
     * @param originInfo 当前的视频信息
     * @return 下一个视频播放信息，可播放
     */
    public FeedsVideoInterestInfo getNextPlayableItemInfo(final FeedsVideoInterestInfo originInfo) {
        int index = getNextPlayableItemIndex(originInfo);
        // When no playable item follows, -1 is passed straight to getItem.
        return getItem(index);
    }

    public int getNextPlayableItemIndex(final FeedsVideoInterestInfo originInfo) {
        final List<FeedsVideoInterestInfo> dataList = getDataArrayList();
        final int size = dataList.size();
        int index = indexOfItem(originInfo);
        // An originInfo that is not in the list gives -1.
        if (index < 0 || index >= size) {
            return -1;
        }

        // The scan starts just after originInfo and does not wrap; e.g. for [A, origin, B, C] with
        // only C playable, index 1 advances to 2 and then returns 3.
        while (++index < size) {
            FeedsVideoInterestInfo info = dataList.get(index);
            if (info.isPlayable()) {
                return index;
            }
        }
        return -1;
    }

    private void resetOldListRecVideo(List<FeedsVideoInterestInfo> infos) {
        if (ListUtils.isListEmpty(infos)) {
            return;
        }
        for (FeedsVideoInterestInfo info : infos) {
            // Clears each old item's next-recommendation link so that the items of the outgoing
            // list no longer refer to it.
            info.resetNextRecInfo();
        }
    }

    private void deleteBannerInfoInOldList() {
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        Iterator<FeedsVideoInterestInfo> infoIterator = mDataList.iterator();
        while (infoIterator.hasNext()) {
            FeedsVideoInterestInfo info = infoIterator.next();
            if (info.getStyleType() == IStyleServerType.SOWING_BANNER.getStyleType()) {
                CommonLog.v(TAG, "[id:%s] is sowing banner in old list, so the item is remove",
                        info.getArticleId());
                infoIterator.remove();
            }
        }
    }

    public static class VideoListItemIdentity extends MultiItemViewAdapter.ItemIdentity<FeedsVideoInterestInfo> {

        @Override
        public String getItemsId(int position, List<FeedsVideoInterestInfo> items) {
            return super.getItemsId(position, items);
        }

        @Override
        public boolean areContentsTheSame(FeedsVideoInterestInfo oldItem, FeedsVideoInterestInfo newItem) {
            if (oldItem == null || newItem == null) {
                // A null on either side is treated as changed.
                return false;
            }
            // 该类型的item不做原地刷新，统一采取先删除，再添加的策略
            if (newItem.getViewType() == 6) {
                // Items with view type 6 always compare as changed, so the diff removes and
                // re-adds them rather than refreshing them in place.
                return false;
            }
            return super.areContentsTheSame(oldItem, newItem);
        }
    }
}
