package com.yy.mobile.ui.basicgunview.callback;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Rect;

import com.yy.mobile.ui.basicgunview.items.TextDanmu;

/**
 * The danmu shell that the danmu views take: TextDanmu (uid, text, the sender's uid, the bitmap
 * that buildBitmap draws) under the name its callers use, plus what the bitmap pool and the
 * styled danmaku text add.
 */
public class BaseGunView extends TextDanmu {
    public CharSequence styledText;
    public int strokeColor = -1;
    /**
     * Slot in DanmuBitmapPool, -1 when the bitmap is the item's own.
     */
    public int cachePos = -1;
    public long timestamp;

    public BaseGunView(long uid, String content, long fromUid) {
        super(uid, content, fromUid);
    }

    public BaseGunView(long uid, String content, int sid, int subSid, long fromUid) {
        super(uid, content, sid, subSid, fromUid);
    }

    public void createPowertoShell(Context context) {
        buildBitmap(context);
    }

    protected void updateShaderMatrix(BitmapShader shader, int bitmapWidth, int bitmapHeight, Rect clipBounds) {
        applyShader(shader, bitmapWidth, bitmapHeight, clipBounds);
    }
}
