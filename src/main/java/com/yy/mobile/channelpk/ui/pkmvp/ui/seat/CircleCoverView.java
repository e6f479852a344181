/*
 * Paints one translucent black filled circle centred in the view and sized to its shorter side;
 * both constructors set up the paint first.
 */
package com.yy.mobile.channelpk.ui.pkmvp.ui.seat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CircleCoverView extends View {

    Paint mPaint;


    public CircleCoverView(Context context) {
        super(context);
        initPaint();
    }

    public CircleCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint()
    {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The leading alpha byte of this ARGB string makes the black partly transparent.
        mPaint.setColor(Color.parseColor("#4c000000"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the shorter side keeps the circle inside the bounds, e.g. 100x60 gives r = 30 at
        // (50, 30).
        int r = getMeasuredHeight() > getMeasuredWidth() ? getMeasuredWidth() / 2 : getMeasuredHeight() / 2;
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, r, mPaint);
    }
}
