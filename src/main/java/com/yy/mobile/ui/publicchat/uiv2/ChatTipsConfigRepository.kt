package com.yy.mobile.ui.publicchat.uiv2

import com.garvato.core.CoreManagerBase
import com.garvato.core.user.Gender
import com.teldafen.mobile.flavor.ServiceLocator

import io.reactivex.Single

/**
 * The chat tips that the flavor's config gives (SpdtChatTips.chatTipsConfig), as the texts that
 * SendPublicChatViewModule rotates for the anchor on the top mic.
 */
class ChatTipsConfigRepository private constructor() {

    /**
     * One configured tip. sex is the anchor's gender it is meant for (0 female, 1 male, as
     * Gender's order); any other value fits every anchor.
     */
    data class HttpTipMessage(val id: Int, val sex: Int, val title: String?)

    companion object {
        @JvmStatic
        val repository = ChatTipsConfigRepository()
    }

    /**
     * Tips for the anchor topMicId: those of the anchor's gender and those for all. While the
     * anchor's profile is not cached, all tips stay.
     */
    fun getConfigTips(topMicId: Long): Single<List<String>> {
        val gender = CoreManagerBase.getUserCore()?.getCacheUserInfoByUid(topMicId)?.gender
        return ServiceLocator.of(SpdtChatTips::class.java).chatTipsConfig.map { tips ->
            tips.filter { gender == null || gender == Gender.Unknown || it.sex !in 0..1 || it.sex == gender.ordinal }
                .mapNotNull { it.title }
        }
    }
}
