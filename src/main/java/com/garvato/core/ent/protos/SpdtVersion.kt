/*
 * Contract for version lookups; implementations are marked SpdtActual and created by the Spdt
 * factory.
 */
package com.garvato.core.ent.protos

import android.content.Context
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtVersion {

  fun getVersion(): String
  fun feedbackVersionName(context: Context): String
}
