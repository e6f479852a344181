package com.yy.mobile.ui.basicgunview.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DensityUtil2;

/**
 * One danmu shell: the message (sender id in startTime, the own uid or -1 in endTime, as in
 * TextItem) and the bitmap that createPowertoShell draws for the danmu view to move across.
 */
public class BaseGunView {
    public long startTime;
    public long endTime;
    public String content = "";
    public String nickName;
    public CharSequence styledText;
    public int textColor = Color.WHITE;
    public int strokeColor = -1;
    public float mTextSize = 16;
    public Bitmap bitmap;
    /**
     * Slot in DanmuBitmapPool, -1 when the bitmap is the item's own.
     */
    public int cachePos = -1;
    public int width;
    public int height;
    public long timestamp;
    public boolean isReplay;
    public String pureText = "";

    public BaseGunView(long startTime, String content, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
    }

    public BaseGunView(long startTime, String content, int width, int height, long endTime) {
        this(startTime, content, endTime);
        this.width = width;
        this.height = height;
    }

    /**
     * Draws "nick: content" (or the content alone without a nickname) in textColor on a
     * transparent bitmap sized to the text.
     */
    public void createPowertoShell(Context context) {
        Context ctx = context != null ? context : BasicConfig.getInstance().getAppContext();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(DensityUtil2.sp2px(ctx, mTextSize));
        paint.setColor(textColor);
        String text = nickName != null ? nickName + ": " + content : content;
        Paint.FontMetrics fm = paint.getFontMetrics();
        width = Math.max(1, (int) (paint.measureText(text) + 0.5f));
        height = Math.max(1, (int) (fm.descent - fm.ascent + 0.5f));
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cachePos = -1;
        new Canvas(bitmap).drawText(text, 0, -fm.ascent, paint);
    }

    /**
     * Scales the shader so that the bitmap covers rect, centred in it.
     */
    protected void updateShaderMatrix(BitmapShader shader, int bitmapWidth, int bitmapHeight, Rect rect) {
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return;
        }
        float scale = Math.max(rect.width() / (float) bitmapWidth, rect.height() / (float) bitmapHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(rect.left + (rect.width() - bitmapWidth * scale) / 2f,
                rect.top + (rect.height() - bitmapHeight * scale) / 2f);
        shader.setLocalMatrix(matrix);
    }
}
