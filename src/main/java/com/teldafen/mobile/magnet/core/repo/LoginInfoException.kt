/*
 * Unchecked error with numeric errorCode, outside the sealed LoginException hierarchy.
 */
package com.teldafen.mobile.magnet.core.repo

class LoginInfoException(val errorCode: Int, errorMsg: String?):RuntimeException(errorMsg) {

}
