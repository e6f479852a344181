/*
 * Takes PermissionCore from the darts factory's map and asks it for the camera permission on the
 * Robolectric application. The granted callback must run before the assertion, and the refusal
 * callback must never run.
 */
package com.yy.android.sniper.apt.darts;

import static org.junit.Assert.assertTrue;

import com.yy.mobile.permission.PermissionCore;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainapiDartsFactoryTest {
    @Test
    public void permissionLookupGivesTheCheckerThatLetsTheRequestPass() {
        mainapi$$$DartsFactory$$$proxy factory = new mainapi$$$DartsFactory$$$proxy();
        PermissionCore checker = (PermissionCore) factory.getDartsMap().get(PermissionCore.class).getDartsInstance();
        AtomicBoolean passed = new AtomicBoolean(false);
        // The lambdas return kotlin.Unit.INSTANCE because they stand in for Kotlin functions that
        // return Unit.
        checker.checkPermission(RuntimeEnvironment.getApplication(), Collections.singletonList("android.permission.CAMERA"),
                () -> { passed.set(true); return kotlin.Unit.INSTANCE; },
                () -> { throw new AssertionError("refused"); });
        assertTrue(passed.get());
    }
}
