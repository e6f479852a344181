/*
 * Shows a paged list of liked videos in a RecyclerView, followed by an optional footer row that
 * reports load progress or failure. The paging base class supplies the items and diffs new pages
 * with DIFF_CALLBACK. loadStatus, set through setNetWorkState, decides whether getItemCount adds
 * one extra position for the footer. getItemViewType, onCreateViewHolder and onBindViewHolder all
 * rely on that footer being the last position. Taps on items and on the footer go to the single
 * ItemActionListener set by setmListener.
 */
package com.heytap.yoli.plugin.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.video.common.databinding.ItemRelativeVideoInfoBinding;
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.mid_kit.common.operator.LikeModeConverter;
import com.heytap.yoli.plugin.mine.R;
import com.heytap.yoli.plugin.mine.databinding.MineTabItemLikeRecyclerFooterBinding;
import com.heytap.yoli.plugin.mine.mode.datasource.LoadStatus;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

public class LikePagingAdapter extends PagedListAdapter<LikeMode, RecyclerView.ViewHolder> {
    /**
     * Items are matched by id, so the old item's id must be non-null; a liked video whose id is
     * unchanged is treated as the same row even if it moved.
     */
    public static DiffUtil.ItemCallback<LikeMode> DIFF_CALLBACK = new DiffUtil.ItemCallback<LikeMode>() {
        @Override
        public boolean areItemsTheSame(LikeMode oldItem, LikeMode newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(LikeMode oldItem, LikeMode newItem) {
            // Whole items are compared, so an item whose other fields changed is rebound.
            return oldItem.equals(newItem);
        }
    };

    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 0;
    /**
     * Latest paging load state; it is null until setNetWorkState is first called, and while it is
     * null or successStatus there is no footer row.
     */
    private LoadStatus loadStatus;
    private LayoutInflater inflater;
    private ItemActionListener listener;


    public LikePagingAdapter(Context context) {
        super(DIFF_CALLBACK);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the last position only while hasExtraRow is true; with 10 liked items
        // and a running load the count is 11 and position 10 is the footer.
        if (hasExtraRow() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            ItemRelativeVideoInfoBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_relative_video_info, parent, false);
            return new LikeHolder(itemBinding);
        } else {
            MineTabItemLikeRecyclerFooterBinding footerBinding = DataBindingUtil.inflate(inflater, R.layout.mine_tab_item_like_recycler_footer, parent, false);
            return new FooterHolder(footerBinding);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LikeHolder) {
            // getItem can return null for a placeholder that is not loaded yet, which is why the
            // click handler checks item before calling the listener.
            final LikeMode item = getItem(position);
            ArticleInfo entity = LikeModeConverter.convortToAdapterInfo(item);
            ItemRelativeVideoInfoBinding itemBind = ((LikeHolder) holder).getmBind();
            itemBind.setMode(entity);
            itemBind.executePendingBindings();
            // The lambda captures the position at bind time, so the listener receives that index
            // together with the current PagedList.
            itemBind.getRoot().setOnClickListener(v -> {
                if (listener != null && item != null)
                    listener.onItemClicked(v, item, getCurrentList(), position);
            });
        } else {
            // Holders that are not LikeHolder are footers; they are rebound with the current
            // loadStatus each time the footer row is bound or marked changed.
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.bindTo(loadStatus);
            footerHolder.getmBind().getRoot().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onExtraClicked();
                }
            });
        }

    }

    public static class LikeHolder extends RecyclerView.ViewHolder {

        ItemRelativeVideoInfoBinding binding;

        public LikeHolder(ItemRelativeVideoInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemRelativeVideoInfoBinding getmBind() {
            return binding;
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        MineTabItemLikeRecyclerFooterBinding binding;
        ProgressBar mLoadingView;
        TextView mRefreshText;

        public FooterHolder(MineTabItemLikeRecyclerFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            mRefreshText = binding.getRoot().findViewById(R.id.refresh_text);
            mLoadingView = binding.getRoot().findViewById(R.id.refresh_loading);
        }

        /**
         * Maps the load state onto the spinner and the message; status must be non-null, and a
         * status matching none of the three cases leaves both views as the recycled holder last
         * showed them.
         */
        public void bindTo(LoadStatus status) {
            if (status.equals(LoadStatus.successStatus)) {
                mLoadingView.setVisibility(View.GONE);
                mRefreshText.setText(R.string.mine_tab_no_data);
            } else if (status.equals(LoadStatus.runningStatus)) {
                mLoadingView.setVisibility(View.VISIBLE);
                mRefreshText.setText(R.string.refresh_loading);
            } else if (LoadStatus.isFail(status)) {
                mLoadingView.setVisibility(View.GONE);
                mRefreshText.setText(R.string.mine_tab_loading_failed);
            }
        }

        public MineTabItemLikeRecyclerFooterBinding getmBind() {
            return binding;
        }
    }

    public void setNetWorkState(LoadStatus status) {
        // The old status and footer flag are read before loadStatus is replaced, so the right
        // change can be announced to the RecyclerView.
        LoadStatus prevExtraStatus = loadStatus;
        boolean prevHasExtraRow = hasExtraRow();
        loadStatus = status;
        boolean newHasExtraRow = hasExtraRow();
        if (prevHasExtraRow != newHasExtraRow) {
            // getItemCount already excludes the footer here, so it equals the footer's old index:
            // with 10 items the footer sat at 10 and getItemCount now returns 10.
            if (prevHasExtraRow) {
                notifyItemRemoved(getItemCount());
            } else {
                // The footer now exists and is counted, so its index is getItemCount minus one.
                notifyItemInserted(getItemCount() - 1);
            }
        } else if (newHasExtraRow && !prevExtraStatus.equals(loadStatus)) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private boolean hasExtraRow() {
        return loadStatus != null && !loadStatus.equals(LoadStatus.successStatus);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    public void setmListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * onExtraClicked fires on any tap on the footer, whatever status it shows.
     */
    public interface ItemActionListener {
        void onItemClicked(View v, LikeMode mode, PagedList<LikeMode> list, int position);

        void onExtraClicked();
    }

}
