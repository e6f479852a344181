/*
 * Runs real AIDL marshalling inside one JVM. RemoteBinder wraps the service Stub but hides its
 * local interface, so asInterface returns the generated proxy, and each call is written to a
 * Parcel, sent through transact and unpacked by the Stub. The proxy is put into
 * VideoManagerHolder, which is handed to YouthModeViewModel, so the view model's static calls
 * travel the same path. The Service's recorded fields show what arrived. The holder singleton is
 * cleared after each test so that one test's proxy cannot carry over into the next.
 */
package com.heytap.live.app_instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.heytap.live.app_instance.videomanager.VideoManagerHolder;
import com.heytap.live.youth_mode.viewModel.YouthModeViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The :live process reaches the main process's video manager through the AIDL proxy: each call
 * must arrive at the service's Stub with its arguments, and its result must come back.
 */
@RunWith(RobolectricTestRunner.class)
public class IYoliVideoManagerTest {

    /** The main process's side: keeps what it is told, as AIDLYoliVideoService does. */
    static class Service extends IYoliVideoManager.Stub {
        /**
         * Youth time per user; a user with no entry reads back as 0.
         */
        final Map<String, Long> youthTime = new HashMap<>();
        /**
         * This and the next three fields keep the last values received by isLiving and
         * updateLiveStreamAddr, for the asserts to read.
         */
        boolean living;
        Map<?, ?> trackParam;
        String streamInfo;
        long anchorId;

        @Override public void isLiveForground(boolean forground) {}
        @Override public void isLiving(boolean isLiving) { living = isLiving; }
        @Override public boolean checkIfShowPreventDrowningDialog() { return false; }
        /**
         * Only the user id "minor" counts as blacklisted, which gives one true case and one false
         * case.
         */
        @Override public boolean isInBlackList(String userId) { return "minor".equals(userId); }
        @Override public void putOpenYouthStatusToPref(String userId, boolean isOpenYouth) {}
        @Override public boolean getOpenYouthStatusFromPref(String userId) { return false; }
        @Override public void putCloseYouthTodayStatusToPref(String userId) {}
        @Override public boolean isCloseYouthToaday(String userId) { return false; }
        @Override public void putYouthTimeStatusToPref(String userId, long consumeTime) { youthTime.put(userId, consumeTime); }
        @Override public long getYouthTimeStatusFromPref(String userId) { Long t = youthTime.get(userId); return t == null ? 0L : t; }
        /**
         * A raw Map, because the interface method declares an untyped map parameter.
         */
        @Override public void updateLiveStreamAddr(int result, String message, long anchorId, long sid, long ssid, String streamInfo, Map trackParam) {
            this.anchorId = anchorId;
            this.streamInfo = streamInfo;
            this.trackParam = trackParam;
        }
        @Override public void onEndLive() {}
        @Override public void notifyShouldShow(boolean shouldShow) {}
        @Override public void putLivingTime(int time) {}
        @Override public void modifyNameSuccess() {}
        @Override public void putFollowAnchorNum(int num) {}
    }

    /** The service's binder as another process sees it: no local object, calls go by transact. */
    static class RemoteBinder extends Binder {
        final Binder target;
        boolean alive = true;

        RemoteBinder(Binder target) { this.target = target; }

        /**
         * Returning null makes asInterface build a proxy rather than return the Stub itself.
         */
        @Override public IInterface queryLocalInterface(String descriptor) { return null; }

        /**
         * Tests set alive to false to make the binder look dead.
         */
        @Override public boolean isBinderAlive() { return alive; }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Passes the parcels unchanged to the Stub's transact, which runs its onTransact as a
            // call from another process would.
            return target.transact(code, data, reply, flags);
        }
    }

    @After
    public void tearDown() {
        VideoManagerHolder.Companion.getInstance().clear();
    }

    @Test
    public void liveProcessCallsReachTheServiceThroughTheProxy() throws Exception {
        Service service = new Service();
        // On the plain Stub, asInterface finds the local interface and returns the same object,
        // with no proxy involved.
        assertSame(service, IYoliVideoManager.Stub.asInterface(service));
        IYoliVideoManager proxy = IYoliVideoManager.Stub.asInterface(new RemoteBinder(service));
        VideoManagerHolder holder = VideoManagerHolder.Companion.getInstance();
        holder.putIYoliVideoManager(proxy);
        YouthModeViewModel.Companion.setIYoliVideoManager(holder);

        // The call goes view model, holder, proxy, parcel, Stub: 90000 is stored under "u1" on the
        // service and then read back along the same path.
        YouthModeViewModel.putYouthTimeStatusToPref("u1", 90000L);
        assertEquals(90000L, (long) service.youthTime.get("u1"));
        assertEquals(90000L, YouthModeViewModel.getYouthTimeStatusFromPref("u1"));
        assertTrue(YouthModeViewModel.isInBlackListStatus("minor"));
        assertFalse(YouthModeViewModel.isInBlackListStatus("u1"));

        Map<String, String> track = new HashMap<>();
        track.put("roomId", "42");
        // Called on the proxy directly. The map is written into the parcel and rebuilt on the
        // service side, so reading "roomId" back shows it crossed.
        proxy.updateLiveStreamAddr(0, "ok", 7L, 1L, 2L, "{\"url\":\"x\"}", track);
        proxy.isLiving(true);
        assertEquals(7L, service.anchorId);
        assertEquals("{\"url\":\"x\"}", service.streamInfo);
        assertEquals("42", service.trackParam.get("roomId"));
        assertTrue(service.living);
    }

    @Test
    public void aDeadServiceIsNotHandedOut() {
        Service service = new Service();
        RemoteBinder binder = new RemoteBinder(service);
        VideoManagerHolder holder = VideoManagerHolder.Companion.getInstance();
        holder.putIYoliVideoManager(IYoliVideoManager.Stub.asInterface(binder));
        YouthModeViewModel.Companion.setIYoliVideoManager(holder);
        service.youthTime.put("u1", 5L);

        // Once the binder reports that it is not alive, the holder returns null, and the view
        // model reads 0 even though the service has 5 stored.
        binder.alive = false;
        assertNull(holder.getLiveYoliVideoManager());
        assertEquals(0L, YouthModeViewModel.getYouthTimeStatusFromPref("u1"));
    }
}
