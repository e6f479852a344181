/*
 * Carries a publish status for one app id, subSid and publish id in public mutable fields, whose
 * zero defaults the constructor always replaces.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class PublishEvent {
    public int appId = 0;

    public int status = 0;

    public long subSid = 0;

    public int publishId = 0;

    public PublishEvent(int appId, int status, long subSid, int publishId) {
        this.appId = appId;
        this.status = status;
        this.subSid = subSid;
        this.publishId = publishId;
    }

    /**
     * VALUE_0 is the only code here without a note; VALUE_1 to VALUE_4 are described below.
     */
    public static final int VALUE_0 = 0;
    //连接成功
    public static final int VALUE_1 = 1;
    //连接失败
    public static final int VALUE_2 = 2;
    //握手之前主动测试连接网络中断
    public static final int VALUE_3 = 3;
    //长连接被打断
    public static final int VALUE_4 = 4;
}
