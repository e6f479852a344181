/*
 * Immutable single status code, with VALUE_0 and VALUE_1 naming the two defined values.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class StatusEvent {
    public StatusEvent(int status) {
        this.status = status;
    }

    public final int status;

    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
}
