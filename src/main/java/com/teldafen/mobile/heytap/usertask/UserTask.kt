/*
 * Immutable task record carried in ResultListData's list, holding each task's action and action
 * type, image and image type, title, identifiers and the startTime to endTime window.
 */
package com.teldafen.mobile.heytap.usertask

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class UserTask(val action: String,
                    val actionType: Int,
                    val createTime: Int,
                    val displayUserBox: Int,
                    val endTime: Long,
                    val id: Int,
                    val image: String,
                    val imageType: Int,
                    val startTime: Long,
                    val title: String,
                    val typeId: Int,
                    val garvaTo: String
)
