/*
 * Feeds a horizontal row of slide-topic cards from one feed item, applying the item's text color
 * to every card. setData copies the item's topic list into an adapter-owned list, so the caller's
 * list is not kept, and the row stays empty until then. Each bind sets per-card margins, reports
 * the card to the show listener and wires taps to the click listener with the position and topic.
 */
package com.heytap.yoli.plugin.maintab.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.databinding.MainTabOperationHorizontalSwipeItemBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle;
import com.platform.usercenter.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class OperationHorizontalSwipeAdapter extends RecyclerView.Adapter<OperationHorizontalSwipeAdapter.SwipeItemViewHolder> {

    /**
     * Starts empty and is only cleared and refilled, never replaced, so getData always returns
     * this same list instance.
     */
    private List<SlideTopicStyle.SlideTopicItem> slideTopicItems = new ArrayList<>();
    private SwipeItemShowListener itemShowListener;
    private SwipeItemClickListener itemClickListener;
    /**
     * Taken from the style on each setData with a style; it stays at 0 until the first such call.
     */
    private int textColor;

    @NonNull
    @Override
    public SwipeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MainTabOperationHorizontalSwipeItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.main_tab_operation_horizontal_swipe_item, parent, false);
        final SwipeItemViewHolder holder = new SwipeItemViewHolder(itemBinding.getRoot());
        holder.itemBinding = itemBinding;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SwipeItemViewHolder holder, int position) {
        SlideTopicStyle.SlideTopicItem topicItem = slideTopicItems.get(position);
        final View itemRootView = holder.itemBinding.getRoot();
        holder.itemBinding.setSlideTopicItem(topicItem);
        holder.itemBinding.setTextColor(textColor);

        // Left margin on every item, right margin only on the last one
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemRootView.getLayoutParams();
        final int defaultMarginSpace = DensityUtil.dip2px(itemRootView.getContext(), 14F);
        // E.g. with three items and 14dp as 42px, positions 0 and 1 get 42 on the left only, and
        // position 2 gets 42 on both sides. Both margins are set on every bind because a recycled
        // view still carries the previous card's values.
        int marginRight = position == getItemCount() - 1 ? defaultMarginSpace : 0;
        layoutParams.setMargins(defaultMarginSpace, 0, marginRight, 0);
        itemRootView.setLayoutParams(layoutParams);

        // Fires on every bind, so a card scrolled out and back in, or redrawn by setData, is
        // reported again.
        if (itemShowListener != null) {
            itemShowListener.onItemShow(position, topicItem);
        }

        holder.itemBinding.itemLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, topicItem);
            }
        });
        holder.itemBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return slideTopicItems.size();
    }

    public void setOnItemShowListener(SwipeItemShowListener listener) {
        this.itemShowListener = listener;
    }

    public void setOnItemClickListener(SwipeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * A null item or a null style leaves everything untouched. If the style has no item list, the
     * text color still changes but the old topics stay and nothing is redrawn.
     */
    public void setData(FeedsVideoInterestInfo info) {
        if (info == null) {
            return;
        }
        SlideTopicStyle slideTopicStyle = info.getSlideTopicStyle();
        if (info.getSlideTopicStyle() == null) {
            return;
        }
        textColor = slideTopicStyle.getTextColor();
        List<SlideTopicStyle.SlideTopicItem> items = slideTopicStyle.slideTopicItems;
        if (items != null) {
            // Clearing before adding replaces rather than appends, and copying the caller's items
            // means later changes to their list do not reach the adapter.
            this.slideTopicItems.clear();
            this.slideTopicItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live internal list; changing it without a notify call leaves the row out of step
     * with its data.
     */
    public List<SlideTopicStyle.SlideTopicItem> getData() {
        return slideTopicItems;
    }

    static class SwipeItemViewHolder extends RecyclerView.ViewHolder {

        MainTabOperationHorizontalSwipeItemBinding itemBinding;

        private SwipeItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface SwipeItemShowListener {
        void onItemShow(int position, SlideTopicStyle.SlideTopicItem topicItem);
    }

    public interface SwipeItemClickListener {
        void onItemClick(int position, SlideTopicStyle.SlideTopicItem topicItem);
    }
}
