/*
 * One notify-center message, stored as an ORMLite table row and passed between Android components
 * as a Parcelable. Shared string constants name the columns that the field annotations use. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them. Read status and
 * the two delete statuses are ints, with 0 and 1 constants. messageId is the primary key, so two
 * rows cannot share a message id.
 */
package com.garvato.core.messagenotifycenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "message_notify_center_list")
public class MessageNotifyCenterInfo implements Parcelable, Serializable {
    //DatabaseField
    public static final int MESSAGE_NOT_READ = 0;
    /**
     * MESSAGE_NOT_READ and MESSAGE_READ are the values for messageStatus; nothing in this class
     * assigns them.
     */
    public static final int MESSAGE_READ = 1;
    /**
     * These strings are the actual column names. The annotations reference them, so changing a
     * value renames the column, and rows already stored under the old name would no longer match.
     */
    public static final String FIELD__CLASSIFY_ID = "classifyId";
    public static final String FIELD__TEMPLET_ID = "templetId";
    public static final String FIELD__MESSAGE_ID = "messageId";
    public static final String FIELD__MESSAGE_STATUS = "messageStatus";
    public static final String FIELD__MESSAGE_TIME = "messageTime";
    public static final String FIELD__MESSAGE_XML = "xml_message";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD__MESSAGE_SERVER_DELETE_STATUS = "messageSeverDeleteStatus";
    public static final String FIELD__MESSAGE_NATIVE_DELETE_STATUS = "messageNativeDeleteStatus";
    public static final String FIELD_ISMERGER = "ismerger";
    public static final String FIELD_MERGERTEXT = "mergerText";
    /**
     * Column names for six spare String fields that this class only stores, parcels and prints.
     */
    public static final String FIELD_RESERVE1 = "reserve1";
    public static final String FIELD_RESERVE2 = "reserve2";
    public static final String FIELD_RESERVE3 = "reserve3";
    public static final String FIELD_RESERVE4 = "reserve4";
    public static final String FIELD_RESERVE5 = "reserve5";
    public static final String FIELD_RESERVE6 = "reserve6";
    /**
     * message_unique_Key
     */
    @DatabaseField(columnName = MessageNotifyCenterInfo.FIELD__MESSAGE_ID, id = true)
    public long messageId;
    /**
     * classify_id
     */
    @DatabaseField(columnName = MessageNotifyCenterInfo.FIELD__CLASSIFY_ID, index = true)
    public long classifyId;
    /**
     * templet_id
     */
    @DatabaseField(columnName = MessageNotifyCenterInfo.FIELD__TEMPLET_ID, index = true)
    public int templateId;
    /**
     * read_status
     */
    @DatabaseField(columnName = MessageNotifyCenterInfo.FIELD__MESSAGE_STATUS, index = true)
    public int messageStatus;
    /**
     * message_time
     */
    @DatabaseField(columnName = MessageNotifyCenterInfo.FIELD__MESSAGE_TIME, index = true)
    public long messageTime;
    /**
     * xml_message
     */
    @DatabaseField(columnName = MessageNotifyCenterInfo.FIELD__MESSAGE_XML)
    public String messageXml;
    /**
     * message_delete_status:
     * 0:未删除
     * 1:已删除
     */
    public static final int MESSAGE_SERVER_NOT_DELETE = 0;
    public static final int MESSAGE_SERVER_DELETED = 1;
    /**
     * Indexed like the classify, template, read-status and time columns, so lookups by
     * server-delete status can use the index.
     */
    @DatabaseField(columnName = MessageNotifyCenterInfo.FIELD__MESSAGE_SERVER_DELETE_STATUS, index = true)
    public int messageSeverDeleteStatus;

    /**
     * Values for messageNativeDeleteStatus, which is kept in its own column independent of
     * messageSeverDeleteStatus.
     */
    public static final int MESSAGE_NATIVE_NOT_DELETE = 0;
    public static final int MESSAGE_NATIVE_DELETED = 1;
    @DatabaseField(columnName = MessageNotifyCenterInfo.FIELD__MESSAGE_NATIVE_DELETE_STATUS, index = true)
    public int messageNativeDeleteStatus;

