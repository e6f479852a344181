/*
 * Reuses PkBarView with its own layout, binds the inherited bar, progress and score fields from
 * it, and sets bold fonts on both scores. A separator image is kept centred on the right edge of
 * the left bar: initPosition places and shows it after layout, and each animation frame moves it
 * again.
 */
package com.teldafen.mobile.heytap.pk.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.util.OPFontUtil
import com.yy.mobile.channelpk.ui.view.PkBarView

class OPPKBarView:PkBarView {
    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet):super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr:Int):super(context, attrs, defStyleAttr)

    override fun initialize(context: Context?) {
        // Inflating with this view as root attaches the layout, so the findViewById calls below
        // find views inside it.
        LayoutInflater.from(context).inflate(R.layout.op_layout_pkbar, this)

        mRootView = findViewById(R.id.rl_pk_bar_root)
        mImgLeft = findViewById(R.id.img_left_bar)
        mImgRight = findViewById(R.id.img_right_bar)
        mPkProgressImg = findViewById(R.id.img_pk_progress)
        mSpaceReady = findViewById(R.id.space_pk_ready)
        mTvLeftScore = findViewById(R.id.tv_pk_bar_left_score)
        mTvRightScore = findViewById(R.id.tv_pk_bar_right_score)
        OPFontUtil.setFont(mTvLeftScore, true)
        OPFontUtil.setFont(mTvRightScore, true)
    }

    override fun onValueAnimationUpdate(animation: ValueAnimator) {
        super.onValueAnimationUpdate(animation)
        // With the left bar's right edge at 300 px and a 20 px separator, x = 300 - 10 = 290,
        // centring it on the boundary.
        val x = mImgLeft.right.toFloat() - findViewById<ImageView>(R.id.img_pk_separator).width * .5f
        findViewById<ImageView>(R.id.img_pk_separator).x = x
    }

    override fun initPosition() {
        super.initPosition()
        // Posted so that widths and edges are read after layout, since both read 0 before it.
        mImgLeft.post {
            with(this@OPPKBarView.findViewById<ImageView>(R.id.img_pk_separator)) {
                var x = mImgLeft.right.toFloat() - this@OPPKBarView.findViewById<ImageView>(R.id.img_pk_separator).width * .5f
                setX(x)
                if (visibility != View.VISIBLE)
                    visibility = View.VISIBLE
            }
        }

    }


}
