/*
 * A vertical combo button that shows a gift icon above a combo count. Tapping it resends the last
 * gift and then tells clickCallBack. setInfo keeps the last number and URL it applied, so it only
 * updates the text or starts a Glide load when a non-empty value differs from the cached one.
 */
package com.teldafen.mobile.heytap.gift.streamlight.combo

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.DisplayUtils2
import com.garvato.core.CoreManagerBase
import com.garvato.core.gift.GiftCore

class ComboClickView(context: Context) : LinearLayout(context) {

    /**
     * 点击事件回调
     */
    var clickCallBack: ((Boolean) -> Unit)? = null

    //礼物的icon
    private var mIconUrl = ""

    //连击数字
    private var mNumber = ""

    //连击数字控件
    private lateinit var numberTv: TextView

    //礼物图标
    private lateinit var giftIconImageView: ImageView

    //礼物icon的大小
    private val giftIconSize = DisplayUtils2.convertDpToPixel(36f, BasicConfig.getInstance().appContext)

    companion object {
        const val TAG = "ComboClickView"
    }

    init {
        setBackgroundResource(R.drawable.op_combo_bg_drawable)
        // Every click resends the last gift through GiftCore before notifying clickCallBack,
        // which always receives true.
        setOnClickListener {
            CoreManagerBase.getCore(GiftCore::class.java).sendLastGift()
            clickCallBack?.invoke(true)
        }
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        giftIconImageView = ImageView(context)
        // The icon is a 36dp square, converted to pixels once when the field is set up.
        val layoutParams = LayoutParams(giftIconSize.toInt(), giftIconSize.toInt())
        // The 25dp top margin pushes the icon down from the top of the background drawable.
        layoutParams.topMargin = DisplayUtils2.convertDpToPixel(25f, BasicConfig.getInstance().appContext).toInt()
        giftIconImageView.setImageDrawable(context.resources.getDrawable(R.drawable.lr_ic_default_gift))
        addView(giftIconImageView, layoutParams)
        numberTv = TextView(context)
        numberTv.setTextColor(Color.WHITE)
        numberTv.gravity = Gravity.CENTER_HORIZONTAL
        numberTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        OPFontUtils.setFont(numberTv, true)
        // The count shows 1 until setInfo first passes a non-empty number.
        numberTv.text = "1"
        addView(numberTv)
    }


    fun setInfo(url: String, number: String) {
        val numberLength = number.length
        // An empty number is ignored, so setInfo("", "3") leaves the text alone, and repeating "3"
        // does not set the text again.
        if (numberLength > 0 && number != mNumber) {
            numberTv.text = number
            mNumber = number
        }
        val iconLength = url.length
        // Checking against mIconUrl keeps repeated combo updates with the same URL from starting a
        // new Glide request each time.
        if (iconLength > 0 && url != mIconUrl) {
            //加载礼物的icon
            Glide.with(context).load(url).placeholder(R.drawable.lr_ic_default_gift).into(giftIconImageView)
            // The URL is cached as soon as the load is started, not when it finishes.
            mIconUrl = url
        }
    }
}
