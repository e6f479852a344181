/*
 * Decodes the server-list response of module type 7. ResponseBase supplies the module and event
 * type. ServerListResponse sets its event type to LIST_TYPE and in unmarshall lets the base parse
 * first. It then reads a count followed by that many entries, each filled into a ServerEntry in
 * wire order.
 */
package com.bratevik.message;

import com.bratevik.base.ProtoEvent;

public class ServerListMessages {

    public static class ResponseBase extends ProtoEvent {
        int mEventType;

        @Override
        public int eventType() {
            return mEventType;
        }

        @Override
        public int modType() {
            return 7;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
        }
    }

    public static class ServerEntry {
        public String uri;
        public boolean mEnabled;
        public long mTimeout;
        public String mHostName;
    }

    public static class ResponseConsts {
        public static final int LIST_TYPE = 1;
    }

    public static class ServerListResponse extends ResponseBase
    {
        public ServerEntry[] mServers;

        public ServerListResponse() {
            mEventType = ResponseConsts.LIST_TYPE;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            int count = popInt();
            // A negative count, or one larger than the whole buffer, cannot describe real entries,
            // so the list becomes empty instead of allocating: a 50-byte body claiming 1000
            // entries yields an empty array.
            if (count < 0 || count > data.length) {
                mServers = new ServerEntry[0];
                return;
            }
            mServers = new ServerEntry[count];
            for (int i = 0; i < count; ++i) {
                mServers[i] = new ServerEntry();
                byte[] uriBytes = popBytes();
                // new String(byte[]) decodes with the platform default charset.
                mServers[i].uri = new String(uriBytes);
                mServers[i].mEnabled = popBool();
                mServers[i].mTimeout = popInt2Long();
                byte[] hostNameBytes = popBytes();
                mServers[i].mHostName = new String(hostNameBytes);
            }
        }
    }
}
