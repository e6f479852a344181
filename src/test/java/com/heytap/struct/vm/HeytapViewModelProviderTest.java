/*
 * Destroys an activity that held a FirstModel under key "detail", then asks a second activity for
 * a SecondModel under the same key. Both classes are @Shared with a 60000 ms maintenanceTime, so
 * the first model may still be kept when the second request arrives. The request must still yield
 * a SecondModel, not the kept FirstModel.
 */
package com.heytap.struct.vm;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A shared model released into its maintenance time is kept for its own class only.
 */
@RunWith(RobolectricTestRunner.class)
public class HeytapViewModelProviderTest {

    @Shared(maintenanceTime = 60000L)
    public static class FirstModel extends BaseViewModel {
    }

    @Shared(maintenanceTime = 60000L)
    public static class SecondModel extends BaseViewModel {
    }

    @Test
    public void otherClassUnderAKeptKeyGetsItsOwnModel() {
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        HeytapViewModelProviders.of(first.get()).get("detail", FirstModel.class);
        first.destroy();

        FragmentActivity second = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewModel model = HeytapViewModelProviders.of(second).get("detail", SecondModel.class);

        assertTrue(model instanceof SecondModel);
    }
}
