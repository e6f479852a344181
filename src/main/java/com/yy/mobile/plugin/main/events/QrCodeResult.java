package com.yy.mobile.plugin.main.events;

import android.graphics.Bitmap;

/**
 * 生成二维码结果
 */
public final class QrCodeResult {
    /** 错误码 */
    private final int mResultCode;
    /** 二维码图像 */
    private final Bitmap codeBmp;

    /**
     * @param resultCode 错误码
     * @param codeBmp  二维码图像
     */
    public QrCodeResult(final int resultCode, final Bitmap codeBmp){
        mResultCode = resultCode;
        // The bitmap is stored as passed, so recycling it elsewhere affects every holder of this
        // result.
        this.codeBmp = codeBmp;
    }

    /**
     * 错误码
     */
    public int getResultCode() {
        return mResultCode;
    }

    /**
     * @return 二维码图像
     */
    public Bitmap getCodeBmp() {
        return codeBmp;
    }
}
