/*
 * Renders a user level badge as a bitmap: a background chosen by level band, with the level number
 * drawn on top. It can be used as an ImageView through setMedalInfo, or created only to call
 * getMedalDrawable and keep the returned Drawable. Both paths set the medal type, create the
 * number builder lazily and then call createUserLevelMedalBg. That method sizes the bitmap for the
 * type, stretches the band background over it and draws the digits at a fixed offset. All dp sizes
 * are converted with the application context, not the view's context.
 */
package com.teldafen.mobile.heytap.publicchat.privilege.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.teldafen.mobile.heytap.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.widget.NumberBitmapBuilder

class UserLevelMedal : ImageView {

    private var _numberViewBmp: NumberBitmapBuilder? = null
    private val _numberCellW = DisplayUtils2.convertDpToPixel(5F, BasicConfig.getInstance().appContext)
    private val _numberWH = DisplayUtils2.convertDpToPixel(10F, BasicConfig.getInstance().appContext)//等级数字大小
    private val topY = DisplayUtils2.convertDpToPixel(2F, BasicConfig.getInstance().appContext)

    private lateinit var bmgPaint : Paint
    /**
     * Holds width then height, indexed by medal type; createUserLevelMedalBg fills the entry for
     * the common type before it is read.
     */
    private var medalSize = arrayOf(IntArray(2), IntArray(2))
    //默认展示等级1
    private var medalLevel = 1

    /**
     * Starts at -1 so the first initTextPaint call always builds the paint.
     */
    private var currentMedalType = -1

    companion object {
        const val TAG = "UserLevelMedal"
        /**
         * Both constants are 1, so public-chat medals take the fixed common-size path.
         */
        const val MedalCommonType = 1
        const val MedalTypeInPublicChat = 1
    }

    constructor(context: Context) : super(context) {
        initUserLevelMedal()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initUserLevelMedal()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initUserLevelMedal()
    }

    private fun initUserLevelMedal() {
        initTextPaint(MedalTypeInPublicChat)
    }

    private fun initTextPaint(medalType:Int) {
        // The paint is rebuilt only when the type changes; every constructor runs this once, so
        // the lateinit bmgPaint is set before any drawing.
        if(currentMedalType == medalType) {
            //目前已经初始化过对应的Medal
            return
        }
        currentMedalType = medalType

        bmgPaint = Paint()
        bmgPaint.run {
            isAntiAlias = true
            isFilterBitmap = true
        }
    }

    fun setMedalInfo(medalType: Int, level: Int) {

        initTextPaint(medalType)

        currentMedalType = medalType

        if (_numberViewBmp == null) {
            _numberViewBmp = NumberBitmapBuilder()
        }

        setImageDrawable(createUserLevelMedalBg(medalType, level))
    }

    fun getMedalDrawable(medalType: Int, level: Int) : Drawable? {

        medalLevel = level

        initTextPaint(medalType)
        currentMedalType = medalType

        if (_numberViewBmp == null) {
            _numberViewBmp = NumberBitmapBuilder()
        }

        return createUserLevelMedalBg(medalType, level)
    }

    /**
     * 根据勋章类型及等级生成对应勋章的drawable
     *
     * @param medalType
     * @param level
     * @return
     */
    private fun createUserLevelMedalBg(medalType: Int, level: Int): Drawable? {
        // Only the common type gets the fixed 32x14 dp size; any other type keeps whatever
        // medalSize already holds.
        if (MedalCommonType == medalType) { //1:通用勋章
            //固定为 32*14
            medalSize[medalType][0] = DisplayUtils2.convertDpToPixel(32f, BasicConfig.getInstance().appContext).toInt()
            medalSize[medalType][1] = DisplayUtils2.convertDpToPixel(14f, BasicConfig.getInstance().appContext).toInt()
        }
        // Each digit gets a 5 dp wide cell inside a 10 dp square.
        val size2 = NumberBitmapBuilder.Size2(_numberWH, _numberWH, _numberCellW)
        // The bitmap matches the medal size exactly, using the 16-bit ARGB_4444 format.
        val bmp = Bitmap.createBitmap(medalSize[medalType][0], medalSize[medalType][1], Bitmap.Config.ARGB_4444)
        if (bmp != null) {
            val c = Canvas(bmp)

            //背景
            c.drawBitmap(getLevelBg(level), null, RectF(0F, 0F, medalSize[medalType][0] * 1F, medalSize[medalType][1] * 1F), bmgPaint)

            //user level
            val bmpNumber = _numberViewBmp?.numberBitmap(context, size2, level)
            //等级数字在横向上的起始坐标
            val textLeft = DisplayUtils2.convertDpToPixel(19F, BasicConfig.getInstance().appContext)
            bmpNumber?.let {
                // The number fills a 10 dp square from x 19 dp and y 2 dp, so it ends at 29 dp of
                // the 32 dp width and 12 dp of the 14 dp height.
                c.drawBitmap(bmpNumber, null, RectF(textLeft, topY, textLeft + _numberWH, topY + _numberWH), bmgPaint)
            }
            val drawable = BitmapDrawable(context.resources, bmp)
            // The bounds equal the bitmap size; PrivilegeMedalModel later sets the same 32x14 dp
            // bounds again.
            drawable.setBounds(0, 0, medalSize[medalType][0], medalSize[medalType][1])
            return drawable
        }
        return null
    }

    private fun getLevelBg(level: Int):Bitmap {
        // Levels fall into five bands: 1–9, 10–19, 20–29 and 30–39 map to bands 1 to 4, and
        // everything else (0, negative numbers, 40 and above) maps to band 5. For example, level
        // 25 gives band 3. Each call decodes a new bitmap from resources.
        if (1 <= level && 9 >= level) {
            return BitmapFactory.decodeResource(context.resources, getLevelBgByType(1))
        } else if (10 <= level && 19 >= level) {
            return BitmapFactory.decodeResource(context.resources, getLevelBgByType(2))
        } else if (20 <= level && 29 >= level) {
            return BitmapFactory.decodeResource(context.resources, getLevelBgByType(3))
        } else if (30 <= level && 39 >= level) {
            return BitmapFactory.decodeResource(context.resources, getLevelBgByType(4))
        } else {
            return BitmapFactory.decodeResource(context.resources, getLevelBgByType(5))
        }
    }

    private fun getLevelBgByType(level: Int):Int {
        // Values outside 1 to 5 fall back to the first background, although getLevelBg only ever
        // passes 1 to 5.
        when (level) {
            1 -> return R.drawable.op_user_level_publicchat_1
            2 -> return R.drawable.op_user_level_publicchat_2
            3 -> return R.drawable.op_user_level_publicchat_3
            4 -> return R.drawable.op_user_level_publicchat_4
            5 -> return R.drawable.op_user_level_publicchat_5
            else -> return R.drawable.op_user_level_publicchat_1
        }
    }
}
