/*
 * Renders an announcement card inside the multi-type feed list and opens its target when tapped.
 * onBindViewHolder copies the feed item's fields into a fresh AnnounceInfo, stores it on the
 * binding and forces the card to a fixed size. The click listener is attached once per holder in
 * onCreateViewHolder and reads that AnnounceInfo back from the binding at tap time. The tap pauses
 * any playing video, then jumps through FeedJumpHelper.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.a.ItemViewAdapter;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.mid_kit.common.utils.ScreenUtils2;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlayerStates;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabHeaderAnnounceInfoBinding;
import com.heytap.yoli.plugin.maintab.utils.MapArgs;
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.Map;

public class AnnounceInfoItemDelegate extends ItemViewAdapter<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder> {
    /**
     * Width is shared by every card and read once when the class loads, so it stays fixed for the
     * life of the process.
     */
    private static int mItemWidth = ScreenUtils2.ScreenInfo.getItemWidth();
    /**
     * Height comes from getItemHeight with the arguments 1080 and 162; like the width, it is
     * computed once and shared.
     */
    private static int mItemHeight = ScreenUtils2.ScreenInfo.getItemHeight(1080, 162);

    @Override
    public ItemEntity inflate(ViewGroup parent) {
        MainTabHeaderAnnounceInfoBinding binding = (MainTabHeaderAnnounceInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_header_announce_info, parent, false);
        return new ItemEntity(binding);
    }

    @Override
    public void onCreateViewHolder(VideoListAdapterMultiItem.ViewHolder holder, ViewGroup parent, int position) {
        MainTabHeaderAnnounceInfoBinding binding = (MainTabHeaderAnnounceInfoBinding) holder.getBinding();
        // The lambda calls getItemViewContextMap only when the card is clicked, and clickAnnounce
        // reads the item from the binding, so a recycled holder acts on whatever was bound last.
        binding.announceContainer.setOnClickListener(view -> clickAnnounce(binding, getItemViewContextMap()));
    }

    private void clickAnnounce(MainTabHeaderAnnounceInfoBinding binding, Map<String, Object> contextMap) {
        Activity activity = MapArgs.getActivity(contextMap);
        // This is the AnnounceInfo stored by the latest onBindViewHolder, not a value captured
        // when the listener was created.
        AnnounceInfo item = binding.getAnnountInfo();
        String id = MapArgs.getModuleID(contextMap);
        // The pause reason is set before pausing so the tracker tags this pause as a page leave.
        if (PlayerStates.isPlaying(PlayerHolder.get())) {
            VideoPlayTracker.get().setPauseReason(PauseReason.PAGE_LEAVE);
            PlayerHolder.get().pause();
        }
        FeedJumpHelper.jump(activity, item, id, MapArgs.isColorFullTheme(contextMap), MapArgs.isChannelDoodle(contextMap));
        // Posts true on the shared "event_search_tip_popu" bus channel and sets the static
        // navigation flag, the same two steps the ad delegate takes after its jumps.
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);
        CommonViewModel.hasNavigateToNewPage = true;
    }

    @Override
    public void onBindViewHolder(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MainTabHeaderAnnounceInfoBinding binding = (MainTabHeaderAnnounceInfoBinding) holder.getBinding();
        FeedsVideoInterestInfo info = getInfo(position);
        // A new object on every bind keeps recycled positions from sharing or keeping old
        // announcement fields.
        AnnounceInfo announceInfo = new AnnounceInfo();
        announceInfo.setId(info.getArticleId());
        announceInfo.setChannelId(info.getChannelId());
        announceInfo.setTitle(info.getTitle());
        announceInfo.setSubTitle(info.getSubTitle());
        announceInfo.setUrl(info.getUrl());
        announceInfo.setImage(info.getImageUrl());
        announceInfo.setClear(info.isClear());
        announceInfo.setJumptype(info.getJumptype());
        announceInfo.setJumpvalue(info.getJumpvalue());
        announceInfo.setRefreshtype(info.getRefreshtype());
        announceInfo.setShowrule(info.getShowrule());
        binding.setAnnountInfo(announceInfo);
        // Applies the new values to the views now rather than on the next frame, before the
        // container is resized.
        binding.executePendingBindings();
        // The same fixed width and height are written back on every bind, whatever size the layout
        // file declares.
        ViewGroup.LayoutParams params = binding.announceContainer.getLayoutParams();
        params.width = mItemWidth;
        params.height = mItemHeight;
        binding.announceContainer.setLayoutParams(params);
    }
}
