/*
 * Process-wide singleton DanMuUtil for replay danmaku. Its only override supplies the preference
 * key, so the replay danmaku enabled setting is stored under its own key.
 */
package com.yy.mobile.ui.mobilelive.danmumvp;

import com.yy.live.module.giftdanmu.DanMuUtil;

public class ReplayDanmuManager extends DanMuUtil{

    private static ReplayDanmuManager instance;

    private ReplayDanmuManager(){

    }

    /**
     * 单例获取实例
     */
    public static ReplayDanmuManager getInstance(){
        // The instance is created lazily. The recheck inside synchronized keeps concurrent first
        // calls from each creating one.
        if(instance==null){
            synchronized (ReplayDanmuManager.class){
                if(instance==null){
                    instance=new ReplayDanmuManager();
                }
            }
        }
        return instance;
    }
    @Override
    protected String getPreferenceKey() {
        return "shareed_pref_name_replay_danmu_enabled";
    }

}
