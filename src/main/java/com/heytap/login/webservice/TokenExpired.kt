/*
 * Error thrown by checkBaseResult for code 1401; it triggers a logout and a retry.
 */
package com.heytap.login.webservice

import java.io.IOException

class TokenExpired : IOException()
