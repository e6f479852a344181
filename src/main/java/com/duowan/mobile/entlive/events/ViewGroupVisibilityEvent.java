/*
 * Holds two booleans and a ViewGroup in public, non-final fields that can change after
 * construction.
 */
package com.duowan.mobile.entlive.events;

import android.view.ViewGroup;

public class ViewGroupVisibilityEvent {
    public boolean visible;
    public boolean isHost;
    public ViewGroup group;

    /**
     * Note that isHost is the first argument and visible the second.
     */
    public ViewGroupVisibilityEvent(boolean isHost, boolean visible, ViewGroup group) {
        this.visible = visible;
        this.isHost = isHost;
        this.group = group;
    }
}
