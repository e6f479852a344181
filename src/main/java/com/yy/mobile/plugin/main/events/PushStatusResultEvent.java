package com.yy.mobile.plugin.main.events;

/**
 * The push-status update result as posted on the plug-in bus; the same result goes to the
 * EventBus as a plain UidStatusResult.
 */
public final class PushStatusResultEvent extends UidStatusResult {

    public PushStatusResultEvent(long result, long uid, long status) {
        super(result, uid, status);
    }
}
