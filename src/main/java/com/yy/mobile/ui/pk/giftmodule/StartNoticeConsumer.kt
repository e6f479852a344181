/*
 * Starts a round for types 3 and 4. It stores the anchor tips in the shared AnchorPickState,
 * subscribes to pick notices, takes the new toast and switches the panel to readying.
 */
package com.yy.mobile.ui.pk.giftmodule

import android.text.TextUtils
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity
import com.yy.mobile.core.NewPkActivitiesCore
import com.yy.mobile.util.log.MLog
import com.garvato.core.anchorpk.AnchorPickState
import io.reactivex.functions.Consumer

/**
 * Description: ActStartNotice 处理
 */
class StartNoticeConsumer(val core: NewPkActivitiesCore, val present: NewPkActivitiesGiftPresent) : Consumer<Activity.ActStartNotice> {

    override
    fun accept(notice: Activity.ActStartNotice) {
        MLog.info(NewPkActivitiesGiftPresent.TAG, "#ActStartNotice type = %d, backgroundUrl = %s", notice.type, notice.backgroundUrl)
        if (!present.isAvailable(notice.type)) {
            return
        }
        AnchorPickState.instance.mAnchorTips = notice.choiceAnchorTips
        AnchorPickState.instance.mAnchorBtnTips = notice.choiceAnchorBtnTips
        AnchorPickState.instance.mAnchorDsc = notice.choiceAnchorDsc



        present.curType = notice.type
        // Must run for each start, since pick notices are subscribed only here or after a status 1
        // or 2 pick info.
        present.initActPickNotice()
        // Runs before readyingShow so the new toast is shown.
        present.tipTxtDo(notice)
        present.isReadyingShow = true

        present.giftView?.readyingShow(present.anchorToastMsg, true)
        // Without a background URL, the previous logo URL is kept and no logo is shown here.
        if (!TextUtils.isEmpty(notice.backgroundUrl)) {
            present.logoUrl = notice.backgroundUrl
            present.giftView?.showLogo(present.logoUrl, notice.type)
        }


    }
}
