/*
 * A download-and-install progress button that adds two extra drawing modes to its parent's.
 * mBtnStatus picks the mode: 0 leaves all drawing to the parent, while 1 (highlight) and 2
 * (caller-supplied background) paint mUserDrawable with centred text in mUserColor. Download
 * updates through onUpdate and refreshState drive the mode: INSTALLED switches to highlight, while
 * RUNNING (via onUpdate) and UNINITIALIZED (via refreshState) go back to default. Highlight and a
 * custom background are both refused while the last status recorded by onUpdate is RUNNING, and
 * the bound FeedsVideoInterestInfo's isAdBtnFocus flag follows the highlight state.
 */
package com.heytap.mid_kit.common.ad.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 下载安装进度条
 *  注意两种模式都要Y轴居中
 */
public class BrowserInstallProgressCustom extends BrowserInstallLoadProgress {
    private static final String TAG = "BrowserInstallProgressCustom";
    private Drawable mUserDrawable;
    private Drawable mHighlightDrawable;
    private Drawable mDefaultDrawble;
    private int mUserColor;
    private int mDefaultColor;
    private int mHighlightColor;
    private TextPaint mUserPaint;
    private int mBtnStatus; // 0:下载 1:立即打开 2:按钮颜色(背景图+文字颜色)
    /**
     * Last status recorded by onUpdate only; refreshState does not change it. It is read to block
     * mode 1 and mode 2 while RUNNING.
     */
    private DownStatus mDownStatus;
    public BrowserInstallProgressCustom(Context context) {
        super(context);
        initResouce(context);
    }

    public BrowserInstallProgressCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResouce(context);
    }

    public BrowserInstallProgressCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResouce(context);
    }

    private void initResouce(Context context) {
        mDefaultDrawble = context.getResources().getDrawable(R.drawable.selector_download_info_download_button);
        mHighlightDrawable = context.getResources().getDrawable(R.drawable.selector_download_info_download_button_red);
        mDefaultColor = context.getResources().getColor(R.color.red_default);
        mHighlightColor = context.getResources().getColor(R.color.white);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private FeedsVideoInterestInfo mFeedsInfo;

    public void switchHighlightMode(){
        CommonLog.v(TAG, "switchHighlightMode  %d", mBtnStatus);
        if(mDownStatus != null && mDownStatus == DownStatus.RUNNING) {
            return;
        }
        // Overwrites mUserDrawable and mUserColor, so a background set earlier through
        // setInstallDownloadBg2 is replaced.
        mBtnStatus = 1;
        mUserDrawable = mHighlightDrawable;
        mUserColor = mHighlightColor;
        if(mFeedsInfo != null) {
            mFeedsInfo.isAdBtnFocus = true;
        }
        invalidate();
    }

    public void switchDefaultMode() {
        CommonLog.v(TAG, "switchDefaultMode  %d", mBtnStatus);
        // Only the mode changes; mUserDrawable and mUserColor are kept, but onDraw ignores them in
        // mode 0.
        mBtnStatus = 0;
        invalidate();
    }

    public void setInfo(FeedsVideoInterestInfo info) {
        mFeedsInfo = info;
    }

    @Override
    public void onUpdate(@NotNull final ApkDownInfo apkDownInfo) {
        CommonLog.v(TAG, "onUpdate:%s", apkDownInfo);
        super.onUpdate(apkDownInfo);
        changeBtnStatus(apkDownInfo);
        // mDownStatus is stored after changeBtnStatus, so the RUNNING check in switchHighlightMode
        // sees the status from the previous update.
        mDownStatus = apkDownInfo.getStatus();
    }

    @Override
    public void refreshState(@NotNull final ApkDownInfo apkDownInfo) {
        super.refreshState(apkDownInfo);
        if(apkDownInfo != null) {
            // Only UNINITIALIZED and INSTALLED change the mode here; any other status leaves it as
            // it is.
            switch (apkDownInfo.getStatus()) {
                case UNINITIALIZED:
                    switchDefaultMode();
                    if(mFeedsInfo != null) {
                        mFeedsInfo.isAdBtnFocus = false;
                    }
                    break;
                case INSTALLED:
                    switchHighlightMode();
                    if(mFeedsInfo != null) {
                        mFeedsInfo.isAdBtnFocus = true;
                    }
                    break;
            }
        }
    }

    private void changeBtnStatus(ApkDownInfo info) {
        if(info.getStatus() == DownStatus.INSTALLED) {
            switchHighlightMode();
        } else if(info.getStatus() == DownStatus.RUNNING) {
            // Skips switching when already in mode 0, which avoids an extra invalidate.
            if(mBtnStatus != 0) {
                switchDefaultMode();
            }
        }
    }

    public DownStatus getDownStatus() {
        return mDownStatus;
    }

    public void initStatus(ApkDownInfo info) {
        if(info == null){
            return;
        }
        changeBtnStatus(info);
    }

    public void setInstallDownloadBg2(Drawable drawable) {
        if(mDownStatus == DownStatus.RUNNING){
            return;
        }
        mUserDrawable = drawable;
        mBtnStatus = 2;
        invalidate();
    }

    public void setDefaultTextColor2(int color) {
        // Does not invalidate; the colour appears on the next draw, and only in modes 1 and 2.
        mUserColor = color;
    }

    @Override
    public void setText(String textView) {
        CommonLog.i(TAG, hashCode() + " old:" + mTextView + " new:" + textView + "  getPkgName:" + getPkgName());
        super.setText(textView);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mBtnStatus == 0) {
            super.onDraw(canvas);
            return;
        }
        int left = 0;
        int top = 0;
        int right = left + mMeasureWidth;
        int bottom = top + mHeight;

        // In modes 1 and 2 with no drawable set, nothing is drawn, not even the text.
        if (mUserDrawable != null) {
            onDrawBg(canvas, left,top,mMeasureWidth,mHeight, mUserDrawable);
            if (mTextView != null) {
                // 居中
                mTextPaint.setColor(mUserColor);
                int tw = (int) mTextPaint.measureText(mTextView);
                // Centres the text within the width minus padding on both sides. For example,
                // width 200, padding 10 and text 80 give 10 + (200 - 80 - 20) / 2 = 60, so the
                // text spans 60 to 140.
                int tx = left + mTextPadding + (right - left - tw - mTextPadding * 2) / 2;
                // Centres the font box vertically, then subtracts the negative mFmi.top to move
                // from the box top down to the baseline. For example, height 60, top -20 and
                // bottom 5 give (60 - 25) / 2 + 20 = 37.
                int ty = (bottom - left - (mFmi.bottom - mFmi.top)) / 2 - mFmi.top;
                canvas.drawText(mTextView, tx, ty, mTextPaint);
            }
        }
    }
}
