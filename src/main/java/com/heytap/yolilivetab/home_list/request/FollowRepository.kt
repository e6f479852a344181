/*
 * Builds a follow request for an anchor and sends it through SubscribeService, returning the reply
 * on the schedulers from SingleSchedulers.ioMain(). The request carries the raw value byte plus a
 * kvs parameter holding a one-element JSON array. That array's object has a fixed source, the
 * anchor id, and, only when value is 1, the anchor details passed through replaceExtend.
 */
package com.heytap.yolilivetab.home_list.request

import com.heytap.live.pb.PbUserFollowResult
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.subscribe.webservice.SubscribeService

import io.reactivex.Single

import org.json.JSONStringer

import com.heytap.yolilivetab.b.LiveDomains
import com.heytap.yolilivetab.base.SingleSchedulers

class FollowRepository {
    private val subscribeService: SubscribeService = LiveDomains.MAIN(true).service(
        SubscribeService::class.java)

    fun getFollowNet(value: Byte, anchorId: String, extend: String): Single<BaseResult<PbUserFollowResult.UserFollowResult>> {
        val param = QueryParam()
        param.addParam("value", value)
        // JSONStringer throws JSONException if key and value calls are not paired between object()
        // and endObject().
        val writer = JSONStringer()
        writer.`object`()
        writer.key("source").value("yy")
        writer.key("anchorId").value(anchorId)
        // A Byte of 1 prints as "1", so only value 1 adds extend. For example, with value 1 and
        // anchorId a1 the object reads {"source":"yy","anchorId":"a1","extend":"..."}, where
        // extend is written as an escaped string, not a nested object.
        if ("1" == value.toString()) {
            writer.key("extend").value(replaceExtend(extend))
        }
        writer.endObject()
        val kvs = writer.toString()
        // The object is wrapped in brackets, so kvs holds a single-element array such as
        // [{"source":"yy","anchorId":"a1"}].
        param.addParam("kvs", "[$kvs]")
        return subscribeService.getFollow(param).compose(SingleSchedulers.ioMain())
    }

    // Renames the anchor fields to the keys used in the follow request
    private fun replaceExtend(extend: String): String {
        // Replacement works on raw substrings anywhere in the text, so a value containing
        // anchorSex changes too, and "anchorNameX" becomes "nameX".
        return extend.replace("anchorName", "name")
            .replace("anchorSex", "sex")
            .replace("anchorAvatar", "avatar")
    }
}
