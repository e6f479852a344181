/*
 * Draws a swipe cover onto a SurfaceHolder: a full-screen picture of the previous or next item,
 * plus a hint text, a chevron and three dots, placed by a CoverPosInfo whose positionY follows the
 * dragged edge. prevBitmap and nextBitmap center-crop incoming bitmaps to the screen aspect ratio
 * and scale them to screen size. setWidthHeight records the view size and decodes a default
 * background on an IO thread, which is used when no bitmap is set. drawCover renders one frame and
 * records it in currentPos, hideCover clears the surface, and autoSlide repeats lock, draw and
 * post until the cover reaches its resting or exit position.
 */
package com.yy.mobile.ui.touch.surface

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.SurfaceHolder

import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.DensityUtil2
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog

import io.reactivex.schedulers.Schedulers


/**
 * Class to draw the surface cover when user swiping livecontainer.
 *
 * FEATURE: show default background picture, scale and animator.
 */
class SwipeCoverDrawer(val context: Context, val holder: SurfaceHolder) {

    /**
     * Height of the view set by setWidthHeight; it stays zero until then, and getCoverHeight
     * replaces zero with the screen height.
     */
    private var coverHeight = 0
    /**
     * Screen size, filled lazily by initWH on the first prevBitmap or nextBitmap call; test and
     * the default-bitmap rectangle depend on it.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * View width from setWidthHeight, used to center the hint text, chevron and dots horizontally.
     */
    private var viewWidth = 0
    /**
     * Last position drawn by drawCover; hideCover resets it to null, so null means no cover is
     * showing.
     */
    var currentPos: CoverPosInfo? = null
        private set
    private var bitmapPaint: Paint? = null

    private var defaultBitmap: Bitmap? = null


    /**
     * Shared by both drawCover methods: it is identity on entry to the public one because each
     * call ends with reset, and the private one then translates it for the bitmap draw only.
     */
    private val matrix = Matrix()

    /**
     * Distances from positionY to the text baseline, the chevron tip and the lowest dot; they are
     * added for DIRECTION_UP and subtracted for DIRECTION_DOWN.
     */
    private val topOffset = DensityUtil2.dp2px(85f)
    private val arrowOffset = DensityUtil2.dp2px(45f)
    private val circleOffset = DensityUtil2.dp2px(30f)


    //状态栏高度的两倍
    private var statusBarHeight = 0

    /**
     * Falls back to the screen height while setWidthHeight has not supplied a positive height.
     */
    fun getCoverHeight() = if (coverHeight <= 0) DisplayUtils2.getScreenHeight(context) else coverHeight


    private var mNextBitmap: Bitmap? = null
    private var mPrevBitmap: Bitmap? = null

    private var mTextPaint: Paint? = null
    private var mArrowPaint: Paint? = null
    private var mCirclePaint: Paint? = null

    private val upArrowPath = Path()
    private val downArrowPath = Path()

    private var upTextWidth: Int = 0
    private var downTextWidth: Int = 0

    /**
     * initPaint must run first, because initTextWidth measures with mTextPaint and would leave
     * both widths at zero if it were still null.
     */
    init {
        initPaint()
        initTextWidth()
    }

