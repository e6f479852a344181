/*
 * Builds ApiChannel against a BridgeClient proxy that stores each registerHandler call in a
 * name-to-handler map. The test then calls the "getAppInfo" handler directly and inspects the JSON
 * it answers. Telephony, the user core and the KLog sink are all replaced before the channel is
 * constructed. tearDown removes the two static replacements afterwards.
 */
package com.yy.mobile.ui.utils.js.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garvato.core.user.UserInfoCore;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.TelephonyUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.athena.klog.api.ILog;
import tv.athena.klog.api.KLog;

/** The page's getAppInfo call answers with the device ids, and the log line of it carries none. */
@RunWith(RobolectricTestRunner.class)
public class ApiChannelTest {

    @After
    public void tearDown() {
        // Clearing the log sink and the telephony source keeps the recording proxy and the fixed
        // IMEI from reaching later tests in the same process.
        KLog.INSTANCE.setMLogImpl(null);
        TelephonyUtils.setTelephonyApi(null);
    }

    @Test
    public void getAppInfoAnswersTheImeiButKeepsItOutOfTheLog() throws Exception {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // A fixed IMEI source. The expected value is read back through getImei, so the assertion
        // compares against whatever form TelephonyUtils hands out.
        TelephonyUtils.setTelephonyApi(context -> "861234567890123");
        String imei = TelephonyUtils.getImei(RuntimeEnvironment.getApplication());
        // A UserInfoCore proxy whose every method returns null, registered with DartsApi under
        // UserInfoCore for the channel to use.
        Object userCore = Proxy.newProxyInstance(UserInfoCore.class.getClassLoader(),
                new Class<?>[]{UserInfoCore.class}, (proxy, method, args) -> null);
        DartsApi.init(Collections.singletonList(Collections.<Class, Darts>singletonMap(
                UserInfoCore.class, new Darts<>(true, () -> userCore))));
        List<String> logged = new ArrayList<>();
        // Each log call's arguments are flattened into one string, so the checks below can search
        // every logged line for the IMEI.
        KLog.INSTANCE.setMLogImpl((ILog) Proxy.newProxyInstance(ILog.class.getClassLoader(),
                new Class<?>[]{ILog.class}, (proxy, method, args) -> {
                    logged.add(Arrays.deepToString(args));
                    return null;
                }));
        Map<String, MessageHandler> handlers = new HashMap<>();
        BridgeClient client = (BridgeClient) Proxy.newProxyInstance(BridgeClient.class.getClassLoader(),
                new Class<?>[]{BridgeClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals("registerHandler")) {
                        handlers.put((String) args[0], (MessageHandler) args[1]);
                    }
                    // A proxy method with a primitive return type cannot return null without an
                    // exception, so boolean methods get false and every other method gets null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // The constructor's registerHandler calls fill handlers, and the channel object itself is
        // not kept.
        new ApiChannel(Robolectric.buildActivity(Activity.class).setup().get(), client, null, null);
        List<Object> answers = new ArrayList<>();

        // null is passed as the message data, so getAppInfo must answer without any input from the
        // page.
        handlers.get("getAppInfo").call(null, new ResponseCallback() {
            @Override
            public void callback(Object data) {
                answers.add(data);
            }

            @Override
            public void onJsHandlerNotFound(String callbackId, String handlerName) {
            }
        });

        assertEquals(imei, ((JSONObject) answers.get(0)).getString("imei"));
        // Passing the log text as the failure message shows everything that was logged when an
        // assertion fails.
        assertTrue(logged.toString(), logged.toString().contains("web get app info"));
        assertFalse(logged.toString(), logged.toString().contains(imei));
    }
}
