/*
 * Sets up HttpManager with a fake HttpStack that answers every request with HTTP 200 and a JSON
 * body whose data array is empty. It then subscribes to OppoRemoteConfigRepo.requestConfigs for
 * OppoChatGuideConfig through a TestObserver. The answer may arrive off the test thread, so the
 * test alternates draining the main looper and sleeping until a value or error shows up. It then
 * expects a NoSuchElementException.
 */
package com.teldafen.mobile.heytap.config;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.teldafen.mobile.heytap.config.data.OppoChatGuideConfig;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.HttpStack;
import com.yy.mobile.http.Request2;
import com.yy.mobile.http.ResponseData;
import com.yy.mobile.http.a.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import io.reactivex.observers.TestObserver;

/**
 * Remote config requests as the config repo sends them through HttpManager: an answer that holds
 * no config of the asked type ends the request with an error instead of leaving it open.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoRemoteConfigRepoTest {

    @Test
    public void answerWithoutTheAskedTypeEndsWithAnError() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(context);
        HttpManager.instance().init(new HttpConfig() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public String getCacheDir() {
                // A relative name; the test never reads the cache.
                return "config-test";
            }

            @Override
            public HttpStack getHttpStack() {
                return new HttpStack() {
                    @Override
                    public ResponseData performRequest(Request2<?> request) {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        // Code 0 with an empty data list is a successful answer that holds no
                        // config of any type, including the one asked for.
                        return new ResponseData(200, "{\"code\":0,\"data\":[]}".getBytes(StandardCharsets.UTF_8), headers, false);
                    }

                    @Override
                    public void abort() {
                    }
                };
            }
        });

        TestObserver<List<OppoChatGuideConfig>> observer =
                new OppoRemoteConfigRepo().requestConfigs(OppoChatGuideConfig.class).test();
        // At most 100 rounds of 50 ms, about 5 s. The loop stops as soon as a value or an error
        // arrives, and if neither comes, assertError fails.
        for (int i = 0; i < 100 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives any background thread time to progress between looper drains.
            Thread.sleep(50);
        }

        observer.assertError(NoSuchElementException.class);
    }
}
