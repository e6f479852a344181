/*
 * View side of a pk component: UI refresh, pk phase callbacks, pk bar removal, mode add and
 * remove, and a stop dialog.
 */
package com.yy.mobile.channelpk.ui.view2

import android.view.ViewGroup

interface PKViewProxy {

    fun updateUI()

    fun onPkStart()
    fun onPkGoing()
    fun onPkEnd()

    fun clear()

    fun removePkBar()

    fun showDialogOnStop(leftCount: Int, forbidsec: Long)

    fun addPkComponent(viewGroup: ViewGroup)

    fun addModel(model: Int)

    fun removeModel(model: Int)

    fun isHaveLoadCompnoent(): Boolean
}
