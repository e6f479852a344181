/*
 * Posts tasks to one background HandlerThread, so they run one at a time in posting order; the
 * holder classes create the thread and its Handler on the first dispatch.
 */
package com.yy.yylivekit.threading;

import android.os.Handler;
import android.os.HandlerThread;

public class WorkDispatcher {

    public static void dispatch(Runnable task) {
        WorkHandlerHolder.workHandler.post(task);
    }

    private static class WorkThread extends HandlerThread {

        WorkThread() {
            super("ylk_work_thread");
            start();
        }

        private static class WorkThreadHolder {
            private final static WorkThread workThread = new WorkThread();
        }

        public static WorkThread instance() {
            return WorkThreadHolder.workThread;
        }
    }

    private static class WorkHandlerHolder {
        private final static Handler workHandler = new Handler(WorkThread.instance().getLooper());
    }
}
