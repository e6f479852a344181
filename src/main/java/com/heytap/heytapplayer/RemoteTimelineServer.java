/*
 * Serves a local Timeline to RemoteTimeline clients by matching each incoming transaction's method
 * code and forwarding it to the wrapped timeline. Period queries are written straight into the
 * reply parcel. The remaining codes go through call, and its return value is handed back to the
 * base stub. Scratch Window and Period objects are created once and reused across requests.
 */
package com.heytap.heytapplayer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.exoplayer2.Timeline;

class RemoteTimelineServer extends BaseBinderStub implements IInterface {

    private Timeline mBase;
    private Timeline.Period mTmpPeriod;
    private Timeline.Window mTmpWindow;

    RemoteTimelineServer(Timeline base) {
        mBase = base;
        // Registering under RemoteTimeline.DESCRIPTOR ties this stub to the token that every
        // client transaction carries.
        attachInterface(this, RemoteTimeline.DESCRIPTOR);
    }

    @Override
    protected synchronized boolean callAndReply(int code, Parcel data, Parcel reply) {
        if (code == RemoteTimeline.M_getPeriod) {
            // Arguments arrive in the order RemoteTimeline.getPeriod writes them: period index,
            // then setIds.
            Object[] values = ParcelSerializer.readObjectArray(data);
            if (mTmpPeriod == null) {
                mTmpPeriod = new Timeline.Period();
            }
            ParcelableUtils.writeToParcel(reply, mBase.getPeriod((Integer) values[0],
                    mTmpPeriod, (Boolean) values[1]));
            return true;
        }

        return super.callAndReply(code, data, reply);
    }

    @Override
    protected Object call(int code, Object... args) {
        switch (code) {
            case RemoteTimeline.M_getNextWindowIndex:
                return mBase.getNextWindowIndex((Integer) args[0], (Integer) args[1], (Boolean) args[2]);
            case RemoteTimeline.M_getPreviousWindowIndex:
                return mBase.getPreviousWindowIndex((Integer) args[0], (Integer) args[1], (Boolean) args[2]);
            case RemoteTimeline.M_getLastWindowIndex:
                return mBase.getLastWindowIndex((Boolean) args[0]);
            case RemoteTimeline.M_getFirstWindowIndex:
                return mBase.getFirstWindowIndex((Boolean) args[0]);
            case RemoteTimeline.M_getWindowCount:
                return mBase.getWindowCount();
            case RemoteTimeline.M_getWindow:
                // The scratch window can be reused because toObjects flattens its content into a
                // new result before the next request overwrites it.
                if (mTmpWindow == null) {
                    mTmpWindow = new Timeline.Window();
                }
                return ParcelableUtils.toObjects(mBase.getWindow((Integer) args[0], mTmpWindow,
                        (Boolean) args[1], (Long) args[2]));
            case RemoteTimeline.M_getPeriodCount:
                return mBase.getPeriodCount();
            case RemoteTimeline.M_recycle:
                // Drops the wrapped timeline so this stub no longer holds a reference to it.
                recycle();
                return null;
        }

        // Unknown codes return the NOT_HANDLED marker to the base stub.
        return NOT_HANDLED;
    }

    private void recycle() {
        mBase = null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected String getDescriptor() {
        return RemoteTimeline.DESCRIPTOR;
    }
}
