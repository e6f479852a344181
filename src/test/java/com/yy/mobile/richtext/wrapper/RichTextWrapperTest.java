package com.yy.mobile.richtext.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.widget.TextView;

import com.yy.mobile.richtext.AirTicketFilter;
import com.yy.mobile.richtext.RichTextEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A private chat line as the chat adapter shows it: the wrapper runs the app's rich text filters,
 * so an emoticon code and a group ticket link become spans over their own text.
 */
@RunWith(RobolectricTestRunner.class)
public class RichTextWrapperTest {

    @Test
    public void emoticonAndGroupTicketBecomeSpans() {
        String text = "hi /{wx join yy://qun-[gaid=42&action=add]";
        RichTextWrapper wrapper = new RichTextWrapper(new TextView(RuntimeEnvironment.getApplication()));

        wrapper.setText(text);

        Spanned shown = (Spanned) wrapper.getTextView().getText();
        RichTextEngine.SmileSpan[] smiles = shown.getSpans(0, shown.length(), RichTextEngine.SmileSpan.class);
        assertEquals(1, smiles.length);
        assertEquals(text.indexOf("/{wx"), shown.getSpanStart(smiles[0]));
        assertEquals(text.indexOf("/{wx") + 4, shown.getSpanEnd(smiles[0]));

        AirTicketFilter.AirTicketSpan[] tickets = shown.getSpans(0, shown.length(), AirTicketFilter.AirTicketSpan.class);
        assertEquals(1, tickets.length);
        assertEquals(text.indexOf("yy://"), shown.getSpanStart(tickets[0]));
        assertEquals(text.length(), shown.getSpanEnd(tickets[0]));
        assertTrue(shown.toString().startsWith("hi "));
    }
}
