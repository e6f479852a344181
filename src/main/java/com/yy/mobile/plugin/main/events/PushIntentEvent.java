package com.yy.mobile.plugin.main.events;

import android.content.Intent;

/**
 * Carries a push intent that PushHandlerCoreImpl hands on to the plugin bus.
 */
public final class PushIntentEvent {
    private final Intent intent;

    public PushIntentEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
