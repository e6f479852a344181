/*
 * LoginException that carries a list of NextVerify items with its message.
 */
package com.teldafen.mobile.magnet.core.repo

import com.teldafen.mobile.magnet.core.verify.NextVerify

class LoginNextVerify(message: String?, val verify: List<NextVerify>): LoginException(message)
