/*
 * TextView that paints a small filled dot after its normal drawing whenever the tip state equals
 * RED_VISIBILITY. The state comes from the redTipsVisibility XML attribute, which defaults to 0
 * (RED_GONE). setTipVisibility can change it later and triggers a redraw.
 */
package com.heytap.mid_kit.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.yoli.app_instance.AppContextHolder;

/**
 * 支持右上角红点的TextView
 */
@SuppressLint("AppCompatCustomView")
public class RedTipTextView extends TextView {
    public static int RED_VISIBILITY = 1;
    public static int RED_GONE = 0;
    private int tipVisibility;
    private Paint paint;

    public RedTipTextView(Context context) {
        super(context);
        init(null);
    }

    public RedTipTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RedTipTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The paint is created once here and reused on every draw. Without attrs the tip state stays
     * 0, so the dot is hidden.
     */
    private void init(AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(Color.parseColor("#EA3447"));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RedTipTextView);
            tipVisibility = ta.getInt(R.styleable.RedTipTextView_redTipsVisibility, 0);
            ta.recycle();
        }
    }

    /**
     * The dot is drawn after super.onDraw so it lies over the text. Its centre sits one radius in
     * from the right edge and halfway down: a width of 100 px and a radius of 9 px give a centre x
     * of 91, so the circle spans 82 to 100.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tipVisibility == RED_VISIBILITY) {
            int width = getWidth();
            int height = getHeight();
            int right = getPaddingEnd();
            int cRadius = DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(), 3f);
            //是靠右一点，所以要减去半径
            canvas.drawCircle(width - cRadius, height / 2, cRadius, paint);
        }
    }

    public void setTipVisibility(int tipVisibility) {
        this.tipVisibility = tipVisibility;
        invalidate();
    }
}
