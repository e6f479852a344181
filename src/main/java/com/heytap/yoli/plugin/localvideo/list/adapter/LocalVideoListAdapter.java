/*
 * Shows local videos in rows of three kinds, chosen by each item's view type: 0 is a time title, 1
 * a video cell and 2 a large video cell. New lists arrive in two steps: `getDiffData` compares the
 * current list with the new one, then `notiData` applies that result and swaps in the new list.
 * When there is no current data, no diff is made and the whole list is redrawn. `getSpanSize`
 * gives each row its width in grid spans, and taps on video rows report the video and the row's
 * position.
 */
package com.heytap.yoli.plugin.localvideo.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.video.common.BindingVariables;
import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.utils.NarrowTouchHelper;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.list.pojo.LocalVideoListItem;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoListAdapter extends RecyclerView.Adapter<LocalVideoListAdapter.LocalVideoHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    // 数据集
    private List<LocalVideoListItem> mData;
    // RecyclerView的Item的监听器
    private ItemClickListener itemClickListener;
    /**
     * Worked out once from the context passed to the constructor and given to every video row as
     * its bitmap width and height.
     */
    private final BindingAdapters.ImageSize bitmapWH;

    public LocalVideoListAdapter(Context context) {
        mContext = context.getApplicationContext();
        mInflater = LayoutInflater.from(mContext);
        mData = new ArrayList<>();
        //获取默认的图片尺寸
        bitmapWH = BindingAdapters.getBitmapWH(context);
    }

    /**
     * Returns null when the current list is null or empty, which `notiData` takes as a cue for a
     * full refresh. Moves are not detected, so a moved item is reported as a removal and an
     * insertion.
     */
    public DiffUtil.DiffResult getDiffData(List<LocalVideoListItem> list) {
        DiffUtil.DiffResult result = null;
        if (null != mData && !mData.isEmpty()) {
            result = DiffUtil.calculateDiff(new LocalVideoListDiffUtilCallback(mData, list),
                    false);
        }
        return result;
    }

    /**
     * The result must have been computed against the current `mData` by `getDiffData`, or the
     * dispatched changes will not match the rows shown. The new list is kept by reference, so a
     * later `clearData` empties the caller's list as well.
     */
    public void notiData(DiffUtil.DiffResult result, List<LocalVideoListItem> list) {
        if (result == null) {
            mData = list;
            notifyDataSetChanged();
        } else {
            result.dispatchUpdatesTo(this);
            mData = list;
        }
    }

    public void appendData(List<LocalVideoListItem> list) {
    }
    
    private void appendDataCore(List<LocalVideoListItem> list) {
        insertArray(list);
    }


    private void insertArray(List<LocalVideoListItem> list) {
        int position = mData.size();
        mData.addAll(list);
    }

    /**
     * Empties the held list in place and redraws every row.
     */
    public void clearData() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Title rows (type 0) and large video rows (type 2) take 2 spans and normal video rows (type
     * 1) take 1. For example, a title followed by four type 1 items gives one full-width row and
     * then pairs of cells when the grid has 2 spans.
     */
    public int getSpanSize(int position) {
        int spanSize = 1;
        int type = getItemViewType(position);
        if (type == 0) {
            spanSize = 2;
        } else if (type == 1) {
            spanSize = 1;
        } else if (type == 2) {
            spanSize = 2;
        }
        return spanSize;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gives type 0.
        int type = 0;
        if (mData.size() != 0) {
            type = mData.get(position).getViewType();
        }
        return type;
    }

    @NonNull
    @Override
    public LocalVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to one layout: 0 the title, 1 the video cell and 2 the large video
        // cell.
        ViewDataBinding binding = null;
        if (viewType == 0) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.local_video_item_local_video_title,
                    parent, false);
        } else if (viewType == 1) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.local_video_item_local_video_content,
                    parent, false);
        } else if (viewType == 2) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.local_video_item_local_video_big_content,
                    parent, false);
        }
        return new LocalVideoHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalVideoHolder holder, int position) {

        if (mData == null || mData.size() == 0) {
            return;
        }

        LocalVideoListItem item = mData.get(position);
        if (item == null) {
            return;
        }
        int type = item.getViewType();
        if (type == 0) {
            // Title rows bind only the time title text.
            holder.getBind().setVariable(BindingVariables.title, item.getTimeTitle());
            holder.getBind().executePendingBindings();
        } else if (type == 1) {

            LocalVideoInfo localVideoInfo = item.getLocalVideoInfo();
            if (null != localVideoInfo) {
                holder.getBind().setVariable(BindingVariables.mode, localVideoInfo);
                holder.getBind().setVariable(BindingVariables.bitmapWidth, bitmapWH.width);
                holder.getBind().setVariable(BindingVariables.bitmapHeight, bitmapWH.height);
                holder.getBind().executePendingBindings();
                // The click listener is attached only if one is set when the row is bound. The
                // position is read when the tap happens, so it reflects where the row sits after
                // later diff updates.
                if (itemClickListener != null) {
                    holder.getBind().getRoot().setOnClickListener(view -> {
                        itemClickListener.onItemClick(localVideoInfo, holder.getAdapterPosition());
                    });
                }
                // Every video row gets the shared touch listener from `NarrowTouchHelper`, whether
                // or not a click listener is set.
                holder.getBind().getRoot().setOnTouchListener(
                        NarrowTouchHelper.INSTANCE.getNarrowTouchListener());
            }
        } else if (type == 2) {

            // Large rows bind the same variables as normal video rows and differ only in layout.
            LocalVideoInfo bigVideoInfo = item.getLocalVideoInfo();
            if (null != bigVideoInfo) {
                holder.getBind().setVariable(BindingVariables.mode, bigVideoInfo);
                holder.getBind().setVariable(BindingVariables.bitmapWidth, bitmapWH.width);
                holder.getBind().setVariable(BindingVariables.bitmapHeight, bitmapWH.height);
                holder.getBind().executePendingBindings();
                if (itemClickListener != null) {
                    holder.getBind().getRoot().setOnClickListener(view -> {
                        itemClickListener.onItemClick(bigVideoInfo, holder.getAdapterPosition());
                    });
                }
                holder.getBind().getRoot().setOnTouchListener(
                        NarrowTouchHelper.INSTANCE.getNarrowTouchListener());
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Holds the binding as a plain `ViewDataBinding` so that one holder class serves all three
     * layouts. Values are set by variable id with `setVariable`.
     */
    public static class LocalVideoHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        public LocalVideoHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBind() {
            return binding;
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(LocalVideoInfo info, int position);
    }
}
