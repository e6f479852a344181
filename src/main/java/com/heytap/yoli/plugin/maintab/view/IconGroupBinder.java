/*
 * Binds one row of an icon grid in the main-tab list. bindData reads the Context and Channel from
 * the holder's binding context and picks the row's background and text colour. It then builds an
 * IconGroupAdapter over the group's icons and shows it in a four-column grid. When the icon group
 * is split across two rows, each row gets its own padding. bindWithExtras does nothing, so no
 * click handling is attached at row level.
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
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.BindingWrapper;
import com.heytap.yoli.plugin.maintab.adapter.IconGroupAdapter;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabIconGroupItemBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseDataInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.Map;

public class IconGroupBinder extends BaseItemBinder {


    @Override
    public BindingWrapper createViewHolder(ViewGroup parent) {
        MainTabIconGroupItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_icon_group_item, parent, false);
        return new BindingWrapper(binding);
    }

    @Override
    public void bindWithExtras(RecyclerView.ViewHolder holder, ViewGroup root, int position, Map<String, Object> extra) {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, BaseDataInfo data) {
        VideoListAdapterMultiItem.ViewHolder viewHolder = (VideoListAdapterMultiItem.ViewHolder) holder;
        MainTabIconGroupItemBinding binding =  (MainTabIconGroupItemBinding) viewHolder.getBinding();
        FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) data;
        Map<String, Object> map = viewHolder.getBindingContext();
        Context mContext = (Context) map.get("Context");
        Channel channel = (Channel) map.get("ChannelInfo");
        // These defaults apply when the channel is null; isColorFull then stays false, so the
        // immersive branch cannot run.
        String textColor = "";
        String bgColor = "#ffffff";
        boolean isColorFull = false;
        if(channel != null) {
            isColorFull = channel.isColorfulTheme();
            bgColor = channel.getBackgroundColor();
            textColor = channel.getSecondaryTextColor();
        }

        // The channel colours are used only when the channel has a colourful theme and the icon
        // group is immersive. getIconGroup must be non-null here and again when the adapter is
        // built.
        if(isColorFull && info.getIconGroup().isImmersion) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29 and above, force-dark is turned off so the system does not recolour
                // the channel's chosen background; the other branch turns it back on.
                binding.iconGroupContainer.setForceDarkAllowed(false);
            }
            // A null or empty channel colour falls back to the item_bg drawable. A non-empty
            // colour must be a format Color.parseColor accepts, or it throws.
            if(!TextUtils.isEmpty(bgColor)) {
                binding.iconGroupContainer.setBackgroundColor(Color.parseColor(bgColor));
            } else {
                binding.iconGroupContainer.setBackground(mContext.getResources().getDrawable(R.drawable.item_bg));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.iconGroupContainer.setForceDarkAllowed(true);
            }
            binding.iconGroupContainer.setBackground(mContext.getResources().getDrawable(R.drawable.item_bg));
            // Clears any channel text colour, so outside the immersive theme the adapter receives
            // an empty string.
            textColor = "";
        }

        IconGroupAdapter adapter = new IconGroupAdapter(info.getIconGroup().iconList,position,map,textColor);
        // With two rows, both get 8dp side and 10dp top padding. Row index 1 gets no bottom
        // padding, and the other row gets 18dp. Any other total keeps whatever padding the view
        // already has.
        if(info.mIconGroupTotal == 2) {
            int marginStart = DisplayUtils2.dp2px(holder.itemView.getContext(), 8f);
            if(info.mIconGroupIndex == 1) {
                int marginTop = DisplayUtils2.dp2px(holder.itemView.getContext(), 10f);
                binding.recyclerView.setPadding(marginStart,marginTop,marginStart,0);
            }else{
                int marginTop = DisplayUtils2.dp2px(holder.itemView.getContext(), 10f);
                int marginBottom = DisplayUtils2.dp2px(holder.itemView.getContext(), 18f);
                binding.recyclerView.setPadding(marginStart,marginTop,marginStart,marginBottom);
            }

        }
        // A new four-column GridLayoutManager and a new adapter are set on every bind.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(),4));
        binding.recyclerView.setAdapter(adapter);
    }
}
