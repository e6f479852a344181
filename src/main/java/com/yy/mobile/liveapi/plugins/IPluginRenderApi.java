/*
 * Declares an abstract API, built on BaseApi, for reading and setting a State per plugin id,
 * checking whether any plugin holds a given State, requesting a parent view group, and managing
 * render level, invitation eligibility and guest danmu lines.
 */
package com.yy.mobile.liveapi.plugins;

import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class IPluginRenderApi extends BaseApi {
    /**
     * Constants run from highest to lowest value, so ordinal() is the reverse of value():
     * PUNISH_REWARD_STATE has ordinal 0 but value 5.
     */
    public enum State{
        PUNISH_REWARD_STATE(5),
        PK_PLAYING_VIDEO_EQUAL(4),
        PK_PLAYING_STATE(3),
        SELF_PLAYING_STATE(2),
        READY_STATE(1),
        UN_READY_STATE(0);
        private int value;
        State(int value) {
            this.value = value;
        }
        public int value(){
            return value;
        }
    }

    public abstract State getPluginState(String pluginId);

    public abstract void setPluginState(String pluginId, State state);

    public abstract boolean existPluginStateOf(State state);

    public abstract int requestParentViewGroup(String pluginId, int code);

    /**
     * Greedy face render level
     */
    public abstract void setGreedyFaceRenderLevel(int baseLevel);

    public abstract boolean canBeInvited();

    public abstract String getCantBeInvitedReason();

    public abstract void setGuestDanMuLines(int lineNum, @Nullable Rect rect);

    public abstract int getGreedyFaceRenderLevel();

    public abstract boolean isPluginLianMai();
}
