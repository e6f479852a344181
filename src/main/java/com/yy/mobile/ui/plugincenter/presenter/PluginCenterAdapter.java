/*
 * Shows plugin entries in a RecyclerView and forwards taps to a listener. The presenter hands over
 * a list through setPluginList, which also records the id of the plugin PluginCore reports as
 * active, so each bound row can mark the running plugin. Orientation is fixed at construction and
 * picks one row layout for every holder. Each bind sets a fresh click handler that looks the item
 * up again at tap time and passes it to the ItemSelectListener.
 */
package com.yy.mobile.ui.plugincenter.presenter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.garvato.core.CoreFactory;
import com.garvato.core.plugincenter.PluginCore;
import com.garvato.liveapi.plugincenter.ExPluginInfo;
import com.garvato.liveapi.plugincenter.SinglePluginInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.List;

public class PluginCenterAdapter extends RecyclerView.Adapter<PluginCenterAdapter.ViewHolder2> {
    private List<SinglePluginInfo> plugins;
    private ItemSelectListener itemSelectListener;
    private boolean mIsLandscape;
    /**
     * Set only in setPluginList: -1 when PluginCore or its active plugin is missing. Because it is
     * a snapshot, the highlight follows a later activation change only after the list is set
     * again.
     */
    private long activatedPluginId;

    public PluginCenterAdapter(boolean isLandscape) {
        this.mIsLandscape = isLandscape;
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Stores the caller's list by reference, takes a new active-plugin snapshot, then rebinds
     * every row with notifyDataSetChanged so the highlights match that snapshot.
     */
    public void setPluginList(List<SinglePluginInfo> plugins) {
        this.plugins = plugins;
        PluginCore pluginCore = CoreFactory.getCore(PluginCore.class);
        if (pluginCore != null && pluginCore.getCurrentActivatedPlugin() != null) {
            activatedPluginId = pluginCore.getCurrentActivatedPlugin().pluginId;
        } else {
            activatedPluginId = -1;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder2 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Orientation comes from the constructor, so all holders in one adapter share a single
        // layout; switching orientation needs a new adapter.
        if (mIsLandscape) {
            return new ViewHolder2(
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.entlive_plugincenter_item_land,
                            viewGroup, false));
        } else {
            return new ViewHolder2(
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.entlive_plugincenter_item, viewGroup,
                            false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder2 viewHolder, final int position) {
        // Skips binding when the position is past the current list, which leaves the recycled row
        // showing its old content.
        if (CollectionUtils.size(plugins) <= position) {
            return;
        }
        viewHolder.bind(plugins.get(position));
        // A new listener replaces the old one on every bind, so a recycled view reports the item
        // at its latest bound position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the size again at tap time because the list may have been replaced by a
                // shorter one after binding.
                if (itemSelectListener != null && CollectionUtils.size(plugins) > position) {
                    itemSelectListener.onPluginItemSelect(plugins.get(position), v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(plugins);
    }

    /**
     * Looks up the icon, red dot, name and playing views once per inflated row; bind only updates
     * them.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private View redDotView;
        private TextView nameView;
        private TextView playingView;

        ViewHolder2(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.entlive_plugincenteritem_icon);
            redDotView = itemView.findViewById(R.id.entlive_plugincenteritem_reddot);
            nameView = itemView.findViewById(R.id.entlive_plugincenteritem_name);
            playingView = itemView.findViewById(R.id.entlive_plugincenteritem_playing);
        }

        /**
         * An ExPluginInfo with a positive iconResId uses that local drawable; every other case
         * loads info.icon through Glide into the same view.
         */
        void bind(SinglePluginInfo info) {
            if (info instanceof ExPluginInfo) {
                ExPluginInfo exPluginInfo = (ExPluginInfo) info;
                if (exPluginInfo.iconResId > 0) {
                    iconView.setImageResource(exPluginInfo.iconResId);
                } else {
                    Glide.with(iconView).load(info.icon).into(iconView);
                }
            } else {
                Glide.with(iconView).load(info.icon).into(iconView);
            }
            nameView.setText(info.pluginName);

            // The red dot follows isNewPlugin, which the presenter clears when the item is
            // clicked.
            if (info.isNewPlugin) {
                redDotView.setVisibility(View.VISIBLE);
            } else {
                redDotView.setVisibility(View.GONE);
            }
            // Example: snapshot id 5 and row pluginId 5 shows the playing badge with a yellow
            // name; every other row is grey with no badge. The -1 snapshot matches only a plugin
            // whose id is -1.
            if (activatedPluginId == info.pluginId) {
                playingView.setVisibility(View.VISIBLE);
                nameView.setTextColor(Color.parseColor("#ffdd00"));
            } else {
                playingView.setVisibility(View.GONE);
                nameView.setTextColor(Color.parseColor("#8d8d8d"));
            }
        }
    }

    /**
     * Implemented by the presenter, which receives the tapped item, its view and its position.
     */
    interface ItemSelectListener {
        void onPluginItemSelect(SinglePluginInfo single, View v, int position);
    }
}
