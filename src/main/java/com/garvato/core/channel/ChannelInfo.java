/*
 * Mutable channel record that serves both as an in-memory object and as an ORMLite row. Only
 * subSid (the row id), topSid, topASid and channelName are persisted; every other field lives in
 * memory only. reset() returns an instance to its defaults by copying them from a fresh object,
 * clone() makes a shallow copy, and toString() prints the identifying fields.
 */
package com.garvato.core.channel;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * One channel (top channel or sub-channel) as the channel core knows it. ChannelInfoUtils fills
 * it from the channel description lists; reset() clears it when the user leaves.
 */
@DatabaseTable(tableName = "ChannelInfo")
public class ChannelInfo implements Serializable, Cloneable {

    public enum ChannelMode {
        Free_Mode, ADMIN_Mode, MicQueue_Mode
    }

    public enum ChannelType {
        NULL_TYPE, Base_Type, Ent_Type, Ent_1931_Type, Game_Type, FRIEND, PK, ONE_PIECE, VOICE_ROOM
    }

    @DatabaseField(id = true)
    public long subSid;
    @DatabaseField
    public long topSid;
    @DatabaseField
    public long topASid;
    public long parentSid;
    @DatabaseField
    public String channelName = "";
    public String channelTopName = "";
    public String channelLogo = "";
    public String templateid = "";
    public long sitOwner;
    public int order;
    /**
     * Defaults before any data arrives are NULL_TYPE and Free_Mode, with empty strings rather than
     * null for the text fields.
     */
    public ChannelType channelType = ChannelType.NULL_TYPE;
    public ChannelMode channelMode = ChannelMode.Free_Mode;
    public boolean hasPassWord;
    public boolean isRootChannel;
    public boolean is1931Type;
    /**
     * Null until assigned. reset() sets it back to null, and clone() shares the same list.
     */
    public List<ChannelInfo> subChannelList;
    public int onlineCount;
    public long enterChannelTime;

    public boolean isGuestLimited;
    public int guestWaitingTime;
    public int guestMaxLength;
    public boolean needBindMobile;
    public boolean forbidGuestSendUrl;
    public boolean forbidMemberSendUrl;
    public boolean forbidGuestVoice;
    public boolean guestJoinMaixu;
    public boolean isTxtLimit;
    public int txtLimitTime;
    public boolean guestTxtLimit;

    public boolean disableAllText;
    public boolean disableVisitorText;
    public boolean isControlMic;
    public boolean isDisableMic;

    public int orderType;

    /**
     * 0: admins of every sub-channel count; 1: only the current sub-channel's; 2: only the roles
     * held above the current sub-channel.
     */
    public int channelOrderType() {
        return orderType;
    }

    /**
     * Back to the state of a new object; the same instance stays the current channel.
     */
    public void reset() {
        // Copying from a new object keeps reset() in step with the field initialisers, so 0,
        // false, "" and the NULL_TYPE and Free_Mode defaults come from one place. A field added to
        // the class must also get a line here, or its value survives the reset.
        ChannelInfo empty = new ChannelInfo();
        subSid = empty.subSid;
        topSid = empty.topSid;
        topASid = empty.topASid;
        parentSid = empty.parentSid;
        channelName = empty.channelName;
        channelTopName = empty.channelTopName;
        channelLogo = empty.channelLogo;
        templateid = empty.templateid;
        sitOwner = empty.sitOwner;
        order = empty.order;
        channelType = empty.channelType;
        channelMode = empty.channelMode;
        hasPassWord = empty.hasPassWord;
        isRootChannel = empty.isRootChannel;
        is1931Type = empty.is1931Type;
        // The old list is dropped, not cleared, so a clone that still holds it keeps its entries.
        subChannelList = empty.subChannelList;
        onlineCount = empty.onlineCount;
        enterChannelTime = empty.enterChannelTime;
        isGuestLimited = empty.isGuestLimited;
        guestWaitingTime = empty.guestWaitingTime;
        guestMaxLength = empty.guestMaxLength;
        needBindMobile = empty.needBindMobile;
        forbidGuestSendUrl = empty.forbidGuestSendUrl;
        forbidMemberSendUrl = empty.forbidMemberSendUrl;
        forbidGuestVoice = empty.forbidGuestVoice;
        guestJoinMaixu = empty.guestJoinMaixu;
        isTxtLimit = empty.isTxtLimit;
        txtLimitTime = empty.txtLimitTime;
        guestTxtLimit = empty.guestTxtLimit;
        disableAllText = empty.disableAllText;
        disableVisitorText = empty.disableVisitorText;
        isControlMic = empty.isControlMic;
        isDisableMic = empty.isDisableMic;
        orderType = empty.orderType;
    }

    /** A copy of the values as they are now; the sub-channel list is shared. */
    @Override
    public ChannelInfo clone() {
        try {
            // Object.clone copies every field as it is: primitives and enums by value, strings and
            // subChannelList by reference.
            return (ChannelInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone() cannot throw here; the catch only
            // satisfies the checked exception.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        // Prints the ids, names, type, mode and a few flags; the permission and limit fields are
        // left out.
        return "ChannelInfo{topSid=" + topSid + ", subSid=" + subSid + ", topASid=" + topASid
                + ", parentSid=" + parentSid + ", channelName='" + channelName + '\''
                + ", channelTopName='" + channelTopName + '\'' + ", templateid='" + templateid + '\''
                + ", channelType=" + channelType + ", channelMode=" + channelMode
                + ", hasPassWord=" + hasPassWord + ", isRootChannel=" + isRootChannel
                + ", sitOwner=" + sitOwner + ", order=" + order + '}';
    }
}
