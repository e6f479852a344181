/*
 * Base broadcast record: time is how long, in milliseconds, an item stays shown; end flags the
 * queue-empty signal.
 */
package com.garvato.core.messagequeue;

/**
 * 广播对象基类
 *
 */
public class BroadCastEntity {

    /** 展示时间：毫秒 */
    public int time;

    /** 为 true 表示队列已空 */
    public boolean end;

    @Override
    public String toString() {
        return "BroadCastEntity{" +
                "time=" + time +
                ", end=" + end +
                '}';
    }
}
