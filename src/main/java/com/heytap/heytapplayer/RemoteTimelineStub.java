/*
 * Exposes a Timeline to a binder peer by dispatching integer method ids to Timeline queries.
 * Method id 8 reads its arguments from the incoming parcel and writes a Period straight into the
 * reply. The other ids receive already-unpacked parameters through call and return either a plain
 * value or a window converted to an array. One Period and one Window holder are created on first
 * use and reused by every later request, and the recycle id drops the timeline reference.
 */
package com.heytap.heytapplayer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.exoplayer2.Timeline;

class RemoteTimelineStub extends BaseBinderStub implements IInterface {
    /**
     * Output holder for getPeriod, created lazily in callAndReply and overwritten by each period
     * request.
     */
    private Timeline.Period period;
    private Timeline.Window window;
    private Timeline timeline;

    RemoteTimelineStub(Timeline timeline) {
        super();
        this.timeline = timeline;
        attachInterface(this, getDescriptor());
    }

    @Override
    protected String getDescriptor() {
        return "RemoteTimeline";
    }

    /**
     * Synchronized so two period requests never fill the shared period holder at the same time;
     * ids not matched here go on to the base class.
     */
    @Override
    protected synchronized boolean callAndReply(int methodId, Parcel data, Parcel reply) {
        switch (methodId) {
            case 8: {
                // params[0] is the period index and params[1] the boolean flag, in the order
                // Timeline.getPeriod(int, Period, boolean) takes them.
                Object[] params = ParcelSerializer.readObjectArray(data);
                if (period == null) {
                    period = new Timeline.Period();
                }
                MediaObjectConverter.writePeriod(reply,
                        timeline.getPeriod((int) params[0], period, (boolean) params[1]));
                return true;
            }
        }
        return super.callAndReply(methodId, data, reply);
    }

    @Override
    protected Object call(int methodId, Object... params) {
        switch (methodId) {
            case 16777215:
                recycle();
                return null;
            case 1:
                // Parameters are the window index, the repeat mode and the shuffle flag, in the
                // order the Timeline method expects.
                return timeline.getNextWindowIndex((int) params[0], (int) params[1], (boolean) params[2]);
            case 2:
                return timeline.getPreviousWindowIndex((int) params[0], (int) params[1], (boolean) params[2]);
            case 3:
                return timeline.getLastWindowIndex((boolean) params[0]);
            case 4:
                return timeline.getFirstWindowIndex((boolean) params[0]);
            case 5:
                return timeline.getWindowCount();
            case 6:
                // Lazily created and reused; each request overwrites it before it is converted to
                // an array.
                if (window == null) {
                    window = new Timeline.Window();
                }
                return MediaObjectConverter.windowToArray(timeline.getWindow((int) params[0], window,
                        (boolean) params[1], (long) params[2]));
            case 7:
                return timeline.getPeriodCount();
            default:
                // Unknown ids are returned as NOT_HANDLED instead of throwing.
                return NOT_HANDLED;
        }
    }

    /**
     * Only the timeline is cleared; the period and window holders stay allocated.
     */
    private void recycle() {
        timeline = null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
