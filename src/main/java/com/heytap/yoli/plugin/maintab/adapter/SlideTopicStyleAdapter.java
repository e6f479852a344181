/*
 * Binds slide-topic items from a SlideTopicStyle into a horizontal list, with an item decoration
 * for spacing. Items and text color are read from the held style on every call, so swapping the
 * style through setData, which also redraws, is how the shown content changes. Each row root is
 * tagged with its topic and holder, and a tap passes the position to the listener.
 */
package com.heytap.yoli.plugin.maintab.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSlideTopicItemBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle;

public class SlideTopicStyleAdapter extends RecyclerView.Adapter<SlideTopicStyleAdapter.PublisherItemViewHolder> {
    /**
     * Must be non-null and hold a non-null topic list once the adapter is attached, since
     * getItemCount reads it with no check.
     */
    private SlideTopicStyle slideTopicStyle;
    private SlideTopicItemClickListener itemClickListener;

    public SlideTopicStyleAdapter(SlideTopicStyle slideTopicStyle) {
        this.slideTopicStyle = slideTopicStyle;
    }

    @NonNull
    @Override
    public PublisherItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MainTabSlideTopicItemBinding itemViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_slide_topic_item, parent, false);
        final PublisherItemViewHolder holder = new PublisherItemViewHolder(itemViewBinding.getRoot());
        holder.itemBinding = itemViewBinding;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PublisherItemViewHolder holder, int position) {
        SlideTopicStyle.SlideTopicItem topicItem = slideTopicStyle.getSlideTopicItems().get(position);
        // The two tags let code holding only the row view get back both the topic and its holder.
        holder.itemBinding.getRoot().setTag(R.id.tag_show, topicItem);
        holder.itemBinding.getRoot().setTag(R.id.tag_holder, holder);
        holder.itemBinding.setSlideTopicItem(topicItem);
        // Text color comes from the style, not the item, so all rows share it.
        holder.itemBinding.setTextColor(slideTopicStyle.getTextColor());

        // The listener is looked up at tap time, so it may be set after binding; with none set,
        // taps do nothing.
        holder.itemBinding.container.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        holder.itemBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return slideTopicStyle.getSlideTopicItems().size();
    }

    public void setOnItemClickListener(SlideTopicItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Keeps the caller's object rather than a copy, so later changes to it show up on the next
     * bind or notify.
     */
    public void setData(SlideTopicStyle slideTopicStyle) {
        this.slideTopicStyle = slideTopicStyle;
        notifyDataSetChanged();
    }

    public SlideTopicStyle getData() {
        return slideTopicStyle;
    }

    public interface SlideTopicItemClickListener {
        void onItemClick(int position);
    }

    public static final class PublisherItemViewHolder extends RecyclerView.ViewHolder {

        MainTabSlideTopicItemBinding itemBinding;

        public PublisherItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Uses the same branch order as the poster decoration, but the last item's right inset takes
     * the edge's left value, so the row ends with the same gap it starts with.
     */
    public static final class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private Rect spacingRect;
        private Rect edgeRect;

        public SpacesItemDecoration(Rect spacingRect, Rect edgeRect) {
            this.spacingRect = spacingRect;
            this.edgeRect = edgeRect;
        }

        // First item uses the edge insets, the last item a right inset of the edge's left, the rest the spacing insets
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();
            // Needs the adapter to be attached to the list; the position is the layout position.
            int count = parent.getAdapter().getItemCount();
            // With one item, position 0 matches first and takes all edge insets. E.g. with five
            // items and an edgeRect left of 16: item 0 gets the edge insets, item 4 gets left 0
            // and right 16, and items 1 to 3 get spacingRect.
            if (position == 0) {
                outRect.left = edgeRect.left;
                outRect.top = edgeRect.top;
                outRect.right = edgeRect.right;
                outRect.bottom = edgeRect.bottom;
            } else if (position == count - 1) {
                outRect.left = 0;
                outRect.right = edgeRect.left;
                outRect.bottom = edgeRect.bottom;
                outRect.top = edgeRect.top;
            } else {
                outRect.left = spacingRect.left;
                outRect.top = spacingRect.top;
                outRect.right = spacingRect.right;
                outRect.bottom = spacingRect.bottom;
            }
        }
    }
}
