/*
 * Routes the perf SDK's Logger2 calls to MLog, mapping v, d, i, w and e to verbose, debug, info,
 * warn and error with the same tag, message and format arguments.
 */
package com.teldafen.opensdk.mobile.host.logging;

import com.yy.mobile.perf.log.Logger2;
import com.yy.mobile.util.log.MLog;

public class PerfLogAdapter implements Logger2 {

    @Override
    public void v(String tag, String msg, Object... stuff) {
        MLog.verbose(tag, msg, stuff);
    }

    /**
     * The Throwable overloads for v, d, i and w forward only tag, message and arguments, so tr
     * itself does not reach MLog.
     */
    @Override
    public void v(String tag, Throwable tr, String msg, Object... stuff) {
        MLog.verbose(tag, msg, stuff);
    }

    @Override
    public void d(String tag, String msg, Object... stuff) {
        MLog.debug(tag, msg, stuff);
    }

    @Override
    public void d(String tag, Throwable tr, String msg, Object... stuff) {
        MLog.debug(tag, msg, stuff);
    }

    @Override
    public void i(String tag, String msg, Object... stuff) {
        MLog.info(tag, msg, stuff);
    }

    @Override
    public void i(String tag, Throwable tr, String msg, Object... stuff) {
        MLog.info(tag, msg, stuff);
    }

    @Override
    public void w(String tag, String msg, Object... stuff) {
        MLog.warn(tag, msg, stuff);
    }

    @Override
    public void w(String tag, Throwable tr, String msg, Object... stuff) {
        MLog.warn(tag, msg, stuff);
    }

    @Override
    public void e(String tag, String msg, Object... stuff) {
        MLog.error(tag, msg, stuff);
    }

    /**
     * Only the error level passes the Throwable on to MLog, placed between the message and the
     * arguments.
     */
    @Override
    public void e(String tag, Throwable tr, String msg, Object... stuff) {
        MLog.error(tag, msg, tr, stuff);
    }

}
