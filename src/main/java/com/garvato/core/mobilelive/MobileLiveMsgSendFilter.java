/*
 * Blocks repeated chat messages from one user. A single shared instance keeps the last accepted
 * message, and filter compares each new message against it. A repeat of the same text inside the
 * window is blocked and doubles the next window, up to 16 times the base interval. A different
 * text, a later send or a different uid replaces the record and resets the ratio to 1.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

public class MobileLiveMsgSendFilter {
    private static final String TAG = "MobileLiveMsgSendFilter";
    /**
     * Being volatile lets the double-checked lock in getInstance publish one fully built instance
     * to other threads.
     */
    private static volatile MobileLiveMsgSendFilter sInstance;
    private FilterMessage lastMessage;
    public static final int MAX_PUNISH_RATIO = 16;

    public static MobileLiveMsgSendFilter getInstance(){
        if(sInstance == null){
            synchronized (MobileLiveMsgSendFilter.class){
                if(sInstance == null){
                    sInstance = new MobileLiveMsgSendFilter();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param uid 本次发言uid
     * @param msg 本次发言的内容
     * @param intervalSeconds 相同内容的最小发送间隔（秒）
     * @return 是否被过滤 被过滤返回true
     */
    public boolean filter(long uid,String msg,int intervalSeconds){
        // A null message or a zero interval skips filtering and leaves the stored record
        // unchanged.
        if(msg == null || intervalSeconds == 0){
            return false;
        }
        // The first message, or a message from a new uid, replaces the record and is always let
        // through.
        if(lastMessage == null || lastMessage.uid != uid){
            lastMessage = new FilterMessage();
            lastMessage.timeStamp = System.currentTimeMillis();
            lastMessage.uid = uid;
            lastMessage.text = msg;
            lastMessage.punishRatio = 1;
            return false;
        }
        if (StringUtils2.eq(msg, lastMessage.text)) {

            // A block does not refresh the timestamp, so windows are counted from the last
            // accepted send. With intervalSeconds 3, a repeat at 2 s is blocked and the ratio
            // becomes 2. A repeat at 5 s is blocked too, because the window is now 6000 ms, and
            // the ratio becomes 4.
            if (((System.currentTimeMillis() - lastMessage.timeStamp) < intervalSeconds * 1000 * lastMessage.punishRatio)) {
                MLog.info(TAG, "sendMessage filter msg:" + lastMessage + ", interval:" + intervalSeconds);
                lastMessage.punishRatio = Math.min(lastMessage.punishRatio * 2, MAX_PUNISH_RATIO);
                return true;
            }
        }
        lastMessage.timeStamp = System.currentTimeMillis();
        lastMessage.text = msg;
        lastMessage.punishRatio = 1;
        return false;
    }

    public void reset(){
        lastMessage = null;
    }

    public static class FilterMessage {
        public long timeStamp;
        public long uid;
        public int punishRatio = 1;
        public String text;
        @Override
        public String toString() {
            return "Message{" +
                    "timeStamp=" + timeStamp +
                    ", uid=" + uid +
                    ", punishRatio=" + punishRatio +
                    '}';
        }
    }
}
