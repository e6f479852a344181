/*
 * Sends login-related statistics events through ModelStat: one static login-state report and two
 * LoginStatistic callbacks. Each method builds an event with a stat id, a category and string
 * params, then fires it. recordLoginType reuses the login-state event id and its "isLogged" param,
 * but passes the type string as given instead of "1" or "0".
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.login.yoli.LoginStatistic;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.statistic_api.stat.ModelStat;

/**
 * 登录相关模型埋点
 */
public class LoginStatisticImpl implements LoginStatistic {

    private final static String TAG = "LoginStatisticRealImpl";

    private final static String category = "10099";

    private final static String SOCKET_CATEGORY = "10006";

    //user login state
    private final static  String EVENT_ID_USER_LOGIN = "20020001";

    private static final int UNKNOWN = -1;

    /**
     * 用户登陆状态上传
     * @param context
     * @param isLogged
     */
    public static void reportLoginState(Context context,
                                        boolean isLogged){

        ModelStat statItem = ModelStat.create(context);
        // isLogged is sent as "1" or "0", and the caller's context is used as given.
        statItem.setStatId(EVENT_ID_USER_LOGIN)
                .setCategory(category)
                .putParam("isLogged", isLogged ? "1" : "0")
                .fire();
    }

    @Override
    public void recordLoginType(String type) {
        // Uses the application context from AppContextHolder, because this interface method
        // receives no context.
        Context ctx = AppContextHolder.getInstance().getAppContext();

        ModelStat statItem = ModelStat.create(ctx);
        statItem.setStatId(EVENT_ID_USER_LOGIN)
                .setCategory(category)
                .putParam("isLogged", type)
                .fire();
    }

    @Override
    public void recordRequest(String host, String url, String socketTime) {
        Context ctx = AppContextHolder.getInstance().getAppContext();

        // The page and module arguments are filled with "-1" strings and UNKNOWN ints. The event
        // goes under SOCKET_CATEGORY with its own stat id.
        ModelStat statItem = ModelStat.createWithPage(ctx, "-1",
                UNKNOWN, "-1", UNKNOWN);
        statItem.setCategory(SOCKET_CATEGORY)
                .setStatId("20180077")
                .putParam("host",host)
                .putParam("url", url)
                .putParam("socketTime", socketTime)
                .fire();
    }
}
