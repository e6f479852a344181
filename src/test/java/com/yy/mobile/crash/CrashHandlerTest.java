/*
 * Checks that CrashHandler takes an UnsatisfiedLinkError without throwing when no library
 * directory is given.
 */
package com.yy.mobile.crash;

import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The process-wide crash handler as it takes an uncaught error.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void nativeLinkErrorIsHandledWithoutALibraryDir() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // The previous default handler is chained in, and the second argument, the library
            // dir, is null.
            CrashHandler handler = new CrashHandler(previous, null);

            handler.uncaughtException(Thread.currentThread(), new UnsatisfiedLinkError("no libfoo.so"));
        } finally {
            // Restored in finally, so any default handler set during the call does not outlive the
            // test.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
