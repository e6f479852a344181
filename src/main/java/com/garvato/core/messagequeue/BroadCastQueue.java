/*
 * Plays queued broadcasts one at a time on the main thread, each for its own time.
 * addBroadCastEntity appends and wakes the handler. The handler takes the head, posts it as a
 * MessageQueueEvent on the plugin bus and schedules dispatchRunnable after entity.time; that
 * runnable clears dispatching and asks for the next item. If the queue is empty and nothing is
 * showing, an entity with end set to true is posted instead. For example, adding A (3000 ms) and
 * then B (2000 ms) posts A at once, B 3000 ms later and the end marker after 5000 ms.
 */
package com.garvato.core.messagequeue;

import android.os.Looper;
import android.os.Message;

import com.duowan.mobile.entlive.events.MessageQueueEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

import java.util.LinkedList;

public class BroadCastQueue {

    private static BroadCastQueue instance;
    private LinkedList<BroadCastEntity> queue = new LinkedList<BroadCastEntity>();
    /**
     * True while an item is showing. MSG_DISPATCH messages that arrive meanwhile do nothing; the
     * item's delayed runnable resumes dispatching.
     */
    private boolean dispatching = false;

    private static final int MSG_DISPATCH = 1;

    private BroadCastQueue() {
    }

    /**
     * Creates one shared queue on the first call; later calls return that same queue.
     */
    public static BroadCastQueue newInstance() {
        if (instance == null) {
            instance = new BroadCastQueue();
        }
        return instance;
    }

    private Runnable dispatchRunnable = new Runnable() {

        @Override
        public void run() {
            dispatching = false;
            handler.sendEmptyMessage(MSG_DISPATCH);
        }
    };

    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_DISPATCH:
                if (!dispatching && queue.size() > 0) {
                    dispatching = true;
                    BroadCastEntity broadCastEntity = queue.pollFirst();
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("devuser", "broadCastEntity1::" + broadCastEntity + "handle time :" + System.currentTimeMillis());
                    }
                    handler.postDelayed(dispatchRunnable, broadCastEntity.time);
                    PluginBus.INSTANCE.get().post(new MessageQueueEvent(broadCastEntity));
                }else if(!dispatching && queue.size() == 0){
                        BroadCastEntity broadCastEntity = new BroadCastEntity();
                    broadCastEntity.end = true;
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("devuser", "broadCastEntity1::size()==0" + broadCastEntity );
                    }
                    PluginBus.INSTANCE.get().post(new MessageQueueEvent(broadCastEntity));
                }
                break;
            default:
                break;
            }
        }
    };

    public void addBroadCastEntity(BroadCastEntity broadCastEntity) {
        queue.addLast(broadCastEntity);
        if (!handler.hasMessages(MSG_DISPATCH)) {
            handler.sendEmptyMessage(MSG_DISPATCH);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("devuser", "add broadCastEntity1" + broadCastEntity + " thread name" + Thread.currentThread().getName());
        }
    }

    /**
     * Drops all waiting items and removes every pending message and the scheduled runnable, so
     * nothing more, not even an end marker, is posted until the next add.
     */
    public void onDisponse() {
        if (queue.size() > 0) {
            queue.clear();
        }
        dispatching = false;
        handler.removeCallbacksAndMessages(null);
    }
}
