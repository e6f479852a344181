/*
 * Applies the one-time pick-info response for activity types 3 and 4. It copies anchors, status
 * and tips into the shared AnchorPickState and the presenter, then shapes the view by status.
 * Status 1 shows the readying panel, and status 2 shows an active PK bar. Both statuses subscribe
 * to pick notices for later updates.
 */
package com.yy.mobile.ui.pk.giftmodule

import android.text.TextUtils
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity
import com.yy.mobile.core.NewPkActivitiesCore
import com.yy.mobile.util.log.MLog
import com.garvato.core.anchorpk.AnchorPickState
import io.reactivex.functions.Consumer

class PickInfoConsumer(val core: NewPkActivitiesCore, val present: NewPkActivitiesGiftPresent) : Consumer<Activity.PickInfoRsp> {

    override fun accept(pickInfoRsp: Activity.PickInfoRsp) {
        MLog.info(NewPkActivitiesGiftPresent.TAG, "#pickInfoRsp status = %d, type = %d, leftPicks = %d, backgroundUrl = %s, groupId = %s", pickInfoRsp.status, pickInfoRsp.type, pickInfoRsp.leftPicks, pickInfoRsp.backgroundUrl, pickInfoRsp.groupId)


        if (!present.isAvailable(pickInfoRsp.type)) {
            return
        }


        AnchorPickState.instance.setAnchorPickInfo(pickInfoRsp.anchorOne, pickInfoRsp.anchorTwo)
        AnchorPickState.instance.mStatus = pickInfoRsp.status
        AnchorPickState.instance.mAnchorTips = pickInfoRsp.choiceAnchorTips
        AnchorPickState.instance.type = pickInfoRsp.type
        AnchorPickState.instance.mAnchorBtnTips = pickInfoRsp.choiceAnchorBtnTips
        AnchorPickState.instance.mAnchorDsc = pickInfoRsp.choiceAnchorDsc



        // Stored so later status 2 pick notices can pass it to progressBgShow.
        present.pickInfoRsp = pickInfoRsp
        present.curType = pickInfoRsp.type

        present.giftView?.setFullPicks(pickInfoRsp.fullBarPicks)
        present.giftView?.setHighPicks(pickInfoRsp.highestPicks)

        // The toast is updated before the readyingShow calls below, so they show the new message.
        present.tipTxtDo(pickInfoRsp)
        if (!TextUtils.isEmpty(pickInfoRsp.backgroundUrl)) {
            present.logoUrl = pickInfoRsp.backgroundUrl
        }

        // Any other status only updates state, pick limits and the toast, with no panel change.
        when (pickInfoRsp.status) {
            1 -> {
                present.initActPickNotice()
                //初始化时 点赞和礼物打赏按钮ui
                present.giftView?.showLogo(present.logoUrl, pickInfoRsp.type)
                present.isReadyingShow = true
                present.giftView?.readyingShow(present.anchorToastMsg, true)

            }
            2 -> {
                present.initActPickNotice()
                //初始化时 点赞和礼物打赏按钮ui
                present.giftView?.showLogo(present.logoUrl, pickInfoRsp.type)
                present.isReadyingShow = false
                present.giftView?.readyingShow(present.anchorToastMsg, false)
                present.giftView?.showPkBar()
                present.giftView?.whatViewShow(pickInfoRsp.type)
                // No pick notice exists yet, so the notice argument is null.
                present.giftView?.progressBgShow(pickInfoRsp, null)
            }
        }
    }
}
