package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.yy.mobile.util.javascript.JavaScriptInterface;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.json.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page's call as the web screens wire it: the page calls AndroidJSInterfaceV2.invoke with a
 * module name, a method name and its callback's name; the module's method field runs and its
 * answer goes back into the page through the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelModuleJsTest {

    @Test
    public void pageCallReachesTheModuleMethodAndItsCallback() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JavaScriptInterface bridge = new JavaScriptInterface(webView);
        bridge.addApiModule(new ChannelModule());

        String direct = bridge.invoke("channel", "openMic", "", "cb_1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("{}", direct);
        assertEquals("javascript:try{window.YYApiCore.invokeWebMethod('cb_1',"
                        + "JSON.parse('{\"code\":0,\"message\":\"\"}'))}catch(e){if(console)console.log(e)}",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void unknownModuleAnswersMinusOneAndCallsNothingBack() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JavaScriptInterface bridge = new JavaScriptInterface(webView);
        bridge.addApiModule(new ChannelModule());

        String direct = bridge.invoke("nosuchmodule", "openMic", "", "cb_2");
        shadowOf(Looper.getMainLooper()).idle();

        ResultData answer = JsonParser.parseJsonObject(direct, ResultData.class);
        assertEquals(-1, answer.code);
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }
}
