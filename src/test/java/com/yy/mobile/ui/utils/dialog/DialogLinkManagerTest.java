/*
 * Builds DialogLinkManager on a set-up Activity, calls showInputDialog with "Ann" as the prefill,
 * and reads the dialog's EditText by id through the manager's mDialog field.
 */
package com.yy.mobile.ui.utils.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.garvato.baseapi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The input dialog opens with the text its caller fills in. */
@RunWith(RobolectricTestRunner.class)
public class DialogLinkManagerTest {

    @Test
    public void inputDialogShowsTheGivenInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogLinkManager manager = new DialogLinkManager(activity);

        // The third argument, "Ann", is the text the input field must hold once the dialog is
        // shown.
        manager.showInputDialog("Name", "Your name", "Ann", false, false, false, null, false);

        EditText input = manager.mDialog.findViewById(R.id.et_input_text);
        assertEquals("Ann", input.getText().toString());
    }
}
