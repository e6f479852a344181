// Stand-in for the GSLB HTTP-DNS SDK (com.yy.gslbsdk, not served): the SDK's event messages,
// handed to the listener that the app sets.
package com.yy.gslbsdk;

public class GslbEvent {

    public interface GslbEventMessager {
        void onMessage(String message);
    }

    /** The same callback under the name that newer callers use. */
    public interface GslbEventListener extends GslbEventMessager {
    }
}
