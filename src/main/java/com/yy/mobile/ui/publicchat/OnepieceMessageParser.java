/*
 * Adds no parsing of its own: onepiece channel XML is handled by the inherited noble channel
 * message parser.
 */
package com.yy.mobile.ui.publicchat;

import com.yy.mobile.richtext.NobleChannelMessage2;
import com.yy.mobile.richtext.XmlMessageParser;

public abstract class OnepieceMessageParser extends XmlMessageParser {
    public static NobleChannelMessage2 parseOnepieceChannelMessage(String xml) {
        return parseNobleChannelMessage(xml);
    }
}
