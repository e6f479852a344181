package com.heytap.live.business_module.pay.utils;

import static org.junit.Assert.assertEquals;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The amount field's filter replaces a selection and drops a paste it cannot read as a number. */
@RunWith(RobolectricTestRunner.class)
public class EditInputFilterTest {

    @Test
    public void typedDigitReplacesSelectionAndUnreadablePasteIsDropped() {
        EditInputFilter filter = new EditInputFilter();
        // "50" fully selected, then 8 typed over it.
        assertEquals("8", filter.filter("8", 0, 1, new SpannedString("50"), 0, 2).toString());
        // Two decimal points pasted into the empty field.
        assertEquals("", filter.filter("1.2.3", 0, 5, new SpannedString(""), 0, 0).toString());
    }
}
