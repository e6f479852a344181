/*
 * Tests the main plug-in's ui JavaScript module in two forms: the generated ui$$Binder invoked
 * directly with a UiJsParam, and UiModule built on an activity after the plug-in's start steps.
 * Answers come back as the JSON string that invoke returns, read for its code field, and through
 * an ApiCallback whose strings are collected in a list. The param carries the page, as a weak
 * reference to an activity or to an IWebviewCommonMethod.
 */
package com.yy.mobile.plugin.pluginunionmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.garvato_core$$$DartsFactory$$$proxy;
import com.yy.android.sniper.apt.darts.pluginunionmain$$$DartsFactory$$$proxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ParamHolder;
import com.yy.mobile.startup.StartupManager;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.MainJsApiModuleManager;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.UiModule;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.ui.webview.webviewclient.ClientParams;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainUiJsBinderTest {

    /** The page's ui.share is taken from its activity; a page with neither activity nor delegate hears the failure. */
    @Test
    public void shareNeedsThePagesActivity() throws Exception {
        ui$$Binder binder = new ui$$Binder();
        binder.inject();
        assertTrue(binder.contains("share"));
        List<String> heard = new ArrayList<>();
        // The callback records every string it gets; share is expected to use it only when it
        // fails.
        IApiModule.ApiCallback callback = heard::add;

        UiJsParam param = new UiJsParam();
        param.setContextHolder(new WeakReference<>(Robolectric.buildActivity(Activity.class).setup().get()));
        String shared = binder.invoke("share", "{\"title\":\"t\",\"shareUrl\":\"https://share.example/1\"}", callback, param);
        assertEquals(0, new JSONObject(shared).getInt("code"));
        assertTrue(heard.isEmpty());

        // An empty param holds neither an activity nor a delegate. share then returns code -1 and
        // also answers once through the callback, which takes heard to one entry.
        String refused = binder.invoke("share", "{}", callback, new UiJsParam());
        assertEquals(-1, new JSONObject(refused).getInt("code"));
        assertEquals(1, heard.size());
    }

    /** A page may call ui.setWebviewUA without a callback; its suffix still reaches the web view. */
    @Test
    public void setWebviewUAWithoutCallbackExtendsTheAgent() {
        ui$$Binder binder = new ui$$Binder();
        binder.inject();
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        // A fixed starting agent lets the result be worked out: "Mozilla/5.0" plus the suffix "
        // App/1" gives "Mozilla/5.0 App/1". So the suffix must be appended as given, leading space
        // included.
        webView.getSettings().setUserAgentString("Mozilla/5.0");
        IWebviewCommonMethod page = new IWebviewCommonMethod() {
            @Override
            public WebView getWebView() {
                return webView;
            }

            @Override
            public void addWebViweClientFilterList(ClientParams params) {
            }
        };
        UiJsParam param = new UiJsParam();
        param.setMWebviewCommonMethodHolder(new WeakReference<>(page));

        // The callback is null here, and the suffix must still be applied.
        binder.invoke("setWebviewUA", "{\"ua\":\" App/1\"}", null, param);

        assertEquals("Mozilla/5.0 App/1", webView.getSettings().getUserAgentString());
    }

    /** After the main plug-in's start, a page's ui.dismissWebView reaches the app as ParamHolder. */
    @Test
    public void mainPluginStartRegistersTheActivityPageMethods() {
        // As the main plug-in's initialize does: its Darts registries, the host store, then its page methods.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // UiModule is built only after addMethod, so the method it dispatches has been added by
        // the time invoke runs.
        DartsApi.init(new DartsFactory[]{new garvato_core$$$DartsFactory$$$proxy(), new pluginunionmain$$$DartsFactory$$$proxy()});
        new StartupManager.HostStoreStep().doAction();
        MainJsApiModuleManager.INSTANCE.addMethod();
        List<ParamHolder> posted = new ArrayList<>();
        Disposable subscription = EventBus.getDefault().register(ParamHolder.class).subscribe(posted::add);
        List<String> heard = new ArrayList<>();

        UiModule ui = new UiModule(Robolectric.buildActivity(Activity.class).setup().get(), null, null, null);
        // The raw JSON argument is expected to reach ParamHolder unchanged, and the page to hear
        // one answer through its callback.
        ui.invoke("dismissWebView", "{\"from\":\"page\"}", heard::add);
        // Nothing here idles a looper, so the post is expected during invoke, before this dispose.
        subscription.dispose();
        ui.release();

        assertEquals(1, posted.size());
        assertEquals("{\"from\":\"page\"}", posted.get(0).getParam());
        assertEquals(1, heard.size());
    }
}
