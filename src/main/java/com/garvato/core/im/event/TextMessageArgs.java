/*
 * Immutable text message: a long message type, the text and a map of extra string arguments, all
 * stored as given.
 */
package com.garvato.core.im.event;

import java.util.Map;

/**
 * 文本消息
 *
 */
public final class TextMessageArgs {
    /**
     * These constants are ints 1 to 3 while msgType is a long, so comparing them widens the
     * constant to long.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;

    private final long msgType;
    private final String text;
    private final Map<String, String> extendArgs;
    
    public TextMessageArgs(long msgType, String text, Map<String, String> extendArgs) {
        this.msgType = msgType;
        this.text = text;
        this.extendArgs = extendArgs;
    }

    public final long getMsgType() {
        return msgType;
    }

    public final String getText() {
        return text;
    }

    public final Map<String, String> getExtendArgs() {
        return extendArgs;
    }
    
}
