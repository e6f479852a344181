/*
 * Draws a text label as a filled rounded-rectangle badge that replaces the spanned characters in a
 * line of text. The constructor converts dp sizes to pixels, sizes the badge from the text, then
 * builds the background paint and a white, fake-bold, centred text paint. getSize reserves the
 * badge width plus the right margin. draw centres the badge vertically on the host line's font and
 * centres the text inside it. The setters change sizes after construction, but the badge width
 * keeps the value computed in the constructor.
 */
package com.heytap.mid_kit.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;

public class IconTextSpan extends ReplacementSpan {
    private float mBgWidth;//背景宽度，会根据文字更改
    private float mBgHeight;//背景高度

    private float mRightMargin;
    private float mLeftMargin;

    private float mRadius;

    /**
     * Holds a color resource id, not a color value; it is resolved in initPaint.
     */
    private int mBgColorResId;
    private Paint mBgPaint;

    private int mTextColorResId;
    private Paint mTextPaint;

    private float mTextSize;

    private Context mContext;

    private String mText;

    public IconTextSpan(Context cxt, int bgColor, String text) {
        initDefaultValue(cxt, bgColor, text);
        mBgWidth = caculateBgWidth(text);
        // Must run after initDefaultValue, because it reads the context, the color ids and the
        // text size set there.
        initPaint();
    }

    private void initPaint() {
        mBgPaint = new Paint();
        mBgPaint.setColor(mContext.getResources().getColor(mBgColorResId));
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setAntiAlias(true);

        mTextPaint = new TextPaint();
        mTextPaint.setColor(mContext.getResources().getColor(mTextColorResId));
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextSize(float textSize) {
        if (mTextPaint == null) {
            return;
        }
        // Non-positive sizes fall back to 12 dp; the value is taken in dp and converted to pixels.
        if (textSize <= 0) {
            textSize = 12f;
        }
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize,
                mContext.getResources().getDisplayMetrics());
        mTextPaint.setTextSize(mTextSize);
    }

    private void initDefaultValue(Context cxt, int bgColor, String text) {
        // The application context is kept for later resource and display-metric lookups.
        mContext = cxt.getApplicationContext();
        mBgColorResId = bgColor;
        mText = text;

        mBgHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                mContext.getResources().getDisplayMetrics());
        mRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
                mContext.getResources().getDisplayMetrics());
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, mContext.getResources().getDisplayMetrics());
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
        mTextColorResId = android.R.color.white;
    }

    private float caculateBgWidth(String text) {
        float bgWidth;
        // Text of one character or none gets a square badge 18 dp wide; longer text gets its
        // measured width plus 5 dp on each side, for example 40 px bounds at density 3 gives 40 +
        // 30 = 70 px.
        if (text.length() > 1) {
            Rect result = new Rect();
            Paint p = new Paint();
            // Measured with a plain paint at the default size, without the fake bold used for
            // drawing.
            p.setTextSize(mTextSize);
            p.getTextBounds(text, 0, text.length(), result);
            float widthPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                    mContext.getResources().getDisplayMetrics());
            bgWidth = result.width() + widthPadding * 2;
        } else {
            bgWidth = mBgHeight;
        }
        return bgWidth;
    }

    public void setRightMarginDpValue(int rightMarginDpValue) {
        mRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightMarginDpValue,
                mContext.getResources().getDisplayMetrics());
    }

    public void setLeftMarginDpValue(float leftMarginDpValue) {
        mLeftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftMarginDpValue,
                mContext.getResources().getDisplayMetrics());
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width ignores the host paint and text and is the badge plus the right margin.
        return (int) (mBgWidth + mRightMargin);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Centres the badge on the host font's ascent-to-descent height around baseline y, then
        // raises it 2 px; with ascent -40, descent 10 and an 18 dp badge of 54 px this gives y - 2
        // - 40 - 2 = y - 44.
        float bgStartY = y + (textHeight - mBgHeight) / 2 + fm.ascent - 2;
        RectF r = new RectF(x + mLeftMargin, bgStartY, x + mBgWidth + mLeftMargin, bgStartY + mBgHeight);
        canvas.drawRoundRect(r, mRadius, mRadius, mBgPaint);

        //计算基线
        Paint.FontMetrics mFontMetrics = mTextPaint.getFontMetrics();
        float top2 = mFontMetrics.top;
        float bottom2 = mFontMetrics.bottom;
        float fontHeight = bottom2 - top2;

        float startX = x + mBgWidth / 2 + mLeftMargin;
        // Puts the text's top-to-bottom box in the middle of the badge; subtracting top, which is
        // negative, moves from the box top down to the baseline.
        float y1 = bgStartY + (mBgHeight - fontHeight) / 2 - top2;
        canvas.drawText(mText, startX, y1, mTextPaint);
    }
}
