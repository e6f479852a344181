/*
 * Shows a ticket dialog that cannot be cancelled by touching outside it, sized to three quarters
 * of the screen width, with a go-roll button and a close icon. The button's click listener can be
 * supplied before or after the view exists: setOnGoRollClick stores it in listener, and
 * onCreateView applies it once tvGoRoll is found.
 */
package com.yy.mobile.ui.treasurechest

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.yy.mobile.plugin.pluginunionlive.R

class ObtainTicketDialog : DialogFragment() {

    private var tvGoRoll: View? = null
    private lateinit var listener: View.OnClickListener

    override fun onStart() {
        super.onStart()

        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        requireDialog().window?.run {
            // On a display 1080 pixels wide the window becomes 810 pixels wide, and the
            // transparent background lets the layout's own shape show.
            setLayout((dm.widthPixels * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        requireDialog().run {
            // Window features must be requested before the dialog's content is set, so this runs
            // here rather than in onStart.
            requestWindowFeature(Window.FEATURE_NO_TITLE) // 设置window没有title

            setCanceledOnTouchOutside(false)
        }

        val rootView = inflater.inflate(R.layout.dialog_obtain_ticket, container, false)
        tvGoRoll = rootView.findViewById<TextView>(R.id.tv_go_roll)
        // listener is lateinit and may be unset, e.g. after the system recreates the dialog, so it
        // is only applied here once it has been set.
        if (::listener.isInitialized) setOnGoRollClick(listener)
        val ivClose = rootView.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            Log.i("ObtainTicketDialog", "width = ${rootView.width}, height = ${rootView.height}")
            requireDialog().dismiss()
        }

        return rootView
    }

    fun setOnGoRollClick(listener: View.OnClickListener) {
        this.listener = listener
        // tvGoRoll is null before onCreateView, and the stored listener is applied there instead.
        tvGoRoll?.setOnClickListener(listener)
    }
}
