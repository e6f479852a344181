/*
 * Shows liked videos from a list of LikeMode. Each entry is converted to an ArticleInfo at bind
 * time and shown in the same video row layout the collection list uses. A tap passes the row view
 * and its LikeMode to the listener. There is no footer row and no selection mode.
 */
package com.heytap.yoli.plugin.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.video.common.databinding.ItemRelativeVideoInfoBinding;
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.mid_kit.common.operator.LikeModeConverter;
import com.heytap.yoli.plugin.mine.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

import java.util.List;

public class LikeAdapter extends RecyclerView.Adapter<LikeAdapter.LikeHolder> {

    private LayoutInflater inflater;
    /**
     * Holds the caller's list directly; it stays null until setData receives a list, and
     * getItemCount treats null as empty.
     */
    private List<LikeMode> mDatas;
    private LikeItemListener itemClickListener;

    public interface LikeItemListener {
        void onItemClicked(View v, LikeMode data);
    }

    public LikeAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
    }

    public void setmListener(LikeItemListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Every call refreshes the view except setting null on an adapter that has never held a list;
     * passing null later empties the view.
     */
    public void setData(List<LikeMode> mData) {
        if (mDatas == null) {
            this.mDatas = mData;
            if (mData == null) {
                return;
            }
            notifyDataSetChanged();
        } else {
            mDatas = mData;
            notifyDataSetChanged();
        }
    }

    @Override
    public LikeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemRelativeVideoInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_relative_video_info, viewGroup, false);
        LikeHolder holder = new LikeHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(LikeHolder holder, int position) {
        final LikeMode mode = mDatas.get(position);
        // The conversion runs on every bind, so no ArticleInfo is kept between binds.
        ArticleInfo item = LikeModeConverter.convortToAdapterInfo(mode);
        final ItemRelativeVideoInfoBinding binding = holder.getmBind();
        binding.setMode(item);
        binding.executePendingBindings();
        // The listener is replaced on each bind and captures this row's LikeMode, so a recycled
        // view reports the entry it currently shows.
        holder.getmBind().getRoot().setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(binding.getRoot(), mode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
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
}
