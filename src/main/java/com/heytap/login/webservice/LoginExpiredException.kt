package com.heytap.login.webservice

import java.io.IOException

/**
 * 登录态失效异常
 */
class LoginExpiredException(message: String) : IOException(message)
