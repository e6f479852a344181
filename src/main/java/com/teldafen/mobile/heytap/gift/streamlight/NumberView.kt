/*
 * Draws a combo counter as a row of bitmaps: a fixed plus sign followed by one image per digit.
 * setImageViewNumber rebuilds the digit bitmaps and their target rectangles, sizes the view to the
 * total width through RelativeLayout params, and asks for a redraw. onDraw then paints the plus
 * sign and each bitmap into its rectangle. mDrawBitmapList and rectFList are cleared and filled
 * together, so index i of one pairs with index i of the other.
 */
package com.teldafen.mobile.heytap.gift.streamlight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout

import com.teldafen.mobile.heytap.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.StringUtils

/**
 * Desc:  连击数字View
 */
class NumberView: ImageView {

    companion object {
        const val TAG = "NumberView"
    }

    private lateinit var rectX:RectF
    private var numberList = mutableListOf<Int>()
    /**
     * Digit row height of 20dp in pixels; it is the bottom edge of every rectangle.
     */
    private var mImageHeight = DisplayUtils2.convertDpToPixel(20f,BasicConfig.getInstance().appContext).toInt()
    /**
     * The plus sign starts this far down, so it sits lower than the digits, which start at top 0.
     */
    private var mPlusTop = DisplayUtils2.convertDpToPixel(8f,BasicConfig.getInstance().appContext)
    private var margin = DisplayUtils2.convertDpToPixel(1.33f,BasicConfig.getInstance().appContext)

    private var rectFList = mutableListOf<RectF>()
    private var mDrawBitmapList = mutableListOf<Bitmap>()
    private lateinit var mPlusXBitmap: Bitmap
    private var paint = Paint()

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet){
        init()
    }



    private fun init(){
        paint.isAntiAlias = true
        //加载x
        mPlusXBitmap = BitmapFactory.decodeResource(context.resources , R.drawable.op_number_plus);
        // The plus sign spans x from 0 to its bitmap width and y from mPlusTop to mImageHeight;
        // the digits are placed after it.
        rectX = RectF(0f, mPlusTop, mPlusXBitmap.width.toFloat(), mImageHeight.toFloat())
    }

    /**
     * @param number 需要显示的数字 (大于4位数 显示99999)
     */
    fun setImageViewNumber(number:String){

        // A value that parses to zero or less leaves the previous number and layout unchanged.
        if(StringUtils.safeParseInt(number)<=0){
            return
        }


        numberList.clear()
        mDrawBitmapList.clear()
        rectFList.clear()

        // Picks digits by string length: a single character uses the parsed value, 2 to 4
        // characters map each character to its digit, and longer strings become five 9s, so
        // "123456" shows 99999.
        when(number.length){
            1->{
                numberList.add(StringUtils.safeParseInt(number))
            }
            2,3,4->{
                numberList = number.map { it -> Character.getNumericValue(it) }.toMutableList()
            }
            else->{
               //大于4位数 显示99999
                for(i in 0..4){
                    numberList.add(9)
                }
            }
        }

        // Example: plus sign 30px wide, margin 2px, digits 20px and 22px give rectangles from 32
        // to 52 and from 54 to 76, so x1 ends at 76 and becomes the view width.
        var x1 = mPlusXBitmap.width*1.0f
        //加载数字
        numberList.forEachIndexed { index, t ->
            mDrawBitmapList.add(numberBitmap(t))
            x1+= margin
            val rect = RectF(x1, 0f, x1 + mDrawBitmapList[index].width, mImageHeight.toFloat())
            rectFList.add(rect)
            x1 += mDrawBitmapList[index].width
        }

        // The width is x1 truncated to an int; the view is pinned to the parent's bottom and
        // placed right of giftIcon, with an 8dp bottom margin and a 10dp left margin.
        val layoutParams = RelativeLayout.LayoutParams(x1.toInt(), mImageHeight)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.giftIcon)
        layoutParams.bottomMargin = DisplayUtils2.convertDpToPixel(8f,BasicConfig.getInstance().appContext).toInt()
        layoutParams.leftMargin = DisplayUtils2.convertDpToPixel(10f,BasicConfig.getInstance().appContext).toInt()
        this.layoutParams = layoutParams;
        postInvalidate()
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawBitmap(mPlusXBitmap,null,rectX,paint)

        if(mDrawBitmapList.size>0){
            for(i in mDrawBitmapList.indices){
                canvas?.drawBitmap(mDrawBitmapList[i],null,rectFList[i],paint)
            }
        }
    }

    /**
     * Maps 0 to 9 to the matching digit drawable; any other value, such as getNumericValue's
     * result for a non-digit character, falls back to the one image. Each call decodes a new
     * bitmap.
     */
    private fun numberBitmap(number:Int):Bitmap{
        return when(number){
            0->{ BitmapFactory.decodeResource(context.resources , R.drawable.op_number_0)}
            1->{ BitmapFactory.decodeResource(context.resources , R.drawable.op_number_1)}
            2->{ BitmapFactory.decodeResource(context.resources , R.drawable.op_number_2)}
            3->{ BitmapFactory.decodeResource(context.resources , R.drawable.op_number_3)}
            4->{ BitmapFactory.decodeResource(context.resources , R.drawable.op_number_4)}
            5->{ BitmapFactory.decodeResource(context.resources , R.drawable.op_number_5)}
            6->{ BitmapFactory.decodeResource(context.resources , R.drawable.op_number_6)}
            7->{ BitmapFactory.decodeResource(context.resources , R.drawable.op_number_7)}
            8->{ BitmapFactory.decodeResource(context.resources , R.drawable.op_number_8)}
            9->{ BitmapFactory.decodeResource(context.resources , R.drawable.op_number_9)}
            else->{ BitmapFactory.decodeResource(context.resources , R.drawable.op_number_1)}
        }
    }





}
