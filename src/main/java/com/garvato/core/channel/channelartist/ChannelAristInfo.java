package com.garvato.core.channel.channelartist;

import android.os.Parcelable;

/**
 * The data of a row of the channel artist list (a banner row or an item), passed on in a Parcel.
 */
public abstract class ChannelAristInfo implements Parcelable {
}
