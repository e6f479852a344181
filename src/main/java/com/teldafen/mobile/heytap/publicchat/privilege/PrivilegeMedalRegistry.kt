/*
 * Extends the base medal parser's model table, registering the privilege, fan-club and cute models
 * under type ids 12, 13 and 14.
 */
package com.teldafen.mobile.heytap.publicchat.privilege

import com.yy.mobile.fansclub2.FansClubMedalSpanBuilder
import com.yy.mobile.ui.publicchat.model.medal.MedalSpannableParser

/**
 * 注册勋章模型类型
 */
open class PrivilegeMedalRegistry : MedalSpannableParser(){

    override fun initModelType() {
        // The parent's default types are registered first, before these three are added.
        super.initModelType()
        // 注册特权牌子到勋章类型12
        medalModelRegistry.injectMedalModel(12, PrivilegeMedalModel::class.java)

        // 注册fans club模型类型13
        medalModelRegistry.injectMedalModel(13, FansClubMedalSpanBuilder::class.java)

        //注册cute模型类型14
        medalModelRegistry.injectMedalModel(14, OPCuteNewModel::class.java)
    }
}