    private fun initPaint() {
        bitmapPaint = Paint().apply {
            isAntiAlias = true
        }
        mTextPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            color = Color.WHITE
            textSize = DensityUtil2.dp2px(12f).toFloat()
        }
        mArrowPaint = Paint().apply {
            strokeWidth = 2f
            color = Color.parseColor("#FFD800")
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        mCirclePaint = Paint().apply {
            strokeWidth = 5f
            color = Color.parseColor("#FFD800")
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Stores the cover shown for DIRECTION_DOWN. initWH runs first because test crops and scales
     * against the screen size. Passing null clears the stored cover, so the default background is
     * drawn instead.
     */
    fun nextBitmap(bitmap: Bitmap?) {
        MLog.info(TAG, "nextBitmap -> $bitmap")
        initWH()
        if (bitmap != null) {
            mNextBitmap = test(bitmap)
        } else {
            mNextBitmap = null
        }
    }

    /**
     * Same as nextBitmap, but for the cover shown for DIRECTION_UP.
     */
    fun prevBitmap(bitmap: Bitmap?) {
        MLog.info(TAG, "prevBitmap -> $bitmap")
        initWH()
        if (bitmap != null) {
            mPrevBitmap = test(bitmap)
        } else {
            mPrevBitmap = null
        }
    }

    /**
     * Reads the screen metrics only while either of them is still zero. statusBarHeight holds
     * twice the status bar height and sets how far autoSlide's non-reset targets overshoot.
     */
    private fun initWH() {
        if (screenHeight == 0 || screenWidth == 0) {
            GlobalActivityManager.getCurrentActivity()
            screenHeight = DisplayUtils2.getScreenHeight(context)
            screenWidth = DisplayUtils2.getScreenWidth(context)
            statusBarHeight = ScreenUtil.getStatusBarHeight() * 2
            MLog.info(TAG, "width = $screenWidth, height = $screenHeight, statusHeight = $statusBarHeight")
        }
    }


    /**
     * Measured once, so drawCover can center each hint at (viewWidth - textWidth) / 2.
     */
    private fun initTextWidth() {
        if (upTextWidth == 0) {
            val upTextBounds = Rect()
            mTextPaint?.getTextBounds(TEXT_TOP, 0, TEXT_TOP.length, upTextBounds)
            upTextWidth = upTextBounds.width()
        }
        if (downTextWidth == 0) {
            val downTextBounds = Rect()
            mTextPaint?.getTextBounds(TEXT_BOTTOM, 0, TEXT_BOTTOM.length, downTextBounds)
            downTextWidth = downTextBounds.width()
        }
    }

    companion object {
        private const val TAG = "SwipeCoverDrawer"

        private const val TEXT_TOP = "上拉换个直播看看～"
        private const val TEXT_BOTTOM = "下拉换个直播看看～"

        const val DIRECTION_UP = 1
        const val DIRECTION_DOWN = 2
    }

    /**
     * PorterDuff CLEAR wipes every pixel to transparent instead of painting over it.
     */
    fun hideCover(canvas: Canvas) {
        MLog.info(TAG, "hideCover: draw transparent")
        currentPos = null
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    }

    /**
     * reset 表示是否复位
     */
    fun autoSlide(posInfo: CoverPosInfo, isReset: Boolean, slideDistance: Float) {
        // Runs synchronously and draws one frame per pass until the target is reached;
        // slideDistance must be positive for any target to be reached. Each pass first checks
        // whether changeY is already at the target, and if so clears the surface and stops.
        // Otherwise it steps changeY by slideDistance, clamps it at the target and draws. Example:
        // DIRECTION_DOWN with isReset, positionY 300 and slideDistance 100 draws frames at 200,
        // 100 and 0, then clears on the next pass.
        MLog.info(TAG, "autoSlide -> startScroll： " + "posInfo = $posInfo, isReset = $isReset, ")
        var changeY = posInfo.positionY
        while (true) {
            val newCoverPosInfo = CoverPosInfo(changeY, posInfo.direction)
            // DIRECTION_UP: a reset moves the edge down to coverHeight, otherwise up to
            // -statusBarHeight. drawCover clamps drawn positions at 0, so the steps below 0 repeat
            // the same frame.
            if (newCoverPosInfo.direction == DIRECTION_UP) {
                if (isReset) {
                    if (newCoverPosInfo.positionY >= coverHeight) {
                        holder.lockCanvas()?.let {
                            hideCover(it)
                            holder.unlockCanvasAndPost(it)
                        }
                        break
                    } else {
                        newCoverPosInfo.positionY += slideDistance
                        changeY += slideDistance
                        if (newCoverPosInfo.positionY > coverHeight) {
                            newCoverPosInfo.positionY = coverHeight.toFloat()
                            changeY = coverHeight.toFloat()
                        }
                    }
                } else {
                    if (newCoverPosInfo.positionY <= -statusBarHeight) {
                        newCoverPosInfo.positionY = -statusBarHeight.toFloat()
                        holder.lockCanvas()?.let {
                            hideCover(it)
                            holder.unlockCanvasAndPost(it)
                        }
                        break
                    } else {
                        newCoverPosInfo.positionY -= slideDistance
                        changeY -= slideDistance

                        if (newCoverPosInfo.positionY <= -statusBarHeight) {
                            newCoverPosInfo.positionY = -statusBarHeight.toFloat()
                            changeY = -statusBarHeight.toFloat()
                        }
                    }

                }
            } else {
                // DIRECTION_DOWN: a reset moves the edge up to 0, otherwise down to coverHeight +
                // statusBarHeight. drawCover clamps drawn positions at coverHeight, so the steps
                // past it repeat the last frame.
                if (isReset) {
                    if (newCoverPosInfo.positionY <= 0) {
                        holder.lockCanvas()?.let {
                            hideCover(it)
                            holder.unlockCanvasAndPost(it)
                        }
                        break
                    } else {
                        newCoverPosInfo.positionY -= slideDistance
                        changeY -= slideDistance
                        if (newCoverPosInfo.positionY <= 0) {
                            newCoverPosInfo.positionY = 0f
                            changeY = 0f
                        }
                    }
                } else {
                    if (newCoverPosInfo.positionY >= coverHeight + statusBarHeight) {
                        newCoverPosInfo.positionY = coverHeight.toFloat()
                        holder.lockCanvas()?.let {
                            hideCover(it)
                            holder.unlockCanvasAndPost(it)
                        }
                        break
                    } else {
                        newCoverPosInfo.positionY += slideDistance
                        changeY += slideDistance
                        if (newCoverPosInfo.positionY >= coverHeight + statusBarHeight) {
                            newCoverPosInfo.positionY = coverHeight + statusBarHeight.toFloat()
                            changeY = coverHeight.toFloat() + statusBarHeight
                        }
                    }
                }
            }
            // hideCover runs before drawCover, so each frame starts from a transparent surface.
            holder.lockCanvas()?.let {
                hideCover(it)
                drawCover(it, newCoverPosInfo)
                holder.unlockCanvasAndPost(it)
            }
        }
    }

    /**
     * 画封面、提示文字、箭头和圆点
     */
    fun drawCover(canvas: Canvas, posInfo: CoverPosInfo?) {
        // A null position draws nothing and leaves currentPos unchanged.
        if (posInfo == null) {
            return
        }

        // positionY is written back clamped, so the caller's CoverPosInfo is changed. For UP, the
        // cover's top edge sits at positionY, which is at least 0. For DOWN, positionY is at most
        // coverHeight and the cover's bottom edge sits there; for example, coverHeight 1800 and
        // positionY 600 give coverTop -1200.
        val coverTop: Float
        if (posInfo.direction == DIRECTION_UP) {
            posInfo.positionY = posInfo.positionY.coerceAtLeast(0f)
            coverTop = posInfo.positionY.coerceAtLeast(0f)
        } else {
            posInfo.positionY = posInfo.positionY.coerceAtMost(coverHeight.toFloat())
            coverTop = (posInfo.positionY - coverHeight).coerceAtMost(0f)
        }

        canvas.concat(matrix)
        this.currentPos = posInfo


        // UP places the text, chevron and dots below the edge and uses mPrevBitmap. DOWN places
        // them above the edge and uses mNextBitmap, with the dots shifted 5px closer to the edge.
        if (posInfo.direction == DIRECTION_UP) {
            val circleX = viewWidth / 2f
            val textY = posInfo.positionY + topOffset
            val textX = (viewWidth - upTextWidth) / 2f
            val arrowY = posInfo.positionY + arrowOffset
            val circleY = posInfo.positionY + circleOffset
            drawCover(canvas, coverTop, mPrevBitmap)
            drawText(canvas, textX, textY, true)
            drawArrow(canvas, circleX, arrowY, true)
            drawCircle(canvas, circleX, circleY)
        } else if (posInfo.direction == DIRECTION_DOWN) {
            val circleX = viewWidth / 2f
            val textY = posInfo.positionY - topOffset
            val textX = (viewWidth - downTextWidth) / 2f
            val arrowY = posInfo.positionY - arrowOffset
            val circleY = posInfo.positionY - circleOffset + 5

            drawCover(canvas, coverTop, mNextBitmap)
            drawText(canvas, textX, textY, false)
            drawArrow(canvas, circleX, arrowY, false)
            drawCircle(canvas, circleX, circleY)
        }
        //Reset for next use.
        matrix.reset()
    }

    /**
     * A given bitmap, already screen-sized by test, is drawn through matrix translated by dy.
     * Without one, defaultBitmap is stretched into a screen-sized rect starting at dy. Nothing is
     * drawn while the background decode is still running.
     */
    private fun drawCover(canvas: Canvas, dy: Float, bitmap: Bitmap?) {
        matrix.postTranslate(0f, dy)
        val rect = Rect(0, dy.toInt(), screenWidth, dy.toInt() + screenHeight)
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint)
        } else {
            defaultBitmap?.let {
                canvas.drawBitmap(it, null, rect, bitmapPaint)
            }
        }
    }

