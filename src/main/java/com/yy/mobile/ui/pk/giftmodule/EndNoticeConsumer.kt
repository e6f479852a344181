/*
 * Reacts to an activity-end notice of type 3 or 4 by showing the final anchor ranking and then
 * tearing down the presenter's pick state.
 */
package com.yy.mobile.ui.pk.giftmodule

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity
import com.yy.mobile.core.NewPkActivitiesCore
import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

class EndNoticeConsumer(val core: NewPkActivitiesCore, val present: NewPkActivitiesGiftPresent) : Consumer<Activity.ActEndNotice> {


    override fun accept(notice: Activity.ActEndNotice) {
        MLog.info(NewPkActivitiesGiftPresent.TAG, "#ActEndNotice type = %d, backgroundUrl = %s", notice.type, notice.backgroundUrl)
        if(!present.isAvailable(notice.type)){
            return
        }
        present.showPkRanking(notice.pkAnchors, notice.backgroundUrl)
        // Release follows the ranking because it clears the pick subscription, countdown and
        // AnchorPickState. It leaves the shared gift map, which the ranking has already read,
        // untouched.
        present.release()

    }
}
