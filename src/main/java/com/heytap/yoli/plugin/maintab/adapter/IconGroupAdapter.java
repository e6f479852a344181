/*
 * Binds a row of icon items and handles taps on them. The optional colour string overrides the
 * text colour of each name. A tap first checks for a network connection, then filters out double
 * clicks, then opens the icon's target. It then reports a click stat and posts a tip event.
 */
package com.heytap.yoli.plugin.maintab.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.stat_impl.IconStat;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.databinding.MainTabIconItemBinding;
import com.heytap.yoli.plugin.maintab.utils.MapArgs;
import com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup;
import com.heytap.yoli.utils.ScreenUtils;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class IconGroupAdapter extends RecyclerView.Adapter<IconGroupAdapter.IconGroupViewHolder> {

    List<IconGroup.IconItem> datas;
    Map<String, Object> param;
    int tabPosition;
    String secondaryTextColor;

    public IconGroupAdapter(@NotNull List<IconGroup.IconItem> datas, int tabPosition, Map<String, Object> param, String secondaryTextColor) {
        this.datas = datas;
        this.param = param;
        this.tabPosition = tabPosition;
        this.secondaryTextColor = secondaryTextColor;
    }

    @NonNull
    @Override
    public IconGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_tab_icon_item, parent, false);
        IconGroupViewHolder iconGroupViewHolder = new IconGroupViewHolder(itemView);
        return iconGroupViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull IconGroupViewHolder holder, int position) {
        IconGroup.IconItem item = datas.get(position);
        holder.binding.setItem(item);
        // Color.parseColor throws IllegalArgumentException on an unparseable non-empty string.
        if (!TextUtils.isEmpty(secondaryTextColor)) {
            int tabColor = Color.parseColor(secondaryTextColor);
            holder.binding.iconNameView.setTextColor(tabColor);
        }
        holder.binding.iconContainer.setOnClickListener(v -> {
            // The activity and channel id are read from param at tap time, not at bind time.
            Activity activity = MapArgs.getActivity(param);
            String channelId = MapArgs.getChannelId(param);
            // The bind-time position is captured, so it can be stale if items move without a
            // rebind.
            onIconClick(activity, item, channelId, position, tabPosition);
        });
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        if (datas == null) {
            return 0;
        } else {
            return datas.size();
        }
    }

    public void onIconClick(Activity activity, IconGroup.IconItem item, String channelId, int position, int tabPosition) {
        // The network check runs before the null-item check, so a missing item with no network
        // still shows the toast.
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            ToastCompat2.makeText(activity, R.string.no_network_unified).show();
            return;
        }
        if (ScreenUtils.isDoubleClick() || item == null) {
            return;
        }
        // Only "deeplink" goes through DeepLinkHelper; every other jump type opens a tab by its
        // jump value.
        if ("deeplink".equals(item.jumpType)) {
            DeepLinkHelper.instance.processDplFromJson(activity, item.jumpValue, item.iconName, false, "");
        } else {
            PluginBridge.pluginOpenTartTab(activity, item.jumpValue, true, false);
        }
        // The position is reported 1-based, so the first icon is reported as 1.
        IconStat.reportIconClick(activity, item.iconId, item.jumpValue, tabPosition, channelId, position + 1);
        // Posts true on the "event_search_tip_popu" bus key after each handled tap.
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);

    }

    public static class IconGroupViewHolder extends RecyclerView.ViewHolder {

        MainTabIconItemBinding binding;

        public IconGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to a view that is already inflated instead of inflating a new one.
            binding = DataBindingUtil.bind(itemView);
        }

    }
}
