/*
 * Plays an advert video inline in a feed item and shows its download or detail button, using one
 * player shared through PlayerHolder. onCreateViewHolder wires each holder's player-view
 * callbacks, click handlers and a player-state observer once. onBindViewHolder fills in the ad
 * data and then either keeps the live player on the view or resets the view to its cover. Playback
 * starts through clickPlay, from a user tap or from startPlay's simulated click, stops when
 * scrolling leaves the view mostly hidden, and moves to a detail page through gotoDetailpage,
 * whose return is handled by onActivityResult. The fields playingHolder and lastJumpHolder record
 * which holder owns the player and which one opened the detail page, and playerListener reports
 * play progress and stop statistics and starts the button highlight after five seconds.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerView2;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.mid_kit.common.Constants.CacheDirectories;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.ad.AdActions;
import com.heytap.mid_kit.common.ad.AdClickType;
import com.heytap.mid_kit.common.ad.market.ApkDownInfo;
import com.heytap.mid_kit.common.ad.stat.AdvertStat;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.a.ActivityResultListener;
import com.heytap.mid_kit.common.itemadapter.a.OrientationListener;
import com.heytap.mid_kit.common.itemadapter.a.ScrollListener;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.playback.PlaybackListenerAdapter;
import com.heytap.mid_kit.common.playback.PlaybackState;
import com.heytap.mid_kit.common.playreport.PlayMode;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ViewHolderUtils;
import com.heytap.player.MuteManager;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.player.helper.PlayerStates;
import com.heytap.player.widget.VideoAdvertPlayerView;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.detail.ui.ad.market.DownloadHelper;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.detail.ui.ad.video.VideoStateHelper;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem.ViewHolder;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListAdPlayItemBinding;
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper;
import com.heytap.yoli.plugin.maintab.utils.MapArgs;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;

import java.util.Map;

/**
 * Besides binding items, receives lifecycle, activity-result, orientation and scroll callbacks.
 * Each field holds a single holder, so this instance tracks at most one playing holder and one
 * jumped-from holder at a time.
 */
