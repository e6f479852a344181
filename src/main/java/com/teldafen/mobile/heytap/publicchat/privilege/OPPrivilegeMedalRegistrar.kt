/*
 * After the base parsers are registered, this adds a mapping from parser type 10 to
 * OPPrivilegeModel.
 */
package com.teldafen.mobile.heytap.publicchat.privilege

import com.yy.mobile.ui.publicchat.model.medal.MedalSpanBuilder

open class OPPrivilegeMedalRegistrar : MedalSpanBuilder() {

    override fun registerParsers() {
        super.registerParsers()
        parserRegistry.register(10, OPPrivilegeModel::class.java)
    }
}
