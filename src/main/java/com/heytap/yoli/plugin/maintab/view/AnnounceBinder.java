/*
 * Binds an announcement banner row in the main-tab list. bindData copies fields from a
 * FeedsVideoInterestInfo into a new AnnounceInfo, sets it on the binding and sizes the container.
 * bindWithExtras attaches a click handler to the container. A click pauses any playing video and
 * opens the announcement through FeedsNavigator, using the activity, module id and theme taken
 * from the holder's binding context. It then posts true on the "event_search_tip_popu" bus channel
 * and sets CommonViewModel.pendingInterestSync. The banner size is computed once per class load
 * from the screen width and the ratio arguments 1080 and 162.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.mid_kit.common.utils.ScreenMetrics;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.util.PlayerUtils;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.BindingWrapper;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabHeaderAnnounceInfoBinding;
import com.heytap.yoli.plugin.maintab.utils.ArgsAccessor;
import com.heytap.yoli.plugin.maintab.utils.FeedsNavigator;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseDataInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.Map;

public class AnnounceBinder extends BaseItemBinder {
    /**
     * Static and assigned only in the static block, so every banner uses the size computed when
     * the class first loaded.
     */
    private static int mItemWidth;
    private static int mItemHeight;

    static {
        mItemWidth = ScreenMetrics.INSTANCE.getScreenWidth();
        mItemHeight = ScreenMetrics.INSTANCE.getHeightByRatio(1080, 162);
    }

    @Override
    public BindingWrapper createViewHolder(ViewGroup parent) {
        MainTabHeaderAnnounceInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_header_announce_info, parent, false);
        return new BindingWrapper(binding);
    }

    @Override
    public void bindWithExtras(RecyclerView.ViewHolder holder, ViewGroup root, int position, Map<String, Object> extra) {
        VideoListAdapterMultiItem.ViewHolder viewHolder = (VideoListAdapterMultiItem.ViewHolder) holder;
        MainTabHeaderAnnounceInfoBinding binding = (MainTabHeaderAnnounceInfoBinding) viewHolder.getBinding();

        binding.announceContainer.setOnClickListener(v -> {
            onAnnounceClick(binding, viewHolder, v);
        });
    }

    private void onAnnounceClick(MainTabHeaderAnnounceInfoBinding binding, VideoListAdapterMultiItem.ViewHolder holder, View view) {
        openAnnounce(binding, holder.getBindingContext());
    }

    private void openAnnounce(MainTabHeaderAnnounceInfoBinding binding, Map<String, Object> extra) {
        // The activity is taken from the extras through ArgsAccessor at click time, whereas
        // AdBigImageBinder stores it on the binding while binding.
        Activity activity = ArgsAccessor.getActivity(extra);
        // Reads the AnnounceInfo that bindData last set, so a click always opens the item
        // currently shown in this holder.
        AnnounceInfo info = binding.getAnnounceInfo();
        String moduleId = ArgsAccessor.getModuleId(extra);

        // 暂停正在播放的视频
        if (PlayerUtils.isPlaying(PlayerHolder.getPlayer())) {
            // The pause reason is set before the pause itself, so the tracker attributes the pause
            // to leaving the page.
            VideoPlayTracker.get().setPauseReason(PauseReason.PAGE_LEAVE);
            PlayerHolder.getPlayer().pause();
        }

        FeedsNavigator.openAnnounce(activity, info, moduleId, ArgsAccessor.getColorFullTheme(extra));
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);
        CommonViewModel.pendingInterestSync = true;
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, BaseDataInfo data) {
        super.bindData(holder, position, data);
        VideoListAdapterMultiItem.ViewHolder viewHolder = (VideoListAdapterMultiItem.ViewHolder) holder;
        MainTabHeaderAnnounceInfoBinding binding = (MainTabHeaderAnnounceInfoBinding) viewHolder.getBinding();
        FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) data;
        // A fresh AnnounceInfo is built on every bind, and the field values are copied at bind
        // time from the feed item.
        AnnounceInfo announceInfo = new AnnounceInfo();
        announceInfo.setId(info.getArticleId());
        announceInfo.setChannelId(info.getChannelId());
        announceInfo.setTitle(info.getTitle());
        announceInfo.setSubTitle(info.getSubTitle());
        announceInfo.setUrl(info.getUrl());
        announceInfo.setImage(info.getImageUrl());

        // The clear flag and the jump, refresh and show-rule fields are carried over, so the
        // AnnounceInfo handed to FeedsNavigator.openAnnounce holds them.
        announceInfo.setClear(info.isClear());
        announceInfo.setJumptype(info.getJumptype());
        announceInfo.setJumpvalue(info.getJumpvalue());
        announceInfo.setRefreshtype(info.getRefreshtype());
        announceInfo.setShowrule(info.getShowrule());
        binding.setAnnounceInfo(announceInfo);
        binding.executePendingBindings();

        // This uses plain ViewGroup.LayoutParams, so the sizing works with any parent layout type.
        ViewGroup.LayoutParams params = binding.announceContainer.getLayoutParams();
        params.width = mItemWidth;
        params.height = mItemHeight;
        binding.announceContainer.setLayoutParams(params);
    }
}
