package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose letters are drawn with an outline of their own colour under the text colour.
 */
public class CustomStrokeTextView extends AppCompatTextView {

    private int strokeWidth;
    private int strokeColor;

    public CustomStrokeTextView(Context context) {
        super(context);
    }

    public CustomStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text size (sp), the outline width (px) and the outline colour from its red, green
     * and blue parts.
     */
    public void setStorekeColor(int fontSize, int strokeWidth, int red, int green, int blue) {
        setTextSize(fontSize);
        this.strokeWidth = strokeWidth;
        this.strokeColor = Color.rgb(red, green, blue);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (strokeWidth > 0 && layout != null) {
            TextPaint paint = getPaint();
            int textColor = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
        }
        super.onDraw(canvas);
    }
}
