/*
 * Opens an ok/cancel dialog through the helper with cancelable set to true and
 * cancel-on-outside-touch set to false. It then reads the latest dialog's shadow to confirm that
 * the two flags were applied separately.
 */
package com.yy.mobile.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.util.activity.YYActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The ok/cancel dialog on the current screen is as cancelable as its caller asks. */
@RunWith(RobolectricTestRunner.class)
public class DefaultDialogHelperTest {

    @Test
    public void aCancelableDialogNeedNotCloseOnOutsideTouch() {
        YYActivityManager.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The two booleans after the button labels are cancelable and cancel-on-outside-touch, in
        // that order, as the assertions read them back.
        new DefaultDialogHelper().showOkCancelDialog(activity.getSupportFragmentManager(), "Leave?", "The draft is kept.",
                "Leave", "Stay", true, false, new OkCancelListener() {
                    @Override
                    public void onOk() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });

        // getLatestDialog returns the last dialog Robolectric saw shown, which is the one this
        // call opened.
        ShadowDialog dialog = shadowOf(ShadowDialog.getLatestDialog());
        assertTrue(dialog.isCancelable());
        assertFalse(dialog.isCancelableOnTouchOutside());
    }
}
