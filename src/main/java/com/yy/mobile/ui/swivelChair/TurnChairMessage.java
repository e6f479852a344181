package com.yy.mobile.ui.swivelChair;

import com.garvato.core.channel.ChannelMessage;

/**
 * A turn-chair (swivel chair) notice line, sent with TURNCHAIR_MESSAGE_TYPE; shown as a floating revenue message.
 */
public class TurnChairMessage extends ChannelMessage {
}
