/*
 * Supplies a fixed OK button colour for dialogs; the getter parses the hex string again on every
 * read.
 */
package com.yy.mobile.ui.utils.dialog

import android.graphics.Color
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
public class DialogStyleYellow : SpdtDialogStyle {
  override val okButtonColor: Int
    get() = Color.parseColor("#FAC200")
}
