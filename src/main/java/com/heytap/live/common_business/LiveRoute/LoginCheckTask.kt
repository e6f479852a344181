/*
 * A named task that, when executed, asks the login manager delegate to check and refresh login.
 */
package com.heytap.live.common_business.LiveRoute

import com.heytap.browser.tools.NamedTask
import com.heytap.login.live.LoginManagerDelegate

class LoginCheckTask(name: String,vararg params: Any) : NamedTask(name,params){
    override fun execute() {
        LoginManagerDelegate.getInstance().checkAndRefresh()
    }
}
