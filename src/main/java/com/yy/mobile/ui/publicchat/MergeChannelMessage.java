/*
 * Chat message that groups several channel messages into one entry, tagged with a merge type. Each
 * instance gets a random 32-character hex id when it is constructed. The copy constructor copies
 * the field values but gives the copy a fresh id and its own list holding the same message
 * references.
 */
package com.yy.mobile.ui.publicchat;

import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.channel.ChannelMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 合并消息
 */
@DontProguardClass
public class MergeChannelMessage extends ChannelMessage {

    public List<ChannelMessage> mergeMsgList = new ArrayList<>();

    public int index = 0;
    public int medalWallMedalId = 0;

    public MergeMessageType mergeType = MergeMessageType.NONE;
    public boolean songChooseTail;
    public boolean isTurnShow;
    public String from;

    public enum MergeMessageType {
        FREE_LIKE(0), ENTER(1), NONE(100);

        int value;
        MergeMessageType(int value) {
            this.value = value;
        }
        /**
         * Maps a stored int back to a type: 0 gives FREE_LIKE, 1 gives ENTER, and any other value,
         * such as 100, falls back to NONE.
         */
        public static MergeMessageType valueOf(int value) {

            switch (value) {
                case 0:
                    return FREE_LIKE;
                case 1:
                    return ENTER;
                default:
                    return NONE;
            }
        }
        public int value() {
            return this.value;
        }
    }
    public String uniqueId;
    public MergeChannelMessage() {
        uniqueId = getUniqueId();
    }
    public MergeChannelMessage(MergeChannelMessage mergeChannelMessage) {
        super(mergeChannelMessage);
        // If the source list is null, the field keeps the empty list from its initializer instead
        // of becoming null.
        if (mergeChannelMessage.mergeMsgList != null) {
            mergeMsgList = new ArrayList<>();
            mergeMsgList.addAll(mergeChannelMessage.mergeMsgList);
        }
        this.index = mergeChannelMessage.index;
        this.medalWallMedalId = mergeChannelMessage.medalWallMedalId;
        this.mergeType = mergeChannelMessage.mergeType;
        this.songChooseTail = mergeChannelMessage.songChooseTail;
        this.isTurnShow = mergeChannelMessage.isTurnShow;
        this.from = mergeChannelMessage.from;
        // A new id is drawn rather than copied, so the copy does not reuse the source's uniqueId.
        this.uniqueId = getUniqueId();
    }

    public void addMergeMessageInfo(ChannelMessage mergeMessageInfo) {
        // Null arguments are ignored rather than stored.
        if (mergeMessageInfo != null) {
            this.mergeMsgList.add(mergeMessageInfo);
        }
    }

    private String getUniqueId(){
        return UUID.randomUUID().toString().replace("-", "");

    }
}
