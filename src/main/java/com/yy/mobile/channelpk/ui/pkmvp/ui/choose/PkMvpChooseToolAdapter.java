/*
 * RecyclerView adapter that lists punish tools, each with a name and an image loaded from the tool
 * URL, and tracks one selected position. Tapping a row moves the selection and rebinds every row,
 * so the highlight background follows the tap. The dialog reads the chosen tool through
 * getSelectedType. The adapter keeps its own list, whose contents are replaced by setItems.
 */
package com.yy.mobile.channelpk.ui.pkmvp.ui.choose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.channelpk.coremodule.data.model.ChannelPkToolInfo;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.telleren.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择道具 PkMvpChooseToolAdapter
 */
public class PkMvpChooseToolAdapter extends RecyclerView.Adapter<PkMvpChooseToolAdapter.PkMvpToolsItemHolder> {

    /**
     * Copied into by setItems, so later changes to the caller's list do not change the shown rows.
     */
    private ArrayList<ChannelPkToolInfo> items = new ArrayList<>();
    /**
     * Index into items and starts at the first row. setItems does not reset it, so it must stay
     * below the new item count.
     */
    private int selected = 0;

    @Override
    public PkMvpToolsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pk_mvp_tools_item, parent, false);
        return new PkMvpToolsItemHolder(view);
    }

    @Override
    public void onBindViewHolder(PkMvpToolsItemHolder holder, final int position) {
        ChannelPkToolInfo channelPkToolInfo = items.get(position);
        // A null entry binds nothing, but its row still gets a click listener and can be selected.
        if (channelPkToolInfo != null) {
            holder.tvToolName.setText(channelPkToolInfo.getToolName());
            ImageLoader2.loadImage(holder.ciTool, channelPkToolInfo.getToolUrl());
            // The background is set on every bind, not only the selected one. Clearing it with 0
            // stops a recycled view from keeping an old highlight.
            if (selected == position) {
                holder.ivSelectedTool.setBackgroundResource(R.drawable.bkg_select_tool);
            } else {
                holder.ivSelectedTool.setBackgroundResource(0);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. notifyDataSetChanged then rebinds all
                // rows, which moves the highlight off the previous selection.
                selected = position;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Requires a non-empty list and a non-null tool at the selected index; on an empty list
     * items.get(0) throws IndexOutOfBoundsException.
     */
    public int getSelectedType(){
        return items.get(selected).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<ChannelPkToolInfo> toolInfos) {
        items.clear();
        items.addAll(toolInfos);
        notifyDataSetChanged();
    }

    public static class PkMvpToolsItemHolder extends RecyclerView.ViewHolder {

        public CircleImageView ciTool;
        public ImageView ivSelectedTool;
        public TextView tvToolName;

        /**
         * Looks up the three child views once per holder, so binds only set their content.
         */
        public PkMvpToolsItemHolder(View itemView) {
            super(itemView);
            ciTool = (CircleImageView) itemView.findViewById(R.id.ci_tool);
            ivSelectedTool = (ImageView) itemView.findViewById(R.id.iv_selected_tool);
            tvToolName = itemView.findViewById(R.id.tv_tool_name);
        }
    }
}
