/*
 * RecyclerView adapter that shows a list of FeedsVideoInterestInfo items, each in one data-bound
 * item_pocket_boy layout. setData replaces the list outright. addData merges new items, dropping
 * those whose article id is already shown, and applies a DiffUtil result. delete removes one item
 * by article id. updateCommentCnt and updateFavorite request partial rebinds, using payload
 * strings that the three-argument onBindViewHolder handles. Clicks and page taps inside a cell are
 * routed to the PocketBoyCallback given at construction, and every method works on the shared
 * mDatas list.
 */
package com.heytap.yoli.pocket.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.bean.DislikeEvent;
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ItemPocketBoyBinding;
import com.heytap.yoli.detail.adapter.ArticleClickListener;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pocket.url.PocketUrls;
import com.heytap.yoli.small.detail.ui.praiseEffect.SmallVideoPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PocketBoyAdapter extends RecyclerView.Adapter<PocketBoyAdapter.Myholder> {

    /**
     * Resolved once, when the class is loaded, and reused for every publisher click.
     */
    public static final String POCKET_BOY_URL = PocketUrls.getMainUrl();
    private final LayoutInflater mLayoutInflater;
    private Activity mActivity;
    /**
     * Can become null through setData(null), which is why most readers check it; setData stores
     * the caller's list itself, so delete later removes from that same list.
     */
    private List<FeedsVideoInterestInfo> mDatas;
    private PocketBoyCallback callback;

    /**
     * These payload values must match the switch cases in the payload bind, or the partial update
     * is skipped.
     */
    private static final String PAYLOAD_COMMENT_CNT = "commentCnt";
    private static final String PAYLOAD_FAVORITE_STATUS = "favorite_status";

    public PocketBoyAdapter(Activity mActivity, PocketBoyCallback callback) {
        mDatas = new ArrayList<>();
        this.mActivity = mActivity;
        mLayoutInflater = LayoutInflater.from(this.mActivity);
        this.callback = callback;
    }

    public void setData(List<FeedsVideoInterestInfo> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * Removes only the first item whose article id matches, then notifies that position. The loop
     * must break right after remove, because advancing the for-each iterator over a changed list
     * would throw. Example: ids [a,b,c] with a dislike of b give index 1 and notifyItemRemoved(1).
     * It returns false when nothing matched.
     */
    public boolean delete(DislikeEvent dislikeEvent) {
        if (dislikeEvent == null) {
            return false;
        }
        if (mDatas == null) {
            return false;
        }
        int position = -1;
        int index = -1;
        for (FeedsVideoInterestInfo item : mDatas) {
            index ++ ;
            if (dislikeEvent.getArticleId().equals(item.getArticleId())) {
                mDatas.remove(item);
                position = index;
                break;
            }
        }
        if (position != -1) {
            notifyItemRemoved(position);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns false when nothing new is left to add. Example: old [a,b], incoming [b,c],
     * isAddFirst false: b is dropped, the new list is [a,b,c], and the diff reports one insert at
     * position 2. Duplicates inside the incoming list itself are not removed.
     */
    public boolean addData(List<FeedsVideoInterestInfo> list, boolean isAddFirst) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        final List<FeedsVideoInterestInfo> cloneList = new ArrayList<>(list);
        final List<FeedsVideoInterestInfo> newList;
        // With no old items there is nothing to check against, so every incoming item is kept.
        if (mDatas == null || mDatas.isEmpty()) {
            newList = new ArrayList<>();
        } else {
            newList = new ArrayList<>(mDatas);
            boolean isExist = false;
            Iterator<FeedsVideoInterestInfo> iterator = cloneList.iterator();
            while (iterator.hasNext()) {
                FeedsVideoInterestInfo item = iterator.next();
                isExist = isExistInOld(item);
                if (isExist) {
                    iterator.remove();
                }
            }
        }

        if (cloneList.size() == 0) {
            return false;
        }

        if (isAddFirst) {
            newList.addAll(0, cloneList);
        } else {
            newList.addAll(cloneList);
        }
        // calculateDiff runs synchronously while mDatas still holds the old list; mDatas is
        // swapped only afterwards, otherwise the callback would compare the new list with itself.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                // getItemCount reads mDatas, which at this point is still the old list.
                return getItemCount();
            }

            @Override
            public int getNewListSize() {
                return getListSize(newList);
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition,
                                           int newItemPosition) {
                return TextUtils.equals(mDatas.get(oldItemPosition).getArticleId(), newList.get(newItemPosition).getArticleId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition,
                                              int newItemPosition) {
                // Contents are compared by article id alone, so rows that match are not rebound by
                // this diff.
                return TextUtils.equals(mDatas.get(oldItemPosition).getArticleId(), newList.get(newItemPosition).getArticleId());
            }
        });
        mDatas = newList;
        diffResult.dispatchUpdatesTo(PocketBoyAdapter.this);
        return true;
    }

    /**
     * Linear scan of the current list, so addData makes up to old-size times incoming-size
     * comparisons.
     */
    private boolean isExistInOld(FeedsVideoInterestInfo item) {
        boolean isExist = false;
        for(int i = 0; i < mDatas.size(); i++) {
            FeedsVideoInterestInfo oldItem = mDatas.get(i);
            if (TextUtils.equals(item.getArticleId(), oldItem.getArticleId())) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    private int getListSize(List<FeedsVideoInterestInfo> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns null for a negative position or an empty list; a position at or past the size still
     * throws, so callers must stay below getItemCount().
     */
    public FeedsVideoInterestInfo getItem(int pos) {
        if ((pos < 0) || mDatas == null || mDatas.size() == 0) {
            return null;
        }
        return mDatas.get(pos);
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding =
                DataBindingUtil.inflate(
                        mLayoutInflater,
                        R.layout.item_pocket_boy,
                        parent,
                        false
                );
        return new Myholder(binding);
    }

    @Override
    public void onBindViewHolder(Myholder holder, int pos) {
        final ItemPocketBoyBinding binding = (ItemPocketBoyBinding) holder.getmBinding();

        final FeedsVideoInterestInfo current = getItem(pos);
        if (current != null) {
            CommonLog.d("BindingAdapters", " onBindView " + current.getVideoImageUrl());

            binding.setMode(current);

            // This guard makes sure pos + 1 is a valid index before the next item is read.
            if (pos < getItemCount() - 1) {
                FeedsVideoInterestInfo next = getItem(pos + 1);
                if (next.getVideoImageUrl() != null) {
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.prefetchToBitmapCache(ImageRequest.fromUri(Uri.parse(next.getVideoImageUrl())), null);
                }
                PublisherInfo info = FeedsVideoInterestParser.getPublisherInfoObj(next);
                if (info != null) {
                    ImageRequest request = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(info.getAvatarUrl()))
                            .setImageDecodeOptions(new ImageDecodeOptionsBuilder().setBitmapConfig(Bitmap.Config.RGB_565).build())
                            .build();
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.prefetchToBitmapCache(request, null);
                }
            }

            binding.setListener(itemListener);
            binding.setPublisherInfo(FeedsVideoInterestParser.getPublisherInfoObj(current));
        }
        // Holders are recycled, so thumbnail visibility, alpha and the hidden play button are
        // reset on every bind.
        binding.thumbnailImage.setVisibility(View.VISIBLE);
        binding.thumbnailImage.setAlpha(1f);
        binding.playButton.setVisibility(View.GONE);

        // Each listener captures this position's item, so clicks always report the item the row
        // was bound with.
        binding.thumbnailIcon.setOnClickListener(view -> onClick(view, current, binding));
        binding.praiseView.setOnClickListener(view -> onClick(view, current, binding));
        binding.moreButton.setOnClickListener(view -> onClick(view, current, binding));
        binding.actionButton.setOnClickListener(view -> onClick(view, current, binding));

        binding.getRoot().setTag(current);
        // Applies the bindings now, not on the next frame, so the row shows the new item before it
        // is laid out.
        binding.executePendingBindings();
        binding.videoPage.setPageListener(new SmallVideoPage.PageListener() {
            @Override
            public void onSmallPageSingleTabConfirmed(SmallVideoPage smallVideoPage) {
                if (null != callback) {
                    callback.onSmallPageSingleTab();
                }
            }

            @Override
            public void onSmallPageDoubleTab(SmallVideoPage smallVideoPage, int x, int y) {
                // Reads the field into a local once, so the null check and the call use the same
                // reference.
                final PocketBoyCallback callback = PocketBoyAdapter.this.callback;
                if (null != callback) {
                    callback.onSmallPageDoubleTab(current, holder.getmBinding(), smallVideoPage, x, y);
                }
            }

            @Override
            public void onSmallPageConfirmClicked(boolean b, boolean b1) {
            }

            @Override
            public void onSmallPageConfirmCheckedChanged(boolean b) {
            }

            @Override
            public void onSmallPageFrameChanged() {

            }

            @Override
            public void onSmallPageClick(SmallVideoPage smallVideoPage, View view) {
            }
        });

    }

    /**
     * An empty payload list means a full bind. Otherwise each payload string updates only its
     * fields, reading from the item stored at this position. Several notifications for one row can
     * arrive together, hence the loop, and strings that match no case are ignored.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Myholder holder, int position, @NonNull List<Object> payloads) {

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            final FeedsVideoInterestInfo current = getItem(position);
            CommonLog.d("BindingAdapters", " onBindViewHolder " + current.getVideoImageUrl());

            for (Object obj : payloads) {
                CommonLog.d("BindingAdapters", "标志=" + obj);
                String parload = String.valueOf(obj);
                switch (parload) {
                    case PAYLOAD_COMMENT_CNT://评论
                        if (holder.getmBinding() instanceof ItemPocketBoyBinding) {
                            ((ItemPocketBoyBinding) holder.getmBinding()).nameText.setText(String.valueOf(Objects.requireNonNull(current).getCommentCnt()));
                            ((ItemPocketBoyBinding) holder.getmBinding()).setPublisherInfo(FeedsVideoInterestParser.getPublisherInfoObj(current));
                            ((ItemPocketBoyBinding) holder.getmBinding()).setMode(current);
                        }
                        holder.getmBinding().executePendingBindings();
                        break;
                    case PAYLOAD_FAVORITE_STATUS:
                        if (holder.getmBinding() instanceof ItemPocketBoyBinding) {
                            ((ItemPocketBoyBinding) holder.getmBinding()).likeCountText.setText("" + current.getLikeCnt());
                            ((ItemPocketBoyBinding) holder.getmBinding()).praiseView.setSelected(current.isLike());
                            ((ItemPocketBoyBinding) holder.getmBinding()).setPublisherInfo(FeedsVideoInterestParser.getPublisherInfoObj(current));
                            ((ItemPocketBoyBinding) holder.getmBinding()).setMode(current);
                            ((ItemPocketBoyBinding) holder.getmBinding()).praiseView.setOnClickListener(view -> onClick(view, current, holder.getmBinding()));
                        }
                        holder.getmBinding().executePendingBindings();
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
    /**
     * Only publisher clicks act: they open POCKET_BOY_URL in the HTML detail activity.
     */
    private final ArticleClickListener itemListener = new ArticleClickListener() {

        @Override
        public void onClick(ArticleInfo article, View v, int position) {

        }


        @Override
        public void onPublisherInfoClicked(PublisherInfo info) {
            ActivityJumpUtils.jumpToHtmlDetailActivity(mActivity, POCKET_BOY_URL, null, "pocketboy", false, false);
        }
    };

    /**
     * Holds the binding as the generic type; the bind methods cast it to ItemPocketBoyBinding.
     */
    public static class Myholder extends RecyclerView.ViewHolder {
        private ViewDataBinding mBinding;

        public Myholder(ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public ViewDataBinding getmBinding() {
            return mBinding;
        }
    }

    public interface PocketBoyCallback {
        void onSmallPageSingleTab();

        void onSmallPageDoubleTab(FeedsVideoInterestInfo current, ViewDataBinding binding, SmallVideoPage smallVideoPage, int x, int y);

        boolean onBackPress();

        void onFavorite(View view, FeedsVideoInterestInfo info, ViewDataBinding binding);

        void onComment(View view, FeedsVideoInterestInfo info);

        void onShare(View view, FeedsVideoInterestInfo info);

        void onDetail();
    }

    /**
     * Dispatches on the clicked view's id to the matching callback method; an id that matches none
     * of the four cases, or a null callback, does nothing.
     */
    public void onClick(View view, FeedsVideoInterestInfo info, ViewDataBinding viewDataBinding) {
        switch (view.getId()) {
            case R.id.detail:
                if (null != callback) {
                    callback.onDetail();
                }
                break;
            case R.id.favorite:
                if (null != callback) {
                    callback.onFavorite(view, info, viewDataBinding);
                }
                break;
            case R.id.comment:
                if (null != callback) {
                    callback.onComment(view, info);
                }
                break;
            case R.id.share:
                if (null != callback) {
                    callback.onShare(view, info);
                }
                break;
        }
    }

    /**
     * Notifies every position with the same article id, since there is no break. The rebind reads
     * counts from the item stored in mDatas, while info only supplies the id, so that stored item
     * must already hold the new count.
     */
    public void updateCommentCnt(FeedsVideoInterestInfo info) {
        for(int i = 0; i < mDatas.size(); i++) {
            FeedsVideoInterestInfo item = mDatas.get(i);
            if (item.getArticleId().equals(info.getArticleId())) {
                notifyItemChanged(i, PAYLOAD_COMMENT_CNT);
            }
        }
    }

    /**
     * Works like updateCommentCnt: only the article id is taken from info, and the like state
     * shown comes from the stored item.
     */
    public void updateFavorite(FeedsVideoInterestInfo info) {
        for(int i = 0; i < mDatas.size(); i++) {
            FeedsVideoInterestInfo item = mDatas.get(i);
            if (item.getArticleId().equals(info.getArticleId())) {
                notifyItemChanged(i, PAYLOAD_FAVORITE_STATUS);
            }
        }
    }

}
