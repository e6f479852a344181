/*
 * Applies each repeated pick notice of type 3 or 4. It updates the shared AnchorPickState and the
 * presenter's current notice, then the view. Status 1 returns to readying after a full reset, and
 * status 2 shows the PK bar, starts the countdown and draws the supporters and pick style.
 */
package com.yy.mobile.ui.pk.giftmodule

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity
import com.yy.mobile.core.NewPkActivitiesCore
import com.yy.mobile.util.log.MLog
import com.garvato.core.anchorpk.AnchorPickState
import io.reactivex.functions.Consumer

class PickNoticeConsumer(val core: NewPkActivitiesCore, val present: NewPkActivitiesGiftPresent) : Consumer<Activity.ActPickNotice> {


    override fun accept(notice: Activity.ActPickNotice) {
        MLog.info(NewPkActivitiesGiftPresent.TAG, "#ActPickNotice type = %d, status = %d, grouId = %s", notice.type, notice.status, notice.groupId)
        if (!present.isAvailable(notice.type)) {
            return
        }
        AnchorPickState.instance.setAnchorPickInfo(notice.anchorOne, notice.anchorTwo)
        AnchorPickState.instance.mStatus = notice.status
        AnchorPickState.instance.type = notice.type

        // Makes these anchors the ones pickClick and the chooser event select from.
        present.mActPickNotice = notice
        present.curType = notice.type


        present.giftView?.let {
            it.setFullPicks(notice.fullBarPicks)
        }
        present.giftView?.let {
            it.setHighPicks(notice.highestPicks)
        }

        when (notice.status) {
            1 -> {
                // Reset hides the logo too, which is why showLogo runs after the when block for
                // every status.
                present.reset()
                present.isReadyingShow = true
                present.giftView?.readyingShow(present.anchorToastMsg, true)


            }
            2 -> {
                present.isReadyingShow = false
                present.giftView?.readyingShow(present.anchorToastMsg, false)

                present.giftView?.showPkBar()
                present.giftView?.whatViewShow(notice.type)
                // pickInfoRsp is null here if the initial query has not answered.
                present.giftView?.progressBgShow(present.pickInfoRsp, notice)
                // Restarts the countdown from this notice's leftTime.
                present.countDown(notice)
                present.giftView?.supportsUiShow(notice.anchorOne, notice.anchorTwo, notice.type)
                present.giftView?.pickStyleUiShow(notice.anchorOne, notice.anchorTwo, notice.type)
            }
        }

        present.giftView?.showLogo(present.logoUrl, notice.type)

    }
}
