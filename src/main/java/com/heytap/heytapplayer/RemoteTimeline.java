/*
 * Presents a Timeline whose answers come from another process. Each query is sent over the IBinder
 * as a transaction tagged with DESCRIPTOR and a method code, and the reply is cast or unpacked
 * into the ExoPlayer type the caller expects. Window and Period objects are filled in place
 * through ParcelableUtils, so callers keep the instances they pass in. When a transaction throws
 * RemoteException, the index and count methods fall back to Timeline's own logic or to zero,
 * getUidOfPeriod returns null, and getWindow throws IndexOutOfBoundsException instead.
 */
package com.heytap.heytapplayer;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

class RemoteTimeline extends Timeline {
    /**
     * Interface token written before each call; RemoteTimelineServer attaches itself under this
     * same string, so both sides must keep it identical.
     */
    static final String DESCRIPTOR = "RemoteTimeline";

    /**
     * Method codes are shared with RemoteTimelineServer, and both sides must agree on every value.
     * The recycle code is 0x00ffffff, Binder's LAST_CALL_TRANSACTION and the highest user code,
     * which keeps it apart from the small codes 1 to 9.
     */
    static final int M_recycle = 0x00ffffff;
    static final int M_getNextWindowIndex = 1;
    static final int M_getPreviousWindowIndex = 2;
    static final int M_getLastWindowIndex = 3;
    static final int M_getFirstWindowIndex = 4;
    static final int M_getWindowCount = 5;
    static final int M_getWindow = 6;
    static final int M_getPeriodCount = 7;
    static final int M_getPeriod = 8;
    static final int M_getUidOfPeriod = 9;

    private static final String TAG = "RemoteTimeline";
    private IBinder mBinder;

    public RemoteTimeline(IBinder binder) {
        mBinder = binder;
    }

    @Override
    public int getNextWindowIndex(int windowIndex, @Player.RepeatMode int repeatMode, boolean shuffleModeEnabled) {
        try {
            return (int) ParcelSerializer.transactWithResult(mBinder, DESCRIPTOR, M_getNextWindowIndex, windowIndex, repeatMode, shuffleModeEnabled);
        } catch (RemoteException e) {
        }
        // When the transaction fails, the answer comes from the inherited Timeline implementation
        // running locally.
        return super.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public int getPreviousWindowIndex(int windowIndex, @Player.RepeatMode int repeatMode, boolean shuffleModeEnabled) {
        try {
            return (int) ParcelSerializer.transactWithResult(mBinder, DESCRIPTOR, M_getPreviousWindowIndex, windowIndex, repeatMode, shuffleModeEnabled);
        } catch (RemoteException e) {
        }
        return super.getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        try {
            return (int) ParcelSerializer.transactWithResult(mBinder, DESCRIPTOR, M_getLastWindowIndex, shuffleModeEnabled);
        } catch (RemoteException e) {
        }
        return super.getLastWindowIndex(shuffleModeEnabled);
    }

    @Override
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        try {
            return (int) ParcelSerializer.transactWithResult(mBinder, DESCRIPTOR, M_getFirstWindowIndex, shuffleModeEnabled);
        } catch (RemoteException e) {
        }
        return super.getFirstWindowIndex(shuffleModeEnabled);
    }

    @Override
    public int getWindowCount() {
        // Stays zero if the transaction fails, so the timeline then reads as empty.
        int count = 0;
        try {
            count = (int) ParcelSerializer.transactWithResult(mBinder, DESCRIPTOR, M_getWindowCount);
        } catch (RemoteException e) {
        }
        return count;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, boolean setTag, long defaultPositionProjectionUs) {
        try {
            // The server replies with a flattened Object array, and toWindow copies its fields
            // into the caller's window.
            ParcelableUtils.toWindow(window,
                    (Object[]) ParcelSerializer.transactWithResult(mBinder, DESCRIPTOR, M_getWindow, windowIndex, setTag, defaultPositionProjectionUs));
            return window;
        } catch (RemoteException e) {
            // A failed transaction is reported as an unchecked IndexOutOfBoundsException, because
            // the overridden signature cannot throw RemoteException.
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public int getPeriodCount() {
        int count = 0;
        try {
            count = (int) ParcelSerializer.transactWithResult(mBinder, DESCRIPTOR, M_getPeriodCount);
        } catch (RemoteException e) {
        }
        return count;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        // The parcels are built by hand instead of through transactWithResult, because the server
        // answers this code by writing the period straight into the reply parcel rather than
        // returning a value.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        ParcelSerializer.writeArgs(data, periodIndex, setIds);
        try {
            mBinder.transact(M_getPeriod, data, reply, 0);
            ParcelSerializer.checkException(reply);
            ParcelableUtils.readToPeriod(period, reply);
        } catch (RemoteException e) {
        } finally {
            // Both parcels are recycled on every path, including failure.
            reply.recycle();
            data.recycle();
        }
        return period;
    }

    @Nullable
    @Override
    public Object getUidOfPeriod(int periodIndex) {
        try {
            return ParcelSerializer.transactWithResult(mBinder, DESCRIPTOR, M_getUidOfPeriod, periodIndex);
        } catch (RemoteException e) {
            // Unlike the other queries, a failure here is logged before null is returned.
            Log.e(TAG, "getUidOfPeriod error throw remoteException");
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        // not supported
        return C.INDEX_UNSET;
    }
}
