package com.yy.mobile.plugin.pluginunionmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        IApiModule.ApiCallback callback = heard::add;

        UiJsParam param = new UiJsParam();
        param.setContextHolder(new WeakReference<>(Robolectric.buildActivity(Activity.class).setup().get()));
        String shared = binder.invoke("share", "{\"title\":\"t\",\"shareUrl\":\"https://share.example/1\"}", callback, param);
        assertEquals(0, new JSONObject(shared).getInt("code"));
        assertTrue(heard.isEmpty());

        String refused = binder.invoke("share", "{}", callback, new UiJsParam());
        assertEquals(-1, new JSONObject(refused).getInt("code"));
        assertEquals(1, heard.size());
    }
}
