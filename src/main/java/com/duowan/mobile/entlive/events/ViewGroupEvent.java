/*
 * Carries an Android ViewGroup along with visible and enabled flags, all set once by the
 * constructor.
 */
package com.duowan.mobile.entlive.events;

import android.view.ViewGroup;

public class ViewGroupEvent {
    public final ViewGroup group;

    public final boolean visible;
    public final boolean enabled;

    public ViewGroupEvent(ViewGroup group, boolean visible, boolean enabled) {
        this.group = group;
        this.visible = visible;
        this.enabled = enabled;
    }
}
