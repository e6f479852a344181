/*
 * Runs a main-thread queue of QueueMessage items, posting each as a UiQueueEvent on PluginBus and
 * then waiting that message's delay before posting the next. The add methods call start, which
 * schedules the task only while isStop is false. The task sets isStop to true while messages
 * remain and back to false once the list is empty, so isStop is true while the queue is draining.
 * When a channel event arrives through the event binder and no channel remains, the queue is
 * cleared.
 */
package com.garvato.core.channel.userinterfaceQueue;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.entlive.events.UiQueueEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManager;

import java.util.LinkedList;

public class QueueManager implements EventCompat {
    Handler handler = new SafeDispatchHandler(Looper.getMainLooper());
    static QueueManager instance;
    /**
     * Each run posts one message and reschedules itself. For example, with delays 3000 and 0
     * queued, the first is posted at once, the second 3000 ms later, and the third run 0 ms after
     * that finds the list empty and resets isStop.
     */
    private Runnable task = new Runnable() {

        @Override
        public void run() {
            if(MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "task run");
            }
            if (messages == null || messages.isEmpty()) {
                isStop = false;
                handler.removeCallbacks(task);
            } else {
                isStop = true;
                QueueMessage message = messages.poll();
                if(MLog.isLogLevelAboveDebug()) {

                    MLog.debug(TAG, "task onExecute delay=" + message.delay + "");
                }
                PluginBus.INSTANCE.get().post(new UiQueueEvent(message));
                // The delay of the message just posted sets the gap before the next message.
                handler.postDelayed(task, message.delay);

            }
        }
    };

    LinkedList<QueueMessage> messages;
    boolean isStop;

    private static final String TAG = "QueueManager";

    public QueueManager() {
        messages = new LinkedList<>();
        CoreManager.addClient(this);
        isStop = false;
    }

    /**
     * Creates the shared instance on first use. Managers created by QueueManagerRegistry are
     * separate objects from this one.
     */
    public static QueueManager getInstance() {
        if (instance == null) {
            instance = new QueueManager();
        }
        return instance;
    }

    public LinkedList<QueueMessage> getMessages() {
        return messages;
    }

    public synchronized void add(QueueMessage message) {
        if (messages != null) {
            messages.add(message);
            start();
        }
    }

    public synchronized void add(int pos, QueueMessage message) {
        // A pos equal to size appends the message. Any other out-of-range position drops the
        // message without queuing it.
        if (pos < 0 || pos > messages.size()) {
            return;
        }
        if (messages != null) {
            messages.add(pos, message);
            start();
        }
    }

    /**
     * The message jumps ahead of the waiting ones, but a wait already scheduled still runs to its
     * end.
     */
    public synchronized void addFirst(QueueMessage message) {
        if (messages != null) {
            messages.addFirst(message);
            start();
        }
    }


    public synchronized int size() {
        if (messages != null) {
            return messages.size();
        }
        return 0;
    }

    /**
     * While the task is draining, it picks up new messages by itself. Removing callbacks before
     * posting keeps at most one pending run.
     */
    public synchronized void start() {
        if (!isStop) {
            handler.removeCallbacks(task);
            handler.post(task);
        }
    }

    /**
     * Resetting isStop lets the next add start the queue at once.
     */
    public synchronized void clear() {
        if (messages != null) {
            handler.removeCallbacks(task);
            messages.clear();
            isStop = false;
        }
    }

    public boolean isStop() {
        return isStop;
    }

    /**
     * Setting this to true stops start from scheduling the task.
     */
    public synchronized void setStop(boolean stop) {
        isStop = stop;
    }


    public void destory() {
        clear();
        CoreManager.removeClient(this);
        // Lets getInstance() build a new manager after the singleton is destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 离开当前频道
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        // The event's contents are not used. The queue is cleared only when the channel core
        // reports No_Channel.
        ChannelState state = CoreManager.getChannelLinkCore().getChannelState();
        if (state == ChannelState.No_Channel) {
            clear();
        }
    }

    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        // The binder is created once and then reused, so its one-time guard applies across
        // repeated binds.
        if (eventBinder == null) {
            eventBinder = new QueueManager$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }


}
