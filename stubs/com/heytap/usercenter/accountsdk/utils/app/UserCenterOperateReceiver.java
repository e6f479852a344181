// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the receiver
// of the account app's broadcasts. The SDK's own bookkeeping is not rebuilt; subclasses get every
// intent through onReceive.
package com.heytap.usercenter.accountsdk.utils.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserCenterOperateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
