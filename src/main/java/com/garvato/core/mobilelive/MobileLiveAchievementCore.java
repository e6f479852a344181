package com.garvato.core.mobilelive;

import com.yy.mobile.liveapi.h.LiveEndListener;

/**
 *直播成就
 */
public interface MobileLiveAchievementCore extends LiveEndListener {

    /**
     * 查询手机直播和游戏直播结束后成就信息
     *
     */
    void queryLiveOverAchievement(String from, String paramMap);

}
