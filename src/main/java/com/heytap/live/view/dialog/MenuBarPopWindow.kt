/*
 * Shows a 164 dp dropdown menu under an anchor view and sends taps on its four entries to a
 * MenuItemClickListener. The constructor sets up the window once. onItemClick must then be called
 * to wire the listener, and each entry dismisses the window after calling back. showPopupWindow
 * toggles, so a second call while the menu is open closes it.
 */
package com.heytap.live.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.heytap.live.R
import com.heytap.live.app_instance.util.DisplayUtils2

class MenuBarPopWindow(context: Activity) : PopupWindow(){

    /**
     * Kept so onItemClick can find the entry views after construction.
     */
    private val conentView: View

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        conentView = inflater.inflate(R.layout.live_menu_bar_popup_window, null)

        contentView = conentView
        width = DisplayUtils2.dp2px(context, 164f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable together with outside-touchable lets a tap outside the window or the back key
        // close the menu.
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(ColorDrawable(0x00000000))
        animationStyle = R.style.LiveMenuBarAnimationStyle
    }

    fun showPopupWindow(parent: View?) {
        if (!isShowing) {
            showAsDropDown(parent, 0, 0)
        } else {
            dismiss()
        }
    }

    /**菜单item点击事件*/
    fun onItemClick(iMenuItemClick : MenuItemClickListener){
        // The safe call skips followList if the layout lacks it. The other three lookups are not
        // guarded this way.
        conentView.findViewById<View>(R.id.followList)?.setOnClickListener{
            iMenuItemClick.onFollowClick()
            dismiss()
        }
        conentView.findViewById<View>(R.id.crystal).setOnClickListener {
            iMenuItemClick.onCrystalClick()
            dismiss()
        }
        conentView.findViewById<View>(R.id.level).setOnClickListener {
            iMenuItemClick.onLevelClick()
            dismiss()
        }
        conentView.findViewById<View>(R.id.develop).setOnClickListener {
            iMenuItemClick.onDevelopClick()
            dismiss()
        }
    }

    interface MenuItemClickListener  {
        /**点击粉丝列表*/
        fun onFollowClick()
        /**点击水晶豆*/
        fun onCrystalClick()
        /**点击等级*/
        fun onLevelClick()
        /**点击开发者工具*/
        fun onDevelopClick()
    }
}
