/*
 * Extends AlertController into an image dialog with three layouts: a header image with a top close
 * button, no header with a separate close button, or image-only with a close icon placed below the
 * picture. AppendParams.apply sets the image resource, header flag and image-only flag.
 * setupTitleImg reads those flags, so it must run after apply. It also looks up every view in the
 * window, so it must run after the content is installed, and it fills the lateinit view fields.
 * chargeButtons and chargeButtonTextColor restyle buttons held by the base controller.
 */
package com.heytap.nearx.uikit.widget.dialog

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDialog
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.dialog.AutoImageView
import com.heytap.nearx.uikit.internal.widget.dialog.ColorGradientLinearLayout
import com.heytap.nearx.uikit.internal.widget.rebound.ui.Util
import com.heytap.nearx.uikit.utils.NearDrawableUtil

/**
 * The init block replaces whatever layout id the base constructor left in mAlertDialogLayout, so
 * the inflated layout is the one that NearImageDialogStyle names.
 */
class ImageAlertController(
    context: Context,
    di: AppCompatDialog,
    window: Window
) : AlertController(context, di, window) {

    private var mHasHeader: Boolean = false

    private var imgOnly: Boolean = false

    private var mImgTitleResource: Int = 0

    private lateinit var mTitleImg: AutoImageView

    private lateinit var mClose: View

    private lateinit var mNoHeaderClose: ImageView

    private lateinit var mContainer: RelativeLayout

    private lateinit var mTitleContainer: FrameLayout

    private lateinit var parentPanel: ColorGradientLinearLayout

    init {
        // With a null attribute set, only the default style attribute is read, so the layout comes
        // from the theme's NearImageDialogStyle, and a missing attribute gives 0.
        val array = context.obtainStyledAttributes(
            null,
            R.styleable.AlertDialog, R.attr.NearImageDialogStyle, 0
        )
        mAlertDialogLayout = array.getResourceId(
            R.styleable.AlertDialog_android_layout, 0
        )
        array.recycle()
    }

    /**
     * Every view is looked up in the window, so this only works once the dialog layout holding
     * these ids has been installed.
     */
    fun setupTitleImg() {
        parentPanel = mWindow.findViewById<ColorGradientLinearLayout>(R.id.parentPanel)

        mContainer = mWindow.findViewById<RelativeLayout>(R.id.image_template)
        mTitleImg = mWindow.findViewById<AutoImageView>(R.id.top_img)
        mClose = mWindow.findViewById<View>(R.id.iv_close)
        mNoHeaderClose = mWindow.findViewById<ImageView>(R.id.no_heard_close)

        mTitleContainer = mWindow.findViewById<FrameLayout>(R.id.fl_container_title)

        // In the header case, FIT_XY with an 82dp height cap applies only when the dialog is not
        // image-only, so image-only keeps the view's own scale type.
        if (mHasHeader) {
            if (!imgOnly) {
                mTitleImg.scaleType = ImageView.ScaleType.FIT_XY
                mTitleImg.maxHeight = Util.dpToPx(82f, mContext.resources)
            }

            mContainer.visibility = View.VISIBLE
            mTitleImg.visibility = View.VISIBLE
            mClose.visibility = View.VISIBLE

            mNoHeaderClose.visibility = View.GONE

            mTitleImg.setImageResource(mImgTitleResource)
            mClose!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    mDialog.dismiss()
                }
            })
        } else {
            mContainer.visibility = View.GONE
            mTitleImg.visibility = View.GONE
            mClose.visibility = View.GONE

            // Without a header, the title block is pushed down by NXM5. setMargins also sets its
            // start, end and bottom margins to 0. The cast requires the container's parent to be a
            // LinearLayout.
            val marginTop: Int = mContext.resources.getDimensionPixelSize(R.dimen.NXM5)
            val layoutParams = mTitleContainer.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, marginTop, 0, 0)
            mTitleContainer.setLayoutParams(layoutParams)
            mNoHeaderClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    mDialog.dismiss()
                }
            })
        }

        // This runs after the header branch and overrides it: the top close button is hidden again
        // even when mHasHeader is true, and the image is forced visible with all four corners
        // rounded.
        if (imgOnly) {
            mClose.visibility = View.GONE
            mTitleImg.visibility = View.VISIBLE
            mTitleImg.setBottomLeftRadius(true)
            mTitleImg.setBottomRightRadius(true)
            mTitleImg.setTopLeftRadius(true)
            mTitleImg.setTopRightRadius(true)
            mTitleImg.setImageResource(mImgTitleResource)

            var imageView = ImageView(mContext)
            parentPanel.clipChildren = true
            parentPanel.clipToPadding = true
            // Top and bottom padding are dropped while start and end padding are kept, and
            // clipping holds the rounded image inside the panel.
            val paddingStart = parentPanel.paddingStart
            val paddingEnd = parentPanel.paddingEnd
            parentPanel.setPaddingRelative(paddingStart, 0, paddingEnd, 0)
            imageView.setImageDrawable(
                NearDrawableUtil.getCompatDrawable(
                    mContext,
                    R.drawable.nx_close_only_image_icon
                )
            )
            // The close icon is built in code with wrap-content size and horizontal centering,
            // rather than taken from the layout.
            var params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            imageView!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    mDialog.dismiss()
                }
            })
            params!!.gravity = Gravity.CENTER_HORIZONTAL
            // Place the close button below the image once the layout has been measured
            mHandler?.post(object : Runnable {
                override fun run() {
                    // On API 21 and below, the offset adds the image's measured height; on later
                    // versions it adds the whole container's. For example, at density 3 with a
                    // container measured at 300px, the top margin is 150 + 300 = 450px. If
                    // mHandler is null, nothing is posted and the icon is never added.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                        params.topMargin = Util.dpToPx(
                            50f,
                            mContext.resources
                        ) + mTitleImg.measuredHeight
                    } else {
                        params.topMargin = Util.dpToPx(50f, mContext.resources) + mContainer.measuredHeight
                    }
                    // addContentView places the icon in the window's content root, so topMargin is
                    // measured from the top of that root, not from the panel.
                    mWindow.addContentView(imageView, params)
                }
            })
        }
    }

    /**
     * This uses button fields bound by the base controller, so it must be called after those
     * buttons exist.
     */
    fun chargeButtons() {
        mButtonNegative.setBackgroundResource(R.drawable.nx_dialog_img_cancel)
        mButtonNeutral.setBackgroundResource(R.drawable.nx_dialog_img_cancel)
    }

    fun chargeButtonTextColor() {
        mButtonPositive.setTextColor(Color.WHITE)
    }

    private fun setImgResource(resId: Int) {
        mImgTitleResource = resId
    }

    private fun setHasHeader(value: Boolean) {
        mHasHeader = value
    }

    fun setImgOnly(imgOnly: Boolean) {
        this.imgOnly = imgOnly
    }

    /**
     * Holds the image-dialog options until a controller exists. The defaults are resource 0, no
     * header and not image-only.
     */
    class AppendParams {

        var mTitleResource: Int = 0

        var mHasHeader: Boolean = false

        var imgOnly: Boolean = false

        /**
         * As a nested class, it may call the outer class's private setters; all three values are
         * copied on each call.
         */
        fun apply(dialogController: ImageAlertController) {
            dialogController.setImgResource(mTitleResource)
            dialogController.setHasHeader(mHasHeader)
            dialogController.setImgOnly(imgOnly)
        }

    }
}
