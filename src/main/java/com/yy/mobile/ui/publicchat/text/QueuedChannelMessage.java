/*
 * A ChannelMessage subtype whose only addition is the queued NestedMessageEntity, set by the
 * constructor and exposed as a public field.
 */
package com.yy.mobile.ui.publicchat.text;

import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.messagequeue.NestedMessageEntity;

/**
 * <p> 包装队列中消息实体的频道消息. </p>
 *
 */
public class QueuedChannelMessage extends ChannelMessage {

  public NestedMessageEntity queuedMessage;

  public QueuedChannelMessage(NestedMessageEntity queuedMessage) {
    this.queuedMessage = queuedMessage;
  }
}
