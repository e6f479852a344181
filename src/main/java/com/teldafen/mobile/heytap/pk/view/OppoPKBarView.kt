/*
 * Customises the shared PkBarView with its own layout: it binds the base class's bar, progress and
 * score views from that layout and gives both score labels the bold font. It also keeps an extra
 * separator image at the boundary between the two bars. initPosition sets the separator's starting
 * margin once the left bar has been laid out, and each progress animation frame then moves it to
 * follow the left bar's right edge.
 */
package com.teldafen.mobile.heytap.pk.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.util.OppoFontUtil
import com.yy.mobile.channelpk.ui.view.PkBarView

/**
 * @Description pk bar
 */
class OppoPKBarView : PkBarView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initialize(context: Context?) {
        // Inflating with this view as root attaches the layout's children here, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.op_layout_pkbar, this)
        mRootView = findViewById(R.id.rl_pk_bar_root)
        mImgLeft = findViewById(R.id.img_left_bar)
        mImgRight = findViewById(R.id.img_right_bar)
        mPkProgressImg = findViewById(R.id.img_pk_progress)
        mSpaceReady = findViewById(R.id.space_pk_ready)

        mTvLeftScore = findViewById(R.id.tv_pk_bar_left_score)
        mTvRightScore = findViewById(R.id.tv_pk_bar_right_score)
        OppoFontUtil.setFont(mTvLeftScore, true)
        OppoFontUtil.setFont(mTvRightScore, true)
    }

    /**
     * The base update runs first, and then the separator's x is taken from mImgLeft.right. For
     * example, with right at 300 px and a 20 px wide separator, x = 300 − 10 = 290.
     */
    override fun onValueAnimationUpdate(animation: ValueAnimator) {
        super.onValueAnimationUpdate(animation)
        // Keep the separator centred on the right edge of the left bar
        findViewById<ImageView>(R.id.img_pk_separator).x = mImgLeft.right.toFloat() - findViewById<ImageView>(R.id.img_pk_separator).width * 0.5f
    }

    override fun initPosition() {
        super.initPosition()
        // Posted so the widths are read later on the UI thread, after layout has had a chance to
        // measure them. Before layout, both widths read as 0.
        mImgLeft.post {
            val params = findViewById<ImageView>(R.id.img_pk_separator).layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            // The margin is the left bar width minus half the separator width, truncated to Int.
            // For example, 400 − 20 × 0.5 = 390.
            params.leftMargin =
                (mImgLeft.width - findViewById<ImageView>(R.id.img_pk_separator).width * 0.5f).toInt()
            // Reassigning layoutParams requests a new layout, so the added rule and margin take
            // effect.
            findViewById<ImageView>(R.id.img_pk_separator).layoutParams = params
        }
    }
}
