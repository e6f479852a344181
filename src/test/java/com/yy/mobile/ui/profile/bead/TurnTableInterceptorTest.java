/*
 * Pushes values into the SceneState login and first-charge subjects and reads
 * TurnTableInterceptor.intercept after each change. A true result is the hidden case.
 */
package com.yy.mobile.ui.profile.bead;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.liveapi.necklace.scene.SceneState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The turntable bead shows only to a logged-in user while no scene packet (first charge) is up.
 */
@RunWith(RobolectricTestRunner.class)
public class TurnTableInterceptorTest {

    @Test
    public void hiddenWhileAScenePacketIsUpOrLoggedOut() {
        TurnTableBead.TurnTableInterceptor interceptor = new TurnTableBead.TurnTableInterceptor();
        SceneState.INSTANCE.getObservableIsLogin().onNext(true);
        // Logged in with first-charge value 0 is the one state here in which the bead is not
        // intercepted.
        SceneState.INSTANCE.getObservableIsFirstCharge().onNext(0);
        assertFalse(interceptor.intercept());

        // Changing only the first-charge value to 2 is enough to intercept.
        SceneState.INSTANCE.getObservableIsFirstCharge().onNext(2);
        assertTrue(interceptor.intercept());

        // Both values change before the check, so this case shows that logging out hides the bead
        // even with first-charge at -1.
        SceneState.INSTANCE.getObservableIsFirstCharge().onNext(-1);
        SceneState.INSTANCE.getObservableIsLogin().onNext(false);
        assertTrue(interceptor.intercept());
        interceptor.clearDisposble();
    }
}
