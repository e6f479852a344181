/*
 * Process-wide mutable source string; the login call sends it as parameter source.
 */
package com.heytap.login.webservice

object SourceConfig {
    var source: String = ""
}
