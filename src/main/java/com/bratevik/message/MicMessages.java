/*
 * Mic notification message types, each decoded from a byte buffer through unmarshall.
 * MicBaseMessage reads the event kind and the channel id. Every subclass calls it first and then
 * pops its own fields in order. Two hook methods, false by default and overridden to true by many
 * subclasses, decide whether decoding also calls YYSdk.queryInfo with the channel id and replaces
 * micList or multiMicList with the uids decoded from the reply. Those queries run inside the base
 * unmarshall, before any subclass field is read, so they depend only on the channel id.
 */
package com.bratevik.message;

import android.util.SparseIntArray;

import com.bratevik.jni.YYSdk;

import java.util.ArrayList;
import java.util.List;

public class MicMessages {

    /**
     * Twenty-seven consecutive codes, 0 to 26, with no gaps.
     */
    public static class MicEventCodes {
        public static final int MIC_EVENT_0 = 0;
        public static final int MIC_EVENT_1 = 1;
        public static final int MIC_EVENT_2 = 2;
        public static final int MIC_EVENT_3 = 3;
        public static final int MIC_EVENT_4 = 4;
        public static final int MIC_EVENT_5 = 5;
        public static final int MIC_EVENT_6 = 6;
        public static final int MIC_EVENT_7 = 7;
        public static final int MIC_EVENT_8 = 8;
        public static final int MIC_EVENT_9 = 9;
        public static final int MIC_EVENT_10 = 10;
        public static final int MIC_EVENT_11 = 11;
        public static final int MIC_EVENT_12 = 12;
        public static final int MIC_EVENT_13 = 13;
        public static final int MIC_EVENT_14 = 14;
        public static final int MIC_EVENT_15 = 15;
        public static final int MIC_EVENT_16 = 16;
        public static final int MIC_EVENT_17 = 17;
        public static final int MIC_EVENT_18 = 18;
        public static final int MIC_EVENT_19 = 19;
        public static final int MIC_EVENT_20 = 20;
        public static final int MIC_EVENT_21 = 21;
        public static final int MIC_EVENT_22 = 22;
        public static final int MIC_EVENT_23 = 23;
        public static final int MIC_EVENT_24 = 24;
		public static final int MIC_EVENT_25 = 25;
		public static final int MIC_EVENT_26 = 26;
    }

    /**
     * Common base for mic notifications. Every instance reports event id 10002; the specific kind
     * is micEvent, read from the buffer. Subclasses override isMicListChanged and
     * isMutiMicListChanged to say whether decoding should refresh the cached lists.
     */
    public static class MicBaseMessage extends EventMessageMap.MessageBase {
        /**
         * Raw int from the buffer, returned unchanged by micEvtType and not checked against
         * MicEventCodes.
         */
        public int micEvent;
        public long micChannelId = 0;
        /**
         * Each instance starts with its own empty lists. unmarshall replaces the reference
         * outright when a query succeeds and leaves the list as it was otherwise.
         */
        public List<Long> micList = new ArrayList<Long>();
        public List<Long> multiMicList = new ArrayList<Long>();

        public MicBaseMessage() {
            eventId = 10002;
        }

        public int micEvtType() {
            return micEvent;
        }

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);

            // These two pops must come first, since every subclass reads its own fields only after
            // this method returns.
            micEvent = popInt();

            micChannelId = popInt2Long();
            // refresh the cached mic lists from the native side when this event changes them
            if (isMicListChanged()) {
                // The channel id is cast back to int for the query. The second argument is 1 here
                // and 2 in the multi-mic query below, which is what tells the two requests apart.
                byte[] cache = YYSdk.queryInfo(1, 1, (int)micChannelId);
                // A null reply, or one shorter than 10 bytes, is skipped silently, so micList
                // keeps its previous value; right after construction that is the empty list.
                if (cache != null && cache.length >= 10) {
                    SessionMicDefs.MicInfo micInfoTmp = new SessionMicDefs.MicInfo();
                    micInfoTmp.unmarshall(cache);
                    // The list decoded into micInfoTmp is taken as is; no copy is made here.
                    micList = micInfoTmp.micUids;
                }
            }

