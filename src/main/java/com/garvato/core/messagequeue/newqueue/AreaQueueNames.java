/*
 * String keys naming three screen-area queues: public chat, big gift and video.
 */
package com.garvato.core.messagequeue.newqueue;

public class AreaQueueNames {

    public static final String PUBLIC_CHAT_AREA_QUEUE = "public_chat_area_queue";
    public static final String BIG_GIFT_AREA_QUEUE = "big_gift_area_queue";
    public static final String VIDEO_AREA_QUEUE = "video_area_queue";
}
