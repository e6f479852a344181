/*
 * Error thrown by checkBaseResult for result code 1502; shouldReLogin still retries it.
 */
package com.heytap.login.webservice

import java.io.IOException

class ServerError : IOException()
