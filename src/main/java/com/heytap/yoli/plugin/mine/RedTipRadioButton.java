/*
 * Draws a small red dot beside a radio button when its tip state equals RED_VISIBILITY.
 * setTipVisibility stores the state and invalidates the view, and onDraw then paints the dot over
 * the normal button using a paint that every constructor prepares through init.
 */
package com.heytap.yoli.plugin.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.yoli.app_instance.AppContextHolder;

@SuppressLint("AppCompatCustomView")
public class RedTipRadioButton extends RadioButton {

    /**
     * Any value other than RED_VISIBILITY, including RED_GONE, hides the dot.
     */
    public static int RED_GONE = 0;
    public static int RED_VISIBILITY = 1;

    private int tipVisibility;

    public int getTipVisibility() {
        return tipVisibility;
    }

    public RedTipRadioButton(Context context) {
        super(context);
        init();
    }

    public RedTipRadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedTipRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private Paint paint;

    private void init() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#EA3447"));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Calling super first puts the dot on top of the button and its label.
        super.onDraw(canvas);
        if (tipVisibility == RED_VISIBILITY) {
            int w = getWidth();
            int h = getHeight();
            int rw = getPaddingRight();
            int rh = rw;
            int r = DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(), 3.0F);
            // Example: width 100, height 40 and right padding 20 give a centre at x = 100 - 10 =
            // 90, the middle of the padding strip, and y = 20 - 20 = 0, the top edge; the radius
            // is 3 dp in pixels.
            int x = w - rw / 2;
            int y = h / 2 - rh;
            canvas.drawCircle(x, y, r, paint);
        }
    }

    public void setTipVisibility(int tipVisibility) {
        this.tipVisibility = tipVisibility;
        invalidate();
    }
}
