package com.teldafen.mobile.meipai.api

import android.content.Context
import android.os.Bundle

interface YY2MPEnterPersonalPageAction {
    /**
     * The bundle is nullable. When it is present, the user id goes under YY_USER_ID.
     */
    fun enterPersonalPageAction(context: Context, bundle: Bundle?)
    companion object {
        /**
         * this is transfered to MP,
         * the value must be converted to MP
         */
        const val YY_USER_ID = "mpUserId"
    }
}
