/*
 * Shows the viewing history as a plain list of rows, each bound to one HistoryMode through data
 * binding. setData swaps in a new list and redraws every row. Taps are forwarded with the row's
 * item and position to the listener set by setItemClickListener.
 */
package com.heytap.yoli.plugin.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.plugin.mine.R;
import com.heytap.yoli.plugin.mine.databinding.MineTabItemMineHistoryBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;

import java.util.ArrayList;
import java.util.List;

public class MineHistoryAdapter extends RecyclerView.Adapter<MineHistoryAdapter.HistoryHolder> {
    private Context mAppContext;
    /**
     * Starts empty so getItemCount returns 0 before setData; entries are cast to HistoryMode when
     * bound.
     */
    private List data = new ArrayList();
    private HistoryItemClickListener listener;
    private LayoutInflater inflater;

    public MineHistoryAdapter(Context context) {
        mAppContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<HistoryMode> data) {
        // Stores the caller's list itself rather than a copy; passing null would make getItemCount
        // fail on size.
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MineTabItemMineHistoryBinding binding = DataBindingUtil.inflate(inflater, R.layout.mine_tab_item_mine_history, parent, false);
        HistoryHolder holder = new HistoryHolder(binding.getRoot(), binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        final HistoryMode mode = (HistoryMode) data.get(position);
        holder.binding.setMode(mode);
        holder.binding.executePendingBindings();
        // The handler captures the item and position from this bind; with no listener set, taps do
        // nothing.
        holder.mView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(v, mode, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setItemClickListener(HistoryItemClickListener l) {
        this.listener = l;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is reported.
        return 0;
    }

    public static class HistoryHolder extends RecyclerView.ViewHolder {

        public View mView;
        public MineTabItemMineHistoryBinding binding;

        public HistoryHolder(@NonNull View itemView, MineTabItemMineHistoryBinding binding) {
            super(itemView);
            mView = itemView;
            this.binding = binding;
        }
    }

    public interface HistoryItemClickListener {
        void onItemClicked(View v, HistoryMode mode, int position);
    }
}
