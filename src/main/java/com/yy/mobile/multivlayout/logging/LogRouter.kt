/*
 * Passes each log call, at every level and in all three error forms, straight on to one delegate
 * that can be replaced at run time.
 */
package com.yy.mobile.multivlayout.logging

object LogRouter : Logger2 {
    /**
     * Starts as AndroidLogger; each call reads it anew, so a swap applies to the next call.
     */
    var delegate: Logger2 = AndroidLogger()
        set(value) {
            field = value
        }

    override fun v(tag: String, msg: String?) {
        delegate.v(tag, msg)
    }

    override fun d(tag: String, msg: String?) {
        delegate.d(tag, msg)
    }

    override fun i(tag: String, msg: String?) {
        delegate.i(tag, msg)
    }

    override fun w(tag: String, msg: String?) {
        delegate.w(tag, msg)
    }

    override fun e(tag: String, msg: String?) {
        delegate.e(tag, msg)
    }

    override fun e(tag: String, msg: String?, t: Throwable) {
        delegate.e(tag, msg, t)
    }

    override fun e(tag: String, t: Throwable) {
        delegate.e(tag, t)
    }
}
