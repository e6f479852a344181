/*
 * Session API: request sending, EventListener2 watchers, joining by sid and sub-sid with
 * properties and app data (optionally an app id), leaving, and subscribing to or cancelling
 * sub-apps.
 */
package com.bratevik.message;

import android.util.SparseArray;

import com.bratevik.base.EventListener2;
import com.bratevik.base.ProtoRequest;

public interface SessionService {

    int sendRequest(ProtoRequest req);

    void watch(EventListener2 urWatcher);

    void revoke(EventListener2 urWatcher);

    void join(long sid, long subSid, SparseArray<byte[]> joinProps, int appId, byte[] appData);

    void join(long sid, long subSid, SparseArray<byte[]> joinProps, byte[] appData);

    void leave();

    public long getSid();

    public long getSubSid();

    public void cancelSubApps(int[] subApps, Boolean force);

    public Boolean hasActiveSess();

    public void subscribeApp(int[] subApps);

}
