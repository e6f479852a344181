package com.garvato.core.mobilelive;

/**
 * Message type codes 1 to 5. They are plain ints, so callers compare them with ==.
 */
public class MobileLiveMsgTypes {
    /** 公麦 ，公屏消息 */
    public static final int MSG_TYPE_1 = 1;
    /** 私麦 礼物消息 */
    public static final int MSG_TYPE_2 = 2;
    /** 系统消息 */
    public static final int MSG_TYPE_3 = 3;
    /** 进入消息 */
    public static final int MSG_TYPE_4 = 4;
    /** 直播手游消息 */
    public static final int MSG_TYPE_5 = 5;
}
