/*
 * Holds a static, process-wide list of corner-tag icon entries and looks up image URLs by code.
 * init fills the list and starts the expiry clock. Both lookups call isEmpty first, which replaces
 * the list with an empty one once it is older than ICON_CACHE_TIME (180000 ms, three minutes).
 * getDetailTitleImgUrlByCode prefers an item whose template code is "detail_title" and otherwise
 * falls back to the entry's own image URL.
 */
package com.heytap.longvideo.common.entity;

import com.heytap.longvideo.common.utils.CollectionUtils;
import com.heytap.longvideo.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 角标图标缓存管理类
 */
public final class TagIconManager {
    private static final String TAG = "TagIconManager";
    /**
     * 缓存时间 单位毫秒
     */
    private static final int ICON_CACHE_TIME = 180000;
    private static long lastCacheTime;
    private static List<TagIconBean> tagIconBeans;

    /**
     * Stores the given list reference as it is and restarts the clock. Passing null or an empty
     * list makes every lookup return null.
     */
    public static void init(List<TagIconBean> tagIconBeans) {
        TagIconManager.tagIconBeans = tagIconBeans;
        lastCacheTime = System.currentTimeMillis();
    }

    public static String getImgUrlByCode(String code) {
        if (!isEmpty()) {
            for (TagIconBean tagIconBean : tagIconBeans) {
                // The first entry with an equal code wins, so for duplicate codes the later
                // entries are never reached.
                if (tagIconBean.getCode().equals(code)) {
                    return tagIconBean.getImageUrl();
                }
            }
        }
        return null;
    }

    public static String getDetailTitleImgUrlByCode(String code) {
        if (!isEmpty()) {
            for (TagIconBean tagIconBean : tagIconBeans) {
                if (tagIconBean.getCode().equals(code)) {
                    if (!CollectionUtils.isEmpty(tagIconBean.getItems())) {
                        for (TagIconBean.ItemsBean item : tagIconBean.getItems()) {
                            if (item.getTemplateCode().equals("detail_title")) {
                                return item.getImageUrl();
                            }
                        }
                    }
                    return tagIconBean.getImageUrl();
                }
            }
        }
        return null;
    }


    /**
     * 判断缓存信息是否为空
     * 缓存超过3分钟会全部清理掉
     */
    public static synchronized boolean isEmpty() {
        // Zero means init has not run yet. The clock then starts at the first check, so expiry
        // comes 180000 ms after that check, not immediately.
        if (lastCacheTime == 0) {
            lastCacheTime = System.currentTimeMillis();
        }
        // lastCacheTime is not reset here, so the list stays empty until init runs again. For
        // example, init at t=0 and a lookup at t=180001 clears it.
        if (System.currentTimeMillis() - lastCacheTime > ICON_CACHE_TIME) {
            tagIconBeans = new ArrayList<>();
            LogUtils.i(TAG, "角标信息缓存时间大于：" + ICON_CACHE_TIME + "ms 开始清理缓存信息");
        }
        return CollectionUtils.isEmpty(tagIconBeans);
    }
}
