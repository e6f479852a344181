/*
 * Backs the album video list with one header row at position 0, one end row at the last position,
 * and a video row for each mDatas entry in between, so adapter position p maps to mDatas index p -
 * 1. setDatas installs the first page and diff-appends later ones, while updateItem and delete
 * patch single entries and notify with shifted positions. Video rows get a full data-binding pass,
 * or a light refresh of counts and like state when bound with an info payload. The end row shows
 * either the album link from setEndInfo or a load-more or no-more text chosen by hasMore.
 */
package com.heytap.yoli.feature.album.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.mid_kit.common.adapter.ShareClickHandler;
import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.bean.DislikeEvent;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.utils.ScreenUtils2;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ItemFragmentEndBinding;
import com.heytap.yoli.databinding.ItemFragmentHeaderBinding;
import com.heytap.yoli.databinding.ItemFragmentVideolistBinding;
import com.heytap.yoli.feature.FeatureTool;
import com.heytap.yoli.feature.FeedsInfoItemDiffUtilCallback;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Desc 专辑集视频列表适配器
 */
public class FeaturedVideoListAdapter extends RecyclerView.Adapter<FeaturedVideoListAdapter.Videoholder> {
    private final String TAG = FeaturedVideoListAdapter.class.getSimpleName();
    private List<FeedsVideoInterestInfo> mDatas;
    private RecyclerView mRecycleView;
    private String mPageId;
    private FeedClickHandler mCallback;
    private ShareClickHandler mShareCallback;
    private Activity mActivity;
    private Boolean mPendingFlag = false;
    private LayoutInflater mInflater;
    /**
     * Adapter position of the selected row, or -1; delete resets it when that row is removed.
     */
    private int mCurSelectPosition = -1;
    /**
     * Computed once at class initialization and shared by every instance; each video frame is
     * resized to this width and the matching 16:9 height on every full bind.
     */
    private static int mItemWidth = ScreenUtils2.ScreenInfo.getItemWidth();
    private static int mItemHeight = ScreenUtils2.ScreenInfo.getItemHeight(16, 9);
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_END = 3;
    private Handler mHandler;
    private Animator mAnimator;
    private boolean mHasMore;
    /**
     * mHasEndInfo mirrors mEndInfo != null; setEndInfo keeps both in step, and getInfoByPosition
     * reads the flag.
     */
    private AlbumTool.AlbumLink mEndInfo;
    private boolean mHasEndInfo = false;

    public FeaturedVideoListAdapter(@NonNull FeedClickHandler callback, Activity activity, String pageid,
                                    ShareClickHandler shareCallback, RecyclerView recycleView) {
        mDatas = new ArrayList<>();
        mHandler = new Handler();
        mActivity = activity;
        mCallback = callback;
        mPageId = pageid;
        mShareCallback = shareCallback;
        mInflater = mActivity.getLayoutInflater();
        mRecycleView = recycleView;
    }

