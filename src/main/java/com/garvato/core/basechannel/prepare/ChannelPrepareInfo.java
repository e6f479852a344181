/*
 * Serializable carrier handed to ChannelPrepare.prepare, holding the top and sub channel ids, a
 * join channel type and a template id. The two constants, 1000 for a sub channel and 2000 for a
 * main channel, are the values given for joinChannelType. Nothing in this class checks the field
 * against them, and all fields are public and mutable.
 */
package com.garvato.core.basechannel.prepare;

import java.io.Serializable;

/**
 * 频道预处理信息
 */
public class ChannelPrepareInfo implements Serializable {

    /**
     * 副频道
     */
    public static final int JOIN_CHANNLE_TYPE_SUB_CHANNEL = 1000;
    /**
     * 主频道
     */
    public static final int JOIN_CHANNLE_TYPE_JOIN_CHANNEL = 2000;

    /**
     * 主频道id
     */
    public long topSid;
    /**
     * 副频道id
     */
    public long subSid;
    /**
     * 频道类型
     */
    public int joinChannelType;
    /**
     * 模板id
     */
    public String templateId;

    @Override
    public String toString() {
        return "ChannelPrepareInfo{" +
                "topSid=" + topSid +
                ", subSid=" + subSid +
                ", joinChannelType=" + joinChannelType +
                ", templateId='" + templateId +
                '}';
    }


}
