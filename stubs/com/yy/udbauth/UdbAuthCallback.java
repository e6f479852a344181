// Stand-in for the udbauth login SDK's UdbAuthCallback (not served by any registry): the channel
// through which AuthJNI hands packets to the server link and events to the UI.
package com.yy.udbauth;

public interface UdbAuthCallback {
    void sendReqToServer(int func, byte[] data);

    void sendEventToUI(int event, byte[] data);
}
