/*
 * Shows a list of trailers in a data-bound row layout. Each row's click passes its position to a
 * listener set through setOnItemClickListener, if one is set. The holder keeps its binding so
 * onBindViewHolder can set the trailer model and apply it at once.
 */
package com.heytap.longvideo.core.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.databinding.AppListItemFlowerPopBinding;
import com.heytap.longvideo.core.entity.TrailersBean;

import java.util.List;

public class FlowersAdapter extends RecyclerView.Adapter<FlowersAdapter.FlowersViewHolder> {

    /**
     * The list is kept as given, not copied; a null list counts as zero items.
     */
    List<TrailersBean.Trailer> trailers;

    public FlowersAdapter(@NonNull List<TrailersBean.Trailer> data) {
        this.trailers = data;

    }


    private void onItemClick(int position, View v) {
        // Clicks are dropped while no listener is set.
        if (listener != null)
            listener.onClick(position);
    }

    @Override
    public int getItemCount() {
        return trailers == null ? 0 : trailers.size();
    }

    private OnItemClickListener2 listener;

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull FlowersViewHolder holder, int position) {
        AppListItemFlowerPopBinding v = holder.binding;

        View view = holder.itemView;
        // The position is captured when the row is bound, and the listener receives that value.
        view.setOnClickListener(v1 -> {
            onItemClick(position, v1);
        });

        v.setModel(trailers.get(position));

        // immediate binding,not async
        v.executePendingBindings();


    }

    @NonNull
    @Override
    public FlowersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row itself.
        AppListItemFlowerPopBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.app_list_item_flower_pop, parent, false);
        return new FlowersViewHolder(
                binding
        );
    }


    public interface OnItemClickListener2 {
        void onClick(int position);
    }


    public static class FlowersViewHolder extends RecyclerView.ViewHolder {
        public AppListItemFlowerPopBinding binding;

        public FlowersViewHolder(AppListItemFlowerPopBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
