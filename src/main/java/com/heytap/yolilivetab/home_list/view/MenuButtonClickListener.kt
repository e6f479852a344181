/*
 * Each click builds a new menu popup, anchors it at the button and passes its item clicks to the
 * fragment's handler.
 */
package com.heytap.yolilivetab.home_list.view

import android.view.View
import android.widget.ImageView

import com.heytap.yolilivetab.view.MenuBarPopWindow

class MenuButtonClickListener(private val button: ImageView, private val fragment: TabLiveFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Needs the fragment attached to an activity, because activity!! throws otherwise.
        val window = MenuBarPopWindow(fragment.activity!!)
        window.showPopupWindow(button)
        window.onItemClick(fragment.mMenuItemClick)
    }
}
