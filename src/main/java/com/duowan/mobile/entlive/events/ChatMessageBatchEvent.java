/*
 * Bundles a result code, a SparseArray of byte arrays keyed by int, one ChannelOneChat0neMessage
 * and a list of them into one event object, all as final public fields.
 */
package com.duowan.mobile.entlive.events;

import android.util.SparseArray;

import com.garvato.core.channel.ChannelOneChat0neMessage;

import java.util.List;

public final class ChatMessageBatchEvent {
    public final int code;
    /**
     * The byte arrays are stored by reference, so a write into one is visible to anyone else
     * holding the same array.
     */
    public final SparseArray<byte[]> dataArray;
    public final ChannelOneChat0neMessage message;
    public final List<ChannelOneChat0neMessage> messageList;

    public ChatMessageBatchEvent(int code, SparseArray<byte[]> dataArray,
            ChannelOneChat0neMessage message, List<ChannelOneChat0neMessage> messageList) {
        this.code = code;
        this.dataArray = dataArray;
        this.message = message;
        this.messageList = messageList;
    }
}