    // 按屏幕宽高比从位图中居中裁剪出的区域
    fun test(bitmapWidth: Int, bitmapHeight: Int): Rect {
        // Compares aspect ratios. If the bitmap scaled to screen width would be taller than the
        // screen, the crop keeps the full width and a centered band of rows; otherwise it keeps
        // the full height and a centered band of columns. Example: screen 1080x1920 and bitmap
        // 1000x2000 give 2160 > 1920, cropHeight about 1777, and a rect from row 111 to row 1888.
        val rect: Rect
        val height = bitmapHeight.toFloat()
        val width = bitmapWidth.toFloat()

        if (screenWidth * height / width > screenHeight) {
            val cropHeight = screenHeight * width / screenWidth
            rect = Rect(0, ((height - cropHeight) / 2).toInt(), bitmapWidth, ((height + cropHeight) / 2).toInt())
        } else {
            val cropWidth = screenWidth * height / screenHeight
            rect = Rect(((width - cropWidth) / 2).toInt(), 0, ((width + cropWidth) / 2).toInt(), bitmapHeight)
        }
        return rect
    }

    /**
     * Crops to the centered rect, then scales with filtering to exactly screenWidth x
     * screenHeight. It needs initWH to have run, which prevBitmap and nextBitmap ensure.
     */
    fun test(bitmap: Bitmap): Bitmap {
        val rect = test(bitmap.width, bitmap.height)

        val cutBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
        return Bitmap.createScaledBitmap(cutBitmap, screenWidth, screenHeight, true)
    }


