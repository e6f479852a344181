/*
 * Shows a group of icons as a four-column grid inside a nested RecyclerView in the feed. All work
 * happens at bind time, because onCreateViewHolder is empty. The channel from the context map
 * decides the background and the text color passed down. A new IconGroupAdapter and
 * GridLayoutManager are built on every bind from the item's icon list. Extra padding is applied
 * only when the feed splits the icons into two groups.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.a.ItemViewAdapter;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.IconGroupAdapter;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabIconGroupItemBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.Map;

public class IconGroupItemDelegate extends ItemViewAdapter<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder> {

    @Override
    public ItemEntity inflate(ViewGroup parent) {
        MainTabIconGroupItemBinding binding = (MainTabIconGroupItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_icon_group_item, parent, false);
        return new ItemEntity(binding);
    }

    @Override
    public void onCreateViewHolder(VideoListAdapterMultiItem.ViewHolder holder, ViewGroup parent, int viewType) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        MainTabIconGroupItemBinding binding = (MainTabIconGroupItemBinding) holder.getBinding();
        FeedsVideoInterestInfo iconGroupInfo = getInfo(position);
        Map<String, Object> contextMap = getItemViewContextMap();
        // Context and channel come from the context map; the context is used whenever the item_bg
        // drawable is loaded.
        Context context = (Context) contextMap.get("Context");
        Channel channel = (Channel) contextMap.get("ChannelInfo");
        // These defaults apply when no channel is present: not colorful, white and no text color,
        // which always leads to the non-immersive branch.
        boolean isColorfulTheme = false;
        String bgColor = "#ffffff";
        String textColor = "";
        if (channel != null) {
            isColorfulTheme = channel.isColorfulTheme();
            bgColor = channel.getBackgroundColor();
            textColor = channel.getSecondaryTextColor();
        }
        // Immersion counts only under a colorful theme; for example, a colorful channel with
        // background "#1a1a1a" and an immersive group paints the grid that color, with force-dark
        // turned off on Android 10 and later.
        if (isColorfulTheme && iconGroupInfo.getIconGroup().isImmersion) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.recyclerView.setForceDarkAllowed(false);
            }
            if (!TextUtils.isEmpty(bgColor)) {
                // Color.parseColor throws IllegalArgumentException if the channel's color string
                // cannot be parsed.
                binding.recyclerView.setBackgroundColor(Color.parseColor(bgColor));
            } else {
                binding.recyclerView.setBackground(context.getResources().getDrawable(R.drawable.item_bg));
            }
        } else {
            // Outside immersion, force-dark is re-enabled and the default background restored,
            // since a recycled holder may still carry the immersive settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.recyclerView.setForceDarkAllowed(true);
            }
            binding.recyclerView.setBackground(context.getResources().getDrawable(R.drawable.item_bg));
            // Clearing the text color means the channel's secondary text color reaches the icons
            // only in immersive mode.
            textColor = "";
        }
        // The adapter also gets the row position and the context map along with the icon list and
        // text color.
        IconGroupAdapter adapter = new IconGroupAdapter(iconGroupInfo.getIconGroup().iconList, position, contextMap, textColor);
        // Padding is set only for a two-group split: index 1 gets 10dp top and no bottom padding,
        // any other index gets 10dp top and 18dp bottom, both with 8dp sides. Other totals leave
        // the padding as it is.
        if (iconGroupInfo.mIconGroupTotal == 2) {
            int pandingSide = DisplayUtils2.dp2px(holder.itemView.getContext(), 8.0f);
            if (iconGroupInfo.mIconGroupIndex == 1) {
                int pandingTop = DisplayUtils2.dp2px(holder.itemView.getContext(), 10.0f);
                binding.recyclerView.setPadding(pandingSide, pandingTop, pandingSide, 0);
            } else {
                int pandingTop = DisplayUtils2.dp2px(holder.itemView.getContext(), 10.0f);
                int pandingBottom = DisplayUtils2.dp2px(holder.itemView.getContext(), 18.0f);
                binding.recyclerView.setPadding(pandingSide, pandingTop, pandingSide, pandingBottom);
            }
        }
        // A span count of 4 lays the icons out four per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 4));
        binding.recyclerView.setAdapter(adapter);
    }
}
