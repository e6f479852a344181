/*
 * Checks RevDialogManager's two ways of showing the PK revenge invitation dialog through the
 * activity's fragment manager. First the dialog shows with the invite button enabled and the
 * rival's name in the title. Once invited, the same tag shows the dialog with the button disabled
 * and the rival's minimum ticket still in its arguments. Setup order matters: app context, router,
 * then a Darts table holding the popup manager core that showing passes through.
 */
package com.yy.mobile.channelpk.ui.pkavenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvato.core.popupmanager.PopupManagerCore;
import com.garvato.core.popupmanager.PopupManagerCoreImpl;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.channelpk.ui.pkavenger.dialog.PKAveInvitationDialog;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.telleren.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RevDialogManagerTest {

    @Test
    public void revengeInvitationOffersTheInviteOnceAndThenShowsItSent() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        // The popup gate that the core Darts table registers at start.
        DartsApi.init(Collections.singletonList(Collections.<Class, Darts>singletonMap(
                PopupManagerCore.class, new Darts<PopupManagerCore>(true, PopupManagerCoreImpl::new))));
        // setup() brings the activity to resumed, so its fragment manager can commit the dialog.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RevDialogManager manager = new RevDialogManager(activity.getSupportFragmentManager());

        manager.showInvitationDialog(rival());
        // Idling the main looper runs the queued show and fragment transaction before the dialog
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Found by the tag PKAveInvitationDialog; a null here means nothing was shown.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("PKAveInvitationDialog");
        // The title includes the name "Rival" from the bundle.
        assertTrue(((TextView) dialog.requireView().findViewById(R.id.title)).getText().toString().contains("Rival"));
        assertTrue(dialog.requireView().findViewById(R.id.ok_btn).isEnabled());

        // Once invited, the icon click opens the same dialog with the invite no longer offered.
        manager.showInvitatedDialog(rival());
        shadowOf(Looper.getMainLooper()).idle();
        // The same tag again: the second call shows its dialog under the name the first used.
        Fragment invited = activity.getSupportFragmentManager().findFragmentByTag("PKAveInvitationDialog");
        assertFalse(invited.requireView().findViewById(R.id.ok_btn).isEnabled());
        // 500 is what rival() put under PARAMS_AVGMINTICKET, so the arguments reached the dialog
        // unchanged.
        assertEquals(500L, invited.requireArguments().getLong(PKAveInvitationDialog.PARAMS_AVGMINTICKET));
    }

    /**
     * Builds a fresh bundle per call, so the two dialogs get separate but equal arguments: uid 7,
     * name Rival, net win percent 20, minimum ticket 500.
     */
    private static Bundle rival() {
        Bundle bundle = new Bundle();
        bundle.putLong(PKAveInvitationDialog.PARAMS_RUID, 7L);
        bundle.putString(PKAveInvitationDialog.PARAMS_RNAME, "Rival");
        bundle.putInt(PKAveInvitationDialog.PARAMS_NETWINPERCENT, 20);
        bundle.putLong(PKAveInvitationDialog.PARAMS_AVGMINTICKET, 500L);
        return bundle;
    }
}
