/*
 * Renders a GunPowder into a bitmap and wraps it, with its duration and self flag, in a Shell.
 * Paints are created once in the constructor and reused for every build. gunPowderToShell measures
 * the text, images, avatar and gift icon, allocates a bitmap of that size and draws onto it
 * through one shared Canvas. While the ready flag is false, the build returns an empty Shell.
 * setCurruntDanmuType only changes the text shadow used by later builds, and range is merely
 * stored and returned.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.yy.mobile.ApplicationHolder;
import com.yy.mobile.richtext.RichTextEngine;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.log.MLog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ShellBuilder {
    private static final String TAG = "ShellBuilder";
    /**
     * Stroke width of the avatar ring, 1dp in pixels. The ring's radius is reduced by half this
     * width so that the whole stroke stays inside the avatar circle.
     */
    public int borderWidth;
    private AtomicInteger range = null;
    private Paint mBackgroundPaint;
    private Paint avatarPaint;
    private Paint avatarBorderPaint;
    private Paint videoBorderPaint;
    private Paint strokeTextPaint = null;
    private Paint textPaint = null;
    private Paint countStrokePaint = null;
    private Paint countPaint = null;
    private Paint countTextPaint = null;
    /**
     * Reused by updateShaderMatrix for every avatar shader and reset before each use.
     */
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * A single Canvas that is pointed at each new Shell bitmap with setBitmap; gunPowderToShell is
     * synchronized, so two builds never draw through it at the same time.
     */
    private Canvas mCanvas = null;
    private AtomicBoolean ready = new AtomicBoolean(true);
    private Rect avatarRect = new Rect();
    private RectF backgroundRect = new RectF();
    DanmuType danmuType = DanmuType.common;


    public ShellBuilder(int range) {
        this.range = new AtomicInteger(range);
        initPainter();
        initStoke2Painter();
        initCountTextPainter();
        initCountPainter();
        initStokePainter();
        initAvatarPaint();
        initVideoBorderPaint();

        initCanvas();
    }


    /**
     * Only the text paint's shadow changes. Common keeps the initial radius of 2 with offset
     * (3,3); noble converts a 3sp radius and 3sp/2sp offsets to pixels; avatar uses a fainter
     * shadow offset one pixel straight down.
     */
    public void setCurruntDanmuType(DanmuType danmuType) {
        this.danmuType = danmuType;
        if(textPaint!=null) {
            if(danmuType == DanmuType.common) {
                textPaint.setShadowLayer(2, 3, 3, 0x5A000000);
            } else if(danmuType == DanmuType.noble) {
                textPaint.setShadowLayer(DensityUtil2.sp2px(ApplicationHolder.application, 3), DensityUtil2.sp2px(ApplicationHolder.application, 3),  DensityUtil2.sp2px(ApplicationHolder.application, 2), 0x5A000000);
            } else if(danmuType == DanmuType.avatar) {
                textPaint.setShadowLayer(2, 0, 1, 0x42000000);
            }

        }
    }

    /**
     * The 18sp size set here is replaced by each GunPowder's own text size at the start of every
     * build.
     */
    private void initPainter() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtil2.sp2px(ApplicationHolder.application, 18));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setShadowLayer(2, 3, 3, 0x5A000000);
    }


    private void initStoke2Painter() {
        strokeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokeTextPaint.setTextSize(DensityUtil2.sp2px(ApplicationHolder.application, 18));
        strokeTextPaint.setColor(0xFF999999);
        strokeTextPaint.setStyle(Paint.Style.STROKE);
        strokeTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void initCountTextPainter() {
        countTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        countTextPaint.setTextSize(DensityUtil2.sp2px(ApplicationHolder.application, 18));
        countTextPaint.setColor(Color.WHITE);
        countTextPaint.setTextAlign(Paint.Align.LEFT);
        countTextPaint.setShadowLayer(2, 3, 3, 0x5A000000);
    }
    private void initCountPainter() {
        countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        countPaint.setTextSize(DensityUtil2.sp2px(ApplicationHolder.application, 16));
        countPaint.setColor(Color.WHITE);
        countPaint.setTextAlign(Paint.Align.LEFT);
        countPaint.setShadowLayer(2, 3, 3, 0x5A000000);
    }
    private void initStokePainter() {
        countStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        countStrokePaint.setTextSize(DensityUtil2.sp2px(ApplicationHolder.application, 16));
        countStrokePaint.setColor(0xFF00C7C7);
        countStrokePaint.setStrokeWidth(2);
        countStrokePaint.setStyle(Paint.Style.STROKE);
        countStrokePaint.setTextAlign(Paint.Align.LEFT);
    }

    private void initAvatarPaint() {
        avatarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        avatarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        avatarBorderPaint.setStyle(Paint.Style.STROKE);
        avatarBorderPaint.setAntiAlias(true);
        avatarBorderPaint.setColor(0xFFFFFFFF);
        borderWidth = DensityUtil2.dip2px(ApplicationHolder.application, 1.f);
        avatarBorderPaint.setStrokeWidth(borderWidth);
    }

    private void initVideoBorderPaint() {
        videoBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        videoBorderPaint.setStyle(Paint.Style.STROKE);
        videoBorderPaint.setAntiAlias(true);
        videoBorderPaint.setColor(0xDEE38F17);
        videoBorderPaint.setStrokeWidth(DensityUtil2.dip2px(ApplicationHolder.application, 1.f));
    }

    /**
     * Scales x and y by separate factors, so the aspect ratio is not kept: a 72x48 icon zoomed to
     * 36x36 uses factors 0.5 and 0.75.
     */
    private Bitmap zoom(Bitmap bitmap, int newWidth, int newHeight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        float scaleWight = (float) newWidth / w;
        float scaleHeight = (float) newHeight / h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWight, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    private void initCanvas() {
        mCanvas = new Canvas();
    }

    /**
     * Returns a Shell whose bitmap stays null when ready is already false, or when an error occurs
     * before the bitmap is created. Errors during layout are logged, and the Shell is still
     * returned, possibly partly drawn.
     */
    public synchronized Shell gunPowderToShell(GunPowder gunPowder) {
        Shell shell = new Shell();
        if(this.ready.get()) {
            this.ready.set(false);
            textPaint.setTextSize(DensityUtil2.sp2px(ApplicationHolder.application, gunPowder.mTextSize));
            int width = (int) (textPaint.measureText(gunPowder.text) + 0.5f);
            // ascent is negative, so baseY is the distance from the top to the baseline; ascent
            // -40.2 and descent 10.6 give baseY 40 and height 51.
            int baseY = (int) (-textPaint.ascent() + 0.5f);
            int height = (int) (baseY + textPaint.descent() + 0.5f);
            int baseX = 0;
            width = width <= 0 ? 120 : width;
            height = height <= 0 ? 45 : height;
            // 纯文字的高度
            int textHeight = height;

            try {
                int imagesWidth = 0;
                // Each image adds its width plus a 5 px gap and can raise the height: two 40x60
                // images give imagesWidth 90 and a height of at least 60.
                if(gunPowder.images!=null && gunPowder.images.size()>0) {
                    for(int i=0;i<gunPowder.images.size();i++) {
                        Bitmap bm = gunPowder.images.get(i);
                        imagesWidth += bm.getWidth() + 5;
                        height = Math.max(height, bm.getHeight());
                    }
                }

                int avatarWidth = 0;
                int avatarHeight = 0;
                int avatarLeftMargin = 0;
                int avatarRightMargin = 0;
                int giftIconSize = 0;
                int giftHeight = 0;
                int mOffsetY = 0;
                // Height becomes the avatar height, and mOffsetY centres the text line within it.
                // A 72 px avatar with a 51 px text line gives mOffsetY (72-51)/2 = 10.
                if(gunPowder.mAvatarMode || gunPowder.mType == GunPowder.TYPE_AVATAR) {
                    avatarHeight = DensityUtil2.dip2px(ApplicationHolder.application, 24f);
                    avatarWidth = DensityUtil2.dip2px(ApplicationHolder.application, 24f);
                    avatarLeftMargin = DensityUtil2.dip2px(ApplicationHolder.application, 8f);
                    avatarRightMargin = DensityUtil2.dip2px(ApplicationHolder.application, 12f);
                    if(gunPowder.mType == GunPowder.TYPE_AVATAR) {
                        avatarHeight = DensityUtil2.dip2px(ApplicationHolder.application, 16f);
                        avatarRightMargin = avatarLeftMargin;
                    }
                    mOffsetY = (avatarHeight - height) / 2;
                    height = avatarHeight;
                }

                // Gift mode overwrites the avatar values with a 24dp strip inside a 36dp-tall
                // bitmap. imagesWidth becomes the gift icon's width, replacing any image widths
                // counted above.
                if(gunPowder.mGiftMode) {
                    avatarHeight = DensityUtil2.dip2px(ApplicationHolder.application, 24f);
                    avatarWidth = DensityUtil2.dip2px(ApplicationHolder.application, 24f);
                    giftHeight = DensityUtil2.dip2px(ApplicationHolder.application, 36f);
                    giftIconSize = DensityUtil2.dip2px(ApplicationHolder.application, 36f);
                    avatarLeftMargin = DensityUtil2.dip2px(ApplicationHolder.application, 8f);
                    avatarRightMargin = DensityUtil2.dip2px(ApplicationHolder.application, 12f);
                    mOffsetY = (avatarHeight - height) / 2;
                    height = avatarHeight;
                    imagesWidth = giftIconSize;
                }

                float measuredWidth = RichTextEngine.getInstance().measureWidth(ApplicationHolder.application, gunPowder.text, baseX, baseY, width, textHeight, textPaint, gunPowder.avatar!=null ? 1 : 2);
                // The total is images or gift icon, plus text, plus avatar, plus both margins: 0 +
                // 200 + 72 + 24 + 36 = 332 px. TYPE_AVATAR then drops the avatar width, leaving
                // only the margins around the text.
                width = (int) (imagesWidth + measuredWidth + avatarWidth + avatarLeftMargin + avatarRightMargin);
                if(gunPowder.mType == GunPowder.TYPE_AVATAR) {
                    width -= avatarWidth;
                }
                // Gift layouts use the taller giftHeight, so the 36dp icon fits while the 24dp
                // strip is centred inside the bitmap.
                if(gunPowder.mGiftMode) {
                    shell.mBitmap = Bitmap.createBitmap(width, giftHeight, Bitmap.Config.ARGB_8888);
                } else {
                    shell.mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
                mCanvas.setBitmap(shell.mBitmap);

                // Half the height as corner radius makes both ends fully round. The circular
                // avatar is drawn only for TYPE_DEFAULT, since TYPE_AVATAR has no avatar slot in
                // its width.
                if((gunPowder.mAvatarMode && gunPowder.avatar!=null) || gunPowder.mType == GunPowder.TYPE_AVATAR) {
                    mBackgroundPaint.setColor(gunPowder.mBackgroundColor);
                    float angle = height / 2.0f;
                    backgroundRect.set(0, 0, width, height);
                    mCanvas.drawRoundRect(backgroundRect, angle, angle, mBackgroundPaint);
                    if(gunPowder.mType == GunPowder.TYPE_DEFAULT) {
                        //头像
                        {
                            // A clamped BitmapShader scaled to cover avatarRect clips the avatar
                            // to a circle, and the border paint then draws a ring over its edge.
                            avatarRect.set(0, 0, avatarWidth, avatarHeight);
                            BitmapShader bitmapShader = new BitmapShader(gunPowder.avatar, Shader.TileMode.CLAMP,
                                    Shader.TileMode.CLAMP);
                            updateShaderMatrix(bitmapShader, gunPowder.avatar.getWidth(),
                                    gunPowder.avatar.getHeight(), avatarRect);
                            avatarPaint.setShader(bitmapShader);
                            mCanvas.drawCircle(avatarWidth / 2, avatarHeight / 2, avatarHeight / 2, avatarPaint);
                            mCanvas.drawCircle(avatarWidth / 2, avatarHeight / 2, (avatarHeight - borderWidth) / 2, avatarBorderPaint);
                        }
                    }

                }
                // 文字
                textPaint.setColor(gunPowder.mColor);

                // Runs only when both bitmaps are present. The text must contain a colon: the part
                // before it is drawn left of the gift icon and the rest to its right.
                if(gunPowder.mGiftMode && gunPowder.giftIcon!=null && gunPowder.avatar!=null) {
                    mBackgroundPaint.setColor(gunPowder.mBackgroundColor);
                    float giftAngle = height / 2.0f;
                    // Centres the strip vertically in the taller bitmap: at 3x density, (108 - 72)
                    // / 2 = 18.
                    int offsetY = (giftHeight-height)/2;
                    String[] texts = gunPowder.text.split(":", 2);
                    backgroundRect.set(0, offsetY, width, offsetY + height);
                    mCanvas.drawRoundRect(backgroundRect, giftAngle, giftAngle, mBackgroundPaint);
                    // The save and translate move the avatar down into the strip; restore returns
                    // the origin to the top for the icon.
                    mCanvas.save();
                    mCanvas.translate(0, offsetY);
                    //头像
                    {
                        avatarRect.set(0, 0, avatarWidth, avatarHeight);
                        BitmapShader bitmapShader = new BitmapShader(gunPowder.avatar, Shader.TileMode.CLAMP,
                                Shader.TileMode.CLAMP);
                        updateShaderMatrix(bitmapShader, gunPowder.avatar.getWidth(),
                                gunPowder.avatar.getHeight(), avatarRect);
                        avatarPaint.setShader(bitmapShader);
                        mCanvas.drawCircle(avatarWidth / 2, avatarHeight / 2, avatarHeight / 2, avatarPaint);
                        mCanvas.drawCircle(avatarWidth / 2, avatarHeight / 2, (avatarHeight - borderWidth) / 2, avatarBorderPaint);
                    }
                    mCanvas.restore();
                    // giftIconSize and giftHeight are both 36dp, so the icon is scaled into a
                    // square.
                    Bitmap giftIcon = zoom(gunPowder.giftIcon, giftIconSize, giftHeight);

                    int saveCount = mCanvas.save();
                    // Text starts after the avatar and left margin; its baseline is moved down by
                    // the strip offset and by mOffsetY.
                    mCanvas.translate(baseX + avatarWidth + avatarLeftMargin, 0);

                    {
                        textPaint.setColor(0xDEE38F17);
                        mCanvas.drawText(texts[0], baseX, baseY+offsetY+mOffsetY, textPaint);
                        // Each step adds the drawn width plus a 5 px gap, and the icon is drawn
                        // from the top of the bitmap so it fills the full height.
                        baseX += textPaint.measureText(texts[0]) + 5;
                        mCanvas.drawBitmap(giftIcon, baseX, 0, textPaint);
                        baseX += giftIconSize + 5;
                        mCanvas.drawText(texts[1], baseX, baseY+offsetY+mOffsetY, textPaint);
                    }
                    mCanvas.restoreToCount(saveCount);
                } else if(gunPowder.images!=null && gunPowder.images.size()>0) {

                    // Images are drawn left to right from the top edge with 5 px gaps, followed by
                    // the text as plain drawText rather than rich text.
                    for(int i=0;i<gunPowder.images.size();i++) {
                        mCanvas.drawBitmap(gunPowder.images.get(i), baseX, 0, textPaint);
                        baseX+= gunPowder.images.get(i).getWidth() + 5;
                    }
                    mCanvas.drawText(gunPowder.text, baseX, baseY, textPaint);
                } else {
                    int saveCount = mCanvas.save();
                    // Without an avatar slot (TYPE_AVATAR), text starts at the left margin;
                    // otherwise it starts after the avatar. The y translation applies the
                    // avatar-centring offset.
                    baseX = gunPowder.mType == GunPowder.TYPE_AVATAR ? avatarLeftMargin : avatarLeftMargin + avatarWidth;
                    mCanvas.translate(baseX, mOffsetY);
                    RichTextEngine.getInstance().parseToBitmap(ApplicationHolder.application, mCanvas, gunPowder.text, 0, baseY, (int) measuredWidth, textHeight, textPaint, gunPowder.avatar!=null ? 1 : 2);

                    mCanvas.restoreToCount(saveCount);
                }
            } catch (Throwable e) {
                MLog.error(TAG, e.toString(), e);
            }
            // Copied even when drawing failed, so the caller still gets the duration and self
            // flag.
            shell.mDuration = gunPowder.mDuration;
            shell.mIsMySelf = gunPowder.mIsMyself;

            this.ready.set(true);

        }

        return shell;
    }

    /**
     * Picks a uniform scale that makes the bitmap cover the bounds: if the bounds are relatively
     * taller, it scales by height, otherwise by width. A 100x50 avatar in 72x72 bounds gives
     * 72*100 > 72*50, so the scale is 1.44 and the result is 144x72. The matrix holds only this
     * scale.
     */
    private void updateShaderMatrix(BitmapShader bitmapShader, int outWidth, int outHeight, Rect drawableBounds) {
        mShaderMatrix.set(null);
        float scale;
        if (drawableBounds.height() * outWidth > drawableBounds.width() * outHeight) {
            scale = (drawableBounds.height() / (float) outHeight);
            float dx = (drawableBounds.width() - outWidth * scale) * 0.5f;
        } else {
            scale = drawableBounds.width() / (float) outWidth;
            float dy = (drawableBounds.height() - outHeight * scale) * 0.5f;
        }
        mShaderMatrix.setScale(scale, scale);
        bitmapShader.setLocalMatrix(mShaderMatrix);
    }


    private void drawRichText(Canvas canvas, GunPowder gunPowder) {
        String text = gunPowder.text;

    }

    public int getRange() {
        return this.range.get();
    }

    public void setRange(int range) {
        this.range.set(range);
    }

    /**
     * Result of one build: the rendered bitmap, which is null when nothing was drawn, plus the
     * duration and self flag copied from the GunPowder.
     */
    public static class Shell {
        public Bitmap mBitmap;
        public int mDuration;
        public boolean mIsMySelf;
    }

    public enum DanmuType {
        common,noble,avatar;
    }
}
