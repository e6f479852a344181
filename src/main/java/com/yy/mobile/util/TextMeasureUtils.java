package com.yy.mobile.util;

import android.graphics.Paint;
import android.graphics.Rect;

public class TextMeasureUtils {

    /**
     * 计算文字宽
     *
     * @param text 文字
     * @param textSize 文字大小
     * @return 文字宽度
     */
    public static float getTextWidth(String text, int textSize) {
        float width = 0;
        Paint mPaint = new Paint();
        mPaint.setTextSize(textSize);
        // A new Paint with default typeface and flags is made per call. The result is the advance
        // width, which can differ from the width of getTextRect.
        width = mPaint.measureText(text);
        return width;
    }

    /**
     * 取文字Rect
     *
     * @param text 文字
     * @param textSize 文字大小
     * @return 文字的边界
     */
    public static Rect getTextRect(String text, int textSize) {
        Paint paint = new Paint();
        Rect rect = new Rect();
        paint.setTextSize(textSize);
        // text must be non-null. The bounds are relative to the baseline, so top is usually
        // negative.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }


}
