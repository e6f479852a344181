/*
 * Holds the state of one joined channel session and the listeners that receive its decoded events.
 * join and leave send requests through ProtoSdkManagerImpl and set active and mSid directly.
 * subSid and ownerSid are set later by SessionEventHandler, from server responses that arrive
 * through onEvent. sendEvent delivers each decoded event to every registered listener under this
 * object's lock, and reset clears the ids, the active flag and the listener list together.
 */
package com.bratevik.session;

import android.util.SparseArray;

import com.bratevik.base.EventListener2;
import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoRequest;
import com.bratevik.manager.ProtoSdkManagerImpl;
import com.bratevik.message.ProtocolMessages.ActionRequest;
import com.bratevik.message.ProtocolMessages.PingRequest3;
import com.bratevik.message.ProtocolMessages.RoleRequest;
import com.bratevik.message.ProtocolMessages.EmptySidRequest14;
import com.bratevik.message.SessionService;

import java.util.ArrayList;
import java.util.Iterator;

public class SessionManager implements SessionService {
    /**
     * A boxed Boolean; join compares it with == true, which unboxes it. The constructor calls
     * reset, which sets it before any read.
     */
    Boolean active;
    long mSid;
    long subSid;
    /**
     * Second top-level id taken from the join response; join treats a request for either mSid or
     * this id as the same channel.
     */
    long ownerSid;

    ArrayList<Integer> proxyIds = new ArrayList<>();

    ProtoSdkManagerImpl client;
    SessionEventHandler sessionEvents;

    ArrayList<EventListener2> listeners;
    public SessionManager(ProtoSdkManagerImpl client) {
        this.client = client;
        this.sessionEvents = new SessionEventHandler(this);
        this.listeners = new ArrayList();
        // Must run after listeners is created, because reset clears that list.
        this.reset();
    }

    public void reset() {
        this.active = false;
        this.mSid = 0L;
        this.subSid = 0L;
        this.ownerSid = 0L;
        // Clearing listeners here means any leave drops every watcher, so listeners must call
        // watch again to see events from a later session.
        this.listeners.clear();
    }

    @Override
    public void watch(EventListener2 l) {
        synchronized(this) {
            // The duplicate check uses equals, so registering the same listener twice keeps one
            // entry; a null listener is ignored.
            if(l != null && !this.listeners.contains(l)) {
                this.listeners.add(l);
            }

        }
    }

    @Override
    public void revoke(EventListener2 l) {
        synchronized(this) {
            if(l != null && this.listeners.contains(l)) {
                this.listeners.remove(l);
            }

        }
    }

    /**
     * Listeners run while this lock is held. Iteration runs over a copy of the list, so a
     * listener that calls watch or revoke from onEvent affects only later events.
     */
    public void sendEvent(ProtoEvent evt) {
        synchronized(this) {
            Iterator it = new ArrayList<EventListener2>(this.listeners).iterator();

            while(it.hasNext()) {
                EventListener2 l = (EventListener2)it.next();
                // A listener that throws stops delivery to the listeners after it, and the
                // exception leaves sendEvent.
                l.onEvent(evt);
            }

        }
    }

    @Override
    public void join(long topSid, long subSid, SparseArray<byte[]> props, byte[] ctx) {
        // Leaves first only when already active and the target differs. Example: with mSid 100,
        // ownerSid 200 and subSid 5, join(200, 5) stays, while join(300, 5) or join(100, 6) leaves
        // 100 first. join never sets subSid, so the comparison uses the value from the last
        // response.
        if(this.active == true && (topSid != this.mSid && topSid != this.ownerSid || subSid != this.subSid)) {
            this.doLeave(this.mSid);
        }

        this.mSid = topSid;

        this.active = true;
        ActionRequest req = new ActionRequest(topSid, topSid, subSid);
        if(props != null) {
            for (int i = 0, n = props.size(); i < n; i++) {
                int id = props.keyAt(i);
                req.setProps(id, props.get(id));
            }
        }

        if(ctx != null) {
            // new String(byte[]) decodes the bytes with the platform default charset.
            req.setCtx(new String(ctx));
        }
        this.sendRequest(req);
    }

    @Override
    public void join(long topSid, long subSid, SparseArray<byte[]> props, int ver, byte[] ctx) {
        // Same leave rule as the other join; only this ActionRequest carries ver.
        if(this.active == true && (topSid != this.mSid && topSid != this.ownerSid || subSid != this.subSid)) {
            this.doLeave(this.mSid);
        }

        this.mSid = topSid;
        this.active = true;
        ActionRequest req = new ActionRequest(topSid, topSid, subSid, ver);
        if(props != null) {
            for (int i = 0, n = props.size(); i < n; i++) {
                int id = props.keyAt(i);
                req.setProps(id, props.get(id));
            }
        }

        if(ctx != null) {
            req.setCtx(new String(ctx));
        }
        this.sendRequest(req);
    }

    @Override
    public void leave() {
        this.doLeave(this.mSid);
    }

    public void doLeave(long topSid) {
        this.active = false;
        // Sent before reset, which then zeroes all ids and empties the listener list.
        this.sendRequest(new PingRequest3(topSid));
        this.reset();
    }

    @Override
    public void cancelSubApps(int[] appIds, Boolean immediately) {
    }

    @Override
    public void subscribeApp(int[] appids) {
    }

    @Override
    public int sendRequest(ProtoRequest req) {
        // A null request returns -1 without reaching client; otherwise the client's return value
        // is passed through.
        if(req == null) {
            return -1;
        } else {
            return this.client.sendRequest(req);
        }
    }

    @Override
    public Boolean hasActiveSess() {
        synchronized(this) {
            return this.active;
        }
    }

    @Override
    public long getSid() {
        return this.mSid;
    }

    @Override
    public long getSubSid() {
        return this.subSid;
    }

    public void setSid(long sid) {
        this.mSid = sid;
    }

    public void setSubSid(long subsid) {
        this.subSid = subsid;
    }

    public void setActive(Boolean act) {
        this.active = act;
    }

    public void onEvent(int appid, int subType, byte[] body) {
        this.sessionEvents.onEvent(appid, subType, body);
    }

    public void getVideoProxyInfo(long topSid, long subSid) {
        // With no proxy ids, a single RoleRequest with id 0 is sent; otherwise one request is sent
        // per stored id.
        if(this.proxyIds.size() == 0) {
            this.sendRequest(new RoleRequest(topSid, subSid, 0, 2));
        } else {
            Iterator it = this.proxyIds.iterator();

            while(it.hasNext()) {
                int id = ((Integer)it.next()).intValue();
                this.sendRequest(new RoleRequest(topSid, subSid, id, 2));
            }
        }

    }

    public void getMediaProxyInfo() {
        // Uses the ids as they stand now: join sets mSid at once, but subSid changes only when a
        // response sets it.
        this.sendRequest(new EmptySidRequest14(this.mSid, this.subSid));
    }

    public void rebind(long mSid, long ownerSid) {
        this.mSid = mSid;
        this.ownerSid = ownerSid;
    }
}
