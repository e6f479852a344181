/*
 * Keeps five counters of events concerning the logged-in user in a process-wide singleton and
 * reports them together. Each add or count method increments its counter only when targetUid
 * equals LoginUtil.getUid(). sendEventStatistic sends nothing until hitCountE is positive, and it
 * never clears the counters; only reset does.
 */
package com.garvato.core.statistic;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.channel.ChannelMessageFilter;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;

public class PublicChatFilterStatisticSampling implements EventCompat {
    private static final String TAG = "PublicChatFilterStatisticSampling";

    private long hitCountA = 0;
    private long hitCountB = 0;
    private long hitCountC = 0;
    private long hitCountD = 0;
    private long hitCountE = 0;

    private static PublicChatFilterStatisticSampling instance;

    /**
     * Uses double-checked creation under the class lock, and the new instance is bound to events
     * once, at creation.
     */
    public static PublicChatFilterStatisticSampling getInstance() {
        if (instance == null) {
            synchronized (PublicChatFilterStatisticSampling.class) {
                if (instance == null) {
                    instance = new PublicChatFilterStatisticSampling();
                    CoreManagerBase.bindEvents(instance);
                }
            }
        }
        return instance;
    }

    /**
     * 上报统计事件
     */
    public void sendEventStatistic() {
        if (hitCountE > 0) {
            // hitCountE is passed first, then A through D in order.
            CoreFactory.getCore(StatisticApi.class).sendEventStatistic(LoginUtil.getUid(),
                    "51802", "0001", hitCountE, hitCountA, hitCountB, hitCountC, hitCountD);
        }
    }


    public void addAirTicket(long targetUid) {
        if (targetUid == LoginUtil.getUid()) {
            hitCountA++;
        }
    }

    public void addTextLength(long targetUid) {
        if (targetUid == LoginUtil.getUid()) {
            hitCountB++;
        }
    }

    public void countHitC(long targetUid) {
        if (targetUid == LoginUtil.getUid()) {
            hitCountC++;
        }
    }

    public void addSpeakGap(long targetUid) {
        if (targetUid == LoginUtil.getUid()) {
            hitCountD++;
        }
    }

    public void addPublicchat(long targetUid) {
        if (targetUid == LoginUtil.getUid()) {
            hitCountE++;
        }
    }

    private ChannelMessageFilter channelTracker = new ChannelMessageFilter();

    /**
     * Sets all five counters to 0, so the next report starts from zero.
     */
    public void reset() {
        hitCountA = 0;
        hitCountB = 0;
        hitCountC = 0;
        hitCountD = 0;
        hitCountE = 0;
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }
}
