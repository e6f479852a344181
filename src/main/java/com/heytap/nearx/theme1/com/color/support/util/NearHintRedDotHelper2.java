/*
 * Draws a badge into a caller-given RectF, either a plain filled dot or a filled shape with a
 * count on it, and reports the width and height a host should reserve for it. Colors, text size,
 * dot diameter and the height used for wide badges are read once from styled attributes in the
 * constructor. drawRedPoint picks the shape from the style: 0 draws nothing, 1 draws a plain dot,
 * and 2 or 3 draw a count. The six-argument overload can change the text size first. That change
 * stays on the shared text paint, so later draws and getViewWidth results use it too.
 */
package com.heytap.nearx.theme1.com.color.support.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.brivozo.R;

public class NearHintRedDotHelper2 extends NearHintRedDotHelperBase {

    private Context mContext;

    private int mTextColor; // 文本颜色
    private int mBgColor; // 背景颜色
    private int mTextSize; // 文本大小 主要是用于在drawRedPoint中更改textSize的值
    private int mDotDiameter;   // 原点直径
    /**
     * Height returned by getViewHeight for counts above 99, where the badge becomes wider than it
     * is tall.
     */
    private int mViewHeight;

    private Paint mBgPaint;
    private TextPaint mTextPaint;

    public NearHintRedDotHelper2(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);

        // Each attribute has a default when absent: a fixed background color, white text, 10dp
        // text, an 8dp dot and a 14dp wide-badge height. Dip values are converted to pixels with
        // the display density and truncated to int.
        mBgColor = typedArray.getColor(R.styleable.NearHintRedDot_colorHintRedDotColorV2,
                Color.parseColor("#EB0028"));
        mTextColor = typedArray.getColor(R.styleable.NearHintRedDot_colorHintRedDotTextColorV2,
                Color.WHITE);
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.NearHintRedDot_colorHintRedDotTextSizeV2,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));

        mDotDiameter = typedArray.getDimensionPixelSize(R.styleable.NearHintRedDot_colorHintRedDotDiameterV2,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()));
        mViewHeight = typedArray.getDimensionPixelSize(R.styleable.NearHintRedDot_colorHintRedDotHeightV2,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics()));

        // Every value has already been copied into a field, so the array can be released here.
        typedArray.recycle();

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawRedPoint(Canvas canvas, int style, int pointNumber, RectF bound) {
        switch (style) {
            case 0:
                break;
            case 1:
                drawPointOnly(canvas, bound);
                break;
            case 2:
            case 3:
                drawPointWithNumber(canvas, pointNumber, bound);
                break;
            default:
                break;
        }
    }

    @Override
    public void drawRedPoint(Canvas canvas, int style, int pointNumber, RectF bound, int textSize, int maxDigits) {
        // A textSize of 0 keeps the current size; any other value overwrites both mTextSize and
        // the paint for all later calls.
        if (textSize != 0) {
            mTextSize = textSize;
            mTextPaint.setTextSize(textSize);
        }
        drawRedPoint(canvas, style, pointNumber, bound);
    }

    public void drawPointOnly(Canvas canvas, RectF bound) {
        // The circle is centered in bound with a radius of half its height, so a bound wider than
        // it is tall leaves its sides uncovered.
        canvas.drawCircle((bound.left + bound.right) / 2f, (bound.top + bound.bottom) / 2f, bound.height() / 2f, mBgPaint);
    }

    public void drawPointWithNumber(Canvas canvas, int pointNumber, RectF bound) {
        // Zero or negative counts draw nothing, not even the background.
        if (pointNumber <= 0) {
            return;
        }

        //大于99小红点渐渐拉长
        if (pointNumber <= 99) {
            // 画圆
            canvas.drawCircle((bound.left + bound.right) / 2f, (bound.top + bound.bottom) / 2f, bound.height() / 2f, mBgPaint);
        } else if (Build.VERSION.SDK_INT >= 21) {
            // The float-coordinate drawRoundRect overload needs API 21. Below that, a count above
            // 99 is drawn as bare text with no background.
            canvas.drawRoundRect(bound.left, bound.top, bound.right, bound.bottom, bound.height() / 2f, bound.height() / 2f, mBgPaint);
        }

        // 画数字
        String text = String.valueOf(pointNumber);

        // The baseline is set so the glyphs sit vertically centered. For example, with top 0,
        // bottom 20, ascent -10 and descent 3, the baseline is (0 + 20 + 10 - 3) / 2 = 13.
        // Horizontal centering uses the measured text width.
        Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();

        int textWidth = (int) mTextPaint.measureText(text);
        canvas.drawText(text, (int) (bound.left + (bound.right - bound.left - textWidth) / 2f),
                (int) (bound.top + bound.bottom - fontMetricsInt.ascent - fontMetricsInt.descent) / 2,
                mTextPaint);
    }

    @Override
    public int getViewWidth(int type, int count) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return mDotDiameter;
            case 2:
            case 3:
                String text = String.valueOf(count);
                // Single digits are measured doubled, so "5" is measured as "55" and a one-digit
                // badge is as wide as a two-digit one. Negative counts are not doubled. A fixed
                // 6dp of padding is then added.
                if (count >= 0 && count <= 9) {
                    text = text + text;
                }
                int textWidth = (int) mTextPaint.measureText(text);
                return textWidth + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, mContext.getResources().getDisplayMetrics());

        }
        // Any other type reserves no space.
        return 0;
    }

    @Override
    public int getViewHeight(int type, int count) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return mDotDiameter;
            case 2:
            case 3:
                // Up to 99, the height equals the width, so the dot is a circle. Above 99, the
                // fixed height is paired with the wider text-based width, which gives a pill
                // shape.
                if (count <= 99) {
                    return getViewWidth(type, count);
                } else {
                    return mViewHeight;
                }
        }
        return 0;
    }

}
