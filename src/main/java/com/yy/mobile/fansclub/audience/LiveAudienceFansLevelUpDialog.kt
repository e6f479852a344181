/*
 * Shows a full-width dialog with a transparent background that announces a fan badge level.
 * onCreate inflates the layout and writes the level into two text views. It then hides the
 * description, heart image and level views and scales all three from 0 to 1 together over 1500 ms.
 * They become visible only when that combined set starts. A tap anywhere on the content dismisses
 * the dialog, and dismiss ends the animator sets.
 */
package com.yy.mobile.fansclub.audience

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.yy.mobile.R
import com.yy.mobile.utils.RSFontUtil

/**
 * The level string is shown as-is in text_levelup and is appended to the description prefix, so a
 * level of "5" makes the description end in "lv5".
 */
class LiveAudienceFansLevelUpDialog(context: Context, private var level: String) : Dialog(context, 0) {
    private var textUpDescribe: TextView? = null
    private var image: FrameLayout? = null
    private var textLevelupTv: TextView? = null
    private lateinit var animatorLevel: AnimatorSet
    private lateinit var animatorLevel2: AnimatorSet
    private lateinit var animatorImage: AnimatorSet
    private lateinit var viewAnimatorSet: AnimatorSet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background stops the default dialog frame from showing around the
        // layout.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val contentView = View.inflate(context, R.layout.rs_live_fans_level_up_layout, null)
        setContentView(contentView)

        textUpDescribe = contentView?.findViewById<View>(R.id.text_up_describe) as TextView?
        textLevelupTv = contentView?.findViewById(R.id.text_levelup)
        textLevelupTv?.text = level
        RSFontUtil.setFont(textLevelupTv, true)
        RSFontUtil.setFont(textUpDescribe, true)
        image = contentView?.findViewById<View>(R.id.image_heart) as FrameLayout?
        val upDescribe = StringBuilder().append("恭喜你，粉丝勋章升至lv").append(level)
        textUpDescribe?.text = upDescribe.toString()
        contentView.setOnClickListener { dismiss() }
        // Hidden until the scale-in animation starts
        textUpDescribe?.let { if (it.visibility != View.INVISIBLE) it.visibility = View.INVISIBLE }
        image?.let { if (it.visibility != View.INVISIBLE) it.visibility = View.INVISIBLE }
        textLevelupTv?.let { if (it.visibility != View.INVISIBLE) it.visibility = View.INVISIBLE }
        // Each call builds a separate, unstarted set of scaleX and scaleY animators for one view,
        // and these sets run only as children of viewAnimatorSet.
        animatorLevel = startAnimation(textUpDescribe as View)
        animatorImage = startAnimation(image as View)
        animatorLevel2 = startAnimation(textLevelupTv as View)
        viewAnimatorSet = AnimatorSet()
        viewAnimatorSet.playTogether(animatorLevel, animatorImage, animatorLevel2)
        // A duration set on the parent AnimatorSet overrides its children's durations, so all
        // three views grow in step over 1500 ms.
        viewAnimatorSet.duration = 1500
        viewAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {

            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            // The views are made visible here rather than in onCreate, so they never show at full
            // size before scaling starts from 0.
            override fun onAnimationStart(animation: Animator?) {
                textUpDescribe?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
                image?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
                textLevelupTv?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
            }

        })
        viewAnimatorSet.start()
    }


    override fun onStart() {
        super.onStart()
        //布局对齐屏幕边沿
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        // Setting the layout in onStart, after the content exists, lets the window span the full
        // screen width while its height follows the layout.
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun dismiss() {
        super.dismiss()
        // end(), unlike cancel(), jumps the running animators to their final values, so the views
        // are left at scale 1.
        animatorImage.end()
        animatorLevel.end()
        viewAnimatorSet.end()
    }

    /**
     * ObjectAnimator finds the "scaleX" and "scaleY" properties by name and drives the matching
     * View setters on obj.
     */
    private fun startAnimation(obj: View): AnimatorSet {
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(obj, "scaleX", 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(obj, "scaleY", 0f, 1f)
        animatorSet.playTogether(scaleX, scaleY)
        return animatorSet
    }


    companion object {
        const val TAG = "LiveAudienceFansLevelUpDialog"
    }
}
