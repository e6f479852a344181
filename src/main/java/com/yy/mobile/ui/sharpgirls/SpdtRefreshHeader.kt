/*
 * Declares the contract refresh-header providers implement: given a Context, return a
 * RefreshInternal header.
 */
package com.yy.mobile.ui.sharpgirls

import android.content.Context
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.yy.mobile.smartrefresh.layout.api.RefreshInternal

@SpdtExpect
interface SpdtRefreshHeader {

    fun createHeader(context: Context): RefreshInternal
}
