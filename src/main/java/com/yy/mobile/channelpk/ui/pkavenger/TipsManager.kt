/*
 * Shows one floating tip view at a time, adding it directly to the WindowManager rather than to an
 * activity layout. Each show method first removes the current tip, then builds a new one. Its OK
 * button is wired to removeTips, it is added via addTips and it is stored in tipView. tipView is
 * the single shared state linking addTips and removeTips. If the context yields no WindowManager,
 * every show and remove call does nothing.
 */
package com.yy.mobile.channelpk.ui.pkavenger

import android.content.Context
import android.graphics.PixelFormat
import android.view.View
import android.view.WindowManager

import com.yy.mobile.channelpk.ui.pkavenger.tips.PKAveBeInvitedLandTip
import com.yy.mobile.channelpk.ui.pkavenger.tips.PKAveBeInvitedTip
import com.yy.mobile.channelpk.ui.pkavenger.tips.PKAveInvitationLandTip
import com.yy.mobile.channelpk.ui.pkavenger.tips.PKAveInvitationTip
import com.yy.mobile.util.log.MLog

class TipsManager(val context: Context) {

    private val TAG = "TipsManager"

    /**
     * Fetched once at construction from the supplied context; a null result disables the whole
     * class.
     */
    private var windowManager: WindowManager? = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?

    private var tipView: View? = null

    /**
     * The offset is passed through to the tip's top position. Only the two invitation tip variants
     * accept one.
     */
    fun showInvitationTips(offset: Float) {
        MLog.debug(TAG, "showInvitationTips offset:$offset")
        removeTips()
        windowManager?.apply {
            tipView = (PKAveInvitationTip(context).apply {
                setTipTopOffset(offset)
                setOnOKBtnClickListener {
                    removeTips()
                }
                // The view is added before it is assigned to tipView, so tipView is set even if
                // addTips caught an exception.
                addTips(this)
            })
        }
    }

    fun showInvitationLandTips(offset: Float) {
        MLog.debug(TAG, "showInvitationLandTips offset:$offset")
        removeTips()
        windowManager?.apply {
            tipView = (PKAveInvitationLandTip(context).apply {
                setTipTopOffset(offset)
                setOnOKBtnClickListener {
                    removeTips()
                }
                addTips(this)
            })
        }
    }


    fun showBeInvitedTips() {
        MLog.debug(TAG, "showBeInvitedTips")
        removeTips()
        windowManager?.apply {
            tipView = (PKAveBeInvitedTip(context).apply {
                setOnOKBtnClickListener {
                    removeTips()
                }
                addTips(this)
            })
        }
    }

    fun showBeInvitedLandTips() {
        MLog.debug(TAG, "showBeInvitedLandTips")
        removeTips()
        windowManager?.apply {
            tipView = (PKAveBeInvitedLandTip(context).apply {
                setOnOKBtnClickListener {
                    removeTips()
                }
                addTips(this)
            })
        }
    }

    fun addTips(view: View) {
        windowManager?.apply {
            try {
                // Default LayoutParams are used with only the pixel format changed to transparent.
                // Any add failure is logged and swallowed instead of propagating to the caller.
                addView(view, WindowManager.LayoutParams().apply {
                    format = PixelFormat.TRANSPARENT
                })
            } catch (e: Exception) {
                e.printStackTrace()
                MLog.debug(TAG, "addTips error ${e.message}")
            }
        }
    }

    fun removeTips() {
        windowManager?.apply {
            tipView?.apply {
                try {
                    // removeViewImmediate detaches the view synchronously, so a following addTips
                    // never overlaps it.
                    removeViewImmediate(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                    MLog.debug(TAG, "removeTips error ${e.message}")
                } finally {
                    // Cleared in finally, so a tip that failed to attach or was already removed is
                    // still forgotten, and a second removeTips call does nothing.
                    tipView = null
                }
            }
        }
    }

}
