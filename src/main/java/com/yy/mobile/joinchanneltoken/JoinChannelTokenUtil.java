package com.yy.mobile.joinchanneltoken;

import android.net.Uri;
import android.text.TextUtils;

import com.yy.mobile.util.log.MLog;

import java.util.UUID;

/**
 * 管理加入频道时使用的token，并为频道地址附加token
 */

public class JoinChannelTokenUtil {
    private static final String TAG = "JoinChannelTokenUtil";


    /**
     * Null until a token is set, and again after cleanJoinChannelToken.
     */
    private static String token;


    /**
     * 保存传入的token，为空时生成一个新token
     * @param jointoken token
     * @return 返回接口设置的token或者生成的token
     */
    public static String createOrSetJoinChannelToken(String jointoken) {
        try {
            MLog.info(TAG, "createJoinChannelToken token: " + jointoken);
            if (TextUtils.isEmpty(jointoken)) {
                // A random UUID with each '-' turned into 'g' plus the andh suffix: 36 characters
                // plus 4 gives a 40-character token.
                String replace = UUID.randomUUID().toString().replace('-', 'g');
                jointoken = replace + "andh";
                MLog.info(TAG, "createJoinChannelToken randomUUID token: " + jointoken);
            }
            token = jointoken;
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        // Returns the input when non-empty, otherwise the generated value; if logging throws
        // before the assignment, that value is returned without being stored.
        return jointoken;
    }

    /**
     * 给频道地址添加token
     * @param channelUrl 地址
     */
    public static String addOrReplaceChannelUrlToken(String channelUrl) {
        if (TextUtils.isEmpty(channelUrl)) return channelUrl;

        try {
            // Plain substring test, so links without this exact text are returned unchanged.
            if (channelUrl.contains("garvato://Channel")){
                Uri uri = Uri.parse(channelUrl);
                if (uri != null) {
                    String params = uri.getQuery();

                    if (TextUtils.isEmpty(params)) {

                        //如果什么都没带，带上token
                        channelUrl += "?token=" + createOrSetJoinChannelToken(null);
                    } else {
                        //如果有参数，如果没有token，添加token
                        if (uri.getQueryParameter("token") == null) {
                            // The check looks for a parameter named exactly token. If there is
                            // one, the stored token becomes its value.
                            channelUrl += "&token=" + createOrSetJoinChannelToken(null);
                        } else {
                            //如果有token,把token保存
                            JoinChannelTokenUtil.token = uri.getQueryParameter("token");
                        }
                    }
                }
            }

        } catch (Throwable e) {
            // The URL is logged as modified so far and still returned.
            MLog.info(TAG, "url = " + channelUrl);
            MLog.error(TAG, e);
        }

        return channelUrl;
    }

    /**
     * 给频道Uri添加token
     */
    public static Uri addOrReplaceChannelUrlToken(Uri channelUri) {

        if (channelUri == null) {
            return null;
        }

        String channelUrl = channelUri.toString();

        // Reuses the String rules, so a link needing no change comes back as a newly parsed Uri
        // with the same text.
        channelUrl = addOrReplaceChannelUrlToken(channelUrl);

        return Uri.parse(channelUrl);

    }


    /**
     * 获取token
     */
    public static String getJoinChannelToken() {
        return token;
    }

    /**
     * 清除token
     */
    public static void cleanJoinChannelToken() {
        token = null;
    }
}
