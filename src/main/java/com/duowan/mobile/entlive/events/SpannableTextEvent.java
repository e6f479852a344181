/*
 * Wraps one SpannableString in a final field. The spans stay attached to that shared object.
 */
package com.duowan.mobile.entlive.events;

import android.text.SpannableString;

public final class SpannableTextEvent {
    public final SpannableString text;

    public SpannableTextEvent(SpannableString text) {
        this.text = text;
    }
}
