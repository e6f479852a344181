/*
 * Sends a follow or unfollow call. followAnchor puts the byte flag in "value" and builds one JSON
 * object with source, anchorId and, for flag 1, a rewritten extend string. It then sends that
 * object as a one-element array under kvs. mapExtendKeys turns the caller's anchor-prefixed keys
 * into the short names.
 */
package com.heytap.live.business_module.subscribe.request

import androidx.annotation.VisibleForTesting
import com.heytap.live.app_instance.util.MapUtils
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.business_module.subscribe.constant.SubscribeConstants.ANCHOR_AVATAR
import com.heytap.live.business_module.subscribe.constant.SubscribeConstants.ANCHOR_NAME
import com.heytap.live.business_module.subscribe.constant.SubscribeConstants.ANCHOR_SEX
import com.heytap.live.business_module.subscribe.constant.SubscribeConstants.AVATAR
import com.heytap.live.business_module.subscribe.constant.SubscribeConstants.EXTEND_PARAM
import com.heytap.live.business_module.subscribe.constant.SubscribeConstants.KVS_PARAM
import com.heytap.live.business_module.subscribe.constant.SubscribeConstants.NAME
import com.heytap.live.business_module.subscribe.constant.SubscribeConstants.SEX
import com.heytap.live.business_module.subscribe.webservice.SubscribeService
import com.heytap.live.pb.PbUserFollowResult
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import org.json.JSONStringer

class FollowRequest @VisibleForTesting constructor(private val service: SubscribeService) {


    constructor() : this(LiveDomains.MAIN(true).service(SubscribeService::class.java))

    fun followAnchor(follow: Byte, anchorId: String, extend: String): Single<BaseResult<PbUserFollowResult.UserFollowResult>> {
        val queryParam = QueryParam.build()
        queryParam.addParam("value", follow)
        val stringer = JSONStringer()
        // The object has to be opened before any key and closed by endObject below, otherwise
        // JSONStringer throws.
        stringer.`object`()
        stringer.key("source").value("yy")
        stringer.key("anchorId").value(anchorId)
        val value = follow.toString()
        // the extend info is only sent along with value "1"
        if ("1" == value) {
            // value(String) escapes the mapped extend, so it travels as a JSON string, not as a
            // nested object.
            stringer.key(EXTEND_PARAM).value(mapExtendKeys(extend))
        }
        stringer.endObject()
        val param = stringer.toString()

        // The brackets make kvs a one-element JSON array, e.g. [{"source":"yy","anchorId":"42"}].
        queryParam.addParam(KVS_PARAM, "[$param]")

        // The cast requires checkDelNullValue to return a QueryParam; anything else throws
        // ClassCastException.
        val params = MapUtils.checkDelNullValue(queryParam) as QueryParam

        return service.getFollow(params)
                .compose(SingleSchedulers.ioMain())
    }

    private fun mapExtendKeys(extend: String): String {
        // This is plain case-sensitive substring replacement over the whole string, applied in
        // order: {"anchorName":"A","anchorSex":1} becomes {"name":"A","sex":1}.
        return extend.replace(ANCHOR_NAME, NAME)
                .replace(ANCHOR_SEX, SEX)
                .replace(ANCHOR_AVATAR, AVATAR)
    }

}
