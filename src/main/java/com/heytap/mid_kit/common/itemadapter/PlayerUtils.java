/*
 * Static helpers that pick which visible RecyclerView row should auto-play, and that query or
 * change a VideoPlayer2's state. The picker walks the visible positions of a LinearLayoutManager.
 * For each position it asks, in turn, the adapter's item, that position's AutoPlayable and the
 * row's ViewHolder. The state helpers compare getPlayerState() with the values 2 and 3 and build
 * on each other: resumePlayer goes through shouldResumePlayer and isPause. stopPlayer saves the
 * resume position for feed items before it stops the player and detaches its view.
 */
package com.heytap.mid_kit.common.itemadapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.mid_kit.common.itemadapter.a.AutoPlayable;
import com.heytap.mid_kit.common.utils.ViewHolderUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BasePlayableDataInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class PlayerUtils {
    /**
     * 从可见条目中挑选出适合自动播放的条目
     *
     * @return 条目位置，没有则返回 -1
     */
    public static <T extends BasePlayableDataInfo, H extends MultiItemViewAdapter.ViewHolder> int indexOfPickPlayableItem(RecyclerView recyclerView, MultiItemViewAdapter<T, H> adapter) {
        // Returns -1 unless the list is attached to this very adapter instance and has a context;
        // with another adapter the positions below would refer to other data.
        if (recyclerView == null || recyclerView.getAdapter() != adapter || recyclerView.getContext() == null) {
            return -1;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Visible ranges are read only through LinearLayoutManager, so its subclasses qualify and
        // any other layout manager yields -1.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return -1;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        // Scans from top to bottom and returns the first match, so if rows 3 to 6 are visible and
        // rows 4 and 5 are both eligible, 4 wins. A row needs a playable item, an AutoPlayable for
        // its position, and that AutoPlayable's approval for the row's current ViewHolder.
        for (int i = firstVisible; i <= lastVisible; i++) {
            T item = adapter.getItem(i);
            if (item != null && item.isPlayable()) {
                AutoPlayable<H> autoPlayable = adapter.getPlayableItemViewBase(i);
                if (autoPlayable != null) {
                    H viewHolder = (H) ViewHolderUtils.findItemViewHolder(recyclerView, i);
                    if (autoPlayable.shouldAutoStart(viewHolder, i)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public static boolean isPlaying(VideoPlayer2 videoPlayer) {
        // True only when the state equals 2; a null player counts as not playing.
        return videoPlayer != null && 2 == videoPlayer.getPlayerState();
    }

    public static boolean isPlaying(VideoPlayer2 videoPlayer, Playable playable) {
        // Also requires the player's current playable to equal the given one by equals(), so a
        // different item loaded in the same player gives false.
        return videoPlayer != null && playable != null && PlayerUtils.isPlaying(videoPlayer) && playable.equals(videoPlayer.getPlayable());
    }

    public static boolean isPause(VideoPlayer2 videoPlayer) {
        return videoPlayer != null && 3 == videoPlayer.getPlayerState();
    }

    public static boolean shouldResumePlayer(VideoPlayer2 videoPlayer) {
        // Needs state 3 and an attached player view; stopPlayer clears that view, so a player that
        // went through it is not resumed until a view is set again.
        return isPause(videoPlayer) && videoPlayer.getPlayerView() != null;
    }

    public static void resumePlayer(VideoPlayer2 videoPlayer) {
        if (shouldResumePlayer(videoPlayer)) {
            videoPlayer.play();
        }
    }

    public static void stopPlayer(VideoPlayer2 videoPlayer) {
        if (videoPlayer == null) {
            return;
        }
        long currentPosition;
        // Saves the resume position only when the state is 2 or 3, the position is above zero and
        // the playable is a FeedsVideoInterestInfo. For example, a position of 15000 is stored as
        // 15000, while a position of 0 leaves any earlier saved value untouched.
        if ((isPlaying(videoPlayer) || 3 == videoPlayer.getPlayerState()) && (currentPosition = videoPlayer.getCurrentPosition()) > 0 && videoPlayer.getPlayable() instanceof FeedsVideoInterestInfo) {
            ((FeedsVideoInterestInfo) videoPlayer.getPlayable()).setmContinuePosition(currentPosition);
        }
        // The position has already been read above; after stopping, the view is detached so
        // shouldResumePlayer returns false for this player.
        videoPlayer.stop();
        videoPlayer.setPlayerView(null);
    }
}
