/*
 * Routes mic events to per-type handlers, each of which decodes the body and passes the result on.
 * The caller has already split these events off by sub-type. The constructor fills a SparseArray
 * keyed by mic event type with one handler per key from 1 to 26, each the MicNHandler of the same
 * number. handle looks up the type and calls that handler, which unmarshalls the full body into
 * its own message class and hands it to the session's sendEvent. Handlers are inner classes, so
 * each one reads the session field of the dispatcher that built it at the moment it runs.
 */
package com.bratevik.session;

import android.util.SparseArray;

import com.bratevik.message.MicMessages.*;

public class MicEventDispatcher {
    /**
     * Every handler reads this through the enclosing instance on each dispatch rather than
     * capturing it at construction, so assigning a different SessionManager here redirects all
     * later events from every handler.
     */
    public SessionManager session;

    /**
     * Table from mic event type to handler; a type with no entry, such as 0 or 27, has no handler,
     * and handle drops its event.
     */
    SparseArray<MicEventListener> handlers;

    /**
     * Handles type 1 by decoding the body as MicChangeEvent; like every handler here it ignores
     * the dispatcher argument d and uses the enclosing dispatcher's session instead.
     */
    public class Mic1Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            // A fresh message is built per event, so no decoded state carries over between two
            // events of the same type.
            MicChangeEvent msg = new MicChangeEvent();
            // The whole body, exactly as given to handle, is decoded here; no bytes are skipped
            // for the header the caller read to choose this handler.
            msg.unmarshall(body);
            // sendEvent holds the session's lock and calls every listener on this thread before
            // returning, so a slow listener delays the next mic event.
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    /**
     * Type 2 decodes as MicUidEvent2, a separate class from the MicUidEvent used for type 17.
     */
    public class Mic2Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicUidEvent2 msg = new MicUidEvent2();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic3Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicListEvent msg = new MicListEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    /**
     * Type 4 decodes as MicChangeAllEvent.
     */
    public class Mic4Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicChangeAllEvent msg = new MicChangeAllEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic5Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicKeyFlagEvent msg = new MicKeyFlagEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic6Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicKeyUidEvent msg = new MicKeyUidEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic7Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicKeyUidTimeEvent msg = new MicKeyUidTimeEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic8Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicUidTimeEvent msg = new MicUidTimeEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic9Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicUidChangeEvent msg = new MicUidChangeEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    /**
     * Type 10 decodes as MicListEvent2, a separate class from the MicListEvent used for type 3.
     */
    public class Mic10Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicListEvent2 msg = new MicListEvent2();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    /**
     * Type 11 decodes as MicKeyUidEvent2, while type 6 uses MicKeyUidEvent.
     */
    public class Mic11Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicKeyUidEvent2 msg = new MicKeyUidEvent2();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic12Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicUidFlagTimeEvent msg = new MicUidFlagTimeEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    // Not registered in the handler table.
    public class Mic14aHandler implements MicEventListener {
        /**
         * Key 14 already belongs to Mic14Handler, which decodes MicBadgeEvent; putting this
         * handler under 14 would replace that one, because SparseArray.put overwrites an existing
         * key.
         */
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicUidFlagEvent msg = new MicUidFlagEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    /**
     * Type 13 decodes as MicRefreshEvent.
     */
    public class Mic13Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicRefreshEvent msg = new MicRefreshEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic14Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicBadgeEvent msg = new MicBadgeEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    // Not registered in the handler table.
    public class Mic13aHandler implements MicEventListener {
        /**
         * Key 13 already belongs to Mic13Handler, so registering this MicKeyEvent decoder under 13
         * would take over every type 13 event from it.
         */
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicKeyEvent msg = new MicKeyEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic15Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicRangeEvent msg = new MicRangeEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    /**
     * Type 16 decodes as MicEmptyEvent and goes through the same unmarshall step as every other
     * handler.
     */
    public class Mic16Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicEmptyEvent msg = new MicEmptyEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic17Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicUidEvent msg = new MicUidEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic18Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicUidLockEvent msg = new MicUidLockEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic19Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicAdminLockEvent msg = new MicAdminLockEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic20Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicFirstIdEvent msg = new MicFirstIdEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic21Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicFirstEvent msg = new MicFirstEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic22Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicUidCodeEvent msg = new MicUidCodeEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic23Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicCommandEvent msg = new MicCommandEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic24Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicAdminUidEvent msg = new MicAdminUidEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic25Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicAdminTimeEvent msg = new MicAdminTimeEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }

    public class Mic26Handler implements MicEventListener {
        @Override
        public void onMicEvent(byte[] body, MicEventDispatcher d) {
            MicAdminEvent msg = new MicAdminEvent();
            msg.unmarshall(body);
            MicEventDispatcher.this.session.sendEvent(msg);
        }
    }


    /**
     * Registration order has no effect, because SparseArray keeps its keys sorted and each key
     * here is used once; the result maps each key from 1 to 26 to the handler with the same
     * number. The handlers are created with this dispatcher as their enclosing instance and read
     * session only when they run.
     */
    public MicEventDispatcher(SessionManager s) {
        this.handlers = new SparseArray();
        this.session = s;
        this.handlers.put(4, new Mic4Handler());
        this.handlers.put(5, new Mic5Handler());
        this.handlers.put(11, new Mic11Handler());
        this.handlers.put(10, new Mic10Handler());
        this.handlers.put(2, new Mic2Handler());
        this.handlers.put(3, new Mic3Handler());
        this.handlers.put(6, new Mic6Handler());
        this.handlers.put(7, new Mic7Handler());
        this.handlers.put(12, new Mic12Handler());
        this.handlers.put(14, new Mic14Handler());
        this.handlers.put(8, new Mic8Handler());
        this.handlers.put(9, new Mic9Handler());
        this.handlers.put(1, new Mic1Handler());
        this.handlers.put(15, new Mic15Handler());
        this.handlers.put(16, new Mic16Handler());
        this.handlers.put(23, new Mic23Handler());
        this.handlers.put(17, new Mic17Handler());
        this.handlers.put(18, new Mic18Handler());
        this.handlers.put(19, new Mic19Handler());
        this.handlers.put(20, new Mic20Handler());
        this.handlers.put(21, new Mic21Handler());
        this.handlers.put(22, new Mic22Handler());
        this.handlers.put(13, new Mic13Handler());
        this.handlers.put(24, new Mic24Handler());
        this.handlers.put(25, new Mic25Handler());
        this.handlers.put(26, new Mic26Handler());
    }

    /**
     * A micType with no entry, including a negative value or anything above 26, is ignored without
     * logging, unlike unknown sub-types in SessionEventHandler, which are logged.
     */
    public void handle(int micType, byte[] body) {
        MicEventListener handler = this.handlers.get(micType);
        if (handler != null) {
            // Passes the full body unchanged; the handler, not this method, decides which message
            // class decodes it.
            handler.onMicEvent(body, this);
        }
    }
}
