/*
 * Shows search results as regular and long video rows, followed by one no-more footer row while
 * isShow is set. setData replaces mDatas, and addData appends articles whose ids are not yet
 * present. Both compute a DiffUtil diff keyed on article id before swapping in the new list, while
 * clearAllData drops the list. getItemCount, getItemViewType and getItem treat the position after
 * the last article as the footer. onCreateViewHolder inflates one binding per view type with the
 * click handler attached, and onBindViewHolder fills it. isShowEnd only sets the flag and notifies
 * nothing.
 */
package com.heytap.yoli.plugin.searchvideo.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.yoli.plugin.searchvideo.R;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoSearchResultItemBinding;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoSearchResultLongItemBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoBean;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until the first setData or addData; a null list means zero rows, footer included.
     */
    private List<FeedsVideoInterestInfo> mDatas;
    private FeedClickHandler callback;
    /**
     * When true, one extra footer row follows the articles; read by getItemCount, getItemViewType,
     * onCreateViewHolder, onBindViewHolder and the diff in addData.
     */
    private boolean isShow = false;
    private static final int TYPE_VIDEO = 1000;
    private static final int TYPE_NO_MORE = 1001;
    private static final int TYPE_LONG_VIDEO = 1002;

    public SearchResultAdapter(@NonNull FeedClickHandler callback) {
        this.callback = callback;
    }

    public void setData(List<FeedsVideoInterestInfo> datas) {
        // A null list is ignored and leaves the current rows in place; clearAllData is how the
        // adapter is emptied.
        if (datas == null) {
            return;
        }
        if (mDatas == null) {
            // The caller's list object itself is kept, so from here on it is shared with the
            // caller.
            mDatas = datas;
            notifyItemRangeInserted(0, datas.size());
        } else {
            List<FeedsVideoInterestInfo> newDatas = datas;
            // Old and new sizes in this diff count articles only, not the footer row.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mDatas.size();
                }

                @Override
                public int getNewListSize() {
                    return newDatas == null ? 1 : newDatas.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    String newItemArticleId = newDatas == null ? null : newDatas.get(newItemPosition).getArticleId();
                    return TextUtils.equals(mDatas.get(oldItemPosition).getArticleId(), newItemArticleId);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Whole items are compared, so an item whose other fields change is rebound.
                    return newDatas != null && mDatas.get(oldItemPosition).equals(newDatas.get(newItemPosition));
                }
            });
            // Swapped after the diff is computed, since the diff needs the old list, and before
            // dispatch, so the notifications reach an adapter that already reports the new list.
            mDatas = datas;
            result.dispatchUpdatesTo(this);
        }

    }

    public void clearAllData() {
        mDatas = null;
        notifyDataSetChanged();
    }

    public FeedsVideoInterestInfo getItem(int position) {
        // Null for any position outside getItemCount and for the footer. Example: three articles
        // with isShow true give rows 0 to 3, and getItem(3) is null.
        if (position < 0 || position >= getItemCount()) {
            return null;
        }

        if (position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    public int getPos(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        // Returns 0 for a null argument or an empty adapter, and -1 when indexOf, which uses
        // equals, finds no match.
        if (feedsVideoInterestInfo == null) {
            return 0;
        }
        if (mDatas != null) {
            return mDatas.indexOf(feedsVideoInterestInfo);
        }
        return 0;
    }

    public void addData(List<FeedsVideoInterestInfo> dataNew) {
        if (dataNew == null || dataNew.isEmpty()) {
            return;
        }
        // Works on a copy, so removing duplicates never changes the caller's list.
        List<FeedsVideoInterestInfo> listAdd = new ArrayList<FeedsVideoInterestInfo>(dataNew);
        List<FeedsVideoInterestInfo> merged;
        // With no previous rows nothing is filtered. Otherwise only matches against the old rows
        // are removed, so repeats within dataNew itself are kept.
        if ((mDatas == null) || mDatas.isEmpty()) {
            merged = new ArrayList<FeedsVideoInterestInfo>();
        } else {
            merged = new ArrayList<FeedsVideoInterestInfo>(mDatas);

            Iterator<FeedsVideoInterestInfo> iter = listAdd.iterator();
            while (iter.hasNext()) {
                FeedsVideoInterestInfo oneItem = iter.next();
                boolean isExistInOld = isExistInOld(oneItem);
                if (isExistInOld) {
                    iter.remove();
                }
            }
        }
        // Example: old ids [a, b] plus new [b, c] gives merged [a, b, c], and with isShow false
        // the diff reports one insertion.
        merged.addAll(listAdd);

        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                // getItemCount still sees the old mDatas here, so the old size includes the footer
                // when isShow is true.
                return getItemCount();
            }

            @Override
            public int getNewListSize() {
                return isShow ? merged.size() + 1 : merged.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Footer positions fall outside both lists and compare as different, so the footer
                // is reported as removed and re-inserted at its new place. When mDatas was null
                // the old size is 0, and these checks are never reached.
                if (oldItemPosition < 0 || oldItemPosition >= mDatas.size()
                    || newItemPosition < 0 || newItemPosition >= merged.size()) {
                    return false;
                }
                return TextUtils.equals(mDatas.get(oldItemPosition).getArticleId(),
                    merged.get(newItemPosition).getArticleId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                if (oldItemPosition < 0 || oldItemPosition >= mDatas.size()
                    || newItemPosition < 0 || newItemPosition >= merged.size()) {
                    return false;
                }
                return mDatas.get(oldItemPosition).equals(merged.get(newItemPosition));
            }
        });
        mDatas = merged;
        result.dispatchUpdatesTo(this);
    }

    private boolean isExistInOld(FeedsVideoInterestInfo oneItem) {
        // Linear scan by article id for each new item; TextUtils.equals treats two null ids as
        // equal.
        for (int i = 0; i < mDatas.size(); i++) {
            FeedsVideoInterestInfo old = mDatas.get(i);
            if (TextUtils.equals(oneItem.getArticleId(), old.getArticleId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A footer holder is made only while isShow is true; a TYPE_NO_MORE request with isShow
        // false falls through to a regular video row.
        if (TYPE_NO_MORE == viewType && isShow) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_no_more_data, parent, false);
            NoMoreDataHolder holder = new NoMoreDataHolder(binding);
            return holder;
        } else if (TYPE_LONG_VIDEO == viewType) {
            SearchVideoSearchResultLongItemBinding longItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.search_video_search_result_long_item, parent, false);
            // The click handler is bound once per holder at creation; per-row data is set in
            // onBindViewHolder.
            longItemBinding.setCallback(callback);
            SearchResultLongVideoHolder holder = new SearchResultLongVideoHolder(longItemBinding);
            return holder;
        } else {
            SearchVideoSearchResultItemBinding videoItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.search_video_search_result_item, parent, false);
            videoItemBinding.setCallback(callback);
            SearchResultVideoHolder holder = new SearchResultVideoHolder(videoItemBinding);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind.
        if ((position >= getItemCount() - 1 && isShow)) {
            return;
        }
        // Uses the same view type as creation, so the cast below matches the holder built for this
        // position.
        if (TYPE_LONG_VIDEO == getItemViewType(position)) {
            SearchResultLongVideoHolder longHolder = (SearchResultLongVideoHolder) holder;
            LongVideoBean longVideoBean = getItem(position).getLongVideoBean();
            CommonLog.d("LongVideoBean", longVideoBean.toString());
            longHolder.getBinding().setLongVideo(longVideoBean);
            longHolder.getBinding().setInfo(mDatas.get(position));
            longHolder.getBinding().setPosition(position);
            // The cover image is the first vertical icon, or an empty string when that list is
            // null or empty.
            String img = "";
            if (longVideoBean.verticalIconList != null && longVideoBean.verticalIconList.size() > 0) {
                img = longVideoBean.verticalIconList.get(0);
            }
            longHolder.getBinding().setImgview(img);
            // Applies the bindings now rather than on the next frame, so a recycled row does not
            // first show its previous item.
            longHolder.getBinding().executePendingBindings();
        } else {
            SearchResultVideoHolder videoHolder = (SearchResultVideoHolder) holder;
            videoHolder.getBinding().setIsFirstItem(position == 0);
            videoHolder.getBinding().setInfo(mDatas.get(position));
            videoHolder.getBinding().setPosition(position);
            videoHolder.getBinding().executePendingBindings();
            // The root view is tagged with its item under R.id.tag_show, so code holding only the
            // view can look up the article.
            videoHolder.getBinding().getRoot().setTag(R.id.tag_show, mDatas.get(position));
        }

    }

    @Override
    public int getItemCount() {
        // Example: five articles with isShow true give six rows; a null list gives zero even with
        // isShow true.
        return mDatas == null ? 0 : (!isShow ? mDatas.size() : mDatas.size() + 1);
    }

    /**
     * Changes the flag only; the footer appears or disappears after the next data update or notify
     * call.
     */
    public void isShowEnd(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= getItemCount() - 1 && isShow) {
            return TYPE_NO_MORE;
        } else {
            // getItem is non-null here because every non-footer position is below mDatas.size().
            if (getItem(position).getStyleType() == IStyleServerType.LONG_VIDEOS.getStyleType()) {
                return TYPE_LONG_VIDEO;
            }
            return TYPE_VIDEO;
        }
    }

    /**
     * Keeps no binding because the footer has no data to bind.
     */
    static class NoMoreDataHolder extends RecyclerView.ViewHolder {
        NoMoreDataHolder(ViewDataBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * Holders keep their typed binding so onBindViewHolder can set variables directly.
     */
    public static class SearchResultVideoHolder extends RecyclerView.ViewHolder {
        private SearchVideoSearchResultItemBinding binding;

        public SearchResultVideoHolder(SearchVideoSearchResultItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SearchVideoSearchResultItemBinding getBinding() {
            return binding;
        }
    }

    public static class SearchResultLongVideoHolder extends RecyclerView.ViewHolder {
        private SearchVideoSearchResultLongItemBinding binding;

        public SearchResultLongVideoHolder(SearchVideoSearchResultLongItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SearchVideoSearchResultLongItemBinding getBinding() {
            return binding;
        }
    }
}
