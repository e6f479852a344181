/*
 * Handles a ResultInfo that may be null; CookieWriteBack implements it.
 */
package com.heytap.login.webservice

import com.heytap.struct.webservice.opb.ResultInfo

interface IResultInfoHander {

    fun handleResultInfo(info: ResultInfo?)
}
