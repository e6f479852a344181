package com.yy.mobile.richtext;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Old channel tickets (yy://<sid>) in a chat line are converted to the new form (yy://pd-<sid>).
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTicketParserTest {

    @Test
    public void everyOldTicketInAMessageIsConverted() {
        CharSequence converted = ChannelTicketParser.parseCompleteFormatMsg("go yy://123 then YY://4567 now");

        assertEquals("go yy://pd-123 then yy://pd-4567 now", converted.toString());
    }
}
