/*
 * Response wrapper pairing a status code and message with a list of UserTask entries.
 */
package com.teldafen.mobile.heytap.usertask

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class ResultListData(var code: Int = 0, var message: String = "", var data: List<UserTask> = arrayListOf())
