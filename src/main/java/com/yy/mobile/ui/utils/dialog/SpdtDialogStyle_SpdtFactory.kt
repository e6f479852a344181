/*
 * Creates the SpdtDialogStyle by trying each listed provider in order and returning the first
 * non-null result; with only SpdtDialogStyleProvider listed, its result or null passes straight
 * through.
 */
package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtDialogStyleProvider

@SpdtKeep
public class SpdtDialogStyle_SpdtFactory : SpdtFactory<SpdtDialogStyle> {
  override fun create(): SpdtDialogStyle? = listOf(SpdtDialogStyleProvider()).firstNotNullOfOrNull {
      it.create() }
}
