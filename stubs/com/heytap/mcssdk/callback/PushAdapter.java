// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk): a PushCallback to subclass.
package com.heytap.mcssdk.callback;

public abstract class PushAdapter implements PushCallback {
    @Override
    public void onRegister(int responseCode, String registerID) {
    }
}
