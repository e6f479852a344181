package com.yy.mobile.ui.turntable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.yy.mobile.ui.turntable.callback.OnTurnStateListener;
import com.yy.mobile.ui.turntable.core.TurnTableManager;
import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;
import com.yy.mobile.util.DisplayUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * The wheel of the selected page and its pointer. turnOn spins the pointer at full speed; once the
 * result gives the prize slot (setStopRotate, 0-based, slot 0 at the top and the rest clockwise
 * every 45 degrees) it turns one more round, slows down and stops on that slot, then reports the
 * end of the turn. render() advances one frame; the render thread calls it.
 */
public class TurntablePointer extends View {
    private static final int SLOTS = 8;
    private static final float MAX_SPEED = 20f;
    private static final float MIN_SPEED = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointerPath = new Path();
    private OnTurnStateListener turnListener;
    private Bitmap wheel;
    private Map<Integer, Integer> rewardCount = new HashMap<>();
    private int containerWidth;
    private int centerY;
    private volatile float angle;
    private volatile float speed;
    private volatile boolean turning;
    /** Degrees still to turn before stopping; below 0 while no stop slot is known. */
    private volatile float remaining = -1;

    public TurntablePointer(Context context) {
        super(context);
    }

    /** A width or center of 0 takes the view's own width and the wheel's usual center. */
    public void init(int width, int centerY) {
        this.containerWidth = width;
        this.centerY = centerY;
    }

    public void setTurnListener(OnTurnStateListener listener) {
        this.turnListener = listener;
    }

    public void setPageCfg(TurnTableEntryInfo.PageCfg cfg) {
        wheel = cfg == null ? null : BitmapFactory.decodeFile(TurnTableManager.entryInfo.filePath + cfg.turntable);
        postInvalidate();
    }

    public void turnOn() {
        remaining = -1;
        speed = MAX_SPEED;
        rewardCount = new HashMap<>();
        turning = true;
        if (turnListener != null) {
            turnListener.onTurnState(true);
        }
    }

    public void setStopRotate(int slot) {
        float target = (slot % SLOTS) * 360f / SLOTS;
        remaining = 360f + ((target - angle) % 360f + 360f) % 360f;
    }

    public void setRewardCount(Map<Integer, Integer> rewardMap) {
        rewardCount = rewardMap == null ? new HashMap<Integer, Integer>() : rewardMap;
    }

    /** One frame: turns the pointer and, once it reaches its slot, ends the turn. */
    public void render() {
        if (!turning) {
            return;
        }
        float step = speed;
        if (remaining >= 0) {
            // Slows down over the last round: the step shrinks with the distance left.
            step = Math.max(MIN_SPEED, Math.min(speed, remaining / 12f));
            if (step >= remaining) {
                step = remaining;
            }
            remaining -= step;
        }
        angle = (angle + step) % 360f;
        if (remaining == 0) {
            turning = false;
            remaining = -1;
            if (turnListener != null) {
                turnListener.onTurnState(false);
            }
        }
        postInvalidate();
    }

    public float getAngle() {
        return angle;
    }

    public void onDestroy() {
        turning = false;
        turnListener = null;
        wheel = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = (containerWidth > 0 ? containerWidth : getWidth()) / 2f;
        float cy = centerY > 0 ? centerY : TurnTableUtils.turntableCenterY;
        float radius = DisplayUtils2.convertDpToPixel(100, getContext());
        if (wheel != null) {
            canvas.drawBitmap(wheel, null, new android.graphics.RectF(cx - radius, cy - radius, cx + radius, cy + radius), paint);
        }
        float length = radius * 0.6f;
        float half = radius * 0.12f;
        pointerPath.reset();
        pointerPath.moveTo(cx, cy - length);
        pointerPath.lineTo(cx + half, cy);
        pointerPath.lineTo(cx - half, cy);
        pointerPath.close();
        canvas.save();
        canvas.rotate(angle, cx, cy);
        paint.setColor(Color.parseColor("#FFD54F"));
        canvas.drawPath(pointerPath, paint);
        canvas.restore();
        paint.setColor(Color.parseColor("#E65100"));
        canvas.drawCircle(cx, cy, half * 1.5f, paint);
        if (!turning && !rewardCount.isEmpty()) {
            int total = 0;
            for (Integer count : rewardCount.values()) {
                total += count == null ? 0 : count;
            }
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(half);
            canvas.drawText("x" + total, cx, cy + half / 3, paint);
        }
    }
}
