/*
 * Subclasses the notice message type, adding no members of its own.
 */
package com.yy.mobile.ui.publicchat;

import com.garvato.core.channel.NoticeMessage;

public class PublicChatNotice extends NoticeMessage {

}
