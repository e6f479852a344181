/*
 * Builds and sends a follow-setting request. The value byte goes as a plain parameter, and the
 * anchor details go as a JSON object inside a one-element array under kvs. The Single runs on the
 * network IO executor and delivers its result on the main thread.
 */
package com.heytap.live.business_module.subscribe.request

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.subscribe.webservice.SubscribeService
import com.heytap.live.pb.PbUserFollowResult.UserFollowResult
import com.heytap.login.live.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONStringer

/**
 * 设置关注
 */
class FollowRepository {

    private val subscribeService: SubscribeService =
        LiveDomains.getPbService(true).service(SubscribeService::class.java)

    fun fetchFollow(value: Byte, anchorId: String, extend: String): Single<BaseResult<UserFollowResult>> {
        val param = QueryParam()
        param.addParam("value", value)

        val stringer = JSONStringer()
        stringer.`object`()
        stringer.key("source").value("yy")
        stringer.key("anchorId").value(anchorId)

        //服务端字段单独处理
        if ("1" == value.toString()) {
            // toServerKeys does plain substring replacement, so anchorName, anchorSex and
            // anchorAvatar become name, sex and avatar wherever they appear in the string.
            stringer.key("extend").value(toServerKeys(extend))
        }
        stringer.endObject()

        val kvs = stringer.toString()
        // The brackets turn the object into an array, e.g. [{"source":"yy","anchorId":"a1"}].
        param.addParam("kvs", "[$kvs]")

        return subscribeService.getFollow(param)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

    /**
     * 服务端字段于客户端上传不一致，需做一次转换
     */
    private fun toServerKeys(keys: String) =
        keys.replace("anchorName", "name")
            .replace("anchorSex", "sex")
            .replace("anchorAvatar", "avatar")
}
