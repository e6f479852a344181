/*
 * Immutable holder of one Intent; getIntent returns the same instance, so later changes to its
 * extras show through.
 */
package com.yy.mobile.plugin.main.events;

import android.content.Intent;

public final  class IntentHolder {
    private final Intent mIntent;

    public IntentHolder(Intent intent){
        mIntent=intent;
    }

    public Intent getIntent() {
        return mIntent;
    }
}
