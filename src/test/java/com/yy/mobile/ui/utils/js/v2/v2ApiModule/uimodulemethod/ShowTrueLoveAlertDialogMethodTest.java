/*
 * Runs ShowTrueLoveAlertDialogMethod.invoke with JSON holding a type, title, description and
 * buttons on a set-up Activity. It then looks the dialog up through the platform FragmentManager
 * by the tag "WebViewDialogTrueLove". Because the dialog is added through a fragment transaction,
 * pending transactions are executed and the main looper idled before the lookup. The second test
 * expects no dialog at all when the "buttons" array is missing.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's showTrueLoveAlertDialog: a type 1 call with two buttons shows the dialog with the
 * text and medal it sent, and the confirming button answers the page with id 1.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowTrueLoveAlertDialogMethodTest {

    @Test
    public void showsTheDialogAndAnswersThePageOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        String json = "{\"type\":1,\"title\":\"Love\",\"des\":{\"text\":\"You won \",\"medal\":\"Gold\"},"
                + "\"buttons\":[\"Later\",\"Wear\"]}";

        new ShowTrueLoveAlertDialogMethod().invoke(json, activity, answers::add);
        // Showing the dialog commits its transaction asynchronously, and executing it here makes
        // the fragment and its view findable.
        activity.getFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("WebViewDialogTrueLove");
        assertNotNull(dialog);
        TextView medal = dialog.getView().findViewById(R.id.web_dialog_medal);
        assertEquals("Gold", medal.getText().toString());
        // With two buttons, the second one, "Wear", sits on the right-hand button, which confirms.
        TextView confirm = dialog.getView().findViewById(R.id.web_dialog_right_button);
        assertEquals("Wear", confirm.getText().toString());

        confirm.performClick();
        assertEquals(1, answers.size());
        // The page is answered with JSON carrying id 1 for the confirming button.
        assertTrue(answers.get(0).contains("\"id\":1"));
    }

    @Test
    public void aCallWithoutButtonsShowsNoDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String json = "{\"type\":1,\"title\":\"Love\",\"des\":{\"text\":\"You won \",\"medal\":\"Gold\"}}";

        new ShowTrueLoveAlertDialogMethod().invoke(json, activity, null);

        // Without buttons the dialog fragment is not added at all, rather than being shown empty.
        assertNull(activity.getFragmentManager().findFragmentByTag("WebViewDialogTrueLove"));
    }
}