    /**
     * Inflates one of three data-binding layouts by view type, and any type other than header or
     * end gets the video layout. The holder is stored as the root view's tag so code that has only
     * the view can get back to its holder.
     */
    @NonNull
    @Override
    public Videoholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommonLog.i(TAG, "onCreateViewHolder");
        Videoholder viewHolder;
        if (viewType == TYPE_HEADER) {
            ItemFragmentHeaderBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_fragment_header, parent, false);
            viewHolder = new Videoholder(binding.getRoot(), binding);
            binding.getRoot().setTag(viewHolder);
        } else if (viewType == TYPE_END) {
            ItemFragmentEndBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_fragment_end, parent, false);
            viewHolder = new Videoholder(binding.getRoot(), binding);
            binding.getRoot().setTag(viewHolder);
        } else {
            ItemFragmentVideolistBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_fragment_videolist, parent, false);
            viewHolder = new Videoholder(binding.getRoot(), binding);
            binding.getRoot().setTag(viewHolder);
        }
        return viewHolder;
    }

    /**
     * Replaces the entry with the same article id, looking only at positions between the two
     * bounds, clamped to the valid range and skipping header and end. Only the first match is
     * written to mDatas[i - 1], and it is notified with info as payload so the partial bind path
     * runs. Example: bounds 2..4 with a match at position 3 replace mDatas[2] and notify position
     * 3.
     */
    public void updateItem(FeedsVideoInterestInfo info, int firstVisibleItemPosition, int lastVisibleItemPosition) {
        for (int i = firstVisibleItemPosition; i >= 0 && i < getItemCount() && i <= lastVisibleItemPosition; i++) {
            if (i != 0 && i != getItemCount() - 1) {
                FeedsVideoInterestInfo itemInfo = mDatas.get(i - 1);
                if (itemInfo.getArticleId().equals(info.getArticleId())) {
                    mDatas.set(i - 1, info);
                    notifyItemChanged(i, info);
                    break;
                }
            }
        }
    }

    /**
     * Removes the first entry whose article id equals the event's and returns its adapter
     * position, data index + 1, or -1 when nothing matched or the event is null. Example: removing
     * mDatas[2] returns 3, and a selection at 3 is reset to -1. The whole list is redrawn rather
     * than one removal being notified.
     */
    public int delete(DislikeEvent articleId) {
        int index = -1;
        if (articleId == null || mDatas == null) {
            return index;
        }
        Iterator<FeedsVideoInterestInfo> it = mDatas.iterator();
        while (it.hasNext()) {
            FeedsVideoInterestInfo data = it.next();
            if (articleId.getArticleId().equals(data.getArticleId())) {
                index = mDatas.indexOf(data);
                it.remove();
                break;
            }
        }
        if (index != -1) {
            if (mCurSelectPosition == (index + 1)) {
                mCurSelectPosition = -1;
            }
            index = index + 1;
            notifyDataSetChanged();
        }
        return index;
    }

    public void setCurSelectPosition(int curSelectPosition) {
        mCurSelectPosition = curSelectPosition;
    }

    /**
     * An empty payload list falls back to the full bind. Otherwise the first payload is cast to
     * FeedsVideoInterestInfo, as updateItem sends it, and only video rows change: nameText gets
     * the comment count, playCountText the like count and praiseView the like state, then
     * position, info and cover are rebound.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Videoholder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int type = getItemViewType(position);
            FeedsVideoInterestInfo feedsInfo = (FeedsVideoInterestInfo) payloads.get(0);
            if (type != TYPE_HEADER && type != TYPE_END) {
                ItemFragmentVideolistBinding binding = (ItemFragmentVideolistBinding) holder.getBinding();
                binding.nameText.setText("" + feedsInfo.getCommentCnt());
                binding.playCountText.setText("" + feedsInfo.getLikeCnt());
                binding.praiseView.setSelected(feedsInfo.isLike());

                binding.setPosition(position);
                binding.setInfo(feedsInfo);
                BindingAdapters.loadImage(binding.coverImage, feedsInfo.getVideoImageUrl(), binding.moreButton, binding.shareIcon);
            }
        }
    }

    /**
     * Header rows bind nothing here. End rows show the album link when one is set, otherwise a
     * status text, and video rows bind the entry at position - 1.
     */
    @Override
    public void onBindViewHolder(@NonNull FeaturedVideoListAdapter.Videoholder holder, int position) {
        int type = getItemViewType(position);
        CommonLog.i(TAG, "onDarkening  bind darken " + position);
        if (type != TYPE_HEADER) {
            if (type == TYPE_END) {
                if (mEndInfo != null) {
                    ItemFragmentEndBinding binding = (ItemFragmentEndBinding) holder.getBinding();
                    binding.endInfo.setText(mEndInfo.albumName);
                    // albumDesc is read as a color string for the link text; if Color.parseColor
                    // rejects it, the exception is swallowed and the text keeps its current color.
                    if (mEndInfo.albumDesc != null) {
                        try {
                            int color = Color.parseColor(mEndInfo.albumDesc);
                            binding.endInfo.setTextColor(color);
                        } catch (IllegalArgumentException e) {

                        }
                    }
                    // The listener checks mEndInfo again at click time because setEndInfo may have
                    // cleared it after this bind.
                    binding.getRoot().setOnClickListener(v -> {
                        if (mEndInfo != null) {
                            FeatureTool.jumpTo(mEndInfo, mActivity);
                        }
                    });
                } else {
                    ItemFragmentEndBinding binding = (ItemFragmentEndBinding) holder.getBinding();
                    // Without an end link the text says load-more while mHasMore is true and
                    // no-more otherwise, and the fixed color replaces any link color left on a
                    // recycled holder.
                    binding.endInfo.setText(mHasMore ? mActivity.getResources().getString(R.string.load_more) : mActivity.getResources().getString(R.string.no_more_data_list));
                    binding.endInfo.setTextColor(mActivity.getResources().getColor(R.color.no_more_data));
                }
            } else {
                FeedsVideoInterestInfo feedsInfo = mDatas.get(position - 1);
                ItemFragmentVideolistBinding binding = (ItemFragmentVideolistBinding) holder.getBinding();
                binding.setActivity(mActivity);
                binding.setBinding(binding);
                binding.setCallback(mCallback);
                binding.setPageId(mPageId);
                binding.setInfo(feedsInfo);
                binding.setPublisherInfo(FeedsVideoInterestParser.getPublisherInfoObj(feedsInfo));
                binding.setPosition(position);
                binding.setSharecallback(mShareCallback);
                // Applies the variables set above at once, so the row holds its data before the
                // cover loads and the frame is resized.
                holder.getBinding().executePendingBindings();
                BindingAdapters.loadImage(binding.coverImage, feedsInfo.getVideoImageUrl(), binding.moreButton, binding.shareIcon);


                // The cast requires the frame's parent to be a RelativeLayout; the size is reset
                // on every bind because holders are recycled.
                RelativeLayout.LayoutParams framelayoutparams = (RelativeLayout.LayoutParams) binding.videoFrame.getLayoutParams();
                framelayoutparams.width = mItemWidth;
                framelayoutparams.height = mItemHeight;
                binding.videoFrame.setLayoutParams(framelayoutparams);
            }
        }
    }

    /**
     * Data size plus the header and end rows, so null or empty data still gives two rows. Example:
     * 3 videos give 5 rows, with the end row at position 4.
     */
    @Override
    public int getItemCount() {
        int size = 1;
        if (mDatas != null) {
            size = mDatas.size() + 1;
        }
        return size + 1;
    }

    /**
     * get feed data size AND do NOT include headerView AND endView
     */
    public int getDataSize() {
        int size = 0;
        if (mDatas != null) {
            size = mDatas.size();
        }
        return size;
    }

    /**
     * With no data the count is 2, so position 0 is the header, position 1 the end row, and no
     * video type occurs.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return TYPE_END;
        }
        return TYPE_VIDEO;
    }

    /**
     * hasMore and the end link are stored before the empty check, so a null or empty page still
     * updates them, but nothing is notified and the end row shows them at its next bind. The first
     * non-empty page makes the caller's list itself mDatas and redraws everything, while later
     * pages go through the diff below.
     */
    public void setDatas(List<FeedsVideoInterestInfo> datas, AlbumTool.AlbumLink endInfo, boolean hasMore) {
        mHasMore = hasMore;
        setEndInfo(endInfo);

        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (mDatas == null || mDatas.isEmpty()) {
            mDatas = datas;
            notifyDataSetChanged();
        } else {
            // Later pages are appended. The diff runs from the old list to the merged one so only
            // inserted rows are dispatched, and mDatas is swapped only after the diff is
            // calculated. Diff positions are data indices, so they are shifted past the header.
            List<FeedsVideoInterestInfo> mergedDatas = new ArrayList<>(mDatas);
            mergedDatas.addAll(datas);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FeedsInfoItemDiffUtilCallback(mDatas, mergedDatas));
            mDatas = mergedDatas;
            diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    // Example: an insert at data index 3 with count 10 becomes adapter positions 4
                    // to 13.
                    notifyItemRangeInserted(position + 1, count);
                }

                @Override
                public void onRemoved(int position, int count) {
                    notifyItemRangeRemoved(position + 1, count);
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    notifyItemMoved(fromPosition + 1, toPosition + 1);
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    notifyItemRangeChanged(position + 1, count, payload);
                }
            });
            // The end row shows hasMore and the end info, which this page may have changed.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Returns null for the header and for every position past the data. The end row fails both
     * tests: it is rejected outright when an end link is set, and otherwise its index p - 1 equals
     * the data size. Example: with 3 videos, position 4 gives index 3, and 3 > 3 is false.
     */
    @Nullable
    public FeedsVideoInterestInfo getInfoByPosition(int position) {
        if (position == 0 || (position == getItemCount() - 1 && mHasEndInfo)) {
            return null;
        }
        if (mDatas != null && mDatas.size() > position - 1) {
            return mDatas.get(position - 1);
        } else {
            return null;
        }
    }

    public void setEndInfo(AlbumTool.AlbumLink info) {
        mEndInfo = info;
        mHasEndInfo = (mEndInfo != null);
    }

    public void onDestroy() {

    }


    /**
     * Holds the item binding typed only as ViewDataBinding, and callers cast it to the layout
     * class that onCreateViewHolder chose for the view type.
     */
    public static class Videoholder extends RecyclerView.ViewHolder {
        private ViewDataBinding mBinding;
        private View mView;

        public Videoholder(View view, ViewDataBinding binding) {
            super(view);
            mView = view;
            mBinding = binding;
        }

        public ViewDataBinding getBinding() {
            return mBinding;
        }
    }
}
