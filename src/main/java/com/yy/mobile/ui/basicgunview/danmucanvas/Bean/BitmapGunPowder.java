/*
 * Renders one danmaku message into a bitmap. convert styles a TextView with the inherited styled
 * text and applies a background and padding. It then measures the view at a fixed 28dp height and
 * draws it onto an ARGB_8888 bitmap. The non-surface path takes the bitmap from DanmuBitmapPool by
 * width and copies back the holder's position and width; the surface path always allocates. When
 * the stroke color is not -1, a rounded pill in that color is painted first and the text is drawn
 * over it, indented by the side margin.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.Bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicgunview.callback.BaseGunView;
import com.yy.mobile.ui.basicgunview.danmucanvas.utils.DanmuBitmapPool;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class BitmapGunPowder extends BaseGunView {

    public int position;
    public boolean isHighlighted;
    public boolean isOutlined;
    public boolean isPaused = false;
    /**
     * When non-null, convert applies this drawable with padding instead of clearing the
     * background.
     */
    public Drawable background;
    /**
     * Per-instance weak cache shared by both setMessageBg overloads; while it survives, it wins
     * over any later drawable.
     */
    private WeakReference<Drawable> cachedBackground = null;
    /**
     * Pixel sizes computed once at class load from the density then; viewToBitmap uses them, while
     * viewToBitmapForSurfaceView computes its own.
     */
    private static int offsetLeft = ScreenUtil.getInstance().dip2px(8);
    private static int strokeHeight = ScreenUtil.getInstance().dip2px(19);
    private static int defaultHeight = ScreenUtil.getInstance().dip2px(27);
    /**
     * Bitmap height for both builders; because it is static, the drawable overload of setMessageBg
     * changing it to 32dp affects every later bitmap of any instance.
     */
    private static int itemHeight = ScreenUtil.getInstance().dip2px(28);
    private static MyStrokeTextView sharedTextView;
    /**
     * Held weakly so a queued item does not keep the Context alive; convert does nothing once it
     * is collected.
     */
    WeakReference<Context> contextRef;
    private TextView mTextView;

    /**
     * mTextView may be null, in which case convert creates a MyStrokeTextView on first use and
     * keeps it for later calls.
     */
    public BitmapGunPowder(int position, int strokeColor, String name, Context context,TextView mTextView) {
        super(123L, "123", -1L);
        content = name;
        contextRef = new WeakReference<Context>(context);
        this.strokeColor = strokeColor;
        this.position = position;
        this.mTextView = mTextView;
    }

    @Override
    public void createPowertoShell(Context context) {

    }

    /**
     * Renders only while the Context is alive and styledText is set. Any Throwable is logged and
     * swallowed, and the bitmap is assigned only after a builder returns, so a failed render
     * leaves the previous bitmap in place.
     */
    public void convert(boolean isSurfaceView) {
        Context context = this.contextRef.get();
        if (context != null) {
            try {
                if (this.styledText != null) {
                    if (mTextView == null) {
                        mTextView = new MyStrokeTextView(context, Color.BLACK, this.textColor);
                    }
                    mTextView.setText(this.styledText);
                    mTextView.setGravity(Gravity.BOTTOM);
                    mTextView.setSingleLine(true);
                    mTextView.setGravity(Gravity.CENTER_VERTICAL);
                    // With no drawable, the boolean overload gets false, which only resets padding
                    // and background to none.
                    if (this.background != null) {
                        this.setMessageBg(context, mTextView, this.background);
                    } else {
                        this.setMessageBg(context, mTextView, false);
                    }
                    if (isSurfaceView) {
                        this.bitmap = viewToBitmapForSurfaceView(mTextView, strokeColor);
                    } else {
                        BitmapHolder temHolder = viewToBitmap(mTextView, strokeColor);
                        this.bitmap = (Bitmap) temHolder.bitmap;
                        this.cachePos = temHolder.mPos;
                        this.width = temHolder.width;
                    }
                }
            } catch (Throwable th) {
                MLog.info("danmuutil", th.getMessage());
            }
        }
    }

    /**
     * Clears padding and background first so a reused TextView carries nothing over. When the flag
     * is true, it adds 10dp horizontal and 2dp vertical padding and the gift-message background.
     * The parameter shadows the isPaused field.
     */
    private void setMessageBg(Context context, TextView holder,
                              boolean isPaused) {
        if (context == null || holder == null) {
            return;
        }
        holder.setPadding(0, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.setBackground(null);
        } else {
            holder.setBackgroundDrawable(null);
        }
        if (isPaused) {
            holder.setPadding(
                    (int) DisplayUtils2.convertDpToPixel(10, context),
                    (int) DisplayUtils2.convertDpToPixel(2, context),
                    (int) DisplayUtils2.convertDpToPixel(10, context),
                    (int) DisplayUtils2.convertDpToPixel(2, context));
            Drawable drawable;
            if (cachedBackground != null && cachedBackground.get() != null) {
                drawable = cachedBackground.get();
            } else {
                drawable = ContextCompat.getDrawable(context,
                        R.drawable.public_chat_gift_message_bg);
                cachedBackground = new WeakReference<Drawable>(drawable);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.setBackground(drawable);
            } else {
                holder.setBackgroundDrawable(drawable);
            }
        }
    }

    private void setMessageBg(Context context, TextView holder,
                              Drawable drawable) {
        if (context == null || holder == null) {
            return;
        }
        holder.setPadding(0, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.setBackground(null);
        } else {
            holder.setBackgroundDrawable(null);
        }

        // Raises the shared bitmap height from 28dp; the new value stays in effect for every
        // instance afterwards.
        itemHeight = ScreenUtil.getInstance().dip2px(32);

        holder.setPadding((int) DisplayUtils2.convertDpToPixel(10, context),
                (int) DisplayUtils2.convertDpToPixel(2, context),
                (int) DisplayUtils2.convertDpToPixel(10, context),
                (int) DisplayUtils2.convertDpToPixel(2, context));
        // A still-cached background takes precedence over the one passed in
        if (cachedBackground != null && cachedBackground.get() != null) {

            drawable = cachedBackground.get();
        } else {
            cachedBackground = new WeakReference<Drawable>(drawable);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.setBackground(drawable);
        } else {
            holder.setBackgroundDrawable(drawable);
        }

    }


    /**
     * Always allocates a bitmap of measured width plus 8dp each side, by itemHeight. At density 2,
     * text 200px wide gives a 232px bitmap with a 38px-high pill. The pill is shifted 54 - 38 =
     * 16px down and has radius 19. The text is then drawn at x 16, y -2.
     */
    private Bitmap viewToBitmapForSurfaceView(TextView view, int strokeColor) {
        // Exact height of 28dp, unspecified width
        view.measure(0, (int) DisplayUtils2.convertDpToPixel(28, view.getContext()) + View.MeasureSpec.EXACTLY);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int offsetLeft = (int) DisplayUtils2.convertDpToPixel(8, view.getContext());
        int strokeHeight = (int) DisplayUtils2.convertDpToPixel(19, view.getContext());
        int width = view.getMeasuredWidth() + offsetLeft * 2;
        Bitmap bitmap = Bitmap.createBitmap(width, itemHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas();
        c.setBitmap(bitmap);
        // -1 skips the pill and draws the view at the origin; as an ARGB int, -1 is also opaque
        // white, so white cannot serve as a pill color.
        if (strokeColor != -1) {
            RectF rectf = new RectF();
            Rect rect = new Rect();
            float offset = DisplayUtils2.convertDpToPixel(27, view.getContext()) - strokeHeight;
            c.translate(0.0f, offset);
            float strokeRadius = strokeHeight / 2.0f;
            rectf.set(0.0f, 0.0f, (float) width, (float) strokeHeight);
            rect.set(0, 0, width, strokeHeight);
            Paint strikePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strikePaint.setAntiAlias(true);
            strikePaint.setColor(strokeColor);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            updateShaderMatrix(shader, bitmap.getWidth(), bitmap.getHeight(), rect);
            c.drawRoundRect(rectf, strokeRadius, strokeRadius, strikePaint);
            strikePaint.setShader(shader);
            c.save();
            c.translate((float) offsetLeft, -offset - 2.0f);
        }
        view.draw(c);
        return bitmap;
    }


    /**
     * Same drawing as viewToBitmapForSurfaceView, but with the static sizes and a pooled bitmap. A
     * pool miss creates a new holder with position -1. A hit erases the old pixels to transparent
     * before drawing, so no earlier text shows through.
     */
    private BitmapHolder viewToBitmap(TextView view, int strokeColor) {
        // Exact height of 28dp, unspecified width
        view.measure(0, (int) DisplayUtils2.convertDpToPixel(28, view.getContext()) + View.MeasureSpec.EXACTLY);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int width = view.getWidth() + offsetLeft * 2;
        BitmapHolder bitmapHolder = (BitmapHolder) DanmuBitmapPool.getInstance().getObj(width);
        Bitmap bitmap;
        if (bitmapHolder == null) {
            bitmap = Bitmap.createBitmap(width, itemHeight, Bitmap.Config.ARGB_8888);
            bitmapHolder = new BitmapHolder(bitmap);
        } else {
            bitmap = (Bitmap) bitmapHolder.bitmap;
            bitmap.eraseColor(0);
        }
        bitmapHolder.width = width;
        Canvas c = new Canvas();
        c.setBitmap(bitmap);
        if (strokeColor != -1) {
            RectF rectf = new RectF();
            Rect rect = new Rect();
            // 27dp minus 19dp leaves 8dp, placing the pill in the lower part of a 27dp band.
            float offset = (float) (defaultHeight - strokeHeight);
            c.translate(0.0f, offset);
            float strokeRadius = ((float) strokeHeight) / 2.0f;
            rectf.set(0.0f, 0.0f, (float) width, (float) strokeHeight);
            rect.set(0, 0, width, strokeHeight);
            Paint strikePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strikePaint.setAntiAlias(true);
            strikePaint.setColor(strokeColor);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            updateShaderMatrix(shader, bitmap.getWidth(), bitmap.getHeight(), rect);
            c.drawRoundRect(rectf, strokeRadius, strokeRadius, strikePaint);
            strikePaint.setShader(shader);
            c.save();
            c.translate((float) offsetLeft, -offset - 2.0f);
        }
        view.draw(c);
        return bitmapHolder;
    }


    /**
     * Draws its text twice per frame to thicken and shadow it; the constructor's colors are only
     * stored in the two fields.
     */
    private static class MyStrokeTextView extends AppCompatTextView {
        public int mInnerColor;
        public int mOuterColor;
        TextPaint mTextPaint = getPaint();
        private boolean shadowEnabled = true;

        private MyStrokeTextView(Context context, int strokeColor, int textColor) {
            super(context);
            mInnerColor = textColor;
            mOuterColor = strokeColor;

        }

        /**
         * The first pass draws glyphs with a stroke one density unit wide and no shadow. Then the
         * stroke is reset, and a black shadow of radius 1 + density, offset density right and 1px
         * down, is set for the second pass on top. The first pass clears the shadow each frame and
         * the second re-applies it.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            if (shadowEnabled) {
                mTextPaint.setStrokeWidth(getContext().getResources().getDisplayMetrics().density);
                mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mTextPaint.setShadowLayer(0, 0, 0, 0);
                super.onDraw(canvas);
                mTextPaint.setStrokeWidth(0);
                mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                setShadowLayer(1 + getContext().getResources().getDisplayMetrics().density, getContext().getResources().getDisplayMetrics().density, 1, Color.BLACK);
            }
            super.onDraw(canvas);
        }


        /**
         * Writes TextView's private current-color field by reflection, then the paint color; if
         * reflection fails, the error is logged and only the paint changes.
         */
        private void setTextColorUseReflection(int color) {
            try {
                Field textColorField = TextView.class.getDeclaredField("mCurTextColor");
                textColorField.setAccessible(true);
                textColorField.set(this, color);
                textColorField.setAccessible(false);
            } catch (NoSuchFieldException e) {
                Log.e("BitmapGunPowder", "Empty Catch on setTextColorUseReflection", e);
            } catch (IllegalArgumentException e) {
                Log.e("BitmapGunPowder", "Empty Catch on setTextColorUseReflection", e);
            } catch (IllegalAccessException e) {
                Log.e("BitmapGunPowder", "Empty Catch on setTextColorUseReflection", e);
            }
            mTextPaint.setColor(color);
        }
    }
}
