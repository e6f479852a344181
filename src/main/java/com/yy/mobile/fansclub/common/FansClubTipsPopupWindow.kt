/*
 * Wraps a PopupWindow that shows a title and an explanation text inflated from one layout. The
 * constructor builds the window once, with a fixed width and wrapped height, and callers then call
 * setInfo and show, which can repeat on the same instance.
 */
package com.yy.mobile.fansclub.common

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.utils.RSFontUtil

class FansClubTipsPopupWindow(context: Context) {

    private var mView: View

    private var titleText: TextView?

    var mPopupWindow: PopupWindow

    private var contentTv: TextView?

    companion object {
        const val TAG = "FansClubTipsPopuwindow"
    }

    init {
        mView = LayoutInflater.from(context).inflate(R.layout.rs_popwindow_ly, null)
        mPopupWindow = PopupWindow(context)
        mPopupWindow.contentView = mView
        // The transparent background, together with isOutsideTouchable and isFocusable, lets a
        // touch outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(ColorDrawable(0))
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.isFocusable = true
        // A fixed width of 219dp is converted to pixels with the application context, while the
        // height follows the text.
        mPopupWindow.width =
            DisplayUtils2.convertDpToPixel(219f, BasicConfig.getInstance().appContext).toInt()
        mPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        titleText = mView.findViewById<TextView>(R.id.popwindow_explanation_title)
        contentTv = mView.findViewById<TextView>(R.id.explanation_content)
        RSFontUtil.setFont(titleText, false)
        RSFontUtil.setFont(contentTv, false)
    }

    /**
     * If either view id was not found in the layout, that text is skipped without an error.
     */
    fun setInfo(title: String, content: String) {
        titleText?.text = title
        contentTv?.text = content
    }

    /**
     * Places the popup in the anchor's window at the given gravity and x and y pixel offsets; call
     * setInfo first so the text is in place.
     */
    fun show(anchorView: View, gravity: Int, x: Int, y: Int) {
        mPopupWindow.showAtLocation(anchorView, gravity, x, y)
    }

}
