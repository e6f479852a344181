/*
 * Adds an OPCommonDialog from its companion's newInstance to a FragmentActivity under
 * OPCommonDialog.TAG and recreates the activity through the ActivityController. It then checks
 * that the new activity's fragment manager holds an OPCommonDialog under the same tag. The three
 * lambdas do nothing and return Unit.INSTANCE, as Kotlin function types require when called from
 * Java.
 */
package com.teldafen.mobile.heytap.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import kotlin.Unit;

/**
 * The common dialog stays usable when its activity is recreated, e.g. on rotation, and the
 * fragment manager rebuilds it without the factory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OPCommonDialogTest {

    @Test
    public void aShownDialogSurvivesTheActivityBeingRecreated() {
        // As the app's start sets the context and starts the router.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        OPCommonDialog dialog = OPCommonDialog.Companion.newInstance("title", "message", "OK", "Cancel",
                () -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE, true, Gravity.CENTER);
        // Added without a container id, and commitNow runs the transaction at once, so the dialog
        // is in place before recreation.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(dialog, OPCommonDialog.TAG).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate saves state, destroys the activity and builds a new one, so the fragment
        // manager restores the dialog through its no-argument constructor, not through
        // newInstance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // controller.get() now returns the new activity instance.
        assertTrue(controller.get().getSupportFragmentManager()
                .findFragmentByTag(OPCommonDialog.TAG) instanceof OPCommonDialog);
    }
}
