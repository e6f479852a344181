/*
 * Handles a routed URI by reading its giftId query parameter and sending that gift through
 * GiftCore to the current top mic id, with two fixed arguments of 1. A special-gift click is
 * reported before the id is read, so it is logged even when no id is present. The send result is
 * observed on the main thread. A true result is logged as success. A false result is turned into
 * an error so that the error consumer logs it.
 */
package com.yy.mobile.ui.profile.bead

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.android.arouter.facade.service.BusinessService
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.gift.GiftCore
import com.garvato.core.statistic.IDataReportCore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * 收到礼物ID，调用礼物接口送出礼物
 */
@Route(path = "/Gift/Send")
class SendGiftService : BusinessService {

    companion object {
        const val TAG = "SendGiftService"
    }

    override fun run(uri: Uri?, context: Context?, bundle: Bundle?) {
        if (uri == null) return
        MLog.info(TAG, "on SendGiftService, giftID:${uri.getGiftId()}")
        // The report comes before the id check, so a URI without giftId still counts as a click.
        ServiceLocator.ofOrNull(IDataReportCore::class.java)?.reportSpecialGiftOnClick()
        uri.getGiftId()?.let {
            CoreManagerBase.getCore(GiftCore::class.java)
                    .sendGiftWithResult(it, CoreManagerBase.getChannelLinkCore().currentTopMicId, 1, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Boolean> {
                        if (it) {
                            MLog.info(TAG, "sendGift suc")
                        } else {
                            // RxJava hands an exception thrown in the success consumer to the
                            // error consumer, which logs "send gift failed".
                            throw Throwable("send gift failed")
                        }
                    }, Consumer<Throwable> {
                        MLog.error(TAG, "sendGift error:${it.message}")
                    })
        }
    }

    private fun Uri.getGiftId(): Int? {
        // A missing parameter yields null, so no gift is sent. A value that is not a decimal
        // integer makes toInt throw.
        return this.getQueryParameter("giftId")?.toInt()
    }

    override fun init(context: Context?) {
    }

}