    public static final long MESSAGE_SERVER_DELETE_NUM = 50;
    /**
     * ismerger and mergertext are plain, non-indexed columns.
     */
    @DatabaseField(columnName = FIELD_ISMERGER)
    public int ismerger;
    /***
     * 合并信息
     */
    @DatabaseField(columnName = FIELD_MERGERTEXT)
    public String mergertext;
    @DatabaseField(columnName = FIELD_TITLE)
    public String title;
    /**
     * reserve1 to reserve6 go through the parcel like every other field, so they survive a round
     * trip even when null.
     */
    @DatabaseField(columnName = FIELD_RESERVE1)
    public String reserve1;
    @DatabaseField(columnName = FIELD_RESERVE2)
    public String reserve2;
    @DatabaseField(columnName = FIELD_RESERVE3)
    public String reserve3;
    @DatabaseField(columnName = FIELD_RESERVE4)
    public String reserve4;
    @DatabaseField(columnName = FIELD_RESERVE5)
    public String reserve5;
    @DatabaseField(columnName = FIELD_RESERVE6)
    public String reserve6;

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; createFromParcel
     * delegates to the private constructor.
     */
    public static final Creator<MessageNotifyCenterInfo> CREATOR = new Creator<MessageNotifyCenterInfo>
            () {
        public MessageNotifyCenterInfo createFromParcel(Parcel source) {
            return new MessageNotifyCenterInfo(source);
        }

        // Returns an array of the requested size filled with nulls, as the Parcelable contract
        // expects.
        public MessageNotifyCenterInfo[] newArray(int size) {
            return new MessageNotifyCenterInfo[size];
        }
    };

    /**
     * ORMLite needs this no-arg constructor to instantiate rows when reading the table; every
     * field starts at 0 or null.
     */
    public MessageNotifyCenterInfo() {
    }

    /**
     * Read order is long, long, int, int, long, String, three ints, then eight Strings, mirroring
     * writeToParcel. Adding or moving a field in one method and not the other shifts every later
     * read.
     */
    private MessageNotifyCenterInfo(Parcel source) {
        messageId = source.readLong();
        classifyId = source.readLong();
        templateId = source.readInt();
        messageStatus = source.readInt();
        messageTime = source.readLong();
        messageXml = source.readString();
        messageSeverDeleteStatus = source.readInt();
        messageNativeDeleteStatus = source.readInt();
        ismerger = source.readInt();
        mergertext = source.readString();
        title = source.readString();
        reserve1 = source.readString();
        reserve2 = source.readString();
        reserve3 = source.readString();
        reserve4 = source.readString();
        reserve5 = source.readString();
        reserve6 = source.readString();
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored and every field is written unconditionally. Null Strings are safe here
     * because Parcel.writeString and readString carry null through.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(messageId);
        dest.writeLong(classifyId);
        dest.writeInt(templateId);
        dest.writeInt(messageStatus);
        dest.writeLong(messageTime);
        dest.writeString(messageXml);
        dest.writeInt(messageSeverDeleteStatus);
        dest.writeInt(messageNativeDeleteStatus);
        dest.writeInt(ismerger);
        dest.writeString(mergertext);
        dest.writeString(title);
        dest.writeString(reserve1);
        dest.writeString(reserve2);
        dest.writeString(reserve3);
        dest.writeString(reserve4);
        dest.writeString(reserve5);
        dest.writeString(reserve6);
    }

    /**
     * Prints messageXml in full and labels messageSeverDeleteStatus as messageDeleteStatus.
     */
    @Override public String toString() {
        return "MessageNotifyCenterInfo{" +
                " messageid = " + messageId +
                " classifyId = " + classifyId +
                " templetId = " + templateId +
                " messageStatus = " + messageStatus +
                " messageTime = " + messageTime +
                " messageXml =" + messageXml +
                " messageDeleteStatus =" + messageSeverDeleteStatus +
                " messageNativeDeleteStatus =" + messageNativeDeleteStatus +
                " ismerger = " + ismerger +
                " mergertext =" + mergertext +
                " title = " + title +
                " reserve1 = " + reserve1 +
                " reserve2 =" + reserve2 +
                " reserve3 = " + reserve3 +
                " reserve4 = " + reserve4 +
                " reserve5 = " + reserve5 +
                " reserve6 = " + reserve6 +
                "}";
    }
}
