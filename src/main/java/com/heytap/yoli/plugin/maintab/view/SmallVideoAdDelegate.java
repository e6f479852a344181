/*
 * Adds ad-specific behaviour on top of the small-video ad card built by SmallVideoAdItem. After
 * the parent binds the row, the title, source name and view button each get a click handler that
 * opens the ad detail page tagged with its own AdClickType. bindAdImage chooses by style type
 * between a big-image look with a blurred background and a plain background image. openDetail
 * pauses any playing video, filters the adapter's list into the set to page through, and opens it
 * either from the channel or through the generic jump helper.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.ad.AdClickType;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlayerStates;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoListAdItemBinding;
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper;
import com.heytap.yoli.plugin.maintab.utils.FeedsVideoFilter;
import com.heytap.yoli.plugin.maintab.utils.MapArgs;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;
import com.heytap.yoli.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Map;

public class SmallVideoAdDelegate extends SmallVideoAdItem {

    public static final String TAG = "j";

    @Override
    public void onBindViewHolder(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MainTabSmallVideoListAdItemBinding binding = holder.getBinding();

        // Each listener captures this bind's info and position; the context map is read again when
        // the click happens.
        FeedsVideoInterestInfo info = getInfo(position);
        binding.title.setOnClickListener(v -> clickAdArea(info, position, getItemViewContextMap(), AdClickType.AD_TITLE));
        binding.sourceName.setOnClickListener(v -> clickAdArea(info, position, getItemViewContextMap(), AdClickType.AD_BRANCH_LABEL));
        // 跳转查看按钮埋点
        binding.viewLabel.setOnClickListener(v -> clickAdArea(info, position, getItemViewContextMap(), AdClickType.AD_VIEW_BTN));
    }

    @Override
    protected void bindAdImage(MainTabSmallVideoListAdItemBinding binding, FeedsVideoInterestInfo info) {
        // The big-image style shows the image twice, blurred behind with blur arguments 18 and 18
        // and sharp on top inside its frame; other styles use the image only as the background.
        if (info.getStyleType() == IStyleServerType.AD_VIDEO_BIG_IMAGE.getStyleType()) {
            showUrlBlur(binding.videoImageBg, info.getImageUrl(), 18, 18);
            binding.videoImage.setVisibility(View.VISIBLE);
            binding.videoImage.setImageURI(info.getImageUrl());
            binding.bigImageBg.setVisibility(View.VISIBLE);
        } else {
            binding.videoImageBg.setImageURI(info.getImageUrl());
            // INVISIBLE keeps the foreground image's space in the layout, while the big-image
            // frame is removed entirely with GONE.
            binding.videoImage.setVisibility(View.INVISIBLE);
            binding.bigImageBg.setVisibility(View.GONE);
        }
    }

    /**
     * 点击广告的各个区域 info ：数据bean
     * position：数据索引
     */
    private void clickAdArea(FeedsVideoInterestInfo info, int position, Map<String, Object> mContextMap, AdClickType adClickType) {
        // A null click type is logged and passed on as an empty position id rather than causing a
        // failure.
        Log.i(TAG, String.format("***>>>clickAdArea:adClickType:%s", adClickType == null ? "" : adClickType.getPosId()));
        FeedJumpHelper.jumpToSmallVideoAdsDetail(MapArgs.getActivity(mContextMap)
                , info, position, MapArgs.getModelPos(mContextMap), MapArgs.getModuleID(mContextMap)
                , MapArgs.isColorFullTheme(mContextMap), MapArgs.isChannelDoodle(mContextMap)
                , "verticalFeed", adClickType != null ? adClickType.getPosId() : "");
        // Sets the shared flag after the jump has been started.
        CommonViewModel.hasNavigateToNewPage = true;
    }

    @Override
    protected void openDetail(FeedsVideoInterestInfo info, int position, Map<String, Object> mContextMap) {
        Log.i(TAG, "***>>>onClickItem");
        // Taps that ScreenUtils judges to fall within 1000 ms of the previous one are dropped.
        if (ScreenUtils.isDoubleClick(1000L)) {
            return;
        }
        // The pause with PAGE_LEAVE happens before the context check, so the video is paused even
        // when the map lacks an activity or context and no page opens.
        if (PlayerStates.isPlaying(PlayerHolder.get())) {
            VideoPlayTracker.get().setPauseReason(PauseReason.PAGE_LEAVE);
            PlayerHolder.get().pause();
        }
        Activity activity = (Activity) mContextMap.get("Activity");
        Context context = (Context) mContextMap.get("Context");
        if (activity == null || context == null) {
            return;
        }
        // The filter returns the list to page through and an index into it; a negative index stops
        // the jump.
        Pair<ArrayList<FeedsVideoInterestInfo>, Integer> filter = FeedsVideoFilter.filter(getAdapter().getInfos(), position);
        ArrayList<FeedsVideoInterestInfo> videos = filter.first;
        int controlJumpIndex = filter.second;
        if (controlJumpIndex < 0) {
            return;
        }
        // Dispatcher contexts open the small-video page from the channel with a fixed from-type
        // and source code; other contexts use the generic jump with the tapped info and the
        // filtered index.
        if (MapArgs.isDispatcher(mContextMap)) {
            FeedJumpHelper.jumpToSmallVideoFromChannel(activity, videos, controlJumpIndex, CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SLIST,
                    "2001", MapArgs.getModelPos(mContextMap), MapArgs.getModuleID(mContextMap));
        } else {
            FeedJumpHelper.jump(activity, videos, info, ComeFromType.COME_FROM_TYPE_LIST, 0
                    , false, false, false, 0L, controlJumpIndex
                    , 0, MapArgs.getModelPos(mContextMap), MapArgs.getModuleID(mContextMap)
                    , MapArgs.getChannelFormId(mContextMap), MapArgs.getChannelName(mContextMap)
                    , MapArgs.isColorFullTheme(mContextMap), MapArgs.isChannelDoodle(mContextMap));
        }
    }
}
