/*
 * Single action that opens the user's own lives screen from a Context.
 */
package com.teldafen.mobile.meipai.api

import android.content.Context

interface MP2YYProfileAction {
    fun toMyLivesActivity(context: Context)
}
