/*
 * Carries an Android Intent by reference, so later changes to that Intent's extras show through
 * getIntent.
 */
package com.yy.mobile.plugin.main.model;

import android.content.Intent;

/**
 * Simple holder for intents.
 */
public final class PayIntentHolder {

    private final Intent mIntent;

    public PayIntentHolder(Intent intent) {
        mIntent = intent;
    }

    public Intent getIntent() {
        return mIntent;
    }
}
