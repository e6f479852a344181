/*
 * Drives a full-width feed card that shows the first video of a small-video group as a cropped
 * cover and can play it inline through the shared PlayerHolder player. onCreateViewHolder sizes
 * the player and card and records touch-down points. onBindViewHolder loads the cover and wires a
 * click that opens the small-video page for a result. The adapter asks shouldAutoStart before
 * calling startPlay, which resets the group's loop counts and plays the lead video.
 * shouldLoopOrNext is registered as the player view's position callback; it replays or stops that
 * video once the configured length is reached. onScrolled, onViewRecycled and onActivityResult
 * stop the shared player when this card's player view should no longer hold it.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.a.ActivityResultListener;
import com.heytap.mid_kit.common.itemadapter.a.ScrollListener;
import com.heytap.mid_kit.common.playreport.PlayMode;
import com.heytap.mid_kit.common.stat_impl.VideoStatReports;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.view.CornerOutlineProvider;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.player.helper.PlayerStates;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoBigWithvideoItemBinding;
import com.heytap.yoli.plugin.maintab.utils.BitmapCropUtils;
import com.heytap.yoli.plugin.maintab.utils.FeedJumpHelper;
import com.heytap.yoli.plugin.maintab.utils.VideoConfigs;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.utils.ListUtils;
import com.heytap.yoli.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoBigWithVideoItem extends BaseFeedsViewItem<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder> implements ActivityResultListener, ScrollListener {

    private final String TAG = SmallVideoBigWithVideoItem.class.getSimpleName();
    /**
     * Fraction of height cut from the top. The player is shifted up by 12% of its height, and the
     * same ratio is passed when cropping the cover bitmap.
     */
    private static float cropRatio             =0.12f;
    private static int mMargin               =DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(),  14f);
    private static int mScreenWidth=ScreenUtils.getScreenWith();
    private static int mScreenHeight=ScreenUtils.getScreenHeight();
    private static int mItemWidth=SmallVideoBigWithVideoItem.mScreenWidth;
    /**
     * The card is square, one screen width on each side.
     */
    private static int mItemHeight=SmallVideoBigWithVideoItem.mItemWidth ;
    /**
     * Player width is the screen width minus the margin on both sides. With a 1080 px screen and a
     * 42 px margin this gives 996 px, and the next line turns that into 996 / 0.5625 = 1770 px
     * after truncation.
     */
    private static int playerWidth=(SmallVideoBigWithVideoItem.mItemWidth - SmallVideoBigWithVideoItem.mMargin*2);
    // Player keeps a 9:16 portrait ratio
    private static int playerHeight=(int) (SmallVideoBigWithVideoItem.playerWidth/0.5625);
    private float touchDownX;
    private float touchDownY;
    /**
     * -1 after reset; each playNextInGroup raises it by one.
     */
    private int autoPlayIndex = -1;
    /**
     * First item of the group being played, set by refreshInfo and cleared by reset.
     * playNextInGroup does nothing while it is null.
     */
    private FeedsVideoInterestInfo leadInfo;
    /**
     * The most recently created or bound card. onScrolled checks only this binding.
     */
    private MainTabSmallVideoBigWithvideoItemBinding currentBinding;
    /**
     * The card whose click opened the small-video page. onActivityResult always clears it.
     */
    private MainTabSmallVideoBigWithvideoItemBinding clickedBinding;
    /**
     * Taken from the parent's context in inflate, so that context must be an Activity.
     * atLeastResumed uses it to gate stopping the player.
     */
    private Activity mActivity;

    @Override
    public void onCreateViewHolder(VideoListAdapterMultiItem.ViewHolder holder, ViewGroup context, int viewType) {
        currentBinding = (MainTabSmallVideoBigWithvideoItemBinding) holder.getBinding();
        currentBinding.playerView.setRootView(currentBinding.playerViewContent);
        currentBinding.playerView.setTimeView(currentBinding.leftTime, currentBinding.timeContent);
        // Each position update of this player view goes to shouldLoopOrNext.
        currentBinding.playerView.setVideoPosUpadate(this::shouldLoopOrNext);

        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) currentBinding.playerView.getLayoutParams();
        lp.width = SmallVideoBigWithVideoItem.playerWidth;
        lp.height = SmallVideoBigWithVideoItem.playerHeight;
        // The negative top margin pushes the cropped part above the card; for a 1770 px player it
        // is -(1770 * 0.12) = -212 px.
        lp.topMargin = (int) (-lp.height * cropRatio);

        final ViewGroup.LayoutParams layoutParams = currentBinding.rootFrame.getLayoutParams();
        layoutParams.width = SmallVideoBigWithVideoItem.mItemWidth;
        layoutParams.height =SmallVideoBigWithVideoItem.mItemHeight;

        currentBinding.itemView.setOutlineProvider(new CornerOutlineProvider(ScreenUtils.dip2px(context.getContext(),6f)));
        currentBinding.itemView.setClipToOutline(true);
        currentBinding.setViewCntTextView(currentBinding.viewCountText);
        // Returning false lets the event continue to the click listener. The raw down coordinates
        // are kept for reportClick.
        currentBinding.rootFrame.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
            }
            return false;
        });
        currentBinding.videoImageTop.getHierarchy().setPlaceholderImage(R.drawable.main_tab_shape_small_video_item_bg);
    }

    @Override
    public void onBindViewHolder(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        currentBinding = (MainTabSmallVideoBigWithvideoItemBinding) holder.getBinding();
        FeedsVideoInterestInfo feedsVideoInterestInfo = getInfo(position);
        List<FeedsVideoInterestInfo> smallVideoGroupInfoList = feedsVideoInterestInfo.getSmallVideoGroupInfoList();
        // An empty group clears the cover, tag and click listener, then returns before anything
        // else is rebound.
        if (ListUtils.isListEmpty(smallVideoGroupInfoList)) {
            currentBinding.videoImage.setImageBitmap(null);
            currentBinding.rootFrame.setTag(null);
            currentBinding.rootFrame.setOnClickListener(null);
            return;
        }

        // Only the first item of the group is shown and played from this card.
        FeedsVideoInterestInfo info = smallVideoGroupInfoList.get(0);
        final MainTabSmallVideoBigWithvideoItemBinding binding = currentBinding;

        currentBinding.setInfo(info);
        currentBinding.playerViewContent.setVisibility(View.GONE);
        // A repeat count of -1 keeps the animation repeating while the player content is hidden.
        currentBinding.goingAni.setRepeatCount(-1);
        currentBinding.goingAni.playAnimation();

        // Clearing first keeps a recycled view from showing the previous item's cover until the
        // new bitmap arrives.
        currentBinding.videoImage.setImageBitmap(null);

        // The bitmap arrives asynchronously and is applied on the main thread. The tag it compares
        // with is set to info at the end of this bind.
        BitmapCropUtils.instance.requestFrescoCacheBitmap(info.getVideoImageUrl(), currentBinding.videoImage.getContext(), bitmap -> AppExecutors.runOnMainThread(() -> {
            // Skip if the view was rebound to another item meanwhile
            if (binding.rootFrame.getTag() == info) {
                binding.videoImage.setImageBitmap(BitmapCropUtils.instance.getCropWholeBitmap(bitmap, 1f, cropRatio));
            }
        }));


        // With no network, the click only shows a toast. Otherwise the tagged item is opened alone
        // in a one-item list with request code 1011, and the result comes back through
        // onActivityResult.
        currentBinding.rootFrame.setOnClickListener(view -> {
            clickedBinding = binding;
            Context context = clickedBinding.rootFrame.getContext();
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                ToastCompat2.makeText(context, R.string.no_network_unified).show();
                return;
            }
            // Transition mode is switched on for this card's player view before the jump.
            binding.playerView.setTransitionMode(true);
            ArrayList<FeedsVideoInterestInfo> feedsVideoInterestInfos = new ArrayList<>();
            feedsVideoInterestInfos.add((FeedsVideoInterestInfo) binding.rootFrame.getTag());
            VideoPlayTracker.get().setPlaySource(info.getChannelId(), info.getChannelId(), "", "");
            FeedJumpHelper.jumpToSmallVideoFromChannelForResult((Activity) binding.rootFrame.getContext(), feedsVideoInterestInfos, 0, CommonConstantsEnum.ComfromTypeS.COMFROMTYPES_LIST_SMALL_VIDEO, info.getChannelId(), 0, "-1", 1011);
            reportClick(info);
        });
        currentBinding.rootFrame.setTag(info);
        currentBinding.executePendingBindings();
    }

    /**
     * Touch position is reported as a fraction of screen size; a touch at x = 540 on a 1080 px
     * screen reports 0.5. The volume is reported only as whether it equals 1.
     */
    private void reportClick(FeedsVideoInterestInfo info) {
        VideoStatReports.SmallVideoStat.reportSmallVideoClick(info.getTitle(),
                info.getId(),
                VideoConfigs.getPlayLength(true),
                VideoConfigs.getLoopCount(true),
                PlayerHolder.get().getVolume() == 1f,
                PlayerHolder.get().getCurrentPosition(),
                touchDownX / mScreenWidth, touchDownY / mScreenHeight,
                info.getSource(),
                0,
                info.getChannelId());
    }

    @Override
    public ItemEntity inflate(ViewGroup parent) {
        mActivity = (Activity) parent.getContext();
        MainTabSmallVideoBigWithvideoItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.main_tab_small_video_big_withvideo_item, parent, false);
        return new ItemEntity(binding);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no clicked card, the result is not ours. If the shared player moved to another view
        // meanwhile, this card's playback is stopped and hidden and true is returned. The click
        // marker is cleared in either case; otherwise false is returned.
        if (clickedBinding == null) {
            return false;
        }
        // The card no longer owns the player if the shared player's view differs from this card's
        // player view.
        if (!isAttachCurrent(clickedBinding)) {
            if (PlayerStates.isPlaying(PlayerHolder.get())) {
                PlayerHolder.get().stop();
            }
            clickedBinding.playerView.showPlayerView(false);
            clickedBinding = null;
            return true;
        }
        clickedBinding = null;
        return false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Nothing to check before any card has been created or bound.
        if (currentBinding == null) {
            return;
        }
        Rect rectBg = new Rect();
        currentBinding.getRoot().getGlobalVisibleRect(rectBg);
        // The stop runs only when the card's top edge is on screen and at most 70% of its height
        // is visible. For a 1000 px card, 700 px visible stops the player and 701 px keeps it.
        if (rectBg.top < 0 || rectBg.height() > currentBinding.getRoot().getHeight() * 7 / 10) {
            return;
        }
        onPlayerViewInVisible(currentBinding);
    }

    private void onPlayerViewInVisible(MainTabSmallVideoBigWithvideoItemBinding binding) {
        // The player is stopped and detached only when the activity is at least resumed and the
        // shared player is attached to this binding's view.
        if (atLeastResumed(mActivity)) {
            if (isAttachCurrent(binding)) {
                PlayerHolder.get().stop();
                PlayerHolder.get().setPlayerView(null);
            }
        }
    }


    private boolean isAttachCurrent(MainTabSmallVideoBigWithvideoItemBinding binding) {
        return binding.playerView.equals(PlayerHolder.get().getPlayerView());
    }

    @Override
    public void onViewRecycled(VideoListAdapterMultiItem.ViewHolder holder) {
        // A recycled card stops the shared player if its own player view holds it.
        super.onViewRecycled(holder);
        MainTabSmallVideoBigWithvideoItemBinding binding = (MainTabSmallVideoBigWithvideoItemBinding) holder.getBinding();
        onPlayerViewInVisible(binding);
    }

    /**
     * Returns false for a null activity. A LifecycleOwner must be at least RESUMED; any other
     * activity only needs to be neither finishing nor destroyed.
     */
    private boolean atLeastResumed(Activity context) {
        if (context == null) {
            return false;
        } else {
            if (context instanceof LifecycleOwner) {
                return ((LifecycleOwner) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            }
            return !context.isFinishing() && !context.isDestroyed();
        }
    }

    @Override
    public void startPlay(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        FeedsVideoInterestInfo feedsVideoInterestInfo = getInfo(position);
        // Play mode and source are set on the tracker after the loop counts are reset and before
        // playback starts.
        refreshInfo(feedsVideoInterestInfo.getSmallVideoGroupInfoList());
        VideoPlayTracker.get().setPlayMode(PlayMode.VANGUARD_ALL);
        VideoPlayTracker.get().setPlaySource("shortvideo", feedsVideoInterestInfo.getChannelId(), "", "");
        playNextInGroup((MainTabSmallVideoBigWithvideoItemBinding) holder.getBinding());
    }

    @Override
    public boolean shouldAutoStart(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        if (!(holder.getBinding() instanceof MainTabSmallVideoBigWithvideoItemBinding)) {
            return false;
        }

        MainTabSmallVideoBigWithvideoItemBinding binding = (MainTabSmallVideoBigWithvideoItemBinding) holder.getBinding();

        // Auto-start is off when the configured play length or loop count is zero or negative.
        if (VideoConfigs.getPlayLength(true) <= 0 || VideoConfigs.getLoopCount(true) <= 0) {
            return false;
        }

        Rect rectBg = new Rect();
        binding.getRoot().getGlobalVisibleRect(rectBg);
        // Starting needs the card's top on screen and more than 90% of its height visible. For a
        // 1000 px card, 901 px is enough and 900 px is not.
        if (rectBg.top >= 0 && rectBg.height() > binding.getRoot().getHeight() * 9 / 10) {
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldAutoStop(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        if (!(holder.getBinding() instanceof MainTabSmallVideoBigWithvideoItemBinding)) {
            return false;
        }
        MainTabSmallVideoBigWithvideoItemBinding binding = (MainTabSmallVideoBigWithvideoItemBinding) holder.getBinding();
        boolean canPlay = false;
        if (holder != null) {
            Rect rectBg = new Rect();
            binding.getRoot().getGlobalVisibleRect(rectBg);
            // Returns true in the same band where onScrolled stops the player: top on screen and
            // at most 70% visible.
            if (rectBg.top >= 0 && rectBg.height() <= binding.getRoot().getHeight() * 7 / 10) {
                canPlay = true;
            }
        }
        return canPlay;
    }

    public void shouldLoopOrNext(long progress) {
        CommonLog.d(TAG, "进度更新" + progress);

        VideoPlayer2 videoPlayer = PlayerHolder.get();

        Playable playable = videoPlayer.getPlayable();

        // Only big-group small-video items are looped or stopped here; any other playable is
        // ignored.
        if (playable instanceof FeedsVideoInterestInfo) {
            FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) playable;
            if (StyleHelper.isSmallVideoBigGroup(info.getStyleType())) {
                int leftLoopCount = info.getLeftLoopCount();
                CommonLog.d(TAG, "当前进度" + progress + "   总时长=" + videoPlayer.getDuration() + "  获取的时长" + VideoConfigs.getPlayLength(true));
                // Act once the configured play length is reached, or near the end of a shorter video
                if (progress < VideoConfigs.getPlayLength(true) && (videoPlayer.getDuration() > VideoConfigs.getPlayLength(true) || progress < videoPlayer.getDuration() - 1000)) {
                    return;
                }

                // If the playable is leadInfo with a loop count of 2, playNextInGroup lowers it to
                // 1 at start. The first time the limit is reached the video seeks back and the
                // count becomes 0, and the second time it stops, so the video plays twice in all.
                // A negative count does nothing.
                if (leftLoopCount > 0) {
                    CommonLog.d(TAG, "重复播放");
                    videoPlayer.seekTo(0);
                    info.setLeftLoopCount(--leftLoopCount);
                } else if (leftLoopCount == 0) {
                    // Stop and detach are posted to the main thread, while the seek above runs on
                    // the calling thread.
                    AppExecutors.runOnMainThread(() -> {
                        CommonLog.d(TAG, "停止播放");
                        videoPlayer.stop();
                        videoPlayer.setPlayerView(null);
                    });
                }
            }
        }
    }

    private void playNextInGroup(MainTabSmallVideoBigWithvideoItemBinding binding) {
        if (PlayerHolder.get() == null) {
            return;
        }
        // Returns while the player is playing or its state equals 3, so a running playback is not
        // restarted.
        if (PlayerStates.isPlaying(PlayerHolder.get())|| 3 == PlayerHolder.get().getPlayerState()) {
            return;
        }
        if (leadInfo == null) {
            return;
        }
        // Starting playback uses up one loop, and the index advances before play.
        leadInfo.setLeftLoopCount(leadInfo.getLeftLoopCount() - 1);
        setAutoPlayIndex(getAutoPlayIndex() + 1);
        CommonLog.d(TAG, "播放位置=" + getAutoPlayIndex() + "   " + leadInfo.getTitle() + "   playerView=" + binding.playerView+"  剩余次数="+leadInfo.getLeftLoopCount());
        PlaybackHelper.play("smallVideo", leadInfo, 0, binding.playerView);
    }

    private void refreshInfo(List<FeedsVideoInterestInfo> list) {
        // Reset runs first, so an empty or missing list leaves leadInfo null and later
        // playNextInGroup calls do nothing.
        reset();
        if (ListUtils.isListEmpty(list)) {
            return;
        }

        for (FeedsVideoInterestInfo info : list) {
            // Every item in the group gets the configured loop count, but only the first one
            // becomes leadInfo.
            info.setLeftLoopCount(VideoConfigs.getLoopCount(true));
        }

        leadInfo = list.get(0);
    }

    private void setAutoPlayIndex(int autoPlayIndex) {
        this.autoPlayIndex = autoPlayIndex;
    }

    public int getAutoPlayIndex() {
        return autoPlayIndex;
    }

    private void reset() {
        leadInfo = null;
        autoPlayIndex = -1;
    }
}
