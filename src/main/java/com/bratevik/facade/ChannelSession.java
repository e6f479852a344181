/*
 * Declares a session on a channel identified by a top id and a sub id, covering join and leave,
 * sending raw data or request packets, choosing which bus types to receive, and registering
 * listeners.
 */
package com.bratevik.facade;

import android.util.SparseArray;

import com.bratevik.base.EventListener3;
import com.bratevik.base.ProtoRequest;

public interface ChannelSession {
    public void sendData(long topSid, long subSid, SparseArray<byte[]> props, byte[] payload);

    public int sendPacket(ProtoRequest packet);

    public void setSubscriptions(int[] busTypes, Boolean available);

    public void addListener(EventListener3 listener);

    public void removeListener(EventListener3 listener);

    public Boolean isJoined();

    public long getSid();

    public long getSubSid();

    public void join(long topSid, long subSid, SparseArray<byte[]> topsInfo, int loginType, byte[] extraData);

    public void updateSubscriptions(int[] busTypes);

    public void leave();
}
