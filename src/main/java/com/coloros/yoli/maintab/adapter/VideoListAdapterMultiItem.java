/*
 * RecyclerView adapter for a feed of video items, built on BaseMultiItemAdapter, which holds
 * dataList and creates and binds the views. The constructor gives the same callback map to view
 * types 1, 2 and 100. When the activity is a LifecycleOwner, it also listens on the "favorite"
 * LiveDataBus channel and patches like state and counts in place. Feed updates go through
 * setItems, which refreshes and pads short refreshes with old items, or mergeItems, which appends
 * items whose article ids are not already present. Both compute a DiffUtil result against the old
 * dataList before swapping the new list in and dispatching the changes. Items are matched by
 * article id throughout.
 */
package com.coloros.yoli.maintab.adapter;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.databinding.ViewDataBinding;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.heytap.mid_kit.common.LiveDataBus;
import com.coloros.yoli.FavoriteEvents;
import com.coloros.yoli.detail.ui.ad.patch.PatchListener;
import com.coloros.yoli.maintab.bean.ListItem;
import com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo;
import com.coloros.yoli.maintab.ui.ShareClickCallback;
import com.coloros.yoli.maintab.ui.VideoItemClickCallback;
import com.coloros.yoli.utils.ListDiffHelper;
import com.oppo.browser.common.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoListAdapterMultiItem extends BaseMultiItemAdapter<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder> {
    /**
     * Extras keyed by view type, handed to the base adapter so its holders can reach the callbacks
     * and the activity.
     */
    private Map<Integer, Map<String, Object>> extrasByType = new HashMap<>();

    public VideoListAdapterMultiItem(VideoItemClickCallback itemClickListener, Activity activity, ShareClickCallback shareCallback, PatchListener patchListener) {
        super(ViewHolder.class);

        Map<String, Object> extras = new HashMap<>();
        extras.put("VideoItemClickCallback", itemClickListener);
        extras.put("Activity", activity);
        extras.put("ShareClickCallback", shareCallback);
        extras.put("PatchListener", patchListener);
        // Types 1, 2 and 100 share one map instance, so a change to it is seen by all three.
        extrasByType.put(1, extras);
        extrasByType.put(2,extras);
        extrasByType.put(100,extras);
        setItemExtras(extrasByType);

        // LiveData ties the observer to the activity's lifecycle and drops it once the activity is
        // destroyed; an activity that is not a LifecycleOwner gets no favorite updates.
        if (activity instanceof LifecycleOwner) {
            LiveDataBus.get()
                    .with("favorite", FavoriteEvents.FavoriteChangedEvent.class)
                    .observe((LifecycleOwner) activity, new Observer<FavoriteEvents.FavoriteChangedEvent>() {
                        @Override
                        public void onChanged(FavoriteEvents.FavoriteChangedEvent t) {
                            onFavoriteChanged(t);
                        }

                        // Finds the first item whose article id equals the event's and adjusts it
                        // only when its like flag differs, so a repeated event does not count
                        // twice. For example, liked=false with count 5 and an event with
                        // liked=true gives count 6 and a redraw of that row.
                        public void onFavoriteChanged(FavoriteEvents.FavoriteChangedEvent t) {
                            if (dataList == null) {
                                return;
                            }
                            int index = 0;
                            for (ListItem item : dataList) {
                                if (item == null || !(item instanceof FeedsVideoInterestInfo)) {
                                    continue;
                                }
                                FeedsVideoInterestInfo video = (FeedsVideoInterestInfo) item;
                                if (video.getArticleId() != null && video.getArticleId().equals(t.articleId)) {
                                    if (video.isLike() != t.liked) {
                                        video.setLike(t.liked);
                                        if (t.liked) {
                                            video.setLikeCnt(video.getLikeCnt() + 1);
                                        } else {
                                            video.setLikeCnt(video.getLikeCnt() - 1);
                                        }
                                        notifyItemChanged(index);
                                    }
                                    // Stops at the first matching id whether or not anything
                                    // changed.
                                    break;
                                }
                                ++index;
                            }
                        }
                    });
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int type) {
        return super.onCreateViewHolder(parent, type);
    }

    /**
     * Returns null for out-of-range positions instead of throwing.
     */
    public FeedsVideoInterestInfo getItem(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return dataList.get(position);
    }

    /**
     * Replaces the first item with a matching article id within positions begin..end inclusive,
     * clamped to the list size. For example, with begin=-1 the loop condition fails at once and
     * nothing is checked.
     */
    public void replaceItemInRange(FeedsVideoInterestInfo itemInfo, int begin, int end) {
        for (int i = begin; i >= 0 && i < dataList.size() && i <= end; i++) {
            FeedsVideoInterestInfo info = dataList.get(i);
            // Every stored item needs a non-null article id, because it is dereferenced here.
            if (info.getArticleId().equals(itemInfo.getArticleId())) {
                dataList.set(i, itemInfo);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Same search over the whole list; only the first match is replaced and redrawn.
     */
    public void replaceItem(FeedsVideoInterestInfo itemInfo) {
        for (int i = 0; i < dataList.size(); i++) {
            FeedsVideoInterestInfo info = dataList.get(i);
            if (info.getArticleId().equals(itemInfo.getArticleId())) {
                dataList.set(i, itemInfo);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Removes every item with the given id (TextUtils.equals lets a null id match null ids) and
     * redraws the whole list instead of reporting each removed position.
     */
    public void removeItemsByArticleId(String articleId) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        Iterator<FeedsVideoInterestInfo> items = dataList.iterator();
        while (items.hasNext()) {
            if (TextUtils.equals(items.next().getArticleId(), articleId)) {
                items.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself when it is an ArrayList, so changes made by the caller reach
     * the adapter; otherwise it returns a copy.
     */
    public ArrayList<FeedsVideoInterestInfo> getItems() {
        if (dataList instanceof ArrayList) {
            return (ArrayList<FeedsVideoInterestInfo>) dataList;
        }
        return new ArrayList<>(dataList);
    }

    /**
     * Refresh path: null or empty input is ignored and the current list is kept.
     */
    public void setItems(List<FeedsVideoInterestInfo> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // First load: the input list becomes dataList as is, and every row is reported as
        // inserted.
        if (dataList == null || dataList.isEmpty()) {
            dataList = items;
            notifyItemRangeInserted(0, dataList.size());
        } else {
            // Keys items by article id for ListDiffHelper's comparisons.
            ListDiffHelper.KeyExtractor callback = new ListDiffHelper.KeyExtractor<FeedsVideoInterestInfo>() {
                @Override
                public String getKey(int index, List<FeedsVideoInterestInfo> list) {
                    return list == null ? "" : list.get(index).getArticleId();
                }
            };
            DiffUtil.DiffResult diffResult;
            //如果刷新数据小于8条，用旧数据补足
            int size = items.size();
            // Refreshes with fewer than 8 items are topped up from the head of the old list. For
            // example, 3 new items and 10 old ones give the 3 new plus old[0..4], 8 in all; with
            // only 2 old items the result has 5.
            if (size < 8) {
                int add = 8 - size;//要添加的条数
                List<FeedsVideoInterestInfo> newItem = new ArrayList<>(items);
                if (add > dataList.size()) {
                    newItem.addAll(dataList);
                } else {
                    //保留旧数据的前几条
                    newItem.addAll(dataList.subList(0, add));
                }
                // The diff is taken before dataList is replaced, because dispatchUpdatesTo must
                // describe the change from the list the RecyclerView last saw.
                diffResult = ListDiffHelper.calculate(dataList, newItem, callback);
                dataList = newItem;
            } else {
                diffResult = ListDiffHelper.calculate(dataList, items, callback);
                dataList = items;
            }
            diffResult.dispatchUpdatesTo(this);
        }
    }

    /**
     * Append path: copies the input, drops incoming items whose article id is already in dataList,
     * and adds the rest after the existing items; incoming items are not checked against each
     * other.
     */
    public void mergeItems(List<FeedsVideoInterestInfo> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        List<FeedsVideoInterestInfo> incoming = new ArrayList<>(items);
        List<FeedsVideoInterestInfo> merge;
        if (dataList == null || dataList.isEmpty()) {
            merge = new ArrayList<>();
        } else {
            merge = new ArrayList<>(dataList);

            Iterator<FeedsVideoInterestInfo> iterator = incoming.iterator();
            while (iterator.hasNext()) {
                if (isDuplicate(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        merge.addAll(incoming);
        final List<FeedsVideoInterestInfo> finalMerge = merge;
        // The callback reads dataList, so the diff must be computed before dataList is reassigned
        // below.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return getItemCount();
            }

            @Override
            public int getNewListSize() {
                return sizeOf(finalMerge);
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return TextUtils.equals(dataList.get(oldItemPosition).getArticleId(), finalMerge.get(newItemPosition).getArticleId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Contents are compared by article id only, so an item whose other fields changed
                // is not reported as changed.
                return TextUtils.equals(dataList.get(oldItemPosition).getArticleId(), finalMerge.get(newItemPosition).getArticleId());
            }
        });
        dataList = merge;
        diffResult.dispatchUpdatesTo(this);
    }

    private int sizeOf(List<FeedsVideoInterestInfo> items) {
        return (items == null) ? 0 : items.size();
    }

    /**
     * Linear scan for each item, so merging n items into m existing ones takes about n*m
     * comparisons.
     */
    private boolean isDuplicate(FeedsVideoInterestInfo item) {
        for (int i = 0; i < dataList.size(); i++) {
            FeedsVideoInterestInfo current = dataList.get(i);
            if (TextUtils.equals(item.getArticleId(), current.getArticleId())) {
                LogUtil.debug("VideoListAdapterMultiItem", "[id:%s,title:%s] is dup, so the item is remove", item.getArticleId(), item.getTitle());
                return true;
            }
        }

        return false;
    }

    /**
     * Holds the data binding whose root view is the item view; the wrapper's getBinding result
     * must be a ViewDataBinding or the casts throw.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        public ViewHolder(ViewBindingWrapper viewBinding) {
            super(((ViewDataBinding)viewBinding.getBinding()).getRoot());
            binding = (ViewDataBinding) viewBinding.getBinding();
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
