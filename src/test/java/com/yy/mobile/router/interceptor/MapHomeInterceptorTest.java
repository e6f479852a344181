/*
 * Calls MapHomeInterceptor.process directly with a fragment-typed postcard for the live home path.
 * The callback records which of its two methods fires, and the test requires exactly one call,
 * namely onInterrupt.
 */
package com.yy.mobile.router.interceptor;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;
import com.yy.mobile.android.arouter.facade.callback.InterceptorCallback;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment route to the live home is turned into a route to the main activity's live tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MapHomeInterceptorTest {

    @Test
    public void liveHomeRouteBuiltFromAPathIsInterruptedAndMapped() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        // As ARouter.build("/YY5LiveIndex/Home") makes it: a path and no uri.
        Postcard postcard = new Postcard("/YY5LiveIndex/Home", "YY5LiveIndex", null, null);
        postcard.setType(RouteType.FRAGMENT);
        // Records every callback, so a double call, or both onContinue and onInterrupt, shows up
        // as a size other than one.
        final List<String> calls = new ArrayList<>();

        new MapHomeInterceptor().process(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard card) {
                calls.add("continue");
            }

            @Override
            public void onInterrupt(Throwable exception) {
                calls.add("interrupt");
            }
        });

        // The size is checked first, so a missing call fails here rather than with an exception on
        // get(0).
        assertEquals(1, calls.size());
        assertEquals("interrupt", calls.get(0));
    }
}
