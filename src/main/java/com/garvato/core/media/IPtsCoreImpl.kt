/*
 * Implements PtsCore by handing each anchor uid and pts update straight to the shared
 * PostVideoPtsController instance.
 */
package com.garvato.core.media

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.garvato.core.AbstractBaseCore

/**
 * @Dependent: [PtsCore]
 */
@DartsRegister(dependent = PtsCore::class)
class IPtsCoreImpl : AbstractBaseCore(), PtsCore {

    override fun updateAnchorPts(anchorUid: Long, pts: Long) {
        PostVideoPtsController.INSTANCE.postPtsEvent(anchorUid, pts)
    }
}
