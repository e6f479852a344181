/*
 * Shows a popup 219 dp wide with a transparent background that holds an explanation text under an
 * anchor view. The text is set once in the constructor, and showPopupWindow switches between
 * showing and dismissing.
 */
package com.heytap.live.view.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.heytap.live.R
import com.heytap.mid_kit.common.utils.DensityUtils

class TaskExplainPopWindow(context: Context,explain:String) : PopupWindow(){

    private var mContext: Context = context
    private val conentView: View

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        conentView = inflater.inflate(R.layout.live_task_explain_popup_window, null)
        contentView = conentView
        width = DensityUtils.dp2px(context, 219f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(ColorDrawable(0x00000000))
        animationStyle = R.style.LiveMenuBarAnimationStyle

        // setTextView takes a nullable view, so if the layout lacks task_explain the popup stays
        // empty and does not throw.
        setTextView(conentView.findViewById(R.id.task_explain),explain)
    }

    private fun setTextView(view: TextView?, explain: String) {
        view?.text = explain
    }


    fun showPopupWindow(parent: View?) {
        if (!isShowing) {
            // The y offset of 15 is in pixels and places the popup a little below the anchor,
            // where the menu popup uses zero.
            showAsDropDown(parent, 0, 15)
        } else {
            dismiss()
        }
    }
}
