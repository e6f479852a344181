/*
 * Checks that the crash handler passes a crash on to the handler it was built around, with the
 * same throwable.
 */
package com.duowan.mobile.service;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CrashHandlerTest {

    @Test
    public void aCrashIsHandedOnToThePreviousHandler() {
        // A one-element array lets the lambda record the throwable, because a lambda can only
        // capture effectively final locals.
        final Throwable[] seen = new Throwable[1];
        CrashHandler handler = new CrashHandler((t, e) -> seen[0] = e, RuntimeEnvironment.getApplication());
        RuntimeException crash = new RuntimeException("crash");

        handler.uncaughtException(Thread.currentThread(), crash);

        // The same instance, not a wrapper or a copy.
        assertSame(crash, seen[0]);
    }
}
