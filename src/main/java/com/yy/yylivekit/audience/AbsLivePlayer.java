/*
 * Base player that keeps four listener lists, each locked on itself, and routes media messages to
 * handlers registered per message id. A HandlerThread started at construction backs a YYHandler
 * that passes each message's what and obj to processMessage. That method looks up the Handler2
 * that subclasses stored through putMessageHandler, usually in initPlayer. If the player is in its
 * start state and the payload is non-null, it runs the handler on the main thread: id 503 through
 * a serial executor shared by every player, all other ids through MainThread2.dispatch. release2
 * drops the handlers and quits the message thread.
 */
package com.yy.yylivekit.audience;

import android.os.HandlerThread;
import android.os.Message;

import com.norletix.video.VideoSdkInfos;
import com.yy.MediaVideoApi;
import com.yy.MediaVideoSdkManager;
import com.yy.mobile.YYHandler;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.audience.handler.Handler2;
import com.yy.yylivekit.threading.MainThread2;
import com.yy.yylivekit.utils.CollectionUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import junit.framework.Assert;

/**
 * Event handling and player implementation classic AV business
 */
public abstract class AbsLivePlayer implements ILivePlayer {
    private static final String TAG = "AbsLivePlayer";
    /**
     * Each list is guarded by synchronizing on the list itself, both in its add/remove methods and
     * in its matching iterate method below.
     */
    protected final List<StreamStateListener> playerEventHandlers = new ArrayList<StreamStateListener>();
    protected final List<VideoEventListener> qosEventHandlers = new ArrayList<VideoEventListener>();
    protected final List<ViewerStatListener> viewerEventHandlers = new ArrayList<ViewerStatListener>();
    protected final List<StreamInfoListener> streamEventHandlers = new ArrayList<StreamInfoListener>();
    /**
     * Plain HashMap written by putMessageHandler and release2 and read on the message thread by
     * processMessage, with no lock around either.
     */
    protected Map<Integer, Handler2> messageHandlers = new HashMap<Integer, Handler2>();
    // for play
    private MessageThread messageThread = new MessageThread("ylk_msg_thread_" + hashCode());
    /**
     * Bound to the message thread's looper, so processMessage and the handler lookup run on that
     * thread, not the main thread.
     */
    protected YYHandler messageHandler = new YYHandler(messageThread.getLooper()) {
        @Override
        public void handleMessage(Message message) {
            processMessage(message.what, message.obj);
        }
    };
    /**
     * Fetched once per player from the SDK manager singleton.
     */
    protected MediaVideoApi media = MediaVideoSdkManager.instance().getMedia();
    /**
     * Static, so tasks for message 503 from every player instance share one queue and run one
     * after another in submission order.
     */
    private static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * Field initializers of this class have already run, so the thread, handler and media exist.
     * Fields declared in a subclass are not yet initialized when initPlayer is called from here.
     */
    public AbsLivePlayer() {
        initPlayer();
    }

    @Override
    public int addViewerEventHandler(ViewerStatListener viewerEventHandler) {
        // A null listener fails here with AssertionFailedError before the lock is taken.
        Assert.assertNotNull(viewerEventHandler);
        synchronized (viewerEventHandlers) {
            viewerEventHandlers.add(viewerEventHandler);
            // Always returns 0; the list does not check for duplicates, so adding the same
            // listener twice stores it twice.
            return 0;
        }
    }

    @Override
    public int removeViewerEventHandler(ViewerStatListener viewerEventHandler) {
        Assert.assertNotNull(viewerEventHandler);
        synchronized (viewerEventHandlers) {
            // List.remove drops only the first equal entry, and removing an absent listener still
            // returns 0.
            viewerEventHandlers.remove(viewerEventHandler);
            return 0;
        }
    }

    @Override
    public int addPlayerEventHandler(StreamStateListener playerEventHandler) {
        Assert.assertNotNull(playerEventHandler);
        synchronized (playerEventHandlers) {
            playerEventHandlers.add(playerEventHandler);
            return 0;
        }
    }

    @Override
    public int removePlayerEventHandler(StreamStateListener playerEventHandler) {
        Assert.assertNotNull(playerEventHandler);
        synchronized (playerEventHandlers) {
            playerEventHandlers.remove(playerEventHandler);
            return 0;
        }
    }

    @Override
    public void addQosEventHandler(VideoEventListener qosEventHandler) {
        Assert.assertNotNull(qosEventHandler);
        synchronized (qosEventHandlers) {
            qosEventHandlers.add(qosEventHandler);
        }
    }

    @Override
    public void removeQosEventHandler(VideoEventListener qosEventHandler) {
        Assert.assertNotNull(qosEventHandler);
        synchronized (qosEventHandlers) {
            qosEventHandlers.remove(qosEventHandler);
        }
    }

    @Override
    public void addStreamEventHandler(StreamInfoListener streamEventHandler) {
        Assert.assertNotNull(streamEventHandler);
        synchronized (streamEventHandlers) {
            streamEventHandlers.add(streamEventHandler);
        }
    }

    @Override
    public void removeStreamEventHandler(StreamInfoListener streamEventHandler) {
        Assert.assertNotNull(streamEventHandler);
        synchronized (streamEventHandlers) {
            streamEventHandlers.remove(streamEventHandler);
        }
    }

