/*
 * Builds a BaseTemplateMessage from a notify-center row whose stored XML has an empty url element
 * before a real one. It checks that the image list, the icon url and the message type are all
 * still read.
 */
package com.garvato.core.messagenotifycenter.templetmessage;

import static org.junit.Assert.assertEquals;

import com.garvato.core.messagenotifycenter.MessageNotifyCenterInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A notify-center message read from its stored row.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTemplateMessageTest {

    @Test
    public void emptyImageUrlLeavesTheRestOfTheMessageRead() {
        MessageNotifyCenterInfo info = new MessageNotifyCenterInfo();
        // The icon url is percent-encoded in the XML and is expected back decoded. The empty url
        // element is expected to be left out of the image list.
        info.messageXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message>"
                + "<messageImage><url/><url>http://img/a.png</url></messageImage>"
                + "<messageIcon url=\"http%3A%2F%2Fimg%2Ficon.png\"/>"
                + "<messageType data=\"2\"/></message>";

        BaseTemplateMessage message = new BaseTemplateMessage(info);

        assertEquals("[http://img/a.png]", message.messageImages.toString());
        assertEquals("http://img/icon.png", message.iconUrl);
        assertEquals("2", message.messageType);
    }
}
