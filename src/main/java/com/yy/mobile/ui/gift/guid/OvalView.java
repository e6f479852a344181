package com.yy.mobile.ui.gift.guid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The glow behind the gift button while the gift guide plays: an oval filling the view in the
 * colour set last (transparent until then).
 */
public class OvalView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OvalView(Context context) {
        super(context);
        paint.setColor(Color.TRANSPARENT);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(0, 0, getWidth(), getHeight(), paint);
    }
}
