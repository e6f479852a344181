/*
 * Shows FeedsVideoInterestInfo items in one data-bound layout and keeps their like state in step
 * with "favorite" events from LiveDataBus. setVideoList and addVideoList replace the backing list
 * infos; they compute a DiffUtil result against the current list and dispatch it, so only the rows
 * that changed are updated. removeVideo, updateItem and clearAll edit the list directly.
 * createVideoViewHolder sets the per-row constants on MainTabVideoListItemBinding, and
 * bindVideoItem sets the item and its position.
 */
package com.heytap.yoli.plugin.maintab.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.adapter.FeedsClickLogger;
import com.heytap.mid_kit.common.adapter.ShareActions;
import com.heytap.mid_kit.common.EventKeys;
import com.heytap.mid_kit.common.utils.DiffUtilHelper;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListItemBinding;
import com.heytap.yoli.plugin.maintab.utils.FeedsDiffCallback;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class VideoListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "VideoListAdapter";

    private ShareActions helper;
    private Activity mActivity;

    private FeedsClickLogger itemCallback;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds a VideoItemViewHolder,
        // whatever the view type.
        bindVideoItem((VideoItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }

    public VideoListAdapter(@NonNull FeedsClickLogger itemCallback, Activity activity, ShareActions helper) {
        this.itemCallback = itemCallback;
        mActivity = activity;
        this.helper = helper;
        // Observation is tied to the activity's lifecycle, so LiveData drops the observer when the
        // activity is destroyed. An activity that is not a LifecycleOwner gets no like updates.
        if (activity instanceof LifecycleOwner) {
            LiveDataBus.get().with("favorite", EventKeys.SelectableItem.class).observe((LifecycleOwner) activity, b -> {
                onFavoriteChanged(b);
            });
        }
    }

    /**
     * Stops at the first item whose article ID equals b.docId. Like state and count change only
     * when the state actually differs, so a repeated event does not count twice.
     */
    private void onFavoriteChanged(EventKeys.SelectableItem b) {
        if (infos != null) {
            int index = 0;
            for (FeedsVideoInterestInfo info : infos) {

                if (info.getArticleId() != null && info.getArticleId().equals(b.docId)) {
                    if (info.isLike() != b.isSelect) {
                        info.setLike(b.isSelect);
                        if (b.isSelect) {
                            info.setLikeCnt(info.getLikeCnt() + 1);
                        } else {
                            info.setLikeCnt(info.getLikeCnt() - 1);
                        }
                        notifyItemChanged(index);
                    }
                    break;
                }
                index++;
            }
        }
    }


    @NonNull
    public VideoItemViewHolder createVideoViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        MainTabVideoListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.main_tab_video_list_item,
                parent, false);
        // The activity, the count view and the binding itself are set once per holder because they
        // do not change from row to row.
        binding.setActivity(mActivity);
        binding.setViewCntTextView(binding.videoViewCountView);
        binding.setBinding(binding);
        return new VideoItemViewHolder(binding);
    }

    public void bindVideoItem(@NonNull VideoItemViewHolder holder, int position) {
        // position must lie within infos. executePendingBindings applies the new variables now
        // instead of on the next frame, so a reused row does not briefly show the previous item.
        FeedsVideoInterestInfo info = infos.get(position);
        holder.binding.setInfo(info);
        holder.binding.setPosition(position);
        holder.binding.executePendingBindings();
    }


    static class VideoItemViewHolder extends RecyclerView.ViewHolder {
        final MainTabVideoListItemBinding binding;

        public VideoItemViewHolder(MainTabVideoListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }


    /**
     * The backing list. It is null before the first setVideoList and after clearAll. setVideoList
     * may store the caller's list object itself, so later changes to that list reach the adapter.
     */
    private List<FeedsVideoInterestInfo> infos;


    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    public FeedsVideoInterestInfo getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return infos.get(position);
        }

        return null;
    }

    public int indexOfVideo(FeedsVideoInterestInfo video) {
        int index = -1;
        if (getItemCount() <= 0) {
            return index;
        }
        return infos.indexOf(video);
    }

    public void updateItem(FeedsVideoInterestInfo video, int start, int end) {
        // Only positions start through end inclusive are checked, clipped to the list bounds. The
        // first article ID match is replaced and redrawn; for example, start 3 and end 5 on an
        // 8-item list checks 3, 4 and 5. infos must not be null here.
        while (start >= 0 && start < infos.size() && start <= end) {
            if (infos.get(start).getArticleId().equals(video.getArticleId())) {
                infos.set(start, video);
                notifyItemChanged(start);
                break;
            }
            start++;
        }
    }

    public void clearAll() {
        infos = null;
        notifyDataSetChanged();
    }

    public void removeVideo(String articleId) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        // Removing through the iterator takes out every entry with that ID in one pass without
        // index shifting. A full refresh follows even when nothing matched.
        Iterator<FeedsVideoInterestInfo> iterator = infos.iterator();
        while (iterator.hasNext()) {
            FeedsVideoInterestInfo info = iterator.next();
            if (TextUtils.equals(info.getArticleId(), articleId)) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }


    public void setVideoList(List<FeedsVideoInterestInfo> list) {
        // A null or empty list is ignored, so this method cannot clear the adapter; clearAll does
        // that.
        if (list != null && !list.isEmpty()) {
            if (infos == null || infos.isEmpty()) {
                this.infos = list;
                // On the first fill there is nothing to diff against, so the whole range is
                // reported as inserted.
                notifyItemRangeInserted(0, infos.size());
            }else {

                FeedsDiffCallback callback = new FeedsDiffCallback();
                DiffUtil.DiffResult result;
                if (list.size() < 4) {
                    //不足4条时用旧列表数据补齐
                    int count = 4 - list.size();
                    List<FeedsVideoInterestInfo> newDataList = new ArrayList<>(list);
                    if (count > infos.size()) {
                        newDataList.addAll(infos);
                    } else {
                        newDataList.addAll(infos.subList(0, count));
                    }
                    // The diff is computed against the old infos before the field is replaced and
                    // dispatched after, so the adapter's size already matches the new list when
                    // RecyclerView applies the updates.
                    result = DiffUtilHelper.calculateDiff(infos, newDataList, callback);
                    this.infos = newDataList;
                } else {
                    result = DiffUtilHelper.calculateDiff(infos, list, callback);
                    this.infos = list;
                }
                result.dispatchUpdatesTo(VideoListAdapter.this);
            }
        }
    }

    public void addVideoList(List<FeedsVideoInterestInfo> list) {
        if (list != null && !list.isEmpty()) {
            // Working on a copy keeps the duplicate filtering below from changing the caller's
            // list.
            List<FeedsVideoInterestInfo> addingList = new ArrayList<>(list);
            List<FeedsVideoInterestInfo> newList;

            if (infos == null || infos.isEmpty()) {
                newList = new ArrayList<>();
            } else {
                newList = new ArrayList<>(infos);
                // Incoming items whose article ID is already shown are dropped; duplicates inside
                // the incoming list are kept. For example, old [A,B] plus [B,C] gives [A,B,C].
                Iterator<FeedsVideoInterestInfo> iterator = addingList.iterator();
                while (iterator.hasNext()) {
                    FeedsVideoInterestInfo temp = iterator.next();
                    if (isExistInOld(temp)) {
                        iterator.remove();
                    }
                }
            }
            newList.addAll(addingList);

            List<FeedsVideoInterestInfo> copyNormalInfo = newList;
            // This callback reads infos as the old list, so calculateDiff must run before infos is
            // reassigned below.
            DiffUtil.Callback callback = new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return getItemCount();
                }

                @Override
                public int getNewListSize() {
                    return getListSize(copyNormalInfo);
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return TextUtils.equals(infos.get(oldItemPosition).getArticleId(), copyNormalInfo.get(newItemPosition).getArticleId());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Contents are judged by article ID only, so kept rows are not rebound even if
                    // other fields changed. Because the old items stay in order at the front, the
                    // result is insertions at the end.
                    return TextUtils.equals(infos.get(oldItemPosition).getArticleId(), copyNormalInfo.get(newItemPosition).getArticleId());
                }
            };
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
            this.infos = newList;
            result.dispatchUpdatesTo(VideoListAdapter.this);
        }
    }

    private int getListSize(List list) {
        return list == null ? 0 : list.size();
    }

    private boolean isExistInOld(FeedsVideoInterestInfo info) {
        // A linear scan on each call, so filtering in addVideoList costs the old size times the
        // incoming size.
        for (int i = 0; i < infos.size(); i++) {
            if (TextUtils.equals(info.getArticleId(), infos.get(i).getArticleId())) {
                return true;
            }
        }
        return false;
    }
}
