/*
 * Static entry point for moving the stream session to another app id or scene id through a
 * FlowController that is fetched on first use. switchAppid is a one-off change. switchSceneId and
 * restoreSceneId work as a pair: the first records the app id and the previous scene, and the
 * second switches back to them. switchCount keeps at most one scene switch outstanding.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api;

import androidx.annotation.NonNull;

import com.yy.mobile.WrapperProvider;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.FlowController;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.YLKEngine;

public final class FlowEnv {
    private final static String TAG = "FlowEnv";
    private static int mAppId = 0;
    private static int origSceneId = 0;
    private static int switchCount = 0;
    private static FlowController wrapper = null;

    @NonNull
    private static FlowController api() {
        if (wrapper == null) {
            wrapper = WrapperProvider.instance.getInitWrapper();
        }
        return wrapper;
    }

    /**
     * 切换到另外一个 appid 与 sceneId
     */
    public static boolean switchAppid(int appid, int sceneId) {
        int oldAppid = YLKEngine.getCurAppId();
        int oldSceneId = YLKEngine.getSceneId();
        MLog.info(TAG, "switchAppid: oldAppId:" + oldAppid + ", oldSceneId:" + oldSceneId + ", appid: " + appid + ", sceneId:" + sceneId);
        // Both ids must match to skip; a change in either one goes through to setAppIds.
        if (oldAppid == appid && oldSceneId == sceneId) {//同频道切换则不处理
            return false;
        }
        int ret = api().setAppIds(appid, sceneId);
        // Only a return of 0 from setAppIds counts as success; switchAppid leaves switchCount and
        // origSceneId untouched.
        return 0 == ret;
    }

    /**
     * 切换到另外一个子业务
     */
    public static boolean switchSceneId(int sceneId) {
        mAppId = YLKEngine.getCurAppId();
        int origsceneId = YLKEngine.getSceneId();
        int ret = -1;
        // Example: with app 1, current scene 5 and switchCount 0, switchSceneId(7) calls
        // setAppIds(1, 7). A return of 0 sets switchCount to 1 and origSceneId to 5. Further calls
        // then return false until restoreSceneId succeeds.
        if (mAppId != 0 && sceneId != 0 && switchCount == 0) {
            ret = api().setAppIds(mAppId, sceneId);
        }
        boolean result = false;
        if (0 == ret) {
            result = true;
            switchCount++;
            origSceneId = origsceneId;
        }
        MLog.info(TAG, "switchSceneId: appId:%d, sceneId:%d, mOrigSceneId:%d, mSwitchCount:%d, success:%b",
                mAppId, sceneId, origSceneId, switchCount, result);
        return result;
    }

    /**
     * 恢复到之前被切换的sceneId
     */
    public static boolean restoreSceneId() {
        int ret = -1;
        // Uses the mAppId captured at switch time rather than the engine's current app id, and
        // runs only while exactly one switch is outstanding.
        if (mAppId != 0 && origSceneId != 0 && switchCount == 1) {
            ret = api().setAppIds(mAppId, origSceneId);
        }
        boolean result = false;
        // Only a return of 0 counts as restored and sets switchCount back to zero.
        if (0 == ret) {
            result = true;
            switchCount--;
        }
        MLog.info(TAG, "restoreSceneId: appId:%d, sceneId:%d, mSwitchCount:%d, success:%b",
                mAppId, origSceneId, switchCount, result);
        return result;
    }
}
