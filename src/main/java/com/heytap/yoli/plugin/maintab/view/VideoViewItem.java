/*
 * Binds short-video feed entries into list rows and keeps each row's UI in step with one shared
 * player from PlayerHolder, which is handed from row to row. Taps on a row start inline playback,
 * open a detail page, toggle a like, open the publisher page or open a share dialog. Two fields
 * track rows across these moves: playingHolder is the row given inline playback, and
 * lastJumpHolder is the row that left for a detail or fullscreen page, so onActivityResult can
 * restore it. The adapter calls inflate and onCreateViewHolder once per holder to install
 * listeners, calls onBindViewHolder for each position, and drives autoplay through
 * shouldAutoStart, startPlay and onScrolled. Title and bottom-bar visibility follow player
 * callbacks, and TitleHideTask fades the title a few seconds after playback begins.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.PlayerView2;
import com.heytap.browser.player.common.Playable;
import com.heytap.mid_kit.common.Constants.CacheDirectories;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.ad.AdClickType;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.mid_kit.common.operator.FeedsHistoryConverter;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.playback.PlaybackState;
import com.heytap.mid_kit.common.playreport.PlayMode;
import com.heytap.mid_kit.common.playreport.PlayTypeUtil;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.VideoStatReports;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.a.ActivityResultListener;
import com.heytap.mid_kit.common.itemadapter.a.OrientationListener;
import com.heytap.mid_kit.common.itemadapter.a.ScrollListener;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.DialogUtils;
import com.heytap.mid_kit.common.utils.InsertHelper;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.mid_kit.common.utils.ViewHolderUtils;
import com.heytap.mid_kit.common.video_log.VideoLogger;
import com.heytap.player.MuteManager;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.PlayStatReporter;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.player.helper.PlayerStates;
import com.heytap.player.widget.HeytapPlayerView;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListItemBinding;
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper;
import com.heytap.yoli.plugin.maintab.utils.MapArgs;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.utils.ClickThrottle;
import com.heytap.yoli.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements three extra listener interfaces so the host can forward activity results, landscape
 * rotation and scroll events to whichever row currently owns or last owned the shared player.
 */
public class VideoViewItem extends BaseFeedsViewItem<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder> implements ActivityResultListener, OrientationListener, ScrollListener {
    private static final String TAG = "MainTab.VideoViewItem";

    /**
     * Set by clickToPlayVideo, onReplay and restorePlayStatus stage 1; cleared when another row
     * starts playing, when this row scrolls out of view, or on a landscape jump. onBindViewHolder
     * compares a rebound holder with it to decide whether to keep the row's live player state.
     */
    private VideoListAdapterMultiItem.ViewHolder playingHolder;
    /**
     * Set just before a jump to a detail or fullscreen page, but only when the row was in playback
     * state 1 or the jump came from fullscreen or landscape; onActivityResult reads it once and
     * then clears it.
     */
    private VideoListAdapterMultiItem.ViewHolder lastJumpHolder;

    /**
     * Holds at most one pending title fade. showTitle creates it when autoHide is requested,
     * onPlaying posts it with a 3000 ms delay, and cancelTask or destory reset the field to null.
     */
    private TitleHideTask hideTask;

