/*
 * Error thrown by checkBaseResult for code 1403; it triggers a session refresh and a retry.
 */
package com.heytap.login.webservice

import java.io.IOException

class SessionExpired : IOException()
