/*
 * Shows the filter types as a row of selectable titles, marks one as checked and reports taps.
 * `currentPosition` holds the index last checked, and `setCheck` moves the check flag from that
 * index to a new one and redraws both rows. `setDefalutCheck` picks the checked item by type id,
 * or the first item when given null. When a listener is set, a tap on a row checks that row first
 * and then passes its item and position to the listener.
 */
package com.heytap.yoli.plugin.localvideo.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoItemLocalVideoTypeBinding;
import com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoFilterAdapter extends RecyclerView.Adapter<LocalVideoFilterAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    //数据集
    private List<VideoLocalFilterInfo> mData;
    //RecyclerView的Item的监听器
    private ItemClickListener itemClickListener;
    /**
     * Index of the item last checked; `setCheck` clears the flag here before setting the new one,
     * and `setData` resets it to 0.
     */
    private int currentPosition;

    public LocalVideoFilterAdapter(Context context) {
        this.mContext = context.getApplicationContext();
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = new ArrayList<>();
    }

    /**
     * Both `position` and `currentPosition` must be valid indexes in `mData`. Example: with
     * `currentPosition` 0, `setCheck(3)` unchecks item 0, checks item 3, redraws rows 0 and 3 and
     * stores 3. If both are equal, the flag is cleared and set again, so the item ends checked.
     */
    public void setCheck(int position) {
        if (mData != null && mData.size() > 0) {
            mData.get(currentPosition).setCheck(false);
            mData.get(position).setCheck(true);
            notifyItemChanged(currentPosition);
            notifyItemChanged(position);
            currentPosition = position;
        }

    }

    /**
     * Walks the list in order, clearing any checked flag it meets, and stops at the first item
     * whose type id matches. Items after the match keep their flags. If nothing matches, every
     * flag is cleared and `currentPosition` is left as it was.
     */
    public void setDefalutCheck(VideoLocalFilterInfo info) {
        if (info == null) {
            setCheck(0);
            return;
        }
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                VideoLocalFilterInfo info1 = mData.get(i);
                if (TextUtils.equals(info.getTypeId(), info1.getTypeId())) {
                    currentPosition = i;
                    info1.setCheck(true);
                    notifyItemChanged(i);
                    return;
                }
                if (info1.isCheck()) {
                    info1.setCheck(false);
                    notifyItemChanged(i);
                }
            }

        }

    }

    public List<VideoLocalFilterInfo> getData() {
        return mData;
    }

    /**
     * Keeps the caller's list rather than a copy and resets `currentPosition` to 0, but leaves
     * each item's check flag as given.
     */
    public void setData(List<VideoLocalFilterInfo> data) {
        this.mData = data;
        currentPosition = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LocalVideoItemLocalVideoTypeBinding binding = DataBindingUtil.inflate(
                mInflater, R.layout.local_video_item_local_video_type, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (mData == null || mData.size() == 0) {
            return;
        }
        final VideoLocalFilterInfo info = mData.get(position);
        if (info == null) {
            return;
        }
        holder.getBind().setTitle(info.getTypeName());
        // The title view's selected state follows the item's check flag.
        holder.getBind().titleView.setSelected(info.isCheck());
        // Applies the title at once instead of on the next frame, so a recycled row does not
        // briefly show the previous item's title.
        holder.getBind().executePendingBindings();
        holder.getBind().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing without a listener; with one, the row is checked before the
                // listener is called, so the listener sees the updated flags.
                if (itemClickListener != null) {
                    setCheck(position);
                    itemClickListener.onItemClick(info, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LocalVideoItemLocalVideoTypeBinding binding;

        public ViewHolder(LocalVideoItemLocalVideoTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public LocalVideoItemLocalVideoTypeBinding getBind() {
            return binding;
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(VideoLocalFilterInfo info, int position);
    }
}
