/*
 * Feeds one channel-message XML string with three extra parts to MedalXmlParser and checks the
 * fields it fills on a NobleChannelMessage2. A running-man medal whose url does not end in a
 * number still sets its group name with level 0. The medal-wall part after it is still read.
 */
package com.garvato.core.medal;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.richtext.NobleChannelMessage2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The medal part of a channel message, read into the message that the chat line shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalXmlParserTest {

    @Test
    public void runningManWithoutNumericLevelKeepsTheOtherMedals() {
        String xml = "<msg><txt data=\"hi\"/>"
                + "<extra id=\"yyentrunningman\"><img data=\"a/b/Runners\" url=\"a/b/gold\"/></extra>"
                + "<extra id=\"MedalWallKey\"><img data=\"m/7\"/></extra></msg>";
        NobleChannelMessage2 msg = new NobleChannelMessage2();

        MedalXmlParser.newInstance().parserXml(msg, xml);

        // The name is the last path segment of the img data. The url's last segment, gold, is not
        // a number, so the level is expected to stay 0.
        assertEquals("Runners", msg.paoSaoGroupName);
        assertEquals(0, msg.paoSaoGroupLevel);
        assertEquals(7, msg.medalWallMaxPriorityId);
    }
}
