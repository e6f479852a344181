/*
 * Saves a tip delay and message from a web page into per-user preferences, keyed by the logged-in
 * uid. The parameter arrives as an escaped, quoted JSON string, so escapes and the outer quotes
 * are stripped before parsing. Values are stored only when the delay is positive and the message
 * is non-empty. The method always returns null.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.text.TextUtils;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.UidPreference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  JavaScript call setLiveRoomTip method.
 */
public class SetLiveRoomTipMethod {
    private static final String TAG = "SetLiveRoomTip";

    /**
     *  API
     *  setLiveRoomTip
     *  保存直播间tip的延时和文字
     *
     *  @param param
     *  {
     *      "delay":tip弹出的延时时间，
     *      "message":tip提示文字,
     *  }
     *
     */
    @JsMethod(methodName = "setLiveRoomTip", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param) {

        // A uid of 0 returns before anything is read or written, so nothing is saved for that
        // user.
        final long uid = LoginUtil.getUid();
        if (uid == 0)
            return null;

        final UidPreference preference = UidPreference.instance(uid);

        try {
            // 参数是带引号并转义过的JSON字符串, 先去掉转义和首尾引号
            param = param.replace("\\", "");
            // Assumes the outer quotes are present: "{"delay":5}" becomes {"delay":5}. A string
            // shorter than two characters makes substring throw, and the JSONException handler
            // does not catch that. Removing every backslash also strips any escapes that were
            // inside the message text.
            param = param.substring(1, param.length() - 1);

            JSONObject jsonObject = new JSONObject(param);

            // The -1 default makes a missing or non-numeric delay fail the positive check, so
            // nothing is stored.
            int delay = jsonObject.optInt("delay", -1);
            String tipMessage = jsonObject.optString("message", "");
            // Both values are written together or neither is, so a partial update never happens.
            if (delay > 0 && !TextUtils.isEmpty(tipMessage)) {
                preference.putInt("reward_notice_time", delay);
                preference.putString("reward_notice_msg", tipMessage);
            }
        } catch (JSONException e) {
            // Only JSON parse errors are caught; other runtime exceptions go up to the caller.
            MLog.error(TAG, e);
        }

        // The page receives no result value on any path.
        return null;
    }
}
