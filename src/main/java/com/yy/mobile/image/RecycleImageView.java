package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yy.mobile.imageloader.GifHandler;
import com.yy.mobile.imageloader.ImageLoader2;

/**
 * ImageView whose bitmap may be recycled while it is off screen (BigPicRecycler): a recycled
 * bitmap is not drawn, so the view stays blank until the image is loaded again. Leaving the window
 * hands the image back to ImageLoader2, which loads it again on the next attach; GIFs are paused
 * and resumed through GifHandler.
 */
public class RecycleImageView extends ImageView {

    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The drawable as set, whether or not its bitmap was recycled.
     */
    public Drawable getImageDrawableInner() {
        return super.getDrawable();
    }

    /**
     * True keeps this view's image when it leaves the window instead of handing it back.
     */
    public boolean closeAutoRecycleDrawables() {
        return false;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        ImageLoader2.onImageDrawableUpdated(this, drawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ImageLoader2.onAttachedFromWindow(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!closeAutoRecycleDrawables()) {
            ImageLoader2.onDetachedFromWindow(this);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        GifHandler.onVisibilityChanged(this, visibility);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        super.invalidateDrawable(drawable);
        GifHandler.invalidateDrawable(this, drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        GifHandler.onDraw(this, drawable);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && bitmap.isRecycled()) {
                return;
            }
        }
        super.onDraw(canvas);
    }
}
