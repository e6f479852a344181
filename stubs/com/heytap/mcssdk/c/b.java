// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk): the older registration
// callback, whose f takes the answer.
package com.heytap.mcssdk.c;

import com.heytap.mcssdk.callback.PushAdapter;

public abstract class b extends PushAdapter {
    @Override
    public void onRegister(int responseCode, String registerID) {
        f(responseCode, registerID);
    }

    public void f(int responseCode, String registerID) {
    }
}
