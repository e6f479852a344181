/*
 * Builds a SpdtChatTips by asking ChatTipsFactory2 first and then ChatTipsFactory, returning the
 * first non-null instance, or null when neither yields one.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.ChatTipsFactory
import com.teldafen.mobile.spdt.factory.ChatTipsFactory2

/**
 * 依次尝试各个工厂，返回第一个非空的结果
 */
@SpdtKeep
class SpdtChatTips_SpdtFactory : SpdtFactory<SpdtChatTips> {

    override fun create(): SpdtChatTips? {
        val factoryList = listOf<SpdtFactory<*>>(
                ChatTipsFactory2(),
                ChatTipsFactory(),
        )
        factoryList.forEach {
            // The cast assumes each factory produces a SpdtChatTips or null; a non-null result of
            // another type would throw ClassCastException.
            val result = it.create() as SpdtChatTips?
            if (result != null) {
                return result
            }
        }
        return null
    }
}