    private fun drawText(canvas: Canvas, dx: Float, dy: Float, isTop: Boolean) {
        mTextPaint?.let {
            if (isTop) {
                canvas.drawText(TEXT_TOP, dx, dy, it)
            } else {
                canvas.drawText(TEXT_BOTTOM, dx, dy, it)
            }
        }
    }

    /**
     * Draws a chevron as two 11px strokes meeting at (dx, dy), pointing up when isTop and down
     * otherwise. The path fields are reset and rebuilt on every frame.
     */
    private fun drawArrow(canvas: Canvas, dx: Float, dy: Float, isTop: Boolean) {
        mArrowPaint?.let {
            if (isTop) {
                upArrowPath.reset()
                upArrowPath.moveTo(dx, dy)
                upArrowPath.rLineTo(-11f, 11f)
                upArrowPath.moveTo(dx, dy)
                upArrowPath.rLineTo(11f, 11f)
                canvas.drawPath(upArrowPath, it)
            } else {
                downArrowPath.reset()
                downArrowPath.moveTo(dx, dy)
                downArrowPath.rLineTo(-11f, -11f)
                downArrowPath.moveTo(dx, dy)
                downArrowPath.rLineTo(11f, -11f)
                canvas.drawPath(downArrowPath, it)
            }

        }

    }

    /**
     * Called with the view size; it also starts the one-time decode of the default background at
     * that size.
     */
    fun setWidthHeight(width: Int, height: Int) {
        MLog.info(TAG, "setWidthHeight -> width = $width, height = $height")
        coverHeight = height
        viewWidth = width
        setupBitmap(width, height)
    }


    private fun drawCircle(canvas: Canvas, dx: Float, dy: Float) {
        if (mCirclePaint == null) {
            return
        }
        // Draws three 2px dots 15px apart, the last one at dy, at alpha 229 (255 × 0.9 truncated),
        // using the paint's default fill style.
        val alpha = 255 * 0.9f
        mCirclePaint?.alpha = alpha.toInt()
        canvas.drawCircle(dx, dy - 30, 2f, mCirclePaint!!)

        mCirclePaint?.alpha = alpha.toInt()
        canvas.drawCircle(dx, dy - 15, 2f, mCirclePaint!!)

        mCirclePaint?.alpha = alpha.toInt()
        canvas.drawCircle(dx, dy, 2f, mCirclePaint!!)
    }

    /**
     * Runs once and returns early if defaultBitmap already exists. The decode and resize happen on
     * an RxJava IO thread, which checks for null again. Failures are only logged and leave
     * defaultBitmap null, so covers without a bitmap stay blank.
     */
    private fun setupBitmap(width: Int, height: Int) {
        if (defaultBitmap != null) {
            MLog.info(TAG, "setupBitmap: already setup")
            return
        }
        if (width > 0 && height > 0) {
            Schedulers.io().scheduleDirect {
                try {
                    if (defaultBitmap == null) {
                        defaultBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.live_room_loading_bg)
                        defaultBitmap = resizeImage(defaultBitmap!!, width, height)
                        MLog.info(TAG, "setupBitmap: bitmap setup finish")
                    }
                } catch (throwable: Throwable) {
                    MLog.error(TAG, "setupBitmap decode or create bitmap fail ", throwable)
                }
            }
        } else {
            MLog.info(TAG, "setupBitmap: invalid width or height")
        }
    }

    /**
     * Scales each axis independently, so the aspect ratio is not kept; for example, 720x1280 into
     * 1080x1800 uses factors 1.5 and about 1.406.
     */
    private fun resizeImage(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val matrix = Matrix()
        matrix.postScale(newWidth / w.toFloat(), newHeight / h.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)
    }
}
