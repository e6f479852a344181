/*
 * Takes a snapshot with mark(): the time in seconds, whether the screen is shown and whether danmu
 * is on. report() then sends statistics event "51039" when it is forced or when either toggle has
 * changed since the snapshot. mark() must run first, because until it does lastReportTime stays 0
 * and report() sends nothing. After each event the snapshot moves to the current values, so the
 * next event covers the interval that follows.
 */
package com.yy.mobile.ui.profile;

import android.app.Activity;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.live.module.giftdanmu.DanmuManager;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.screen.ClearScreenService;
import com.garvato.core.statistic.StatisticReporter2;

import javax.annotation.Nullable;

/**
 * 分享统计策略，禁用弹幕或者清屏时发起上报
 */
public class ShareStatsTracker {

    /**
     * Seconds since the epoch, or 0 before mark() runs; it is sent as the start of the reported
     * interval.
     */
    private long lastReportTime;

    /**
     * The inverse of the clear-screen state, so true means the screen is not cleared.
     */
    private boolean lastScreenShown;

    private boolean lastDanmuEnabled;

    public void mark() {
        lastReportTime = System.currentTimeMillis() / 1000;

        ClearScreenService screenService = CoreManager.getCore(ClearScreenService.class);
        lastScreenShown = !screenService.getClearScreenSate();

        lastDanmuEnabled = DanmuManager.getInstance().isDanmuEnabled();
    }

    public void report(boolean forceReport, @Nullable Activity activity) {
        // A null activity returns before anything is read, and the snapshot stays unchanged.
        if (activity == null) {
            return;
        }
        long currTime = System.currentTimeMillis() / 1000;

        ClearScreenService screenService = CoreManager.getCore(ClearScreenService.class);
        boolean screenShown = !screenService.getClearScreenSate();

        boolean danmuEnabled = DanmuManager.getInstance().isDanmuEnabled();

        // Example: mark at second 100 with the screen shown and danmu on, then report at 160 after
        // clearing the screen. This sends key1=100, key2=160, key3="0" and key4="1", taken from
        // the old snapshot and not the new state.
        if (lastReportTime > 0 && (forceReport || lastScreenShown != screenShown || lastDanmuEnabled != danmuEnabled)) {
            Property property = new Property();
            property.putString("key1", String.valueOf(lastReportTime));
            property.putString("key2", String.valueOf(currTime));
            property.putString("key3", lastScreenShown ? "0" : "1");
            property.putString("key4", lastDanmuEnabled ? "1" : "0");
            property.putString("key5", CoreManager.getChannelLinkCore().getTemplateId());
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51039", "0001", property);

            lastReportTime = currTime;
            lastScreenShown = screenShown;
            lastDanmuEnabled = danmuEnabled;
        }
    }
}
