/*
 * Shows a list of SuggestInfo items in a RecyclerView, each row inflated from
 * search_video_suggest_list_item with data binding and given the shared click callback, its item
 * and its position. setSuggestList replaces the held list and notifies the RecyclerView: it uses a
 * DiffUtil diff when rows are already shown and a plain range insert otherwise. clearAllData drops
 * the list so the row count falls to zero.
 */
package com.heytap.yoli.plugin.searchvideo.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.plugin.searchvideo.R;
import com.heytap.yoli.plugin.searchvideo.SuggestClickCallback;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoSuggestListItemBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SuggestInfo;

import java.util.ArrayList;
import java.util.List;

public class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.SuggestViewHolder> {
    /**
     * Null until the first setSuggestList call and again after clearAllData; getItemCount reads
     * null as zero rows.
     */
    private List<SuggestInfo> suggestList;
    private SuggestClickCallback callback;

    static class SuggestViewHolder extends RecyclerView.ViewHolder {
        final SearchVideoSuggestListItemBinding binding;

        public SuggestViewHolder(SearchVideoSuggestListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public SuggestAdapter(SuggestClickCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public SuggestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchVideoSuggestListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.search_video_suggest_list_item, parent, false);
        // Every row gets the same callback; only the position bound in onBindViewHolder tells rows
        // apart.
        binding.setCallback(callback);
        return new SuggestViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SuggestViewHolder holder, int position) {
        holder.binding.setInfo(suggestList.get(position));
        holder.binding.setPos(position);
        // Applies the values at once, not on the next frame, so a recycled row never shows the
        // previous item while it is laid out.
        holder.binding.executePendingBindings();
    }
    
    public void clearAllData() {
        this.suggestList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return suggestList == null ? 0 : suggestList.size();
    }

    public void setSuggestList(List<SuggestInfo> newList) {
        // The diff runs only when rows are on screen; from a null or empty list every new row is
        // simply an insert.
        if (this.suggestList != null && !this.suggestList.isEmpty()) {
            // diff against a snapshot of the current list, items match by suggest text
            List oldList  = new ArrayList<>(this.suggestList);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return getListSize(oldList);
                }

                @Override
                public int getNewListSize() {
                    // getListSize turns a null new list into size zero, so passing null here
                    // removes every row.
                    return getListSize(newList);
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return TextUtils.equals(((SuggestInfo)oldList.get(oldItemPosition)).getSuggest(),
                            ((SuggestInfo)newList.get(newItemPosition)).getSuggest());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Contents count as equal whenever the suggest text matches, so a row with
                    // unchanged text is not rebound even if other fields of the item differ.
                    return TextUtils.equals(((SuggestInfo)oldList.get(oldItemPosition)).getSuggest(),
                            ((SuggestInfo)newList.get(newItemPosition)).getSuggest());
                }
            });
            // The new list must be in place before dispatching, because the dispatched
            // notifications make the RecyclerView read getItemCount and bind rows from
            // suggestList.
            this.suggestList = newList;
            diffResult.dispatchUpdatesTo(this);
        } else {
            this.suggestList = newList;
            // Example: after clearAllData, a list of 3 items gives inserts at positions 0 to 2.
            notifyItemRangeInserted(0, suggestList.size());
        }
    }

    private int getListSize(List list) {
        return list == null ? 0 : list.size();
    }

}
