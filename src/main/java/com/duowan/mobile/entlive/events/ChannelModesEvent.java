/*
 * Carries an ArrayList of ChannelInfo.ChannelMode in a final field, but the list itself can still
 * be changed.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.channel.ChannelInfo;

import java.util.ArrayList;

public final class ChannelModesEvent {

    public final ArrayList<ChannelInfo.ChannelMode> modes;

    public ChannelModesEvent(ArrayList<ChannelInfo.ChannelMode> modes) {
        this.modes = modes;
    }
}
