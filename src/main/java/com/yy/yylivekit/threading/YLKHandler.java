/*
 * A Handler that logs each message enqueued through sendMessageAtTime, dumping its looper's queue
 * before and after and logging whether the enqueue succeeded.
 */
package com.yy.yylivekit.threading;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Printer;

import com.yy.yylivekit.log.YLKLog;

public class YLKHandler extends Handler {

    private Printer mPrinter = new Printer() {
        @Override
        public void println(String x) {
            YLKLog.i("Service", x);
        }
    };

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        // post, postDelayed and sendMessage all reach this method, so each of those calls is
        // logged here.
        getLooper().dump(mPrinter, "Service_pyf");
        boolean ret = super.sendMessageAtTime(msg, uptimeMillis);
        YLKLog.i("Service", "dispatch() -> enqueue successful ? = " + ret + ", looper = " + getLooper() + ", looper's queue = " + getLooper().getQueue());
        getLooper().dump(mPrinter, "Service_pyf");
        return ret;
    }

    public YLKHandler(Looper looper) {
        super(looper);
    }
}
