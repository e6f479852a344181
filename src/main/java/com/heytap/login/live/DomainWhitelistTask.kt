/*
 * Task whose execute clears stored cookies for two wildcard domains; name and args only pass to
 * NamedTask.
 */
package com.heytap.login.live

import com.heytap.browser.tools.NamedTask

class DomainWhitelistTask(name: String?, args: Array<Any>) :
    NamedTask(name, args) {
    override fun execute() {
        CookieCleaner.clearCookies("*.toutiao.com")
        CookieCleaner.clearCookies("*.365yg.com")
    }
}
