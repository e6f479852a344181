// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk): the answer to a registration.
package com.heytap.mcssdk.callback;

public interface PushCallback {
    void onRegister(int responseCode, String registerID);
}
