/*
 * Declares the operations a small combo view offers: showing and hiding it, attaching it to a
 * ViewGroup at given right and bottom margins, click handling, a timeout check and disposal.
 */
package com.yy.mobile.ui.streamlight

import android.view.View
import android.view.ViewGroup

interface SmallComboView2 {
    fun show()
    fun hide()
    fun onComboFinish()
    fun onHideImmediately()
    fun isShow(): Boolean
    fun showSmallCombo(rightMargin: Int, bottomMargin: Int, viewGroup: ViewGroup)
    fun removeSmallCombo()
    fun checkSmallComboTimeOut():Boolean
    fun setSmallComboClickListener(click: View.OnClickListener)
    fun clickSmallCombo()
    fun dispose()
}