            // Independent of the check above. A subclass that returns true from both hooks, such
            // as MicKeyEvent, makes two queries with the same channel id.
            if (isMutiMicListChanged()) {
                byte[] cache = YYSdk.queryInfo(1, 2, (int)micChannelId);
                if (cache != null && cache.length >= 10) {
                    SessionMicDefs.MutiMicInfo infoTmp = new SessionMicDefs.MutiMicInfo();
                    infoTmp.unmarshall(cache);
                    multiMicList = infoTmp.micUids;
                }
            }
        }

        /**
         * Both hooks return false here, so the base class, and any subclass that does not override
         * them, makes no query.
         */
        public boolean isMicListChanged() {
            return false;
        }
        public boolean isMutiMicListChanged() {
            return false;
        }
    }

    /**
     * Carries only the base fields.
     */
    public static class MicEmptyEvent extends MicBaseMessage {

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
        }
    }

    /**
     * Pops uid after the base fields and refreshes only multiMicList.
     */
    public static class MicUidEvent extends MicBaseMessage {
        public long uid = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            uid = popInt2Long();
        }

        @Override
        public boolean isMutiMicListChanged(){
        	return true;
        }
    }

    /**
     * Same layout as MicUidEvent (uid only), but it refreshes micList instead of multiMicList.
     */
    public static class MicUidChangeEvent extends MicBaseMessage {
        public long uid = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            uid = popInt2Long();
        }

        @Override
        public boolean isMicListChanged() {
            return true;
        }
    }

    /**
     * Identical in layout and hook to MicUidChangeEvent.
     */
    public static class MicUidEvent2 extends MicBaseMessage {
        public long uid = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            uid = popInt2Long();
        }

        @Override
        public boolean isMicListChanged(){
            return true;
        }
    }

    /**
     * code:uid
     */
    public static class MicUidCodeEvent extends MicBaseMessage {
        public int code = 0;
        public long uid = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            // code is popped before uid. Neither hook is overridden, so no list query runs.
            code = popInt();
            uid = popInt2Long();
        }
    }

    /**
     * Pops uid, then time, and refreshes micList.
     */
    public static class MicUidTimeEvent extends MicBaseMessage {
        public long uid = 0;
        public int time = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            uid = popInt2Long();
            time = popInt();
        }

        @Override
        public boolean isMicListChanged() {
            return true;
        }
    }

    public static class MicUidFlagEvent extends MicBaseMessage {
        public long uid = 0;
        /**
         * A boxed Boolean that starts at false; the result of popBool is autoboxed on assignment.
         */
        public Boolean flag = false;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            uid = popInt2Long();
            flag = popBool();
        }

        @Override
        public boolean isMicListChanged() {
            return true;
        }
    }

    /**
     * Pops uid, then locked. It refreshes multiMicList only, unlike MicUidFlagEvent, which has the
     * same layout but refreshes micList.
     */
    public static class MicUidLockEvent extends MicBaseMessage {
        public long uid = 0;
        public boolean locked = false;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            uid = popInt2Long();
            locked = popBool();
        }

        @Override
        public boolean isMutiMicListChanged(){
        	return true;
        }
    }

    /**
     * Pops uid, flag and time in that order; no list query.
     */
    public static class MicUidFlagTimeEvent extends MicBaseMessage {
        public long uid = 0;
        public Boolean flag = false;
        public int time = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            uid = popInt2Long();
            flag = popBool();
            time = popInt();
        }
    }

    /**
     * One of four classes here that refresh both lists; the others are MicAdminEvent,
     * MicAdminUidEvent and MicChangeAllEvent.
     */
    public static class MicKeyEvent extends MicBaseMessage {
        public long key = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            key = popInt2Long();

        }

        @Override
        public boolean isMicListChanged(){
            return true;
        }
        @Override
        public boolean isMutiMicListChanged(){
            return true;
        }
    }

    /**
     * Pops key, then uid, and refreshes micList; MicKeyUidEvent2 is identical.
     */
    public static class MicKeyUidEvent extends MicBaseMessage {
        public long key = 0;
        public long uid = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            key = popInt2Long();
            uid = popInt2Long();
        }

        @Override
        public boolean isMicListChanged(){
            return true;
        }
    }

    public static class MicKeyUidEvent2 extends MicBaseMessage {
        public long key = 0;
        public long uid = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            key = popInt2Long();
            uid = popInt2Long();
        }

        @Override
        public boolean isMicListChanged(){
            return true;
        }
    }

    /**
     * Pops key, uid and time; no list query.
     */
    public static class MicKeyUidTimeEvent extends MicBaseMessage {
        public long key = 0;
        public long uid = 0;
        public int time = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            key = popInt2Long();
            uid = popInt2Long();
            time = popInt();
        }
    }

    /**
     * Pops key, then flag; no list query.
     */
    public static class MicKeyFlagEvent extends MicBaseMessage {
        public long key = 0;
        public Boolean flag = false;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            key = popInt2Long();
            flag = popBool();

        }
    }

    /**
     * Pops admin, uid and time, and refreshes both lists; MicAdminUidEvent has the same layout and
     * hooks.
     */
    public static class MicAdminEvent extends MicBaseMessage {
        public long admin = 0;
        public long uid = 0;
        public int time = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            admin = popInt2Long();
            uid = popInt2Long();
            time = popInt();
        }

        @Override
        public boolean isMicListChanged() {
            return true;
        }
        @Override
        public boolean isMutiMicListChanged(){
        	return true;
        }
    }

    public static class MicAdminUidEvent extends MicBaseMessage {
        public long admin  = 0;
        public long uid = 0;
        public int time = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            admin = popInt2Long();
            uid = popInt2Long();
            time = popInt();
        }

        @Override
        public boolean isMicListChanged() {
            return true;
        }
        @Override
        public boolean isMutiMicListChanged(){
        	return true;
        }
    }

    /**
     * Pops admin, then locked, and refreshes only multiMicList.
     */
    public static class MicAdminLockEvent extends MicBaseMessage {
        public long admin = 0;
        public boolean locked = false;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            admin = popInt2Long();
            locked = popBool();
        }
        @Override
        public boolean isMutiMicListChanged(){
        	return true;
        }
    }

    /**
     * Pops admin, then time; no list query.
     */
    public static class MicAdminTimeEvent extends MicBaseMessage {
        public long admin  = 0;
        public int time = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            admin = popInt2Long();
            time = popInt();
        }
    }

    /**
     * Pops admin only and refreshes micList.
     */
    public static class MicAdminOnlyEvent extends MicBaseMessage {
        public long admin  = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            admin = popInt2Long();
        }

        @Override
        public boolean isMicListChanged() {
            return true;
        }
    }

    /**
     * Pops four fields in the order admin, uid, from, to. from and to are stored as read, with no
     * check that from is not above to.
     */
    public static class MicRangeEvent extends MicBaseMessage {
        public long admin  = 0;
        public long uid = 0;
        public int from = 0;
        public int to = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            admin = popInt2Long();
            uid = popInt2Long();
            from = popInt();
            to = popInt();
        }

        @Override
        public boolean isMicListChanged() {
            return true;
        }
    }

    /**
     * Does not override unmarshall, so it decodes only the base fields, yet it refreshes both
     * lists.
     */
    public static class MicChangeAllEvent extends MicBaseMessage {
        @Override
        public boolean isMicListChanged(){
            return true;
        }
        @Override
        public boolean isMutiMicListChanged(){
        	return true;
        }
    }
    
    /**
     * Base fields only, plus a micList refresh; MicRefreshEvent behaves the same.
     */
    public static class MicChangeEvent extends MicBaseMessage {
        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
        }

        @Override
        public boolean isMicListChanged() {
            return true;
        }
    }
    
    public static class MicRefreshEvent extends MicBaseMessage {
        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
        }

        @Override
        public boolean isMicListChanged() {
            return true;
        }
    }
    
    public static class MicBadgeEvent extends MicBaseMessage {
        /**
         * unmarshall does not set badgeMap, so it stays null unless other code assigns it, and
         * readers must allow for null.
         */
        public SparseIntArray badgeMap;
        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
        }
    }

    /**
     * Pops first and refreshes multiMicList; MicFirstIdEvent has the same field but makes no
     * query.
     */
    public static class MicFirstEvent extends MicBaseMessage {
        public long first = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            first = popInt2Long();
        }

        @Override
        public boolean isMutiMicListChanged(){
        	return true;
        }
    }

    public static class MicFirstIdEvent extends MicBaseMessage {
        public long first = 0;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            first = popInt2Long();
        }
    }

    public static class MicCommandEvent extends MicBaseMessage {
        public int commandArg;
        public int cmd;

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            // commandArg is popped before cmd; no list query.
            commandArg = popInt();
            cmd = popInt();
        }
    }
    
    

    public static class MicListEvent extends MicBaseMessage {
        /**
         * Separate from the inherited micList. micUids holds the uids carried in this buffer,
         * while micList is replaced from the query reply during super.unmarshall.
         */
        public List<Long> micUids = new ArrayList<Long>();

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            long[] uids = popIntArray2Long();
            // Appends rather than replaces and keeps the buffer order, so decoding twice into the
            // same instance lists each uid twice.
            for (long uid : uids) {
                micUids.add(uid);
            }
        }

        @Override
        public boolean isMicListChanged() {
            return true;
        }
    }

    /**
     * Same layout and hook as MicListEvent.
     */
    public static class MicListEvent2 extends MicBaseMessage {
        public List<Long> micUids = new ArrayList<Long>();

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            long[] uids = popIntArray2Long();
            for (long uid : uids) {
                micUids.add(uid);
            }
        }

        @Override
        public boolean isMicListChanged(){
            return true;
        }
    }
}
