/*
 * Clips the layout and its children to a rounded rectangle. They are drawn into an offscreen
 * layer, which is then masked with a rounded-rectangle path. The radius comes from the
 * round_radius attribute or setRadius. dispatchDraw rebuilds the path lazily after setRadius or a
 * size change clears it. With no radius, children draw unclipped.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.yy.mobile.util.log.MLog;
import com.garvato.baseapi.R;

public class RoundRectRelativeLayout extends RelativeLayout {

    private final static String TAG = "RoundRectRelativeLayout";
    private Paint paint;
    /**
     * Corner radii as four x/y pairs, one per corner, as Path.addRoundRect takes them; null means
     * no clipping.
     */
    private float[] rect;
    private Path path;

    public RoundRectRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRectRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoundRectRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Without attributes no radius is set, so nothing is clipped until setRadius is called.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OnepieceRoundRectRelativeLayout, defStyleAttr, defStyleRes);
        if (typedArray == null) {
            return;
        }

        try {
            // Pixel dimension, defaulting to 5 when the attribute is absent; the int cast drops
            // any fraction.
            int radius = (int) typedArray.getDimension(R.styleable.OnepieceRoundRectRelativeLayout_round_radius, 5);
            MLog.debug(TAG, "radius:" + radius);
            if (rect == null) {
                rect = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            }
        } catch (Resources.NotFoundException e) {
            MLog.error(TAG, e);
        } finally {
            typedArray.recycle();
        }
    }

    public void setRadius(int radius) {
        MLog.debug(TAG, "radius:" + radius);
        // Zero or negative turns clipping off; nothing here invalidates, so the change shows at
        // the next draw.
        if (radius <= 0) {
            rect = null;
        } else {
            rect = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        }
        // 圆角变化后需重新生成裁剪路径
        path = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer confines the mask below to what this view and its children drew, not
        // what lies beneath the view.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null,
                Canvas.ALL_SAVE_FLAG
        );
        super.dispatchDraw(canvas);
        if (rect != null) {
            // The path is built at the current size and reused until setRadius or a size change clears it.
            if (path == null) {
                int w = getWidth();
                int h = getHeight();
                path = new Path();
                RectF rectF = new RectF(0, 0, w, h);
                path.addRoundRect(rectF, rect, Path.Direction.CW);
            }
            if (paint == null) {
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            }
            // DST_IN keeps layer pixels only where the path covers them, leaving the corners
            // transparent; it must follow super.dispatchDraw so the children are already in the
            // layer.
            canvas.drawPath(path, paint);
        }
        // Composites the masked layer back onto the canvas.
        canvas.restore();
    }

}
