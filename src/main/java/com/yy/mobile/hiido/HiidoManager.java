/*
 * Starts the Hiido statistics SDK and reports push-component quality events. initHiido supplies a
 * uid callback backed by YYStore and chooses the test server only in debuggable builds whose
 * preference selects ENV_TEST. It prefers the application context and passes the app key from
 * AppIdConfig to HiidoSdkHelper.initHiidoSdk. Afterwards, an optional SpdtHiidoInitOption found
 * through ServiceLocator runs its own SDK setup. pilingHiidoStatisticContent sends one event and
 * message under the fixed topic and statistic type.
 */
package com.yy.mobile.hiido;

import android.annotation.SuppressLint;
import android.content.Context;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.OnStatisListener;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.uniondif.AppIdConfig;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.teldafen.mobile.flavor.ServiceLocator;

/**
 * Hiido 统计服务管理入口
 */
public class HiidoManager {
    public static final String TAG = "HiidoManager";

    /**
     * Stores ENV_PROD or ENV_TEST; a missing value reads as ENV_PROD.
     */
    public static final String ENV_SETTINGS_PREF_KEY = "HIIDO_ENV_SETTINGS_PREF_KEY";
    public static final int ENV_PROD = 1;
    public static final int ENV_TEST = 2;

    public static final String UMENG_INIT_BEGIN = "UmengInitBegin";
    public static final String UMENG_INIT_END = "UmengInitEnd";
    public static final String PUSH_INIT_BEGIN = "PushInitBegin";
    public static final String PUSH_INIT_END = "PushInitEnd";
    public static final String PUSH_CALLBACK_REGISTER = "PushCallbackRegister";
    public static final String PUSH_CALLBACK_SUCCESS = "PushCallbackSuccess";
    public static final String PUSH_CALLBACK_FAILED = "PushCallbackFailed";

    public static final String STATISTIC_TYPE = "mbsdkquality";

    public static final String TOPIC_KEY = "topic";
    public static final String PUSH_COMPONENT_TOPIC = "pushComponent";
    public static final String EVENT_KEY = "event";
    public static final String MSG_KEY = "msg";
    public static final String NON_VALUE = "non";

    public static void initHiido(Context context) {
        MLog.info(TAG, "initHiido");
        OnStatisListener uidProvide = new OnStatisListener() {

            @Override
            public long getCurrentUid() {
                // Reports 0 when the store has no state yet.
                long uid = 0;
                if (YYStore.INSTANCE.getState() != null) {
                    uid = YYStore.INSTANCE.getState().getCurrentUid();
                    MLog.info(TAG, "currentUid value is " + uid);
                }
                MLog.info(TAG, "get uid =" + uid);
                return uid;
            }
        };
        // A release build always uses production. A debuggable build with the preference set to 2
        // (ENV_TEST) uses the test server.
        boolean testHiidoServer = BasicConfig.getInstance().isDebuggable() && CommonPref.getInstance().getInt(ENV_SETTINGS_PREF_KEY, ENV_PROD) == ENV_TEST;

        if (YYActivityManager.INSTANCE.getApplication() != null) {
            context = YYActivityManager.INSTANCE.getApplication();
        }

        MLog.info(TAG, "useTestServer:"+testHiidoServer);

        // Falls back to an empty key when no app ids are configured.
        String hiidoAppKey = AppIdConfig.INSTANCE.getAppIds() == null ? "" : AppIdConfig.INSTANCE.getAppIds().getHiidoAppKey();
        // Passes no act listener and false for the log flag; null as the URL means production.
        HiidoSdkHelper.initHiidoSdk(context, uidProvide, null, testHiidoServer ? HiidoSdkHelper.testServerUrl : null, ChannelUtil.getChannelID(context), false, hiidoAppKey);
        SpdtHiidoInitOption hiidoOption = ServiceLocator.of(SpdtHiidoInitOption.class);
        if (hiidoOption != null) {
            hiidoOption.initSdk(context);
        }
    }

    @SuppressLint("CheckResult")
    public static void pilingHiidoStatisticContent(String event, String msg) {
        MLog.info(TAG, "PilingHiidoStatistic Event：%s, Msg:%s", event, msg);
        StatisContent statisContent = new StatisContent();
        statisContent.put(HiidoManager.TOPIC_KEY, HiidoManager.PUSH_COMPONENT_TOPIC);
        statisContent.put(HiidoManager.EVENT_KEY, event);
        statisContent.put(HiidoManager.MSG_KEY, msg);
        HiidoSDK.instance().reportStatisticContent(HiidoManager.STATISTIC_TYPE,statisContent);
    }
}
