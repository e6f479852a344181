/*
 * Lists long-video posters in a RecyclerView and pairs them with an item decoration for the gaps
 * between them. Each bind gives the binding the application context and the poster, and a tap
 * hands the row position to the listener set through setOnItemClickListener. setData swaps the
 * list and redraws everything, while getData returns that same list.
 */
package com.heytap.yoli.plugin.maintab.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.databinding.MainTabLongVideoPosterItemBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoPosterGroup;

import java.util.List;

public class LongVideoPosterGroupAdapter extends RecyclerView.Adapter<LongVideoPosterGroupAdapter.PosterItemViewHolder> {
    List<LongVideoPosterGroup.LongVideoPoster> posterList;
    /**
     * Read when a poster is tapped, not at bind time, so it can be set or changed after rows are
     * bound; when null, taps are ignored.
     */
    PosterItemClickListener itemClickListener;

    public LongVideoPosterGroupAdapter(List<LongVideoPosterGroup.LongVideoPoster> posterList) {
        this.posterList = posterList;
    }

    @NonNull
    @Override
    public PosterItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MainTabLongVideoPosterItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_long_video_poster_item, parent, false);
        final PosterItemViewHolder holder = new PosterItemViewHolder(itemBinding.getRoot());
        holder.itemBinding = itemBinding;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PosterItemViewHolder holder, int position) {
        LongVideoPosterGroup.LongVideoPoster item = posterList.get(position);
        holder.itemBinding.setContext(AppContextHolder.getInstance().getAppContext());
        holder.itemBinding.setPosterItem(item);

        holder.itemBinding.posterContainer.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });

        holder.itemBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return posterList.size();
    }


    /**
     * Returns the adapter's own list reference, so changes made through it show on screen only
     * after a notify call.
     */
    public List<LongVideoPosterGroup.LongVideoPoster> getData() {
        return posterList;
    }

    public void setData(List<LongVideoPosterGroup.LongVideoPoster> data) {
        posterList = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(PosterItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface PosterItemClickListener {

        void onItemClick(int position);
    }


    public static final class PosterItemViewHolder extends RecyclerView.ViewHolder {
        MainTabLongVideoPosterItemBinding itemBinding;

        public PosterItemViewHolder(View itemView) {
            super(itemView);
        }
    }



    /**
     * Offsets depend on adapter position alone, so the same two rectangles serve every row; both
     * must be non-null.
     */
    public static final class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private Rect spacingRect;
        private Rect edgeRect;

        public SpacesItemDecoration(Rect spacingRect, Rect edgeRect) {
            this.spacingRect = spacingRect;
            this.edgeRect = edgeRect;
        }

        // First item uses the edge insets, the last item only vertical edge insets, the rest the spacing insets
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Uses the layout position, which can differ from the adapter position while changes
            // are still being laid out.
            int position = params.getViewLayoutPosition();
            // The adapter must be attached to the list, or getAdapter returns null here.
            int count = parent.getAdapter().getItemCount();
            // Position 0 is tested first, so a single item gets the full edge insets rather than
            // the last-item insets. E.g. with five items: 0 uses edgeRect, 4 gets no horizontal
            // inset plus edgeRect's top and bottom, and 1 to 3 use spacingRect.
            if (position == 0) {
                outRect.left = edgeRect.left;
                outRect.top = edgeRect.top;
                outRect.right = edgeRect.right;
                outRect.bottom = edgeRect.bottom;
            } else if (position == count - 1) {
                outRect.left = 0;
                outRect.right = 0;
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
