/*
 * Process-wide singleton over DanMuUtil, plus static helpers: a fixed BOTTOM danmu position and a
 * static list of Uint32 app keys whose running-water messages are filtered out of danmu, which
 * callers subscribe, remove and query.
 */
package com.yy.live.module.giftdanmu;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.List;

public class DanmuManager extends DanMuUtil {
    private static volatile DanmuManager instance;

    private DanmuManager() {
    }

    /**
     * Double-checked locking: the volatile field makes a thread that skips the lock see a fully
     * constructed instance, and the second null check stops two racing threads from each creating
     * one.
     */
    public static DanmuManager getInstance() {
        if (instance == null) {
            synchronized (DanmuManager.class) {
                if (instance == null) {
                    instance = new DanmuManager();
                }
            }
        }

        return instance;
    }

    public static final Uint32 DEFAULT_UINT = new Uint32(1);

    public static DanMuPosition getDanMuPosition() {
        return DanMuPosition.BOTTOM;
    }

    /**
     * Keys stay unique because subscribe checks contains first, which compares with Uint32.equals;
     * remove therefore deletes the only matching entry, and removing an absent key does nothing.
     */
    private static List<Uint32> unNeedRunningWaterList = new ArrayList<>();

    /**
     * 订阅弹幕中过滤跑水的信息
     */
    public static void subscribleUnNeedRunningWater(Uint32 appKey) {
        if (!unNeedRunningWaterList.contains(appKey))
            unNeedRunningWaterList.add(appKey);
    }

    /**
     * 删除订阅弹幕中过滤跑水的消息
     */
    public static void removeSubscribleUnNeedRunningWater(Uint32 appKey) {
        unNeedRunningWaterList.remove(appKey);
    }

    /**
     * 该消息是否在订阅的过滤跑水消息列表中
     */
    public static boolean isInUnNeedSubcribeList(Uint32 appKey) {
        if (unNeedRunningWaterList.contains(appKey)) return true;
        else return false;
    }
}
