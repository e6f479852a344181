/*
 * Contract for per-flavor customer-service ids: implementers give the id, and mid defaults to 1.
 */
package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtCustomServiceAppId {
  val customServiceAppId: Int

  val mid: Int
    get() = 1
}