    /**
     * Turns LivePlayStates constants into log labels, checked in order with the first match
     * winning; a code matching none falls back to its decimal text, for example "7".
     */
    protected static String describeResultCode(int result) {
        if (result == VideoSdkInfos.LivePlayStates.VALUE_0) {
            return "Success";
        }
        if (result == VideoSdkInfos.LivePlayStates.VALUE_1) {
            return "Error";
        }
        if (result == VideoSdkInfos.LivePlayStates.VALUE_2) {
            return "Failed";
        }
        if (result == VideoSdkInfos.LivePlayStates.VALUE_3) {
            return "Cancel";
        }
        return Integer.toString(result);
    }

    /**
     * Same scheme for LiveErrorCodes constants; unmatched values are printed as numbers.
     */
    protected static String describeEventCode(int event) {
        if (event == VideoSdkInfos.LiveErrorCodes.VALUE_1) {
            return "Arrive";
        }

        if (event == VideoSdkInfos.LiveErrorCodes.VALUE_2) {
            return "Start";
        }

        if (event == VideoSdkInfos.LiveErrorCodes.VALUE_3) {
            return "Stop";
        }

        return Integer.toString(event);
    }

    /**
     * Same scheme for LiveStreamStates constants.
     */
    protected static String describeStreamCode(int state) {
        if (state == VideoSdkInfos.LiveStreamStates.VALUE_0) {
            return "UID_CHANGE";
        }

        if (state == VideoSdkInfos.LiveStreamStates.VALUE_1) {
            return "START";
        }
        if (state == VideoSdkInfos.LiveStreamStates.VALUE_2) {
            return "STOP";
        }

        return Integer.toString(state);
    }

    /**
     * HashMap.put replaces any handler already stored for this id, so each id has at most one
     * handler.
     */
    protected void putMessageHandler(Integer eventId, Handler2 handler) {
        messageHandlers.put(eventId, handler);
    }

    /**
     * With the map cleared, messages still queued on the thread find no handler and return early;
     * quitting the looper then discards any that were never delivered. Runnables already posted to
     * the main thread keep their captured handler and still run if isStartState holds.
     */
    protected void release2() {
        messageHandlers.clear();
        messageThread.quit();
    }

    /**
     * Called from the AbsLivePlayer constructor; this is where subclasses register their per-id
     * handlers.
     */
    abstract protected void initPlayer();

    /**
     * the AbsLivePlayer is Ready
     *
     * @return true represent  start play otherwise stop play
     */
    public abstract boolean isStartState();

    /**
     * Dispatches a message from the player thread to its registered handler.
     */
    private void processMessage(final int what, Object obj) {
        // Returns early for an id with no handler, when the player is not started, or for a null
        // payload.
        final Handler2 handler = messageHandlers.get(what);
        if (handler == null || !isStartState() || obj == null) {
            return;
        }

        // Both branches check isStartState again when the task runs, because the player can leave
        // its start state between posting and execution.
        if (what == 503) {
            YLKLog.i(TAG, "processMessage what=" + what + ",obj:" + obj + "handleMsg:" + handler);
            final Object finalObj = obj;
            // The serial executor posts each task to the front of the main queue and waits for it
            // to finish before posting the next.
            SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    if (handler != null && isStartState() && finalObj != null) {
                        handler.handle(finalObj);
                        YLKLog.i(TAG, "execute what=" + what + ",obj:" + finalObj + "handleMsg:" + handler);
                    }
                }
            });
        } else {
            final Object finalObj = obj;
            // All other ids go to the normal main-thread queue with no ordering guarantee relative
            // to id 503 tasks.
            MainThread2.dispatch(new Runnable() {
                public void run() {
                    if (handler != null && isStartState() && finalObj != null) {
                        handler.handle(finalObj);
                    }
                }
            });
        }
    }

    /**
     * Calls start() in its constructor because HandlerThread.getLooper returns null for a thread
     * that was never started.
     */
    private static class MessageThread extends HandlerThread {

        MessageThread(String s) {
            super(s);
            start();
        }
    }

    /**
     * Each task is wrapped so that finishing it schedules the next one. activeTask is non-null
     * while a task is queued or running. For example, if A and B arrive together, A is posted at
     * once and B waits in taskQueue. When A finishes, B is posted; when B finishes, poll returns
     * null, activeTask becomes null, and the next execute posts at once.
     */
    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> taskQueue = new ArrayDeque<Runnable>();
        Runnable activeTask;

        public synchronized void execute(final Runnable r) {
            taskQueue.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } finally {
                        // Runs in finally so the queue still advances when a task throws.
                        scheduleNext();
                    }
                }
            });
            if (activeTask == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            if ((activeTask = taskQueue.poll()) != null) {
                // Jumps ahead of other pending main-thread work.
                MainThread2.dispatchAtFrontOfQueue(activeTask);
            }
        }
    }

    /**
     * Listeners are visited while holding the list's lock, so add or remove calls from other
     * threads wait until the visit ends.
     */
    protected void iterateViewerEvents(final CollectionUtils.Visitor<ViewerStatListener> visitor) {
        synchronized (viewerEventHandlers) {
            CollectionUtils.iterate(viewerEventHandlers, visitor);
        }
    }

    protected void iterateQosEvents(final CollectionUtils.Visitor<VideoEventListener> visitor) {
        synchronized (qosEventHandlers) {
            CollectionUtils.iterate(qosEventHandlers, visitor);
        }
    }

    protected void iteratePlayerEvents(final CollectionUtils.Visitor<StreamStateListener> visitor) {
        synchronized (playerEventHandlers) {
            CollectionUtils.iterate(playerEventHandlers, visitor);
        }
    }

    protected void iterateStreamEvents(final CollectionUtils.Visitor<StreamInfoListener> visitor) {
        synchronized (streamEventHandlers) {
            CollectionUtils.iterate(streamEventHandlers, visitor);
        }
    }
}
