package com.garvato.core.imbubble

import com.garvato.core.foundation.DirectSeedingRoomStatusInfo

/**
 * 直播间连麦状态
 */
class DirectSeedingLinkState(val uid:Long,
                             val taskId:Long,
                             val userLinkState:Map<Long,DirectSeedingRoomStatusInfo>,
                             val context:String)
