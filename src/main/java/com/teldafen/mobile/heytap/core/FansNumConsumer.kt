/*
 * Republishes an anchor-info reply on the EventBus as a FansNumEvent, converting the reply's
 * result, anchor id and hasMore to Int, Long and Int.
 */
package com.teldafen.mobile.heytap.core

import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.FansNumEvent
import com.yy.mobile.util.log.MLog
import com.garvato.core.profile.UserProfileProtocol.AnchorInfoRsp
import io.reactivex.functions.Consumer

internal object FansNumConsumer : Consumer<AnchorInfoRsp> {
    override fun accept(rsp: AnchorInfoRsp) {
        MLog.info("OPProfileImpl", "queryFansNum ${rsp.hasMore}")
        EventBus.getDefault().post(FansNumEvent(rsp.result.toInt(),
                rsp.anchorId.toLong(),
                rsp.hasMore.toInt()))
    }
}
