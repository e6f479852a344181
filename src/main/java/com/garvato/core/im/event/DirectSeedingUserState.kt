/*
 * Immutable event pairing an operator and a task with link states keyed by Long ID.
 */
package com.garvato.core.im.event

import com.garvato.core.foundation.DirectSeedingRoomStatusInfo

class DirectSeedingUserState(
    //操作者ID
    val uid: Long,
    //操作的taskId
    val taskId: Long,
    //状态值
    val userLinkState: Map<Long, DirectSeedingRoomStatusInfo>,
    //操作的文案
    val context: String
)
