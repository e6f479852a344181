/*
 * Logs the user out through LoginManager whenever this receiver gets any broadcast, ignoring the
 * intent.
 */
package com.heytap.live.common_business

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.heytap.login.LoginManager

class LoginOutReceiver:BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        LoginManager.getInstance().logout()
    }
}