    @Override
    public ItemEntity inflate(ViewGroup parent) {
        // attachToParent is false because the RecyclerView attaches the row itself; attaching here
        // would add it twice.
        MainTabVideoListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_video_list_item, parent, false);
        return new ItemEntity(itemBinding);
    }

    @Override
    public void onCreateViewHolder(final VideoListAdapterMultiItem.ViewHolder holder, ViewGroup parent, int viewType) {
        // Runs once per holder, so every listener reads binding.getInfo() and getPosition() at
        // click time rather than capturing them, and therefore follows whichever item is bound
        // later.
        final MainTabVideoListItemBinding binding = (MainTabVideoListItemBinding) holder.getBinding();
        binding.setActivity(this.getItemViewContext().mActivity);
        binding.setViewCntTextView(binding.descTextView);

        // The info container and the relation bar do the same thing: open the deeplink of the
        // related long video and report the same click stat.
        binding.infoContainer.setOnClickListener(v -> {
            PluginBridge.pluginOpenTartTab(binding.getActivity(), binding.getInfo().getRelationInfo().getDeeplink(), true, false);
            VideoStatReports.LongVideoStat.reportLongVideo(binding.getActivity(), "20180006", "ClipBar", binding.getInfo().getTrackParam());
        });
        binding.longVideoRelation.rootLayout.setOnClickListener(v -> {
            PluginBridge.pluginOpenTartTab(binding.getActivity(), binding.getInfo().getRelationInfo().getDeeplink(), true, false);
            VideoStatReports.LongVideoStat.reportLongVideo(binding.getActivity(), "20180006", "ClipBar", binding.getInfo().getTrackParam());
        });

        // Starts each new row in the list-wide mute state shared under the "shortVideo" key.
        binding.playerView.initMute(MuteManager.get().isMute("shortVideo"));
        binding.playerView.setPlayerViewListener(new HeytapPlayerView.PlayerViewListener() {
            @Override
            public void onReplay() {
                // A replay is a user action, so this row becomes the playing row again, sound is
                // turned on, and the play click is reported with the current play mode set to
                // REPLAY.
                playingHolder = holder;
                VideoPlayTracker.get().setPlayMode(PlayMode.REPLAY);
                MuteManager.get().setMute("shortVideo", false);
                binding.playerView.showMuteButton();
                reportClickPlay(binding.getActivity(), binding.getInfo(), binding.getPosition(), false, "list");
            }

            @Override
            public void onPlayBtnClick() {
                MuteManager.get().setMute("shortVideo", false);
            }

            @Override
            public void onMuteBtnClick(String key) {
                // Toggles the shared flag, so the change applies to every row that reads the
                // "shortVideo" key, not only this one.
                boolean mute = !MuteManager.get().isMute("shortVideo");
                MuteManager.get().setMute("shortVideo", mute);
            }

            @Override
            public void onFullscreenClick(PlaybackState playbackInfo) {
                fullscreenClick(holder, playbackInfo);
            }

            @Override
            public void onCloseAds() {
                FeedClickHandler clickHandler = getItemViewContext().mViewTypeRegistry;
                if (clickHandler != null) {
                    clickHandler.onCloseAds();
                }
            }

            @Override
            public void onControllerVisibleChange(boolean visible) {
                // The player view can be rebound to another item, so controller callbacks are
                // ignored unless this row's item is the player's current playable.
                if (!isAttachToPlayer(binding)) {
                    return;
                }
                CommonLog.i(TAG, "player control view visible change %b, holder:%d", visible, binding.hashCode());
                showTitle(binding, visible, false, false);
            }

            @Override
            public void onPlaying() {
                // The bottom bar hides only while this row's own item plays. The pending fade is
                // posted only if showTitle created one, which happens for auto-started plays.
                if (isPlayingCurrent(binding)) {
                    showBottomBar(binding, false);
                }
                if (hideTask != null) {
                    AppExecutors.runOnMainThread(hideTask, 3000L);
                }
            }

            @Override
            public void onAttachToPlayer() {
                if (isPlayingCurrent(binding)) {
                    showTitle(binding, false, false, false);
                    showBottomBar(binding, false);
                }
            }

            @Override
            public void onDetachFromPlayer() {
                // Transition mode means the video is moving to a detail page; keeping title and
                // bar hidden avoids a flash of them before the row is restored on return.
                if (binding.playerView.isTransitionMode()) {
                    return;
                }
                showTitle(binding, true, true, false);
                showBottomBar(binding, true);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStop() {
                // Restores title and bar only if both this row's view and its item are still the
                // player's; otherwise another row owns the stop.
                if (isAttachCurrent(binding)) {
                    showTitle(binding, true, true, false);
                    showBottomBar(binding, true);
                }
            }

            @Override
            public void onShowError() {
                showTitle(binding, false, false, false);
                showBottomBar(binding, false);
            }
        });

        // The shadow overlay opens the detail page without the comment section.
        binding.shadowView.setOnClickListener(v -> clickVideoInfoBar(holder));

        LifecycleOwner lifecycleOwner = this.getItemViewContext().mLifecycleOwner;
        if (lifecycleOwner != null) {
            binding.playerView.setLifecycleOwner(lifecycleOwner);
            // Observes the shared player state for the lifecycle owner's lifetime; when it reports
            // 0, the row attached to the player hides its title and bottom bar. With no lifecycle
            // owner, neither the observer nor the view's lifecycle is set.
            PlayerHolder.get().getStateData().getState().observe(lifecycleOwner, new Observer<Integer>() {
                @Override
                public void onChanged(Integer state) {
                    if (!isAttachToPlayer(binding)) {
                        return;
                    }
                    CommonLog.i(TAG, "player state change %d, holder:%d", state, binding.hashCode());
                    if (state == 0) {
                        showTitle(binding, false, false, false);
                        showBottomBar(binding, false);
                    }
                }
            });
        }
        // startPlay reuses this listener through callOnClick, so manual and automatic starts share
        // one path.
        binding.playerView.setOnClickListener(v -> clickPlay(holder));
        // Avatar and name share the publisher handler, and the time text and praise view share the
        // like handler.
        View.OnClickListener publisherClickListener = v -> this.clickPublisherInfo(binding, this.getItemViewContextMap());
        binding.avatarView.setOnClickListener(publisherClickListener);
        binding.nameTextView.setOnClickListener(publisherClickListener);
        View.OnClickListener praiseClickListener = v -> this.clickFavorite(binding, this.getItemViewContextMap());
        binding.timeTextView.setOnClickListener(praiseClickListener);
        binding.praiseView.setOnClickListener(praiseClickListener);

        // The header text opens the detail page with the comment section, and the avatar image
        // opens the share dialog.
        binding.headerTextView.setOnClickListener((v) -> this.clickComment(holder));
        binding.avatarImage.setOnClickListener((v) -> this.clickTransmit(binding, holder));
    }

    @Override
    public boolean shouldAutoStart(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        // Autoplay needs the visible rect's top to be non-negative and more than 90% of the player
        // visible. Example: height 600 gives a threshold of 540 by integer math, so 541 visible
        // pixels start play and 540 do not.
        boolean autoStart = false;
        if (holder != null && holder.getBinding() instanceof MainTabVideoListItemBinding) {
            MainTabVideoListItemBinding viewBinding = (MainTabVideoListItemBinding) holder.getBinding();
            final Rect rect = new Rect();
            viewBinding.playerView.getGlobalVisibleRect(rect);
            if (rect.top >= 0) {
                if (rect.height() > viewBinding.playerView.getHeight() * 9 / 10) {
                    autoStart = true;
                }
            }
        }
        return autoStart;
    }

    @Override
    public boolean shouldAutoStop(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        // Stops at 70% or less visible. Example: height 600 gives 420, so 420 visible pixels stop
        // play. Between 70% and 90% neither rule fires, so a row that just started does not stop
        // on a small scroll back.
        boolean autoStop = false;
        if (holder != null && holder.getBinding() instanceof MainTabVideoListItemBinding) {
            final Rect rect = new Rect();

            MainTabVideoListItemBinding viewBinding = (MainTabVideoListItemBinding) holder.getBinding();
            viewBinding.playerView.getGlobalVisibleRect(rect);
            if (rect.top >= 0) {
                if (rect.height() <= viewBinding.playerView.getHeight() * 7 / 10) {
                    autoStop = true;
                }
            }
        }
        return autoStop;
    }

    @Override
    public void startPlay(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        if (holder != null && holder.getBinding() instanceof MainTabVideoListItemBinding) {
            MainTabVideoListItemBinding viewBinding = (MainTabVideoListItemBinding) holder.getBinding();
            // The "auto" tag must be set before callOnClick: clickToPlayVideo reads it to keep
            // mute and to auto-hide the title, and setTrackerParam keeps VANGUARD_ALL instead of
            // overwriting the play mode, then clears the tag.
            VideoPlayTracker.get().setPlayMode(PlayMode.VANGUARD_ALL);
            viewBinding.playerView.setTag(R.id.main_tab_tag_auto_play, "auto");
            viewBinding.playerView.callOnClick();
        }
    }

    /**
     * Enters transition mode and records lastJumpHolder before jumping, so onDetachFromPlayer
     * leaves the UI alone and onActivityResult can restore the row. The jump passes orientation
     * true.
     */
    private void fullscreenClick(VideoListAdapterMultiItem.ViewHolder holder, PlaybackState playbackInfo) {
        CommonLog.e(TAG, "ListPlayController.CallBack onFullScreenButtonDown");
        this.lastJumpHolder = holder;
        MainTabVideoListItemBinding viewBinding = (MainTabVideoListItemBinding) holder.getBinding();
        viewBinding.playerView.setTransitionMode(true);
        this.jumpToDetail(holder, playbackInfo, false, true);
        RealTimeLogReport.reportOpenDoc(viewBinding.getInfo(), viewBinding.getInfo().getFormId() == null ? "" : viewBinding.getInfo().getFormId(), VideoPlayTracker.get().isAutoPlayMode());
    }

    private void clickTransmit(MainTabVideoListItemBinding viewBinding, VideoListAdapterMultiItem.ViewHolder holder) {
        // Taps within 500 ms of the previous throttled click are dropped; each click handler here
        // uses the same window.
        if (ClickThrottle.isFastClick(500)) {
            return;
        }
        DialogUtils.showTransmitDialog(this.getItemViewContext().mActivity, this.getItemViewContext().mFragmentManager, viewBinding.getInfo(), 1, false, viewBinding.getInfo().getFormId(), viewBinding.getPosition());
    }

    private void clickComment(VideoListAdapterMultiItem.ViewHolder holder) {
        if (ClickThrottle.isFastClick(500)) {
            return;
        }

        MainTabVideoListItemBinding binding = (MainTabVideoListItemBinding) holder.getBinding();
        Activity context = binding.getActivity();
        if (context == null) {
            return;
        }
        if (!this.canJump(context, binding.getInfo())) {
            return;
        }

        // Only when the collected state is 1 is the row put in transition mode and remembered for
        // restoring; a null state is passed on to the jump as state 0 and position 0.
        PlaybackState playbackState = binding.playerView.collectPlayInfo();
        if (playbackState != null && 1 == playbackState.state) {
            binding.playerView.setTransitionMode(true);
            this.lastJumpHolder = holder;
        }
        // execComment true asks the detail page to open with the comment section.
        this.jumpToDetail(holder, playbackState, true, false);
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);

        // Reports with "list" as the form id, while clickVideoInfoBar reports "detail" for the
        // same kind of jump.
        reportClickPlay(context, binding.getInfo(), binding.getPosition(), this.isPlayingCurrent(binding), "list");
    }

    /**
     * Toggles the like locally before any server reply: the count goes up when becoming liked and
     * down when unliked, clamped at zero. Example: count 0 while already selected stays 0; count 5
     * while unselected becomes 6. The updated item is then posted as "event_praise".
     */
    private void clickFavorite(MainTabVideoListItemBinding viewBinding, Map<String, Object> mapArgs) {
        if (ClickThrottle.isFastClick(500)) {
            return;
        }
        Activity context = viewBinding.getActivity();
        if (context == null) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastCompat2.makeText(context, R.string.no_network_unified).show();
            return;
        }

        FeedsVideoInterestInfo itemInfo = viewBinding.getInfo();
        int modelId = MapArgs.getModelPos(mapArgs);
        if (itemInfo == null) {
            return;
        }

        // The stat is reported before the toggle, so it describes the click, not the resulting
        // state.
        FeedStatReporter.reportClickFavorite(context, itemInfo.getFormId(), modelId, "2001", viewBinding.getPosition(), itemInfo.getArticleId(), itemInfo.getTitle(), "shortVideo", "listButton");
        boolean praised = !viewBinding.praiseView.isSelected();
        int favoriteCont = itemInfo.getLikeCnt();
        if (praised) {
            ++favoriteCont;
        } else {
            favoriteCont = favoriteCont <= 0 ? 0 : favoriteCont - 1;
        }

        itemInfo.setLikeCnt(favoriteCont);
        String formatFavorCount = "" + favoriteCont;
        itemInfo.setLike(praised);
        // Rebinding the same item and executing pending bindings refreshes the count text at once
        // instead of on the next frame.
        viewBinding.setInfo(itemInfo);
        viewBinding.praiseView.clickChange();
        viewBinding.executePendingBindings();
        MapArgs.getEventBus(mapArgs).with("event_praise").postValue(itemInfo);
    }

    private void clickPublisherInfo(MainTabVideoListItemBinding viewBinding, Map<String, Object> mapArgs) {
        if (ClickThrottle.isFastClick(500)) {
            return;
        }
        Activity context = viewBinding.getActivity();
        if (context == null) {
            return;
        }

        // The publisher is derived in onBindViewHolder by FeedsVideoInterestParser; a null result
        // makes the tap do nothing.
        PublisherInfo publisherObj = viewBinding.getPublisherInfo();
        if (publisherObj == null) {
            return;
        }

        FeedJumpHelper.jump(context, publisherObj, PageEnterType.VIDEO_LIST, MapArgs.getChannelFormId(mapArgs), MapArgs.getChannelName(mapArgs));
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);
        // Static flag set after each navigation started from this class, shared with
        // CommonViewModel.
        CommonViewModel.hasNavigateToNewPage = true;
    }

    /**
     * Same flow as clickComment but without the comment section; it also sends a real-time
     * open-doc report, with an empty form id when the item has none.
     */
    private void clickVideoInfoBar(VideoListAdapterMultiItem.ViewHolder holder) {
        if (ClickThrottle.isFastClick(500)) {
            return;
        }

        MainTabVideoListItemBinding binding = (MainTabVideoListItemBinding) holder.getBinding();
        Activity context = binding.getActivity();
        if (context == null) {
            return;
        }
        if (!this.canJump(context, binding.getInfo())) {
            return;
        }

        PlaybackState playbackState = binding.playerView.collectPlayInfo();
        if (playbackState != null && 1 == playbackState.state) {
            binding.playerView.setTransitionMode(true);
            this.lastJumpHolder = holder;
        }
        this.jumpToDetail(holder, playbackState, false, false);
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);

        reportClickPlay(context, binding.getInfo(), binding.getPosition(), this.isPlayingCurrent(binding), "detail");
        RealTimeLogReport.reportOpenDoc(binding.getInfo(), binding.getInfo().getFormId() == null ? "" : binding.getInfo().getFormId(), VideoPlayTracker.get().isAutoPlayMode());
    }

    private boolean isAds(FeedsVideoInterestInfo itemInfo) {
        return StyleHelper.Companion.isAdStyleType(itemInfo.getStyleType());
    }

    /**
     * An item counts as a video ad only if it passes both the ad style check and the video advert
     * check.
     */
    private boolean isVideoAds(FeedsVideoInterestInfo itemInfo) {
        return this.isAds(itemInfo) && StyleHelper.isVideoAdvert(itemInfo.getStyleType());
    }

    /**
     * Decides what happens to the shared player before leaving. A non-video ad pauses with
     * PAGE_LEAVE. For non-ads, a feed item playing for some other row is stopped, while this row's
     * own playback keeps running so the detail page can continue it. The view is then detached and
     * sound turned on.
     */
    private void jumpToDetail(VideoListAdapterMultiItem.ViewHolder holder, PlaybackState playbackState, boolean execComment, boolean orientation) {
        final MainTabVideoListItemBinding holderViewBinding = (MainTabVideoListItemBinding) holder.getBinding();
        Map<String, Object> mapArgs = this.getItemViewContextMap();
        Activity activity = holderViewBinding.getActivity();
        FeedsVideoInterestInfo interestInfo = holderViewBinding.getInfo();
        // The network check comes first, so an offline tap leaves the player and the view
        // untouched.
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            ToastCompat2.makeText(activity, R.string.no_network_unified).show();
            return;
        }
        boolean attachCurrent = this.isAttachCurrent(holderViewBinding);
        boolean playingCurrent = this.isPlayingCurrent(holderViewBinding);
        if (this.isAds(interestInfo)) {
            if (!this.isVideoAds(interestInfo)) {
                VideoPlayTracker.get().setPauseReason(PauseReason.PAGE_LEAVE);
                PlayerHolder.get().pause();
            }
        } else if (((PlayerHolder.get().getPlayable()) instanceof FeedsVideoInterestInfo) && !playingCurrent) {
            PlayerHolder.get().stop();
        }
        PlayerHolder.get().setPlayerView(null);
        MuteManager.get().setMute("shortVideo", false);

        // Hands the detail page the whole item list, the playback state and position (0 when
        // unknown), whether this row was playing, and the channel context taken from the map args.
        FeedJumpHelper.jump(activity, this.getAdapter().getArrayInfos(), interestInfo, ComeFromType.COME_FROM_TYPE_LIST, playbackState == null ? 0 : playbackState.state, playingCurrent, execComment, orientation, playbackState == null ? 0L : playbackState.position, holderViewBinding.getPosition(), 0, MapArgs.getModelPos(mapArgs), MapArgs.getModuleID(mapArgs), MapArgs.getChannelFormId(mapArgs), MapArgs.getChannelName(mapArgs), MapArgs.isColorFullTheme(mapArgs), MapArgs.isChannelDoodle(mapArgs));
        CommonViewModel.hasNavigateToNewPage = true;
    }

    /**
     * Blocks the jump when the item has no play URL, and then when there is no network; each case
     * shows its own toast.
     */
    private boolean canJump(Context context, FeedsVideoInterestInfo itemInfo) {
        String playUrl = VideoUrlUtils.getPlayUrl(itemInfo, 1);
        if (TextUtils.isEmpty(playUrl)) {
            ToastCompat2.makeText(context, R.string.video_url_empty).show();
            return false;
        } else if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastCompat2.makeText(context, R.string.no_network_unified).show();
            return false;
        }
        return true;
    }

    /**
     * Saves the resume position of a feed item that is still playing, but only when it is above 0,
     * then stops the player and opens the ad's detail page with the image-ad click position id.
     * The ad click stat is reported afterwards.
     */
    private void clickToPlayVideoAds(MainTabVideoListItemBinding viewBinding, Map<String, Object> mapArgs) {
        FeedsVideoInterestInfo itemInfo = viewBinding.getInfo();
        SourcePageInfo sourcePageInfo = new SourcePageInfo(itemInfo.getFormId(), MapArgs.getModelPos(mapArgs), MapArgs.getModuleID(mapArgs), viewBinding.getPosition(), 0);
        if (PlayerStates.isPlaying(PlayerHolder.get()) && PlayerHolder.get().getPlayable() instanceof FeedsVideoInterestInfo) {
            long quitPosition = PlayerHolder.get().getCurrentPosition();
            if (quitPosition > 0) {
                ((FeedsVideoInterestInfo) PlayerHolder.get().getPlayable()).setmContinuePosition(quitPosition);
            }
        }
        PlayerHolder.get().stop();
        PluginBridge.requestOpenDetail(viewBinding.getActivity(), itemInfo, ComeFromType.COME_FROM_TYPE_LIST, false, sourcePageInfo, AdClickType.AD_IMAGE.getPosId(), false);
        this.statVideoAdvertClick(itemInfo, viewBinding.getPosition());
        CommonViewModel.hasNavigateToNewPage = true;
    }

    private void updateHistory(FeedsVideoInterestInfo itemInfo) {
        // Converts the item into a history record and inserts it through the shared InsertHelper
        // instance.
        InsertHelper.getmInstance().insertData(FeedsHistoryConverter.convertFeedsInfo(itemInfo));
    }

    /**
     * Saves the resume position of whichever feed item is playing, which may belong to another
     * row, before stopping it.
     */
    private void clickToPlayVideo(VideoListAdapterMultiItem.ViewHolder holder) {
        MainTabVideoListItemBinding viewBinding = (MainTabVideoListItemBinding) holder.getBinding();
        Map<String, Object> mapArgs = this.getItemViewContextMap();
        FeedsVideoInterestInfo itemInfo = viewBinding.getInfo();
        if (PlayerStates.isPlaying(PlayerHolder.get()) && PlayerHolder.get().getPlayable() instanceof FeedsVideoInterestInfo) {
            FeedsVideoInterestInfo playable = (FeedsVideoInterestInfo) PlayerHolder.get().getPlayable();
            long quitPosition = PlayerHolder.get().getCurrentPosition();
            if (quitPosition > 0) {
                playable.setmContinuePosition(quitPosition);
            }
        }
        PlayerHolder.get().stop();
        // The tag must be read before setTrackerParam, which clears it; reading it afterwards
        // would treat every autoplay as a manual tap.
        final boolean auto = "auto".equals(ViewHolderUtils.safeGetTag(viewBinding.playerView, R.id.main_tab_tag_auto_play, String.class));
        this.setTrackerParam(viewBinding, mapArgs, false);
        // Only manual taps turn sound on; autoplay keeps the current mute state.
        if (!auto) {
            MuteManager.get().setMute("shortVideo", false);
        }
        PlaybackHelper.play("shortVideo", itemInfo, viewBinding.playerView);
        this.playingHolder = holder;
        // Autoplay shows the title with autoHide, so the onPlaying callback posts the fade task 3
        // s later.
        if (auto) {
            this.showTitle(viewBinding, true, true, true);
        }
        updateHistory(itemInfo);
        // If the map args hold no activity, reportClickPlay falls back to the application context.
        reportClickPlay(MapArgs.getActivity(mapArgs), itemInfo, viewBinding.getPosition(), false, "list");
    }

    /**
     * Video ads go to their detail page. Otherwise the previous playing row is reset to idle
     * first, even when it is this same holder, so that no stale row keeps its playing UI.
     */
    private void clickPlay(VideoListAdapterMultiItem.ViewHolder holder) {
        MainTabVideoListItemBinding viewBinding = (MainTabVideoListItemBinding) holder.getBinding();
        Map<String, Object> mapArgs = this.getItemViewContextMap();
        if (StyleHelper.isVideoAdvert(viewBinding.getInfo().getStyleType())) {
            this.clickToPlayVideoAds(viewBinding, mapArgs);
        } else {
            if (this.playingHolder != null) {
                this.resetPlayerViewToIdleState((MainTabVideoListItemBinding) this.playingHolder.getBinding());
                this.playingHolder = null;
            }
            this.clickToPlayVideo(holder);
        }
    }

    private void statVideoAdvertClick(FeedsVideoInterestInfo itemInfo, int position) {
        AdHelper.COMPANION.statAdvertClickByInterestInfo(itemInfo, position, "videoDetail", false, "video", "horizontalFeed");
    }

    /**
     * Cancels the current fade when it belongs to this row or when a new auto-hide is requested.
     * The count view becomes INVISIBLE so it keeps its space, while the divider becomes GONE. A
     * new task is only created here; onPlaying posts it. A fade for another row survives a plain
     * show or hide.
     */
    private void showTitle(MainTabVideoListItemBinding itemViewBinding, boolean showInfo, boolean showDivider, boolean autoHide) {
        if (itemViewBinding == null) {
            return;
        }

        if (this.hideTask != null) {
            this.hideTask.cancelTask(itemViewBinding, showInfo, showDivider, autoHide);
        }
        itemViewBinding.countTextView.setVisibility(showInfo ? View.VISIBLE : View.INVISIBLE);
        itemViewBinding.dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        if (showInfo && autoHide) {
            this.hideTask = new TitleHideTask(itemViewBinding);
        }
    }

    /**
     * INVISIBLE keeps the bar's space, so the row height does not change while the video plays.
     */
    private void showBottomBar(MainTabVideoListItemBinding viewBinding, boolean show) {
        if (viewBinding == null) {
            return;
        }
        viewBinding.group.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Called when the playing row drops to 70% or less visible. Debug builds log the player's host
     * context and state.
     */
    private void onPlayerViewInVisible(VideoListAdapterMultiItem.ViewHolder holder) {
        MainTabVideoListItemBinding viewBinding = (MainTabVideoListItemBinding) holder.getBinding();
        if (CacheDirectories.isDebugable()) {
            PlayerView2 playerView = PlayerHolder.get().getPlayerView();
            boolean playInListPage = false;
            if (playerView != null) {
                // Compares the player view's context class with a fixed activity name; the result
                // is used only in the debug log.
                playInListPage = "com.heytap.yoli.plugin.maintabact.MainTabActivity".equals(((View) playerView).getContext().getClass().getName());
            }
            boolean attachCurrent = viewBinding.playerView.equals(playerView);
            CommonLog.i(TAG, "onInvisible holder:%s, resumed:%b, state:%d, playInListPage:%b, attachCurrent:%b, bindInfo:%s, playable:%s", hexHash(holder), this.atLeastResumed(viewBinding.getActivity()), PlayerHolder.get().getPlayerState(), playInListPage, attachCurrent, getTitle(viewBinding.getInfo()), getTitle(PlayerHolder.get().getPlayable()));
        }

        // Acts only while the list activity is at least resumed and this row owns the player, so a
        // player reused by a page on top is not stopped by list scrolling. The continue position
        // is saved before the stop, because stopping would lose it.
        if (this.atLeastResumed(viewBinding.getActivity()) && this.isAttachCurrent(viewBinding)) {
            if (this.isPlayingCurrent(viewBinding)) {
                viewBinding.getInfo().setmContinuePosition(PlayerHolder.get().getCurrentPosition());
            }
            PlayerHolder.get().setPlayerView(null);
            PlayerHolder.get().stop();
            this.playingHolder = null;
        }
    }

    /**
     * Only a true flag has an effect: it shows the play button with false; a false flag does
     * nothing.
     */
    private void showContinuePlay(MainTabVideoListItemBinding viewBinding, boolean show) {
        if (show) {
            viewBinding.playerView.showPlayButton(false);
        }
    }

    /**
     * Returns the row to its cover state: leaves transition mode, resets the view, restores the
     * cover image, and shows the title with divider (without auto-hide) and the bottom bar.
     */
    private void resetPlayerViewToIdleState(MainTabVideoListItemBinding viewBinding) {
        viewBinding.playerView.setTransitionMode(false);
        viewBinding.playerView.resetPlayerViewState();
        viewBinding.playerView.setVideoCover(viewBinding.getInfo().getVideoImageUrl());
        this.showTitle(viewBinding, true, true, false);
        this.showBottomBar(viewBinding, true);
    }

    private boolean isPlayingCurrent(MainTabVideoListItemBinding viewBinding) {
        // True only when the shared player is playing this row's own item, not just any item.
        return PlayerStates.isPlaying(PlayerHolder.get(), viewBinding.getInfo());
    }

    private boolean isAttachCurrent(MainTabVideoListItemBinding viewBinding) {
        // Stricter than isAttachCurrentPlayable: both the item and this row's player view must be
        // the player's current ones.
        return viewBinding.getInfo().equals(PlayerHolder.get().getPlayable()) && viewBinding.playerView.equals(PlayerHolder.get().getPlayerView());
    }

    private boolean isAttachCurrentPlayable(MainTabVideoListItemBinding viewBinding) {
        return viewBinding.getInfo().equals(PlayerHolder.get().getPlayable());
    }

    /**
     * Sets the item, publisher, position, playable and source page on the row. The live player
     * state is kept only when this holder is playingHolder and the player is playing this exact
     * item; otherwise the row is reset to idle.
     */
    @Override
    public void onBindViewHolder(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        if (!(holder.getBinding() instanceof MainTabVideoListItemBinding)) {
            return;
        }
        MainTabVideoListItemBinding itemViewBinding = (MainTabVideoListItemBinding) holder.getBinding();
        FeedsVideoInterestInfo itemInfo = this.getInfo(position);
        if (CacheDirectories.isDebugable()) {
            CommonLog.i(TAG, "onBindViewHolder holder:%s, playing:%s, lastJump:%s, state:%d, old:%s, playable:%s, new:%s", hexHash(holder), hexHash(this.playingHolder), hexHash(this.lastJumpHolder), PlayerHolder.get().getPlayerState(), getTitle((itemViewBinding.getInfo())), getTitle(PlayerHolder.get().getPlayable()), getTitle((itemInfo)));
        }

        itemViewBinding.setInfo(itemInfo);
        itemViewBinding.setPublisherInfo(FeedsVideoInterestParser.getPublisherInfoObj(itemInfo));
        itemViewBinding.setPosition(position);
        itemViewBinding.playerView.setPlayable(itemInfo);
        itemViewBinding.playerView.setSourcePageInfo(new SourcePageInfo(itemInfo.getFormId(), MapArgs.getModelPos(this.getItemViewContextMap()), MapArgs.getModuleID(this.getItemViewContextMap()), position, 0));
        itemViewBinding.getRoot().setTag(R.id.tag_show, itemInfo);
        if (this.playingHolder == null || this.playingHolder.getBinding() != itemViewBinding || !PlayerStates.isPlaying(PlayerHolder.get(), itemInfo)) {
            this.resetPlayerViewToIdleState(itemViewBinding);
        } else if (PlayerHolder.get().getPlayerView() == null) {
            PlayerHolder.get().setPlayerView(itemViewBinding.playerView);
        }
        // Applies the bindings at once so the row never draws a frame with the previous item's
        // data.
        itemViewBinding.executePendingBindings();
    }

    private boolean isAttachToPlayer(MainTabVideoListItemBinding itemViewBinding) {
        // Null-safe check that the row's view has a player and that its item equals the player's
        // playable; player callbacks use it to ignore events for other items.
        return itemViewBinding != null && itemViewBinding.playerView.getPlayer() != null && itemViewBinding.getInfo() != null && itemViewBinding.getInfo().equals(PlayerHolder.get().getPlayable());
    }

    @Override
    public void onViewRecycled(VideoListAdapterMultiItem.ViewHolder holder) {
        super.onViewRecycled(holder);
        MainTabVideoListItemBinding viewHolder = (MainTabVideoListItemBinding) holder.getBinding();
    }

    private static boolean isItemValid(VideoListAdapterMultiItem.ViewHolder holder) {
        // Used only in the debug log of onActivityResult; it reports whether the last jumped row's
        // player view is visible in its window.
        if (holder == null) {
            return false;
        }
        MainTabVideoListItemBinding binding = (MainTabVideoListItemBinding) holder.getBinding();
        return binding.playerView.isWindowVisible();
    }

    private static String hexHash(Object object) {
        if (object == null) {
            return "null";
        }
        // Formats an object as its simple class name plus the hex hash, for example
        // "ViewHolder@0x1a2b"; null gives "null".
        return object.getClass().getSimpleName() + "@0x" + Integer.toHexString(object.hashCode());
    }

    private static String getTitle(Playable playable) {
        // Any playable that is not a feed item, including null, is logged as "null".
        if (playable instanceof FeedsVideoInterestInfo) {
            return ((FeedsVideoInterestInfo) playable).getTitle();
        }
        return "null";
    }

    /**
     * Restores the row that jumped away. Returns false when no jump is recorded; otherwise handles
     * the row, clears lastJumpHolder and returns true.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.lastJumpHolder == null) {
            return false;
        }
        MainTabVideoListItemBinding binding = (MainTabVideoListItemBinding) this.lastJumpHolder.getBinding();
        if (CacheDirectories.isDebugable()) {
            CommonLog.i(TAG, "onActivityResult holder:%s, valid:%b, state:%d, bindInfo:%s, playable:%s", hexHash(this.lastJumpHolder), isItemValid(this.lastJumpHolder), PlayerHolder.get().getPlayerState(), getTitle((binding.getInfo())), getTitle(PlayerHolder.get().getPlayable()));
        }

        // The detail page may have switched to another video. The row's item is then no longer the
        // playable, so any playback is stopped and the row goes back to idle.
        if (!isAttachCurrentPlayable(binding)) {
            if (PlayerStates.isPlaying(PlayerHolder.get())) {
                PlayerHolder.get().stop();
            }
            CommonLog.i(TAG, "onActivityResult lastItem video changed, old title:%s, new title:%s", getTitle((binding.getInfo())), getTitle(PlayerHolder.get().getPlayable()));
            this.resetPlayerViewToIdleState(binding);
            this.lastJumpHolder = null;
            return true;
        } else if (this.isAttachCurrentPlayable((MainTabVideoListItemBinding) this.lastJumpHolder.getBinding())) {
            int playStage = 0;
            long playPosition = 0L;
            // Without result data, stage stays 0 and position stays 0, which leads
            // restorePlayStatus into its idle branch; with data, a missing position defaults to
            // -1.
            if (data != null) {
                playStage = data.getIntExtra("PlayStage", 0);
                playPosition = data.getLongExtra("PlayPosition", -1L);
            }
            // justBack true only refreshes the tracker's current activity, keeping the play mode
            // and source set by the detail page.
            this.setTrackerParam(binding, this.getItemViewContextMap(), true);
            CommonLog.i(TAG, "onActivityResult restorePlayStatus holder:%s, stage:%d, pos:%d, title:%s", hexHash(this.lastJumpHolder), playStage, playPosition, getTitle((binding.getInfo())));
            this.restorePlayStatus(binding, playStage, playPosition);
            this.lastJumpHolder = null;
            return true;
        } else {
            if (this.lastJumpHolder != null) {
                binding.playerView.setTransitionMode(false);
                binding.playerView.showPlayButton(true);
                binding.playerView.setPlayable(binding.getInfo());
                PlayerHolder.get().setPlayerView(binding.playerView);
            }
            this.lastJumpHolder = null;
            return false;
        }
    }

    /**
     * Clears the continue-play flag, hides title and bar, leaves transition mode and rebinds the
     * playable, then branches on the stage. Stage 1 reattaches the view to the player and makes
     * this the playing row; 2 shows the play button and the patch ad at the returned position; 3
     * shows share; any other value resets to idle.
     */
    private void restorePlayStatus(MainTabVideoListItemBinding viewBinding, int playStage, long playPosition) {
        viewBinding.getInfo().setShowContinuePlay(false);
        this.showBottomBar(viewBinding, false);
        this.showTitle(viewBinding, false, false, false);
        viewBinding.playerView.setTransitionMode(false);
        viewBinding.playerView.setPlayable(viewBinding.getInfo());
        if (1 == playStage) {
            PlayerHolder.get().setPlayerView(viewBinding.playerView);
            this.playingHolder = this.lastJumpHolder;
        } else if (2 == playStage) {
            viewBinding.playerView.showPlayButton(true);
            // The long position is cast to int before it is passed to the patch ad.
            viewBinding.playerView.showPatchAd((int) playPosition);
            viewBinding.getInfo().setShowContinuePlay(false);
            this.showTitle(viewBinding, false, false, false);
            this.showBottomBar(viewBinding, false);
            this.playingHolder = null;
        } else if (3 == playStage) {
            viewBinding.playerView.showShare();
            this.showTitle(viewBinding, false, false, false);
            this.showBottomBar(viewBinding, false);
            this.playingHolder = null;
        } else {
            this.resetPlayerViewToIdleState(viewBinding);
            this.playingHolder = null;
        }
    }

    @Override
    public boolean onOrientationLand(boolean playing) {
        if (this.playingHolder != null && this.isPlayingCurrent((MainTabVideoListItemBinding) this.playingHolder.getBinding())) {
            MainTabVideoListItemBinding viewBinding = (MainTabVideoListItemBinding) this.playingHolder.getBinding();
            if (!NetworkUtils2.isNetworkAvailable(viewBinding.getActivity())) {
                ToastCompat2.makeText(viewBinding.getActivity(), R.string.no_network_unified).show();
                return false;
            } else {
                // The player is detached without a stop, so the fullscreen page can continue from
                // the current position. The row becomes lastJumpHolder, so the return path
                // restores it.
                viewBinding.playerView.setTransitionMode(true);
                PlayerHolder.get().setPlayerView(null);
                MuteManager.get().setMute("shortVideo", false);
                long position = PlayerHolder.get().getCurrentPosition();
                ActivityJumpUtils.jumpToFullDetailActivity(viewBinding.getActivity(), viewBinding.getInfo(), ComeFromType.COME_FROM_TYPE_LIST_FULL, true, playing, position);
                this.lastJumpHolder = this.playingHolder;
                this.playingHolder = null;
                RealTimeLogReport.reportOpenDoc(viewBinding.getInfo(), viewBinding.getInfo().getFormId() == null ? "" : viewBinding.getInfo().getFormId(), VideoPlayTracker.get().isAutoPlayMode());
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Portrait rotation is not handled here, so it always returns false.
     */
    @Override
    public boolean onOrientationPort(boolean flag) {
        return false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (this.playingHolder != null) {
            int position = this.playingHolder.getLayoutPosition();
            if (this.shouldAutoStop(this.playingHolder, position)) {
                this.onPlayerViewInVisible(this.playingHolder);
            }
        }
    }

    /**
     * Always sets the current activity on the tracker. For a fresh play (justBack false) it also
     * picks the play mode: CONTINUE when the item has a continue position above 0, otherwise
     * CLICK_TO_PLAY; the mode is left alone for autoplay. It then clears the auto tag so the next
     * tap counts as manual, and records the position and play source.
     */
    private void setTrackerParam(MainTabVideoListItemBinding viewBinding, Map<String, Object> mapArgs, boolean justBack) {
        VideoPlayTracker.get().setCurrentActivity(MapArgs.getActivity(mapArgs), false, false);
        if (!justBack) {
            FeedsVideoInterestInfo info = viewBinding.getInfo();
            if (!"auto".equals(viewBinding.playerView.getTag(R.id.main_tab_tag_auto_play))) {
                VideoPlayTracker.get().setPlayMode(info.getmContinuePosition() > 0 ? PlayMode.CONTINUE : PlayMode.CLICK_TO_PLAY);
            }
            viewBinding.playerView.setTag(R.id.main_tab_tag_auto_play, null);
            VideoPlayTracker.get().setPlayablePosition(viewBinding.getPosition());
            if (viewBinding.getInfo() != null) {
                // The item's form id fills two source slots, followed by the channel form id from
                // the map args.
                VideoPlayTracker.get().setPlaySource("shortvideo", viewBinding.getInfo().getFormId(), viewBinding.getInfo().getFormId(), MapArgs.getChannelFormId(mapArgs));
            }
        }
    }

    /**
     * Lifecycle owners must be at least RESUMED; other activities count as resumed while not
     * finishing and not destroyed. A null activity returns false.
     */
    private boolean atLeastResumed(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        } else {
            return !activity.isFinishing() && !activity.isDestroyed();
        }
    }

    /**
     * Does nothing for a null item or when no context can be found, falling back to the
     * application context.
     */
    private static void reportClickPlay(Context context, FeedsVideoInterestInfo itemInfo, int itemPosition, boolean playing, String formId) {
        if (itemInfo == null) {
            return;
        }

        if (context == null) {
            context = AppContextHolder.getInstance().getAppContext();
        }
        if (context == null) {
            return;
        }

        int playType = PlayTypeUtil.matchPlayType(VideoPlayTracker.get().getPlayMode());
        // The page id is "1002" for first-load data; otherwise getPageId picks it from the form
        // id.
        VideoLogger.getInstance().logPlayClick(itemInfo, playType, -1, formId, itemInfo.isFirstLoadData ? "1002" : getPageId(itemInfo.getFormId()), VideoPlayTracker.get().isAutoPlayMode());
        Map<String, String> params = new HashMap<>();
        // A non-empty track param JSON is the base map; otherwise the base is built from the
        // item's fields. The playback keys below are added in both cases and overwrite keys of the
        // same name.
        if (!TextUtils.isEmpty(itemInfo.getTrackParam())) {
            params = JsonUtils.toMap(itemInfo.getTrackParam(), params);
        } else {
            params.put("docID", itemInfo.getArticleId());
            params.put("contentProvider", itemInfo.getSourceName());
            params.put("category", String.valueOf(itemInfo.getStyleType()));
            params.put("title", itemInfo.getTitle());
            params.put("totalTime", String.valueOf(itemInfo.getVideoLength()));
            params.put("videoTag", itemInfo.getCategory());
            params.put("mediaID", itemInfo.getMediaNo());
        }

        params.put("isPlaying", String.valueOf(playing));
        params.put("autoPlay", String.valueOf(VideoPlayTracker.get().isAutoPlayMode()));
        params.put("playMode", VideoPlayTracker.get().getPlayMode().getValue());
        params.put("videoUrl", itemInfo.getPlayUrl());
        params.put("videoFormat", itemInfo.getType());
        params.put("codec_type", itemInfo.getCodecType());
        PlayStatReporter.reportClickPlay(context, new SourcePageInfo(itemInfo.getFormId(), -1, "-1", itemPosition, 0), params);
    }

    /**
     * Maps exactly "video" to "1001"; anything else, including null or empty, gives "1000".
     */
    private static String getPageId(String formId) {
        if (!TextUtils.isEmpty(formId) && formId.equals("video")) {
            return "1001";
        }
        return "1000";
    }

    /**
     * A one-shot fade bound to a single row. run fades the count and divider alpha from 1 to 0
     * together over 400 ms, and destory then hides both views and clears the outer hideTask.
     */
    private class TitleHideTask implements Runnable {
        private MainTabVideoListItemBinding itemBinding;
        private AnimatorSet animatorSet;

        public TitleHideTask(MainTabVideoListItemBinding viewBinding) {
            this.itemBinding = viewBinding;
        }

        /**
         * A running animation is cancelled, which calls destory through the listener; a task not
         * yet started is removed from the main queue and the field is cleared directly.
         */
        public void cancelTask(MainTabVideoListItemBinding itemViewBinding, boolean showInfo, boolean showDivider, boolean autoHide) {
            if (itemBinding == itemViewBinding || showInfo && autoHide) {
                if (animatorSet != null) {
                    animatorSet.cancel();
                } else {
                    AppExecutors.removeMainRunnable(VideoViewItem.this.hideTask);
                    VideoViewItem.this.hideTask = null;
                }
            }
        }

        @Override
        public void run() {
            ObjectAnimator infoAnim = ObjectAnimator.ofFloat(this.itemBinding.countTextView, "alpha", 1.0F, 0.0F);
            ObjectAnimator lineAnim = ObjectAnimator.ofFloat(this.itemBinding.dividerView, "alpha", 1.0F, 0.0F);

            this.animatorSet = new AnimatorSet();
            this.animatorSet.setDuration(400L);
            this.animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    destory();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    destory();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            });
            this.animatorSet.playTogether(infoAnim, lineAnim);
            this.animatorSet.start();
        }

        private void destory() {
            this.itemBinding.countTextView.setVisibility(View.INVISIBLE);
            this.itemBinding.dividerView.setVisibility(View.INVISIBLE);
            // Alpha goes back to 1 after hiding; otherwise a later showTitle would make the views
            // visible but fully transparent.
            this.itemBinding.countTextView.setAlpha(1.0F);
            this.itemBinding.dividerView.setAlpha(1.0F);
            this.animatorSet = null;
            VideoViewItem.this.hideTask = null;
        }
    }
}
