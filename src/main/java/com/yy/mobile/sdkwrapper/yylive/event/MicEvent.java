/*
 * Base for the mic events. It keeps the event type code, a channel id and the mic and multi-mic
 * uid lists, and passes topSid, asid and pluginId to ChannelInfo2. Subclasses add their own values
 * and override isMicListChanged or isMultiMicListChanged to mark which list the event updates.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

import java.util.ArrayList;
import java.util.List;

public class MicEvent extends ChannelInfo2 {

    /**
     * Type codes 0 to 26 for micEvtType; the constructor stores any int without checking it
     * against them.
     */
    public static final int MIC_EVT_0 = 0;
    public static final int MIC_EVT_1 = 1;
    public static final int MIC_EVT_2 = 2;
    public static final int MIC_EVT_3 = 3;
    public static final int MIC_EVT_4 = 4;
    public static final int MIC_EVT_5 = 5;
    public static final int MIC_EVT_6 = 6;
    public static final int MIC_EVT_7 = 7;
    public static final int MIC_EVT_8 = 8;
    public static final int MIC_EVT_9 = 9;
    public static final int MIC_EVT_10 = 10;
    public static final int MIC_EVT_11 = 11;
    public static final int MIC_EVT_12 = 12;
    public static final int MIC_EVT_13 = 13;
    public static final int MIC_EVT_14 = 14;
    public static final int MIC_EVT_15 = 15;
    public static final int MIC_EVT_16 = 16;
    public static final int MIC_EVT_17 = 17;
    public static final int MIC_EVT_18 = 18;
    public static final int MIC_EVT_19 = 19;
    public static final int MIC_EVT_20 = 20;
    public static final int MIC_EVT_21 = 21;
    public static final int MIC_EVT_22 = 22;
    public static final int MIC_EVT_23 = 23;
    public static final int MIC_EVT_24 = 24;
    public static final int MIC_EVT_25 = 25;
    public static final int MIC_EVT_26 = 26;

    /**
     * These fields are public and not final, so any holder can reassign them after construction
     * and the getters return the new values.
     */
    public int micEvtType; // 麦的事件类型
    public long channelId;
    public List<Long> micList; // 麦的uid
    public List<Long> multiMicList; // 多人麦的uid

    public MicEvent(long topSid, long asid, String pluginId, long channelId,
                    int micEvtType, List<Long> micList,
                    List<Long> multiMicList) {
        super(topSid, asid, pluginId);
        this.micEvtType = micEvtType;
        this.channelId = channelId;
        // A null list is replaced by a new empty ArrayList, so the getters return non-null right
        // after construction. A non-null list is kept by reference, not copied.
        if (micList == null) {
            this.micList = new ArrayList<>();
        } else {
            this.micList = micList;
        }

        if (multiMicList == null) {
            this.multiMicList = new ArrayList<>();
        } else {
            this.multiMicList = multiMicList;
        }
    }

    public int getmMicEvtType() {
        return micEvtType;
    }

    public long getChannelId() {
        return channelId;
    }

    public List<Long> getMicList() {
        return micList;
    }

    public List<Long> getMultiMicList() {
        return multiMicList;
    }

    /**
     * Default false; subclasses such as MicUserEvent override it to return true.
     */
    public boolean isMicListChanged() {
        return false;
    }

    public boolean isMultiMicListChanged() {
        return false;
    }
}