public class VideoAdvertPlayItem extends BaseFeedsViewItem<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder> implements LifecycleObserver, ActivityResultListener,
        OrientationListener,  ScrollListener {
    private static final String TAG = "MainTab.VideoAdvertPlayItem";
    /**
     * Holds the highlight task most recently started by changeDetailViewBg; it is only ever
     * written.
     */
    private BgColorAnimTask bgColorAnimTask;

    /**
     * Holder whose player view was last started, replayed or reattached. It is cleared when that
     * view is reset, scrolled out of view or handed to the detail page, and playerListener reports
     * statistics only for this holder.
     */
    private VideoListAdapterMultiItem.ViewHolder playingHolder;
    /**
     * Set when fullscreen or landscape rotation opens the detail page, and read and cleared in
     * onActivityResult. A detail jump from onDetail, the right-center view or the status bar does
     * not set it.
     */
    private VideoListAdapterMultiItem.ViewHolder lastJumpHolder;

    @Override
    public ItemEntity inflate(ViewGroup parent) {
        final MainTabVideoListAdPlayItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.main_tab_video_list_ad_play_item, parent, false);
        // The binding is inflated unattached because the list attaches the item view itself.
        return new ItemEntity(binding);
    }

    @Override
    public void onCreateViewHolder(ViewHolder holder, ViewGroup inflate, int viewType) {
        MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) holder.getBinding();
        binding.setActivity(getItemViewContext().mActivity);
        // The observer is registered every time a holder is created, so ON_DESTROY reaches
        // onActivityDestory through the owner's lifecycle.
        getItemViewContext().mLifecycleOwner.getLifecycle().addObserver(this);

        // The same listener instance is registered each time. Only onActivityDestory removes it,
        // at ON_DESTROY.
        PlayerHolder.get().registerListener(playerListener);

        // Every mute read and write in this item uses the "shortVideo" key, so the mute state is
        // shared with other players that use that key.
        final boolean isMute = MuteManager.get().isMute("shortVideo");
        binding.playerView.initMute(isMute);
        binding.playerView.setPlayerViewListener(new VideoAdvertPlayerView.PlayerAdvertListener() {
            @Override
            public void onDetail() {
                gotoDetailpage(holder, false, AdClickType.AD_VIDEO_CLICK_PLAYEND_DETAIL.getPosId());
            }

            @Override
            public void onRightCenterViewClick() {
                gotoDetailpage(holder, false, AdClickType.AD_VIDEO_CLICK_RIGHT_CENTER_DETAIL.getPosId());
            }

            @Override
            public void onFullscreenClick(PlaybackState state) {
                fullscreenClick(holder, state);
            }

            @Override
            public void onMuteBtnClick(@Nullable String muteType) {
                // Flips the shared state, so a muted player becomes unmuted and the reverse. The
                // muteType argument is ignored.
                boolean isMute = !MuteManager.get().isMute("shortVideo");
                MuteManager.get().setMute("shortVideo", isMute);
            }

            @Override
            public void onPlayBtnClick() {
                // An explicit play press always unmutes, unlike autoplay, which keeps the current
                // mute state.
                MuteManager.get().setMute("shortVideo", false);
            }

            @Override
            public void onReplay() {
                // A replay makes this holder the owner again, so playerListener resumes its
                // progress and stop reports for it.
                playingHolder = holder;
                VideoPlayTracker.get().setPlayMode(PlayMode.REPLAY);
                MuteManager.get().setMute("shortVideo", false);
                binding.playerView.showMuteButton();
            }

            @Override
            public void onControllerVisibleChange(boolean visible) {
                // 不属于当前的播放器的 view visible 变化无需处理
                if (!isAttachToPlayer(binding)) {
                    return;
                }
                CommonLog.i(TAG, "player control view visible change %b, holder:%d", visible, binding.hashCode());
                // While this item is attached, the title follows the controller: it is shown with
                // the controls and hidden without them.
                showTitle(binding, visible, false, false);
            }

            @Override
            public void onPlaying() {
                // Callbacks from another item's playback are ignored unless this binding's info is
                // the one playing.
                if (!isPlayingCurrent(binding)) {
                    return;
                }
                showBottomBar(binding, false);
                showTitle(binding, false, false, false);
            }

            @Override
            public void onAttachToPlayer() {
                if (!isPlayingCurrent(binding)) {
                    return;
                }
                showTitle(binding, false, false, false);
                showBottomBar(binding, false);
            }

            @Override
            public void onDetachFromPlayer() {
                // onDetachFromPlayer #setTransitionMode(true) 不应该响应
                if (binding.playerView.isTransitionMode()) {
                    return;
                }
                // On a real detach the idle layout returns with the title and top mask shown. The
                // bottom bar stays hidden here, unlike in onStop.
                showTitle(binding, true, true, false);
                showBottomBar(binding, false);
            }

            @Override
            public void onStop() {
                // 停止仅限于当前的播放器
                if (!isAttachCurrent(binding)) {
                    return;
                }
                showTitle(binding, true, true, false);
                showBottomBar(binding, true);
            }

            @Override
            public void onComplete() {
                // There is no ownership check here, so completion hides the title and bottom bar
                // of whichever binding this listener belongs to.
                showBottomBar(binding, false);
                showTitle(binding, false, false, false);
            }

            @Override
            public void onShowError() {
                showTitle(binding, false, false, false);
                showBottomBar(binding, false);
            }
        });
        // The download button and the rest of the status bar are separate targets. The rest of the
        // bar opens the detail page with a null click position id.
        binding.statusBarBinding.downloadProgress.setOnClickListener(v -> clickDownload(binding));
        binding.statusBarBinding.getRoot().setOnClickListener(v -> gotoDetailpage(holder, false, null));

        LifecycleOwner lifecycleOwner = getItemViewContext().mLifecycleOwner;
        if (lifecycleOwner != null) {
            binding.playerView.setLifecycleOwner(lifecycleOwner);
            // An observer is added for each holder, but isAttachToPlayer filters the events so
            // only the binding whose info equals the current playable reacts.
            PlayerHolder.get().getStateData().getState().observe(lifecycleOwner, stateType -> {
                if (!isAttachToPlayer(binding)) {
                    return;
                }
                CommonLog.i(TAG, "player state change %d, holder:%d", stateType, binding.hashCode());
                if (stateType == 0) {
                    showTitle(binding, false, false, false);
                    showBottomBar(binding, false);
                }
            });
        }

        // Both a user tap and startPlay's callOnClick arrive here.
        binding.playerView.setOnClickListener(v -> clickPlay(holder));
    }

    @Override
    public boolean shouldAutoStart(ViewHolder holder, int postion) {
        // Returns false for a null holder or one with another item type's binding.
        if (holder == null || !(holder.getBinding() instanceof MainTabVideoListAdPlayItemBinding)) {
            return false;
        }
        MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) holder.getBinding();
        Rect visibleRect = new Rect();
        binding.playerView.getGlobalVisibleRect(visibleRect);
        // Autoplay needs the top edge on screen and more than 90% of the height visible. For a 600
        // px view, 600*9/10 = 540, so 541 px or more visible qualifies.
        return visibleRect.top >= 0 && visibleRect.height() > binding.playerView.getHeight() * 9 / 10;
    }

    @Override
    public boolean shouldAutoStop(ViewHolder holder, int postion) {
        if (holder == null || !(holder.getBinding() instanceof MainTabVideoListAdPlayItemBinding)) {
            return false;
        }
        Rect visibleRect = new Rect();
        MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) holder.getBinding();
        binding.playerView.getGlobalVisibleRect(visibleRect);
        // Stopping needs at most 70% visible: for 600 px that is 420 px or less. Between 421 and
        // 540 px neither rule fires, so a playing item keeps playing and an idle one stays idle.
        return visibleRect.top >= 0 && visibleRect.height() <= binding.playerView.getHeight() * 7 / 10;
    }

    @Override
    public void startPlay(ViewHolder holder, int positon) {
        MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) holder.getBinding();
        VideoPlayTracker.get().setPlayMode(PlayMode.VANGUARD_ALL);
        // The "auto" tag tells clickToPlayVideo to keep the current mute state. It is read once
        // and then cleared there.
        binding.playerView.setTag(R.id.main_tab_tag_auto_play, "auto");
        binding.playerView.callOnClick();
    }

    private void clickDownload(MainTabVideoListAdPlayItemBinding binding) {
        // Marks the info with ad code "1" and an empty click position id before starting the
        // download action. It then posts true on the "event_search_tip_popu" bus, as
        // gotoDetailpage also does.
        binding.getInfo().adCode = "1";
        binding.getInfo().setAdClickPosId("");
        AdActions.downloadAds(binding.statusBarBinding.downloadProgress,
                binding.getInfo(), binding.getPosition());
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);
    }

    private void fullscreenClick(ViewHolder holder, PlaybackState state) {
        CommonLog.e(TAG, "ListPlayController.CallBack onFullScreenButtonDown");
        // The holder is recorded before the jump so onActivityResult can restore this item.
        lastJumpHolder = holder;
        MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) holder.getBinding();
        // Transition mode makes onDetachFromPlayer skip its idle-layout reset while the player
        // view is detached below.
        binding.playerView.setTransitionMode(true);
        gotoDetailpage(holder, true, null);
    }

    private void gotoDetailpage(ViewHolder viewHolder, boolean landscape, String adClickPosId) {
        // Without a network it shows a toast and returns, and nothing else is changed here.
        if (!NetworkUtils2.isNetworkAvailable(getItemViewContext().mContext)) {
            ToastCompat2.makeText(getItemViewContext().mContext, R.string.no_network_unified).show();
            return;
        }
        MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) viewHolder.getBinding();
        Map<String, Object> map = getItemViewContextMap();
        Playable playable = PlayerHolder.get().getPlayable();
        boolean isPlayingCurrent = isPlayingCurrent(binding);
        // Stops the player only when another feed item is playing. If this item is the one
        // playing, it keeps playing with no view attached after the next line.
        if (playable instanceof FeedsVideoInterestInfo && !isPlayingCurrent) {
            PlayerHolder.get().stop();
        }
        PlayerHolder.get().setPlayerView(null);
        // Passing null clears any position id left from an earlier click.
        binding.getInfo().setAdClickPosId(adClickPosId);
        FeedJumpHelper.jump(binding.getActivity(), binding.getInfo(), ComeFromType.COME_FROM_TYPE_LIST, binding.getPosition(),
                MapArgs.getModelPos(map), MapArgs.getModuleID(map), MapArgs.isColorFullTheme(map),
                MapArgs.isChannelDoodle(map), "horizontalFeed", landscape);
        LiveDataBus.get().with("event_search_tip_popu").postValue(true);
        // After a jump to the detail page, the feed's navigated flag is set.
        CommonViewModel.hasNavigateToNewPage = true;
    }

    private void clickToPlayVideo(ViewHolder holder) {
        MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) holder.getBinding();
        FeedsVideoInterestInfo currentInfo = binding.getInfo();
        // Before switching, the position of the feed item currently playing is saved into its info
        // so it can continue later. A position of 0 is not saved.
        if (PlayerStates.isPlaying(PlayerHolder.get()) && PlayerHolder.get().getPlayable() instanceof FeedsVideoInterestInfo) {
            FeedsVideoInterestInfo currentPlaying = (FeedsVideoInterestInfo) PlayerHolder.get().getPlayable();
            long currentPosition = PlayerHolder.get().getCurrentPosition();
            if (currentPosition > 0) {
                currentPlaying.setmContinuePosition(currentPosition);
            }
        }
        // Stops unconditionally, even when the playing item is this same one, so playback always
        // restarts through PlaybackHelper.
        PlayerHolder.get().stop();

        // 自动播放时保持静音
        boolean isAutoPlay = "auto".equals(ViewHolderUtils.safeGetTag(binding.playerView, R.id.main_tab_tag_auto_play, String.class));
        // Clearing the tag means a later manual tap on the same view is not treated as autoplay.
        binding.playerView.setTag(R.id.main_tab_tag_auto_play, null);
        if (!isAutoPlay) {
            MuteManager.get().setMute("shortVideo", false);
        }
        PlaybackHelper.play("shortVideo", currentInfo, binding.playerView);
        // Ownership is taken only after play is requested. clickPlay has already reset the
        // previous owner.
        playingHolder = holder;
        if (isAutoPlay) {
            // After autoplay the title and top mask stay visible over the playing video.
            showTitle(binding, true, true, true);
        }
    }

    private void clickPlay(ViewHolder holder) {
        // Resets the previous owner's view to its cover before the player moves to the new holder.
        if (playingHolder != null) {
            resetPlayerViewToIdleState((MainTabVideoListAdPlayItemBinding) playingHolder.getBinding());
            playingHolder = null;
        }
        clickToPlayVideo(holder);
    }

    private void showTitle(MainTabVideoListAdPlayItemBinding holder, boolean show, boolean topMask, boolean isAutoPlay) {
        if (holder == null) {
            return;
        }
        holder.titleView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // The title becomes INVISIBLE, keeping its layout space, while the top mask becomes GONE.
        holder.topMask.setVisibility(topMask ? View.VISIBLE : View.GONE);
    }

    private void onPlayerViewInVisible(ViewHolder currentPlayingHolder) {
        MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) currentPlayingHolder.getBinding();
        // This block only logs, and only in debug builds.
        if (CacheDirectories.isDebugable()) {
            PlayerView2 playView = PlayerHolder.get().getPlayerView();
            boolean playInListPage = false;
            if (playView != null) {
                Context context = ((View) playView).getContext();
                playInListPage = "com.heytap.yoli.plugin.maintabact.MainTabActivity".equals(context.getClass().getName());
            }
            boolean tempCurrent = binding.playerView.equals(playView);
            CommonLog.i(TAG, "onInvisible holder:%s, resumed:%b, state:%d, playInListPage:%b, attachCurrent:%b, bindInfo:%s, playable:%s",
                    hexHash(currentPlayingHolder), atLeastResumed(binding.getActivity()), PlayerHolder.get().getPlayerState(), playInListPage,
                    tempCurrent, getTitle(binding.getInfo()), getTitle(PlayerHolder.get().getPlayable()));
        }
        Activity activity = binding.getActivity();
        // 页面有效 activity resumed
        if (!atLeastResumed(activity)) {
            return;
        }
        // Acts only when both this info and this exact player view are attached to the shared
        // player.
        if (!isAttachCurrent(binding)) {
            return;
        }

        if (isPlayingCurrent(binding)) {
            // Saves the position only when this item is actually playing, so a paused or stopped
            // item keeps its earlier continue position.
            binding.getInfo().setmContinuePosition(PlayerHolder.get().getCurrentPosition());
        }
        // The view is detached before stopping, then ownership is dropped.
        PlayerHolder.get().setPlayerView(null);
        PlayerHolder.get().stop();
        playingHolder = null;
    }

    private void resetPlayerViewToIdleState(MainTabVideoListAdPlayItemBinding binding) {
        // Clears transition mode first, then resets the view, restores the cover image and shows
        // the title, top mask and bottom bar.
        binding.playerView.setTransitionMode(false);
        binding.playerView.resetPlayerViewState();
        binding.playerView.setVideoCover(binding.getInfo().getVideoImageUrl());
        showTitle(binding, true, true, false);
        showBottomBar(binding, true);
    }

    /**
     * True only while the shared player is playing this binding's info.
     */
    private boolean isPlayingCurrent(MainTabVideoListAdPlayItemBinding binding) {
        return PlayerStates.isPlaying(PlayerHolder.get(), binding.getInfo());
    }

    /**
     * Stricter than isAttachCurrentPlayable: both the playable info and the player view must match
     * this binding.
     */
    private boolean isAttachCurrent(MainTabVideoListAdPlayItemBinding binding) {
        return binding.getInfo().equals(PlayerHolder.get().getPlayable()) && binding.playerView.equals(PlayerHolder.get().getPlayerView());
    }

    /**
     * Matches the playable info only, whichever view the player is using.
     */
    private boolean isAttachCurrentPlayable(MainTabVideoListAdPlayItemBinding binding) {
        return binding.getInfo().equals(PlayerHolder.get().getPlayable());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) holder.getBinding();
        FeedsVideoInterestInfo currentInfo = getInfo(position);
        // The ad code is set on every bind, before the data reaches the binding.
        currentInfo.adCode = "1";

        if (CacheDirectories.isDebugable()) {
            CommonLog.i(TAG, "onBindViewHolder holder:%s, playing:%s, lastJump:%s, state:%d, old:%s, playable:%s, new:%s",
                    hexHash(holder), hexHash(playingHolder), hexHash(lastJumpHolder), PlayerHolder.get().getPlayerState(),
                    getTitle(binding.getInfo()), getTitle(PlayerHolder.get().getPlayable()), getTitle(currentInfo));
        }
        PublisherInfo publisherInfo = FeedsVideoInterestParser.getPublisherInfoObj(currentInfo);
        // When the parser gives no publisher, a publisher is built from the brand logo as its
        // avatar. With no logo, publisherInfo stays null.
        if (publisherInfo == null) {
            if (currentInfo.getAdBrandLogo() != null) {
                publisherInfo = new PublisherInfo();
                publisherInfo.setAvatarUrl(currentInfo.getAdBrandLogo());
            }
        }

        binding.setInfo(currentInfo);
        binding.setPublisherInfo(publisherInfo);
        binding.setPosition(position);

        binding.playerView.initCompleteView(currentInfo, false);
        binding.playerView.setPlayable(currentInfo);
        binding.playerView.setSourcePageInfo(new SourcePageInfo(currentInfo.getFormId(), MapArgs.getModelPos(getItemViewContextMap()),
                MapArgs.getModuleID(getItemViewContextMap()), position, 0));

        // Tags the root view with the info under tag_show.
        binding.getRoot().setTag(R.id.tag_show, currentInfo);

        // A recycled holder keeps the live player only if it is still the owner and its new info
        // is playing. The view is reattached only when the player has none. Every other case falls
        // back to the idle cover.
        if (playingHolder != null && playingHolder.getBinding() == binding && PlayerStates.isPlaying(PlayerHolder.get(), currentInfo)) {
            if (PlayerHolder.get().getPlayerView() == null) {
                PlayerHolder.get().setPlayerView(binding.playerView);
            }
        } else {
            resetPlayerViewToIdleState(binding);
        }

        bindDownloadInfo(binding, currentInfo, position);
        // Forces the data-bound values to apply now rather than on the next frame.
        binding.executePendingBindings();

        // Ads with a deeplink get the open-app label on the right center view, and the rest get
        // the view-detail label.
        if (!TextUtils.isEmpty(currentInfo.getDeeplink())) {
            binding.playerView.setRightCenterText(R.string.advert_app_open);
        } else {
            binding.playerView.setRightCenterText(R.string.advert_view_detail);
        }

        updateDownLoadtext(binding, currentInfo);
        // The progress view is registered with the download manager on every bind.
        MarketDownloadManager.INSTANCE.registerListener(binding.statusBarBinding.downloadProgress);

    }

    private boolean isAttachToPlayer(MainTabVideoListAdPlayItemBinding binding) {
        // Requires the view to hold a player and its info to equal the shared playable. Null
        // binding or null info returns false.
        return binding != null
                && binding.playerView.getPlayer() != null
                && binding.getInfo() != null
                && binding.getInfo().equals(PlayerHolder.get().getPlayable());
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        ((MainTabVideoListAdPlayItemBinding) holder.getBinding()).playerView.transparentSurface(true);
    }

    private void showBottomBar(MainTabVideoListAdPlayItemBinding binding, boolean show) {
        if (binding == null) {
            return;
        }
        // INVISIBLE keeps the bar's layout space while it is hidden.
        binding.bottomMaskGroup.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Used only in the debug log in onActivityResult. Validity here means the player view reports
     * its window as visible.
     */
    private static boolean isItemValid(ViewHolder item) {
        if (item == null) {
            return false;
        }

        MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) item.getBinding();
        return binding.playerView.isWindowVisible();
    }

    private static String hexHash(Object item) {
        // Formats as simple class name plus hex hash, for example "ViewHolder@0x1a2b", or "null".
        return null == item ? "null" : item.getClass().getSimpleName() + "@0x" + Integer.toHexString(item.hashCode());
    }

    private static String getTitle(Playable playable) {
        // Any playable that is not a feed item, including null, yields "null".
        if (playable instanceof FeedsVideoInterestInfo) {
            return ((FeedsVideoInterestInfo) playable).getTitle();
        }
        return "null";
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Returns false when no fullscreen or rotation jump was recorded.
        if (lastJumpHolder == null) {
            return false;
        }
        MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) lastJumpHolder.getBinding();
        if (CacheDirectories.isDebugable()) {
            CommonLog.i(TAG, "onActivityResult holder:%s, valid:%b, state:%d, bindInfo:%s, playable:%s",
                    hexHash(lastJumpHolder), isItemValid(lastJumpHolder),
                    PlayerHolder.get().getPlayerState(), getTitle(binding.getInfo()),
                    getTitle(PlayerHolder.get().getPlayable()));
        }

        // If the player now holds a different item, that item is stopped if it is playing, and
        // this view returns to its cover. Returns true.
        if (!isAttachCurrentPlayable(binding)) {
            if (PlayerStates.isPlaying(PlayerHolder.get())) {
                PlayerHolder.get().stop();
            }
            CommonLog.i(TAG, "onActivityResult lastItem video changed, old title:%s, new title:%s",
                    getTitle(binding.getInfo()), getTitle(PlayerHolder.get().getPlayable()));
            resetPlayerViewToIdleState(binding);
            lastJumpHolder = null;
            return true;
        }

        if (isAttachCurrentPlayable((MainTabVideoListAdPlayItemBinding) lastJumpHolder.getBinding())) {
            // With no intent data both values are 0. With data, a missing stage defaults to 0 and
            // a missing position defaults to -1.
            int playStage = data == null ? 0 : data.getIntExtra("PlayStage", 0);
            long playPosition = data == null ? 0 : data.getLongExtra("PlayPosition", -1);
            CommonLog.i(TAG, "onActivityResult restorePlayStatus holder:%s, stage:%d, pos:%d, title:%s",
                    hexHash(lastJumpHolder), playStage, playPosition, getTitle(binding.getInfo()));
            // Must run before lastJumpHolder is cleared, because restorePlayStatus copies it into
            // playingHolder.
            restorePlayStatus(binding, playStage, playPosition);
            lastJumpHolder = null;
            return true;
        }
        if (lastJumpHolder != null) {
            binding.playerView.setTransitionMode(false);
            binding.playerView.showPlayButton(true);
            binding.playerView.setPlayable(binding.getInfo());
            PlayerHolder.get().setPlayerView(binding.playerView);
        }
        lastJumpHolder = null;
        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onActivityDestory() {
        // Removes the listener added in onCreateViewHolder.
        PlayerHolder.get().removeListener(playerListener);
    }

    private void restorePlayStatus(MainTabVideoListAdPlayItemBinding binding, int playStage, long playPosition) {
        // Turns off the continue-play display and hides the overlays before deciding whether to
        // reattach.
        binding.getInfo().setShowContinuePlay(false);
        showTitle(binding, false, false, false);
        showBottomBar(binding, false);
        binding.playerView.setTransitionMode(false);
        binding.playerView.setPlayable(binding.getInfo());
        // 返回时仍在播放则重新挂载播放器
        if (1 == playStage) {
            PlayerHolder.get().setPlayerView(binding.playerView);
            playingHolder = lastJumpHolder;
        } else {
            resetPlayerViewToIdleState(binding);
            playingHolder = null;
        }
    }

    private boolean atLeastResumed(Activity activity) {
        if (activity == null) {
            return false;
        }
        // A lifecycle-aware activity must be at least RESUMED. Any other activity only needs to be
        // neither finishing nor destroyed.
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public boolean onOrientationPort(boolean isPort) {

        return false;
    }

    @Override
    public boolean onOrientationLand(boolean isLand) {
        // Rotating to landscape is handled only when the owner is playing its own info. Otherwise
        // it returns false.
        if (playingHolder == null || !isPlayingCurrent((MainTabVideoListAdPlayItemBinding) playingHolder.getBinding())) {
            return false;
        }
        MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) playingHolder.getBinding();
        if (!NetworkUtils2.isNetworkAvailable(binding.getActivity())) {
            ToastCompat2.makeText(binding.getActivity(), R.string.no_network_unified).show();
            return false;
        }
        // Enters transition mode and detaches the view first, so the detach callback keeps the UI
        // as it is. It then unmutes and opens the detail page in landscape.
        binding.playerView.setTransitionMode(true);
        PlayerHolder.get().setPlayerView(null);
        MuteManager.get().setMute("shortVideo", false);
        gotoDetailpage(playingHolder, true, null);
        // Ownership moves to lastJumpHolder after the jump so onActivityResult can restore it.
        // Unlike gotoDetailpage's own network check, the check above returns false before any
        // state changes.
        lastJumpHolder = playingHolder;
        playingHolder = null;
        return true;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (playingHolder == null) {
            return;
        }
        // Uses the same 70% stop rule as shouldAutoStop, with the owner's layout position.
        // onPlayerViewInVisible still needs a resumed activity and an attached view before it
        // stops anything.
        if (shouldAutoStop(playingHolder, playingHolder.getLayoutPosition())) {
            onPlayerViewInVisible(playingHolder);
        }
    }

    private void updateDownLoadtext(MainTabVideoListAdPlayItemBinding binding, FeedsVideoInterestInfo info) {
        // Only app ads have a download state.
        if (!info.isApp()) {
            return;
        }
        String pkgName = info.getPkgName();
        ApkDownInfo apkDownInfo = MarketDownloadManager.INSTANCE.queryState(pkgName);
        // With no recorded state but the package already installed, a fake installed state is
        // added and queried again. If neither holds, the button is initialised with null.
        if (apkDownInfo == null) {
            boolean apkInstalled = AppInfoUtils.isApkInstalled(AppContextHolder.getInstance().getAppContext(), pkgName);
            if (apkInstalled) {
                MarketDownloadManager.INSTANCE.addFakeInstalledState(pkgName);
                apkDownInfo = MarketDownloadManager.INSTANCE.queryState(pkgName);
            }
        }
        binding.statusBarBinding.downloadProgress.initStatus(apkDownInfo);
        DownloadHelper.Companion.updateButtonText(apkDownInfo, binding.statusBarBinding.downloadProgress);
    }

    private void bindDownloadInfo(MainTabVideoListAdPlayItemBinding binding, FeedsVideoInterestInfo currentInfo, int pos) {
        // App ads give the progress view their package, info and an advert stats object built with
        // the current daily ad-shown count.
        if (currentInfo.isApp()) {
            String pkgName = currentInfo.getPkgName();
            binding.statusBarBinding.downloadProgress.setPkgName(pkgName);
            binding.statusBarBinding.downloadProgress.setInfo(currentInfo);
            binding.statusBarBinding.downloadProgress.setAdvert(AdvertStat.Companion.convertToAdvert(currentInfo, pos,
                    DailyAdCounter.getAdShownCounter().getCurrentCount(),
                    "", "", currentInfo.getUrl()));
        }

        // Both branches set the style explicitly, so a recycled view loses the highlight or
        // default style of its previous item. App ads switch the progress view's mode, and other
        // ads restyle the label's text color and background.
        if (binding.getInfo().isAdBtnFocus) {
            if (binding.getInfo().isApp()) {
                binding.statusBarBinding.downloadProgress.switchHighlightMode();
            } else {
                binding.statusBarBinding.viewLabelView.setTextColor(binding.getActivity().getResources().getColor(android.R.color.white));
                binding.statusBarBinding.viewLabelView.setBackgroundResource(R.drawable.selector_download_info_download_button_red);
                binding.statusBarBinding.viewLabelView.invalidate();
            }
        } else {
            if (binding.getInfo().isApp()) {
                binding.statusBarBinding.downloadProgress.switchDefaultMode();
            } else {
                binding.statusBarBinding.viewLabelView.setTextColor(binding.getActivity().getResources().getColor(R.color.red_default));
                binding.statusBarBinding.viewLabelView.setBackgroundResource(R.drawable.selector_download_info_download_button);
                binding.statusBarBinding.viewLabelView.invalidate();
            }
        }
    }

    private void changeDetailViewBg(MainTabVideoListAdPlayItemBinding binding) {
        // Runs once per info: the flag is set before the task is posted, so later position updates
        // past five seconds do not restart the animation.
        if (binding.getInfo().isAdBtnFocus) {
            return;
        }
        binding.getInfo().isAdBtnFocus = true;
        bgColorAnimTask = new BgColorAnimTask(binding);
        // Posted to the main thread because the task changes views.
        AppExecutors.runOnMainThread(bgColorAnimTask);
    }

    /**
     * Animates the button's text and background colors together over 800 ms, then puts the
     * download progress view into highlight mode when the animation ends or is cancelled.
     */
    private class BgColorAnimTask implements Runnable {
        private MainTabVideoListAdPlayItemBinding binding;
        private GradientDrawable gradientDrawable;
        private AnimatorSet animatorSet;

        public BgColorAnimTask(MainTabVideoListAdPlayItemBinding binding) {
            this.binding = binding;
            init();
        }

        private void init() {
            // mutate lets the color changes below stay on this drawable instance instead of
            // affecting other users of the same resource.
            gradientDrawable = (GradientDrawable) binding.getActivity().getResources().getDrawable(R.drawable.selector_download_info_download_button_red).mutate();
        }

        private void updateText(int color) {
            CommonLog.i(TAG, "updateText----------");
            // App ads color the download progress view's text, and other ads color the label's
            // text.
            if (binding.getInfo().isApp()) {
                binding.statusBarBinding.downloadProgress.setDefaultTextColor2(color);
            } else {
                binding.statusBarBinding.viewLabelView.setTextColor(color);
            }
        }

        private void updateBg(int color) {
            CommonLog.i(TAG, "updateBg----------");
            gradientDrawable.setColor(color);
            if (binding.getInfo().isApp()) {
                // The same mutated drawable is set on each update after its color changes.
                binding.statusBarBinding.downloadProgress.setInstallDownloadBg2(gradientDrawable);
            } else {
                binding.statusBarBinding.viewLabelView.setBackground(gradientDrawable);
            }
        }

        @Override
        public void run() {
            // Text fades from the first ARGB value to white while the background fades between the
            // two values given on the bg animator.
            ValueAnimator textAnimator = ValueAnimator.ofArgb(0xffea3447, Color.WHITE);
            textAnimator.addUpdateListener(animation -> updateText((int) animation.getAnimatedValue()));

            @SuppressLint("ResourceType") ValueAnimator bgColorAnimator = ValueAnimator.ofArgb(0xfffeeaee, 0xffea3447);
            bgColorAnimator.addUpdateListener(animation -> updateBg((int) animation.getAnimatedValue()));
            animatorSet = new AnimatorSet();
            // The duration is set on the set, so it applies to both child animators.
            animatorSet.setDuration(800);
            bgColorAnimator.setRepeatCount(0);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Both end and cancel switch the download progress view to highlight mode,
                    // whether or not the ad is an app ad.
                    binding.statusBarBinding.downloadProgress.switchHighlightMode();

                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    binding.statusBarBinding.downloadProgress.switchHighlightMode();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            animatorSet.playTogether(bgColorAnimator, textAnimator);
            animatorSet.start();
        }
    }

    /**
     * A single listener serves the shared player. maxPosition holds the furthest position seen
     * since the last stop report.
     */
    private PlaybackListenerAdapter playerListener = new PlaybackListenerAdapter() {
        private long maxPosition = 0L;

        @Override
        public void onComplete() {
            statStopPlay(false);
        }

        @Override
        public void onError(int category, String subCategory, Object extra) {
            statStopPlay(true);
        }

        @Override
        public void onStop() {
            statStopPlay(true);
        }

        @Override
        public void onPositionUpdate(long position) {
            if (playingHolder != null && isPlayingCurrent((MainTabVideoListAdPlayItemBinding) playingHolder.getBinding())) {
                // Keeps the maximum, so seeking backwards does not lower the reported stop
                // position.
                maxPosition = maxPosition <= position ? position : maxPosition;
                MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) playingHolder.getBinding();
                CommonLog.i(TAG, "onPositionUpdate----------" + position + " info title:" + binding.getInfo() + " isFocus:" + binding.getInfo().isAdBtnFocus);

                // Progress is exposed only until the info is marked as played through.
                if (!binding.getInfo().isHundredPlay) {
                    VideoStateHelper.INSTANCE.exposePlayProgress(binding.getInfo(), position, PlayerHolder.get().getDuration(), 0);
                }
                // 播放满 5 秒后高亮广告按钮
                double playedSecond = (double) position / 1000;
                // The position is in milliseconds: 5200 gives 5.2 seconds, which meets the
                // threshold.
                if (playedSecond >= 5) {
                    changeDetailViewBg((MainTabVideoListAdPlayItemBinding) playingHolder.getBinding());
                }
            }
        }

        @Override
        public void onPlay() {
            // A start is reported only when the owner is playing its own info.
            if (playingHolder != null && isPlayingCurrent((MainTabVideoListAdPlayItemBinding) playingHolder.getBinding())) {
                MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) playingHolder.getBinding();
                VideoStateHelper.INSTANCE.exposeStartPlay(binding.getInfo(), 0, binding.getPosition(), binding.getRoot());
            }
        }

        private void statStopPlay(boolean abnormal) {
            // Takes and resets maxPosition before any check, so the next playback starts from 0
            // even when this report is skipped.
            long stopPosition = maxPosition;
            maxPosition = 0L;
            // Matches on playable info only, so a stop is still reported after the view has been
            // detached.
            if (playingHolder != null && isAttachCurrentPlayable((MainTabVideoListAdPlayItemBinding) playingHolder.getBinding())) {
                MainTabVideoListAdPlayItemBinding binding = (MainTabVideoListAdPlayItemBinding) playingHolder.getBinding();
                FeedsVideoInterestInfo info = binding.getInfo();
                if (info.isHundredPlay) {
                    return;
                }
                // Normal completion always counts as finished. An abnormal stop counts only above
                // 98% of the duration, in integer math. For a 60000 ms video, 59000 gives 98 (not
                // finished) and 59500 gives 99 (finished).
                boolean isFinished = !abnormal || stopPosition * 100 / PlayerHolder.get().getDuration() > 98;
                VideoStateHelper.INSTANCE.exposeStopPlay(info, stopPosition, isFinished, binding.getPosition());
                if (isFinished) {
                    // Once finished, the info is marked, which suppresses further progress and
                    // stop reports for it.
                    binding.getInfo().isHundredPlay = true;
                }
            }
        }
    };


}
