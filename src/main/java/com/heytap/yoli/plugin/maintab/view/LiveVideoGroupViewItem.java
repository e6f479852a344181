/*
 * Renders a feed card holding a two-column grid of live videos and plays one grid cell at a time
 * in the shared player from PlayerHolder. inflate records the host Activity, onCreateViewHolder
 * reads the play count and length settings and sets up the grid, and onBindViewHolder installs or
 * refreshes the grid adapter. startPlay copies the group's items into mInfos and picks a starting
 * cell. The grid adapter's listener feeds progress into shouldLoopOrNext, which after the
 * configured length stops the player and plays cell 1. Scrolling, recycling and shouldAutoStop
 * release the player once the card shows 70% or less of its height.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.ui.PlayerView;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.a.ScrollListener;
import com.heytap.mid_kit.common.playreport.PlayMode;
import com.heytap.player.MuteManager;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.player.helper.PlayerStates;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.LiveVideoGroupAdapter;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabLiveVideoGroupItemBinding;
import com.heytap.yoli.plugin.maintab.utils.VideoConfigs;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LiveVideoGroupViewItem extends BaseFeedsViewItem<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder>
        implements ScrollListener {
    /**
     * Binding of the most recently created or bound holder. This one adapter instance serves every
     * row of this type, so onScrolled only ever checks this latest row.
     */
    private MainTabLiveVideoGroupItemBinding binding;
    /**
     * Read from VideoConfigs on each created holder. A value of 0 or less disables auto-start, 1
     * allows a random start at cell 0 or 1, and 2 enables switching to cell 1 after
     * livePlayLength.
     */
    private int livePlayCount;
    /**
     * Compared against the progress value passed to shouldLoopOrNext; a value of 0 turns switching
     * off.
     */
    private int livePlayLength;
    /**
     * Cell index last handed to playNextInGroup; shouldLoopOrNext ignores requests for this same
     * index.
     */
    private int playingIndex;
    private Activity mActivity;
    /**
     * Copy of the group list filled by refreshInfo in startPlay; its indexes match the grid's
     * adapter positions.
     */
    private List<FeedsVideoInterestInfo> mInfos = new ArrayList<>();

    @Override
    public ItemEntity inflate(ViewGroup parent) {
        // Stored for atLeastResumed; the cast throws if the parent's context is not an Activity.
        mActivity = (Activity) parent.getContext();
        MainTabLiveVideoGroupItemBinding mainTabTwoColumnGroupItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.main_tab_live_video_group_item,
                parent,
                false);
        return new ItemEntity(mainTabTwoColumnGroupItemBinding);
    }

    @Override
    public void onCreateViewHolder(VideoListAdapterMultiItem.ViewHolder holder, ViewGroup parent, int viewType) {
        binding = (MainTabLiveVideoGroupItemBinding) holder.getBinding();
        livePlayCount = VideoConfigs.getLiveVideoPlayCount();
        livePlayLength = VideoConfigs.getLiveVideoPlayLength();
        // Two columns, so a group of four items fills two rows.
        binding.rvVideoGroup.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
    }

    @Override
    public void onBindViewHolder(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        this.binding = (MainTabLiveVideoGroupItemBinding) holder.getBinding();
        FeedsVideoInterestInfo canalInfo = getInfo(position);
        List<FeedsVideoInterestInfo> smallVideoGroupInfoList = canalInfo.getSmallVideoGroupInfoList();
        // Rows without a group list return before touching the grid adapter or calling
        // executePendingBindings.
        if (null == smallVideoGroupInfoList) {
            return;
        }
        // Reuses an existing grid adapter on rebind and only swaps its data, so the listener wired
        // on first creation stays in place.
        LiveVideoGroupAdapter adapter = (LiveVideoGroupAdapter) binding.rvVideoGroup.getAdapter();
        if (adapter == null) {
            LiveVideoGroupAdapter twoColumnGroupAdapter = new LiveVideoGroupAdapter(smallVideoGroupInfoList);
            // Whatever value the grid adapter reports is passed as currentPosition. The target is
            // always cell 1, together with the binding of the holder this adapter was first
            // created for.
            twoColumnGroupAdapter.setListener((totalDuration) ->
                    shouldLoopOrNext(totalDuration, 1, (MainTabLiveVideoGroupItemBinding) holder.getBinding()));
            binding.rvVideoGroup.setAdapter(twoColumnGroupAdapter);
        } else {
            adapter.setData(smallVideoGroupInfoList);
        }
        binding.executePendingBindings();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (this.binding == null) {
            return;
        }
        Rect visibleRect = new Rect();
        // The visible rectangle is in screen coordinates; only its height is compared with the
        // root's full height.
        binding.getRoot().getGlobalVisibleRect(visibleRect);
        if (visibleRect.top >= 0) {
            int visibleHeight = visibleRect.height();
            int itemViewHeight = binding.getRoot().getHeight();
            // Integer math: for a 400 px card, 400 * 7 / 10 = 280, so a visible height of 280 or
            // less releases the player.
            if (visibleHeight <= itemViewHeight * 7 / 10) {
                onPlayerViewInVisible(this.binding);
            }
        }
    }

    private void onPlayerViewInVisible(MainTabLiveVideoGroupItemBinding binding) {
        // Stops only while the activity is resumed and the shared player view is one of this
        // grid's placeholders, so a player attached to another card is left alone.
        if (atLeastResumed(mActivity) && isAttachCurrent(binding)) {
            PlayerHolder.get().stop();
            PlayerHolder.get().setPlayerView(null);
        }
    }

    private boolean isAttachCurrent(MainTabLiveVideoGroupItemBinding binding) {
        // Walks the attached grid children and compares each cell's placeholder with the player's
        // current view.
        int itemCnt = binding.rvVideoGroup.getLayoutManager().getChildCount();
        for (int i = 0; i < itemCnt; i++) {
            View child = binding.rvVideoGroup.getChildAt(i);
            View placeView = child.findViewById(R.id.player_view_placeholder);
            if (placeView.equals(PlayerHolder.get().getPlayerView())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onViewRecycled(VideoListAdapterMultiItem.ViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled card gives up the player if one of its cells holds it.
        onPlayerViewInVisible((MainTabLiveVideoGroupItemBinding) holder.getBinding());
    }

    private boolean atLeastResumed(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Lifecycle-aware activities must be at least RESUMED; other activities only need to be
        // neither finishing nor destroyed.
        if (activity instanceof androidx.lifecycle.LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        } else {
            return !activity.isFinishing() && !activity.isDestroyed();
        }
    }

    @Override
    public void startPlay(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        FeedsVideoInterestInfo canalInfo = getInfo(position);
        refreshInfo(canalInfo.getSmallVideoGroupInfoList());
        // Tracking mode and source are set before playNextInGroup, so the play report picks them
        // up.
        VideoPlayTracker.get().setPlayMode(PlayMode.VANGUARD_ALL);
        VideoPlayTracker.get().setPlaySource(
                "video",
                canalInfo.getChannelId(),
                "",
                "");
        // With a single allowed play, start randomly at the first or second item of the group
        int index;
        // nextInt(10) returns 0 to 9, and the five odd values pick index 1, so about half the
        // starts begin at the second cell. This only happens when the group has at least two
        // items.
        if (livePlayCount == 1 && mInfos.size() > 1 && new Random().nextInt(10) % 2 != 0) {
            index = 1;
        } else {
            index = 0;
        }
        playNextInGroup(index, (MainTabLiveVideoGroupItemBinding) holder.getBinding());
    }

    @Override
    public boolean shouldAutoStart(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        // A count of 0 or less means this card never auto-starts.
        int maxAutoPlayCount = livePlayCount;
        if (maxAutoPlayCount <= 0) {
            return false;
        }
        MainTabLiveVideoGroupItemBinding binding = (MainTabLiveVideoGroupItemBinding) holder.getBinding();
        Rect visibleRect = new Rect();
        binding.rvVideoGroup.getGlobalVisibleRect(visibleRect);
        if (visibleRect.top >= 0) {
            int visibleHeight = visibleRect.height();
            int itemViewHeight = binding.rvVideoGroup.getHeight();
            // Example: a 500 px grid must show more than 450 px to start. Stopping needs 350 px or
            // less, so between those bounds the card neither starts nor stops.
            if (visibleHeight > itemViewHeight * 9 / 10) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldAutoStop(VideoListAdapterMultiItem.ViewHolder holder, int item) {
        if (holder == null) {
            return false;
        }
        Rect visibleRect = new Rect();
        MainTabLiveVideoGroupItemBinding binding = (MainTabLiveVideoGroupItemBinding) holder.getBinding();
        binding.rvVideoGroup.getGlobalVisibleRect(visibleRect);
        // A negative top gives false, so a card clipped at the top edge is not stopped here.
        if (visibleRect.top >= 0) {
            int visibleHeight = visibleRect.height();
            int itemViewHeight = binding.rvVideoGroup.getHeight();
            return visibleHeight <= itemViewHeight * 7 / 10;
        }
        return false;
    }

    /**
     * Acts only when the target cell differs from playingIndex, the current playable is a live
     * video group item, and livePlayCount is 2.
     */
    public void shouldLoopOrNext(long currentPosition, int index, MainTabLiveVideoGroupItemBinding binding) {
        if (this.playingIndex == index) {
            return;
        }

        VideoPlayer2 player = PlayerHolder.get();
        Playable playable = player.getPlayable();
        if (playable instanceof FeedsVideoInterestInfo) {
            FeedsVideoInterestInfo curInfo = (FeedsVideoInterestInfo) playable;
            if (StyleHelper.isLiveVideoGroup(curInfo.getStyleType())) {
                if (livePlayCount == 2) {
                    if (livePlayLength == 0) {
                        return;
                    }

                    // Once the configured play length is reached, switch to the given item of the group
                    if (currentPosition >= livePlayLength) {
                        // The player is stopped and detached first, because playNextInGroup drops
                        // the request while the player is still playing. The play itself is
                        // scheduled as a separate main-thread task.
                        AppExecutors.runOnMainThread(() -> {
                            player.stop();
                            player.setPlayerView(null);
                            AppExecutors.runOnMainThread(() -> playNextInGroup(index, binding));
                        });
                    }
                }
            }
        }
    }

    private void playNextInGroup(int index, MainTabLiveVideoGroupItemBinding binding) {
        // The request is silently dropped unless the player exists, is not playing by
        // PlayerStates, and its state is not 3.
        if (PlayerHolder.get() != null && !PlayerStates.isPlaying(PlayerHolder.get()) && 3 != PlayerHolder.get().getPlayerState()) {
            if (ListUtils.isListEmpty(mInfos)) {
                return;
            }
            // Recorded before playback so later progress callbacks for this same index are
            // ignored.
            this.playingIndex = index;
            // The index must lie within mInfos; startPlay only picks 1 when there are at least two
            // items.
            FeedsVideoInterestInfo info = mInfos.get(index);
            // findItemSubView returns null when that cell is not laid out yet.
            PlayerView playerView = (PlayerView) findItemSubView(index, R.id.player_view_placeholder, binding.rvVideoGroup);
            playerView.setResizeMode(1);
            // The "shortVideo" mute flag is set before each group play, so group cells start
            // muted.
            MuteManager.get().setMute("shortVideo", true);
            // Each group play starts from position 0.
            PlaybackHelper.play("live_video_group",
                    info,
                    0L,
                    playerView);
        }
    }

    private void refreshInfo(List<FeedsVideoInterestInfo> updateData) {
        // Clearing first means a null or empty update leaves mInfos empty, so playNextInGroup
        // returns early.
        mInfos.clear();
        if (ListUtils.isListEmpty(updateData)) {
            return;
        }
        mInfos.addAll(updateData);
    }

    /**
     * Returns null when the RecyclerView has no layout manager or the position is not laid out.
     * The return type is inferred from the caller, so a mismatched view type fails at the caller's
     * cast.
     */
    public static <V extends View> V findItemSubView(int position, @IdRes int id, RecyclerView recyclerView) {
        RecyclerView.LayoutManager l = recyclerView.getLayoutManager();
        if (l != null) {
            View itemView = l.findViewByPosition(position);
            if (itemView != null) {
                return itemView.findViewById(id);
            }
        }
        return null;
    }
}
