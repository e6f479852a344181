/*
 * A core service that exposes the combo extension bar layout, which may be null.
 */
package com.garvato.core.combo

import android.widget.RelativeLayout
import com.garvato.core.CoreService

interface ComboCore : CoreService {

    fun getComboExtensionBar(): RelativeLayout?
}
