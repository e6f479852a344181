/*
 * Implements ILogger by forwarding each call to the MLog method of the matching level, so code
 * written against ILogger logs through MLog. The tag, message and throwable are passed on
 * unchanged, and nothing is filtered or stored here.
 */
package com.teldafen.opensdk.mobile

import com.duowan.mobile.main.kinds.ILogger
import com.yy.mobile.util.log.MLog

class LogAdapter : ILogger {
    override fun d(tag: String, msg: String?) {
        MLog.debug(tag, msg)
    }

    override fun e(tag: String, msg: String?) {
        MLog.error(tag, msg)
    }

    override fun e(tag: String, msg: String?, t: Throwable) {
        MLog.error(tag, msg, t)
    }

    override fun e(tag: String, t: Throwable) {
        MLog.error(tag, t)
    }

    override fun i(tag: String, msg: String?) {
        MLog.info(tag, msg)
    }

    override fun v(tag: String, msg: String?) {
        MLog.verbose(tag, msg)
    }

    override fun w(tag: String, msg: String?) {
        MLog.warn(tag, msg)
    }

}
