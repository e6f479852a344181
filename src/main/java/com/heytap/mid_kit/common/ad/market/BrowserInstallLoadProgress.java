/*
 * Draws the button from its text, state and progress. The caller sets these, or the download
 * callbacks do by passing the download info to DownloadHelper, which sets the text, before
 * redrawing. Drawing uses the width and height saved in the last onMeasure. In STATE_PROGRESS the
 * progress background is clipped to the downloaded share, and the text is drawn twice with
 * opposite clips so its colour changes exactly at that edge. Any other state draws the plain
 * background and one-colour text.
 */
package com.heytap.mid_kit.common.ad.market;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.heytap.yoli.detail.ui.ad.market.DownloadHelper;
import com.heytap.yoli.detail.ui.ad.market.DownloadListener2;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Advert;

/**
 * The download/install button of an app advert: a background, a progress layer over the part
 * already downloaded, and the state text centred on top. MarketDownloadManager calls it back for
 * the package set with setPkgName.
 */
public class BrowserInstallLoadProgress extends View implements DownloadProgressView, DownloadListener2 {

    /** setProgress takes 0..MAX_PROGRESS. */
    public static final int MAX_PROGRESS = 10000;
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_PROGRESS = 1;

    /**
     * Holds the label text itself. When it is null, only the backgrounds are drawn.
     */
    protected String mTextView;
    protected int mMeasureWidth;
    protected int mHeight;
    protected int mTextPadding;
    protected TextPaint mTextPaint;
    protected Paint.FontMetricsInt mFmi;

    private Drawable mInstallDownloadBg;
    private Drawable mInstallDownloadProgressBg;
    private ColorStateList mInstallDownloadTextColor;
    private ColorStateList mDefaultTextColor;
    private ColorStateList mProgressTextColor;
    private int mProgress;
    private int mState = STATE_DEFAULT;
    private String mPkgName;
    private Advert mAdvert;

    public BrowserInstallLoadProgress(Context context) {
        this(context, null);
    }

    public BrowserInstallLoadProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserInstallLoadProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mFmi = mTextPaint.getFontMetricsInt();
        mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Saved for onDraw, which uses these values rather than getWidth and getHeight.
        mMeasureWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = mMeasureWidth;
        int height = mHeight;
        onDrawBg(canvas, 0, 0, width, height, mInstallDownloadBg);
        // Pixel edge of the downloaded part; for example, a width of 300 with progress 2500 gives
        // 75.
        int split = width * mProgress / MAX_PROGRESS;
        if (mState == STATE_PROGRESS && split > 0) {
            canvas.save();
            canvas.clipRect(0, 0, split, height);
            onDrawBg(canvas, 0, 0, width, height, mInstallDownloadProgressBg);
            canvas.restore();
        }
        if (mTextView == null) {
            return;
        }
        int tw = (int) mTextPaint.measureText(mTextView);
        // Centres the text across the width, and the padding terms cancel: width 300, text 60 and
        // padding 12 give 12 + 108 = 120, the same as (300 - 60) / 2.
        int tx = mTextPadding + (width - tw - mTextPadding * 2) / 2;
        // Centres the font's top-to-bottom box and converts it to a baseline: height 90, top -33
        // and bottom 9 give 24 + 33 = 57.
        int ty = (height - (mFmi.bottom - mFmi.top)) / 2 - mFmi.top;
        if (mState == STATE_PROGRESS) {
            // Text over the downloaded part takes the progress colour, the rest the default one.
            mTextPaint.setColor(colorOf(mDefaultTextColor));
            canvas.save();
            canvas.clipRect(split, 0, width, height);
            canvas.drawText(mTextView, tx, ty, mTextPaint);
            canvas.restore();
            mTextPaint.setColor(colorOf(mProgressTextColor));
            canvas.save();
            canvas.clipRect(0, 0, split, height);
            canvas.drawText(mTextView, tx, ty, mTextPaint);
            canvas.restore();
        } else {
            // Outside progress, the install colour is used when it is set; otherwise the default
            // one is used.
            mTextPaint.setColor(colorOf(mInstallDownloadTextColor != null ? mInstallDownloadTextColor : mDefaultTextColor));
            canvas.drawText(mTextView, tx, ty, mTextPaint);
        }
    }

    protected void onDrawBg(Canvas canvas, int left, int top, int width, int height, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // Passing the view's state lets selector drawables show their pressed or disabled look.
        drawable.setState(getDrawableState());
        drawable.setBounds(left, top, left + width, top + height);
        drawable.draw(canvas);
    }

    private int colorOf(ColorStateList list) {
        // A missing colour list draws in opaque black.
        return list == null ? 0xFF000000 : list.getColorForState(getDrawableState(), list.getDefaultColor());
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A state change can alter both drawables and text colours, so the view redraws.
        invalidate();
    }

    public String getText() {
        return mTextView;
    }

    @Override
    public void setText(String text) {
        mTextView = text;
        invalidate();
    }

    @Override
    public void setProgress(int progress) {
        // Clamped to 0..MAX_PROGRESS so the split never falls outside the view.
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    public void setState(int state) {
        // The value is not checked; only STATE_PROGRESS changes how the view draws.
        mState = state;
        invalidate();
    }

    public void setInstallDownloadBg(int drawableResId) {
        // Each resource setter loads its resource through the view's context, replaces the old one
        // and redraws.
        mInstallDownloadBg = ContextCompat.getDrawable(getContext(), drawableResId);
        invalidate();
    }

    public void setInstallDownloadProgressBg(int drawableResId) {
        mInstallDownloadProgressBg = ContextCompat.getDrawable(getContext(), drawableResId);
        invalidate();
    }

    public void setInstallDownloadTextColor(int colorResId) {
        mInstallDownloadTextColor = ContextCompat.getColorStateList(getContext(), colorResId);
        invalidate();
    }

    public void setDefaultTextColor(int colorResId) {
        mDefaultTextColor = ContextCompat.getColorStateList(getContext(), colorResId);
        invalidate();
    }

    public void setProgressTextColor(int colorResId) {
        mProgressTextColor = ContextCompat.getColorStateList(getContext(), colorResId);
        invalidate();
    }

    public Advert getAdvert() {
        return mAdvert;
    }

    public void setAdvert(Advert advert) {
        mAdvert = advert;
    }

    @Nullable
    @Override
    public String getPkgName() {
        return mPkgName;
    }

    public void setPkgName(String pkgName) {
        mPkgName = pkgName;
    }

    @Override
    public void refreshState(@Nullable ApkDownInfo downInfo) {
        // DownloadHelper sets the label from the download info, and the redraw shows the change.
        DownloadHelper.Companion.updateButtonText(downInfo, this);
        invalidate();
    }

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onUpdate(@NonNull ApkDownInfo downInfo) {
        DownloadHelper.Companion.updateButtonText(downInfo, this);
        invalidate();
    }
}
