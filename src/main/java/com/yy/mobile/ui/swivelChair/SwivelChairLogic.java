/*
 * Runs the countdown of one round on heartbeat ticks. setGameTime stores the remaining ticks and
 * the round id. Each tick then picks a phase from the remaining time, posts PairIntEvent(phase,
 * phaseCountdown) on the plugin bus and decrements both counters. In the first phase it also
 * queries popularity for the round every few ticks. When time reaches zero a tick posts
 * BoolFlagEvent2(false) once. setGameState(STATE_FINISHED) stops the timer, zeroes the counters
 * and posts BoolFlagEvent2(true).
 */
package com.yy.mobile.ui.swivelChair;

import com.duowan.mobile.entlive.events.BoolFlagEvent2;
import com.duowan.mobile.entlive.events.HeartBeatEvent;
import com.duowan.mobile.entlive.events.PairIntEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.turnchair.TurnChairCore;

public class SwivelChairLogic implements EventCompat {
    private static final String TAG = "SwivelChairLogic";
    // 中奖玩家列表轮询时间间隔:5s
    public static final int QUERY_INTERVAL = 5;
    public static final int PHASE_FIRST = 0;
    public static final int PHASE_SECOND = 1;
    public static final int PHASE_THIRD = 2;
    public static final int PHASE_NONE = -1;
    private static final int DEFAULT_QUERY_INTERVAL = 5;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_FINISHED = 4;

    private TimeHeartBeatManager timerTask;
    private EventBinder eventBinder;
    private int phase = PHASE_NONE;
    /**
     * Starts at 5, which is neither STATE_PLAYING nor STATE_FINISHED, so a first
     * setGameState(STATE_PLAYING) does not call queryTurnChairMain.
     */
    private int gameState = DEFAULT_QUERY_INTERVAL;
    private String roundId;
    /**
     * A query fires on the tick where this reads 1. It is reset to 5 and then decremented on that
     * same tick, so starting from 5 the queries land on first-phase ticks 5, 9, 13 and so on.
     */
    private int queryCountdown = QUERY_INTERVAL;
    private int phaseCountdown;
    private int remainingTime = 0;
    /**
     * Keeps the end event to one post for each expiry. It is cleared on any tick that still has
     * time left.
     */
    private boolean endNotified = false;

    public SwivelChairLogic() {
        CoreManagerBase.addClient(this);
    }

    private void queryData(){
        CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairPapular(roundId);
    }

    public void setGameTime(int remainingTime, String roundId){
        this.remainingTime = remainingTime;
        this.roundId = roundId;
        gameState = STATE_PLAYING;
        phase = PHASE_NONE;

        // Only the first call creates the manager. Later calls restart the existing one, which a
        // finish may have cancelled.
        if (timerTask == null) {
            timerTask = new TimeHeartBeatManager();
        } else {
            timerTask.start();
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onSwivelChairHeartBeat(HeartBeatEvent event) {
        onSwivelChairHeartBeat();
    }

    public void onSwivelChairHeartBeat() {
        if (remainingTime > 0) {
            // The phase != checks mean phaseCountdown is set only on entering a phase and is then
            // counted down. Example with remainingTime 12: tick 1 enters FIRST with countdown 2
            // and posts (0,2). Tick 2 posts (0,1). Tick 3 has 10 left, enters SECOND with
            // countdown 5 and posts (1,5).
            if (remainingTime > 10 && phase != PHASE_FIRST) {//11s以上
                phase = PHASE_FIRST;
                phaseCountdown = remainingTime - 10;
            } else if (remainingTime < 11 && remainingTime > 5 && phase != PHASE_SECOND) {//6-10s
                phase = PHASE_SECOND;
                phaseCountdown = remainingTime - 5;
            } else if (remainingTime < 6 && phase != PHASE_THIRD){// 1-5s
                phase = PHASE_THIRD;
                phaseCountdown = remainingTime;
            }
            // Popularity queries run only in the first phase; the second and third phases leave
            // queryCountdown untouched.
            if (phase == PHASE_FIRST) {
                if (queryCountdown == 1) {
                    queryCountdown = QUERY_INTERVAL;
                    queryData();
                }
                queryCountdown--;
            }
            PluginBus.INSTANCE.get().post(new PairIntEvent(phase, phaseCountdown));
            phaseCountdown--;
            remainingTime--;

            if (endNotified)  endNotified = false;
        }else if (!endNotified){
            endNotified = true;
            PluginBus.INSTANCE.get().post(new BoolFlagEvent2(false));
        }
    }


    public void setGameState(int gameState){
        if (this.gameState == STATE_FINISHED && gameState == STATE_PLAYING) {//收到上一局结束消息,本局还未开始，收到开始消息，开始抽取全服中奖榜
            CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairMain();
        }
        // After this, remainingTime is 0, so a later heartbeat also posts BoolFlagEvent2(false)
        // unless endNotified is already true.
        if (gameState == STATE_FINISHED) {
            if (timerTask != null) {
                timerTask.cancel();
            }
            //重置剩余时间
            remainingTime = 0;
            phase = PHASE_NONE;
            phaseCountdown = 0;
            PluginBus.INSTANCE.get().post(new BoolFlagEvent2(true));
        }
        this.gameState = gameState;
    }


    public void onDestroy(){
        // Cancels only a timer that is running.
        if (timerTask != null && timerTask.isRunTimerTask()) {
            timerTask.cancel();
        }
        // Undoes the addClient call made in the constructor.
        CoreManagerBase.removeClient(this);
    }


    @Override
    public void onEventBind() {
        // The binder is created once and reused across bind and unbind cycles.
        if (eventBinder == null) {
            eventBinder = new SwivelChairLogic$$EventBinder();
        }

        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
