/*
 * Binds one small-video card in the feed and handles taps on it. Binding sets the info, position
 * and cover placeholders. A tap on the frame pauses a playing video, narrows the adapter's list to
 * small videos, reports a detail stat and jumps by channel or list route. A tap on the praise view
 * toggles the like locally and broadcasts the result. Both handlers read the Activity stored on
 * the binding and the item context map (model position, channel, event bus) at click time.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlayerStates;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoListItemBinding;
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper;
import com.heytap.yoli.plugin.maintab.utils.FeedsVideoFilter;
import com.heytap.yoli.plugin.maintab.utils.MapArgs;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Map;

public class SmallVideoListAdapter extends BaseSmallVideoAdItem {
    @Override
    public ItemEntity inflate(ViewGroup parent) {
        MainTabSmallVideoListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_small_video_list_item, parent, false);
        return new ItemEntity(binding);
    }

    @Override
    public void onCreateViewHolder(VideoListAdapterMultiItem.ViewHolder holder, ViewGroup parent, int viewType) {
        MainTabSmallVideoListItemBinding binding = (MainTabSmallVideoListItemBinding) holder.getBinding();
        // The context map may be null. The binding's Activity then stays unset, and clickFavorite
        // returns before doing anything.
        Map<String, Object> contextMap = getItemViewContextMap();
        if (null != contextMap) {
            binding.setActivity((Activity) contextMap.get("Activity"));
        }
        binding.setViewCntTextView(binding.viewCountText);
        // Both listeners call getItemViewContextMap when the click happens rather than capturing
        // the map here, so they see whatever map is current at that moment.
        binding.frameContainer.setOnClickListener(v -> clickVideo(binding, getItemViewContextMap()));
        binding.praiseView.setOnClickListener(v -> clickFavorite(binding, getItemViewContextMap()));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        MainTabSmallVideoListItemBinding binding = (MainTabSmallVideoListItemBinding) holder.getBinding();
        binding.setInfo(getInfo(position));
        binding.setPosition(position);
        // Applies the pending bindings right away, so the views hold this position's data before
        // the cover image request below.
        binding.executePendingBindings();

        FeedsVideoInterestInfo info = getInfo(position);
        //为封面图设置占位图
        GenericDraweeHierarchy hierarchy = binding.videoImage.getHierarchy();
        hierarchy.setPlaceholderImage(R.drawable.main_tab_shape_small_video_item_placeholder);
        binding.videoImage.setHierarchy(hierarchy);
        binding.videoImage.setImageURI(info.getVideoImageUrl());
        binding.videoImageTop.getHierarchy().setPlaceholderImage(R.drawable.main_tab_shape_small_video_item_bg);
        applyGridLayout(position, binding.frameContainer);
    }

    private void clickFavorite(MainTabSmallVideoListItemBinding binding, Map<String, Object> contextMap) {
        Activity activity = binding.getActivity();
        if (activity == null) {
            return;
        }

        // The network check comes before the stat report and the state change, so an offline tap
        // only shows a toast.
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            ToastCompat2.makeText(activity, R.string.no_network_unified).show();
            return;
        }
        FeedsVideoInterestInfo info = binding.getInfo();
        int modelPos = MapArgs.getModelPos(contextMap);
        if (info == null) {
            return;
        }
        FeedStatReporter.reportClickFavorite(
                activity,
                info.getFormId(),
                modelPos,
                "2001",
                binding.getPosition(),
                info.getArticleId(),
                info.getTitle(),
                "shortVideo",
                "listButton"
        );

        // The new like state is the inverse of the current selection, read before clickChange
        // below alters it.
        boolean isLiked = !binding.praiseView.isSelected();

        // Example: unselected with 5 likes becomes liked with 6. Selected with 0 likes stays at 0,
        // because the decrement is clamped.
        int likeCnt = info.getLikeCnt();
        if (isLiked) {
            likeCnt = likeCnt + 1;
        } else {
            likeCnt = likeCnt <= 0 ? 0 : likeCnt - 1;
        }
        info.setLikeCnt(likeCnt);
        info.setLike(isLiked);
        // Re-setting the mutated info makes the binding expressions re-evaluate with the new count
        // and like flag.
        binding.setInfo(info);
        binding.praiseView.clickChange();
        binding.executePendingBindings();

        // Posts the same mutated info to observers of "event_praise" on the bus taken from the
        // context map.
        MapArgs.getEventBus(contextMap).with("event_praise").postValue(info);
    }

    private void clickVideo(MainTabSmallVideoListItemBinding binding, Map<String, Object> contextMap) {
        // Repeated taps that ScreenUtils.isDoubleClick flags within its 1000L window are ignored.
        if (ScreenUtils.isDoubleClick(1000L)) {
            return;
        }

        // A playing video is paused with PAGE_LEAVE recorded as the reason before navigation
        // starts.
        if (PlayerStates.isPlaying(PlayerHolder.get())) {
            VideoPlayTracker.get().setPauseReason(PauseReason.PAGE_LEAVE);
            PlayerHolder.get().pause();
        }

        // The filter returns the small-video subset of the adapter's infos and this card's index
        // in it. A negative index means the card is not in that subset, and then neither the stat
        // nor the jump happens.
        Pair<ArrayList<FeedsVideoInterestInfo>, Integer> pair = FeedsVideoFilter.filter(getAdapter().getInfos(), binding.getPosition());
        ArrayList<FeedsVideoInterestInfo> allSmallVideo = pair.first;
        int position = pair.second;
        if (position < 0) {
            return;
        }

        // The stat is reported only once a jump is certain to follow.
        statGo2Detail(binding, contextMap);
        //按是否为分发频道选择跳转方式
        if (MapArgs.isDispatcher(contextMap)) {
            FeedJumpHelper.jumpToSmallVideoFromChannel(
                    binding.getActivity(),
                    allSmallVideo,
                    position,
                    CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SLIST,
                    MapArgs.getChannelId(contextMap),
                    MapArgs.getModelPos(contextMap),
                    MapArgs.getModuleID(contextMap));

        } else {
            FeedJumpHelper.jump(binding.getActivity(),
                    allSmallVideo,
                    binding.getInfo(),
                    ComeFromType.COME_FROM_TYPE_LIST,
                    0,
                    false,
                    false,
                    false,
                    0,
                    position,
                    0,
                    MapArgs.getModelPos(contextMap),
                    MapArgs.getModuleID(contextMap),
                    MapArgs.getChannelFormId(contextMap),
                    MapArgs.getChannelName(contextMap),
                    MapArgs.isColorFullTheme(contextMap),
                    MapArgs.isChannelDoodle(contextMap)
            );
        }
        // After either jump, the global LiveDataBus gets true on "event_search_tip_popu".
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);
    }

    private void statGo2Detail(MainTabSmallVideoListItemBinding binding, Map<String, Object> contextMap) {
        FeedsVideoInterestInfo info = binding.getInfo();
        if (info == null) {
            return;
        }
        // Page position stays null unless the info carries real-time data. When it does, the
        // refresh count and position come from that data, and the reason comes from the info.
        PagePositionInfo pagePositionInfo = null;
        Item item = info.getRealTimeData();
        if (item != null) {
            pagePositionInfo = new PagePositionInfo(item.getRefreshTimes(), item.getPosition(), info.getIssuedReason());
        }
        FeedStatReporter.go2VideoDetail(binding.getActivity(),
                "2001",
                MapArgs.getModelPos(contextMap),
                "1001",
                binding.getPosition(),
                info.getTitle(),
                info.getArticleId(),
                "smallVideo",
                info.getSource(),
                0,
                info.getCategory(),
                pagePositionInfo,
                MapArgs.isColorFullTheme(contextMap),
                MapArgs.isChannelDoodle(contextMap),
                info.getTrackParam(),
                info.getMainArticleId()
        );
    }
}
