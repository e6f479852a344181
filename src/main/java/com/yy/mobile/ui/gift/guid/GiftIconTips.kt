package com.yy.mobile.ui.gift.guid

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.utils.AbstractViewController

/**
 * Tip shown over the gift icon (e.g. a lottery gift moved to the package). It starts hidden;
 * show() displays tipsMsg and hides it again after duration ms, and a tap runs the listener.
 */
class GiftIconTips : AbstractViewController() {

    private var onClickListener: View.OnClickListener? = null
    private var tipsText: TextView? = null
    private val hideRunnable = Runnable { hide() }

    /** HTML text; null or empty leaves the shown text as it is. */
    var tipsMsg: String? = null
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                tipsText?.text = Html.fromHtml(value)
            }
        }

    /** How long show() keeps the tip up; zero or less means the default 5000 ms. */
    var duration: Long = DEFAULT_DURATION

    override fun onCreatePrepare(savedInstanceState: Bundle?) {
        super.onCreatePrepare(savedInstanceState)
        isInitHidden = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.gift_icon_tips, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tipsText = view.findViewById(R.id.tip_txt)
        tipsMsg = tipsMsg
        view.setOnClickListener { onClickListener?.onClick(it) }
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        onClickListener = listener
    }

    override fun show() {
        super.show()
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, if (duration > 0) duration else DEFAULT_DURATION)
    }

    override fun hide() {
        super.hide()
        handler.removeCallbacks(hideRunnable)
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        // Like the scene packet tips, the tip is not kept in landscape.
        if (isLandscape) {
            dismiss()
        }
    }

    companion object {
        private const val DEFAULT_DURATION = 5000L
    }
}
