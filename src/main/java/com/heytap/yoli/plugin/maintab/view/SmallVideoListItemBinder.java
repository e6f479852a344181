/*
 * Renders a regular tile of the two-column small-video grid and handles taps on its cover and like
 * button. bindData stores the item and adapter position in the data binding and sizes the tile.
 * bindWithExtras supplies the activity and attaches the click listeners. A click reads this state
 * back from the binding, so both binds must have run first. A cover tap pauses the player,
 * collects the view-type-100 items from the shared data list, reports the click and navigates. A
 * like tap flips the like state, adjusts the count, reports it and posts the updated item on the
 * event bus.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter2;
import com.heytap.mid_kit.common.utils.CustomToast;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.ScaleTouchHolder;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.util.PlayerUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.BindingWrapper;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoListItemBinding;
import com.heytap.yoli.plugin.maintab.utils.ArgsAccessor;
import com.heytap.yoli.plugin.maintab.utils.FeedsNavigator;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseDataInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.utils.ClickThrottle;

import java.util.ArrayList;
import java.util.Map;

public class SmallVideoListItemBinder extends BaseItemBinder {
    /**
     * Uses the same load-time sizing as the ad binder, so video and ad tiles get identical
     * dimensions in the grid.
     */
    private static int smallMargin = DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(), 3.33f);
    private static int largeMargin = DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(), 12f);
    private static int mItemWidth = (AppContextHolder.getInstance().getAppContext().getResources().getDisplayMetrics().widthPixels
            - largeMargin * 2 - smallMargin * 2) / 2;
    private static int mItemHeight = mItemWidth * 853
            / 537;

    @Override
    public BindingWrapper createViewHolder(ViewGroup parent) {
        MainTabSmallVideoListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.main_tab_small_video_list_item,
                parent,
                false);
        return new BindingWrapper(binding);
    }

    @Override
    public void bindWithExtras(RecyclerView.ViewHolder holder, ViewGroup parent, int viewType, Map<String, Object> extras) {
        VideoListAdapterMultiItem.ViewHolder viewHolder = (VideoListAdapterMultiItem.ViewHolder) holder;
        MainTabSmallVideoListItemBinding binding = viewHolder.getBinding();
        // With null extras, the activity from an earlier bind stays on the binding; on a fresh
        // holder it remains null.
        if (extras != null) {
            binding.setActivity((Activity) extras.get(PluginViewManager.KEY_ACTIVITY));
        }
        binding.setViewCntTextView(binding.viewCountText);
        // The listeners pass the holder's binding context, read at click time, as the extras map
        // for navigation and reporting.
        binding.frameLayout.setOnClickListener(v -> {
            onCoverClick(binding, viewHolder, v);
        });
        binding.praiseView.setOnClickListener(v -> {
            onLikeClick(binding, viewHolder, v);
        });
    }

    private void onCoverClick(MainTabSmallVideoListItemBinding binding, VideoListAdapterMultiItem.ViewHolder viewHolder, View v) {
        openVideoDetail(binding, viewHolder.getBindingContext());
    }

    private void onLikeClick(MainTabSmallVideoListItemBinding binding, VideoListAdapterMultiItem.ViewHolder viewHolder, View v) {
        toggleLike(binding, viewHolder.getBindingContext());
    }

    private void toggleLike(MainTabSmallVideoListItemBinding binding, Map<String, Object> extras) {
        Activity activity = binding.getActivity();
        // The network is checked first, so an offline tap only shows a toast and changes neither
        // the count nor the selection.
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            CustomToast.makeTextFromResource(activity, R.string.no_network_unified).show();
            return;
        }

        FeedsVideoInterestInfo itemInfo = binding.getInfo();
        int modelPos = ArgsAccessor.getModelPos(extras);
        if (itemInfo == null) {
            return;
        }
        // The report is sent before the state flips, and it is sent for both like and unlike taps.
        FeedStatReporter2.reportLike(activity, itemInfo.getFormId(), modelPos,
                "2001",
                binding.getPosition(),
                itemInfo.getArticleId(), itemInfo.getTitle(),
                "shortVideo", "listButton");

        // The new state is the opposite of the view's current selection. For example, 5 likes
        // while unselected gives selected with 6. Selected with 5 gives 4. Selected with 0 stays
        // at 0 rather than going negative.
        boolean isSelected = !binding.praiseView.isSelected();
        int count = itemInfo.getLikeCnt();
        if (isSelected) {
            count++;
        } else if (count > 0) {
            count--;
        } else {
            count = 0;
        }
        itemInfo.setLikeCnt(count);
        itemInfo.setLike(isSelected);
        binding.setInfo(itemInfo);
        // executePendingBindings applies the updated info at once rather than on the next frame.
        binding.praiseView.clickChange();
        binding.executePendingBindings();

        // Posts the changed item under event_praise on the event bus taken from extras.
        ArgsAccessor.getEventBus(extras).with("event_praise")
                .postValue(itemInfo);
    }

    private void openVideoDetail(MainTabSmallVideoListItemBinding binding, Map<String, Object> extras) {
        // Ignores taps that ClickThrottle judges to be within 1000 ms of the previous one, so a
        // double tap cannot navigate twice.
        if (ClickThrottle.isFastClick(1000L)) {
            return;
        }
        // Pauses any playing video, recording PAGE_LEAVE as the reason, before leaving the list.
        if (PlayerUtils.isPlaying(PlayerHolder.getPlayer())) {
            VideoPlayTracker.get().setPauseReason(PauseReason.PAGE_LEAVE);
            PlayerHolder.getPlayer().pause();
        }
        ArrayList<FeedsVideoInterestInfo> dataList = new ArrayList<>();
        ArrayList<FeedsVideoInterestInfo> interestInfoList = ArgsAccessor.getDataList(extras);
        // newPos is the clicked item's index within the filtered list. For example, view types
        // [100, 5, 100, 100] with binding position 2 give a dataList of items 0, 2 and 3, and
        // newPos 1. This requires the binding position to index the same list that getDataList
        // returns.
        int newPos = -1;
        for (int i = 0; i < ArgsAccessor.getDataList(extras).size(); i++) {
            if (interestInfoList.get(i).getViewType() != 100) {
                continue;
            }

            dataList.add(interestInfoList.get(i));
            if (i == binding.getPosition()) {
                newPos = dataList.size() - 1;
            }
        }
        // If the clicked position is not a type-100 entry, or lies beyond the list, nothing is
        // reported and no navigation happens.
        if (newPos < 0) {
            return;
        }

        reportVideoEnter(binding, extras);
        // Dispatcher contexts open the small-video channel player with the filtered list and
        // index. Other contexts open the feed list with the same list, the clicked info and fixed
        // default arguments.
        if (ArgsAccessor.isDispatcher(extras)) {
            FeedsNavigator.jumpToSmallVideoFromChannel(binding.getActivity(), dataList, newPos,
                    CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SLIST, "2001",
                    ArgsAccessor.getModelPos(extras), ArgsAccessor.getModuleId(extras));
        } else {
            FeedsNavigator.jumpToFeedList(
                    binding.getActivity(),
                    dataList,
                    binding.getInfo(),
                    ComeFromType.COME_FROM_TYPE_LIST,
                    0,
                    false,
                    false,
                    false,
                    0L,
                    newPos,
                    0,
                    ArgsAccessor.getModelPos(extras), ArgsAccessor.getModuleId(extras),
                    ArgsAccessor.getFromId(extras), ArgsAccessor.getChannelName(extras),
                    ArgsAccessor.getColorFullTheme(extras));
        }
        // Posted after either navigation branch completes.
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);
    }

    private void reportVideoEnter(MainTabSmallVideoListItemBinding binding, Map<String, Object> extras) {
        FeedsVideoInterestInfo info = binding.getInfo();
        if (info == null) {
            return;
        }
        Item item = info.getRealTimeData();
        // The page position is known only when real-time data is attached; otherwise the report
        // receives null.
        PagePositionInfo pagePosition =  null;
        if (item != null) {
            pagePosition = new PagePositionInfo(item.getRefreshTimes(), item.getPosition(), info.getIssuedReason());
        }
        FeedStatReporter2.reportArticleClickDefault(
                binding.getActivity(),
                "2001",
                ArgsAccessor.getModelPos(extras),
                "1001",
                binding.getPosition(),
                info.getTitle(),
                info.getArticleId(),
                "smallVideo",
                info.getSource(),
                0,
                info.getCategory(),
                pagePosition,
                ArgsAccessor.getColorFullTheme(extras)
        );
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, BaseDataInfo item) {
        VideoListAdapterMultiItem.ViewHolder viewHolder = (VideoListAdapterMultiItem.ViewHolder) holder;
        MainTabSmallVideoListItemBinding smallVideoListItemBinding = viewHolder.getBinding();
        smallVideoListItemBinding.setInfo((FeedsVideoInterestInfo) item);
        smallVideoListItemBinding.setPosition(position);
        smallVideoListItemBinding.executePendingBindings();

        // Only grid layout params receive the margins and size. Under another layout manager the
        // tile keeps its inflated params and gets no scale-touch listener.
        if (smallVideoListItemBinding.frameLayout.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams param = (GridLayoutManager.LayoutParams) smallVideoListItemBinding.frameLayout.getLayoutParams();
            // Even positions take the large margin on the left and odd ones on the right, matching
            // the two columns; positions 0 and 1 follow the same rule.
            if (position == 0) {
                param.setMargins(largeMargin, 0, smallMargin, smallMargin * 2);
            } else if (position == 1) {
                param.setMargins(smallMargin, 0, largeMargin, smallMargin * 2);
            } else {
                if (position % 2 == 0) {
                    param.setMargins(largeMargin, 0, smallMargin, smallMargin * 2);
                } else {
                    param.setMargins(smallMargin, 0, largeMargin, smallMargin * 2);
                }
            }
            param.width = mItemWidth;
            param.height = mItemHeight;
            smallVideoListItemBinding.frameLayout.setLayoutParams(param);
            smallVideoListItemBinding.frameLayout.setOnTouchListener(ScaleTouchHolder.Companion.getTouchListener());
        }

    }
}
