/*
 * Holds one danmu message (target and sender uid, channel ids, nickname, content) and renders it
 * as a fixed-height ARGB bitmap of the nickname followed by the content. buildBitmap picks white
 * or highlight-coloured paints depending on whether the sender is the logged-in user. It measures
 * plain and rich text to size the bitmap, then draws both parts through RichTextUtil and stores
 * the result in bitmap and width. applyShader separately fits a bitmap shader into clip bounds
 * through the reused mShaderMatrix.
 */
package com.yy.mobile.ui.basicgunview.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spannable;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.richtext.RichTextUtil;
import com.yy.mobile.util.DensityUtil2;

public class TextDanmu {
    public long uid;

    public String content;

    public int textColor;

    public String nickName;
    public String pureText;

    public int sid;

    public int subSid;

    public long fromUid;

    public Bitmap bitmap;

    public String extraText = "";

    public int displayType;

    //默认是弹幕
    public boolean isReplay = false;
    private final Matrix mShaderMatrix = new Matrix();
    public int padding = 0;
    /**
     * Both sizes are in sp and become pixels through sp2px when the paints are built.
     */
    public float mTextSize = 16f;
    public float nickTextSize = 13f;
    public Spannable spannableText;
    public int height;
    /**
     * Stays -1 until buildBitmap sets it to the rendered bitmap width in pixels.
     */
    public int width = -1;

    public TextDanmu(long toUid, String text, int sid, int subSid, long fromUid) {
        this.content = text;
        uid = toUid;
        this.sid = sid;
        this.subSid = subSid;
        this.fromUid = fromUid;
    }

    /**
     * This form leaves sid and subSid at 0.
     */
    public TextDanmu(long toUid, String text, long fromUid) {
        this.content = text;
        this.fromUid = fromUid;
        uid = toUid;
    }

    public void buildBitmap(Context context) {
        float left = 0;
        Paint paintNick = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintNick.setTextSize(DensityUtil2.sp2px(BasicConfig.getInstance().getAppContext(), nickTextSize));
        paintNick.setColor(Color.WHITE);
        paintNick.setTextAlign(Paint.Align.LEFT);

        Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setTextSize(DensityUtil2.sp2px(BasicConfig.getInstance().getAppContext(), mTextSize));
        paintText.setColor(Color.WHITE);
        paintText.setTextAlign(Paint.Align.LEFT);

        Paint paintMyText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintMyText.setTextSize(DensityUtil2.sp2px(BasicConfig.getInstance().getAppContext(), mTextSize));
        paintMyText.setColor(Color.parseColor("#FF8900"));
        paintMyText.setTextAlign(Paint.Align.LEFT);

        Paint paintmyNick = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintmyNick.setTextSize(DensityUtil2.sp2px(BasicConfig.getInstance().getAppContext(), nickTextSize));
        paintmyNick.setColor(Color.parseColor("#FF8900"));
        paintmyNick.setTextAlign(Paint.Align.LEFT);

        Paint paintRec = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRec.setAntiAlias(true);
        paintRec.setColor(Color.parseColor("#99000000"));

        // Each text paint gets a black shadow of radius 1 + density, offset density px right and
        // 1px down.
        paintMyText.setShadowLayer(1.0f + BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics().density, BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics().density, 1.0f, Color.BLACK);
        paintmyNick.setShadowLayer(1.0f + BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics().density, BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics().density, 1.0f, Color.BLACK);
        paintText.setShadowLayer(1.0f + BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics().density, BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics().density, 1.0f, Color.BLACK);
        paintNick.setShadowLayer(1.0f + BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics().density, BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics().density, 1.0f, Color.BLACK);

        float mcFontInterval = 7.5f;
        // Baseline y is the font's ascent below a 7.5px top gap, or a 0.5px gap for the user's own
        // messages; with ascent -30 this gives 37 versus 30.
        int bottom = (int) (mcFontInterval + (-paintText.ascent()));
        float textWidth;
        if (fromUid == LoginUtil.getUid()) {
            textWidth = paintText.measureText(nickName + ": " + content);
            bottom = (int) (0.5f + (-paintText.ascent()));
        } else {
            textWidth = paintText.measureText(nickName + ": " + content);
        }
        int textWidthPx = (int) (textWidth + 0.5f);

        // Text box height is the baseline plus descent plus 4.5px; it is only passed to
        // RichTextUtil, while the bitmap itself uses the fixed 28dp height below.
        int textHeight = (int) (bottom + (paintText.descent()) + 4.5f);

        // These two 8dp values serve as the left and right padding around the text.
        int mWidth = DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), 8);
        int mHeight = DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), 8);
        int height = DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), 28);

        float contentWidth = 0;
        if (fromUid == LoginUtil.getUid()) {
            // Own messages measure only the content, while others measure it with the nickname
            // prefix.
            contentWidth = RichTextUtil.measureRichText(BasicConfig.getInstance().getAppContext(), content, left, bottom, textWidthPx, textHeight, paintText, 2);
        } else {
            contentWidth = RichTextUtil.measureRichText(BasicConfig.getInstance().getAppContext(), nickName + ": " + content, left, bottom, textWidthPx, textHeight, paintText, 2);
        }

        int xxx;
        // Rich content adds its measured width on top of the plain width; plain text at density 2
        // with a 200px measure gives 16 + 200 + 16 = 232px.
        if (content != null && RichTextUtil.containsRichText(content, BasicConfig.getInstance().getAppContext())) {
            xxx = (int) (mWidth + contentWidth + mHeight + textWidthPx);
        } else {
            xxx = mWidth + textWidthPx + mHeight;
        }

        // The bitmap and width fields are replaced on every call, so readers must take them after
        // this method returns.
        this.bitmap = Bitmap.createBitmap(xxx, height, Bitmap.Config.ARGB_8888);
        this.width = xxx;

        Canvas c = new Canvas();
        c.setBitmap(bitmap);

        int what = c.save();

        // Shifts the origin past the left padding; restoreToCount below undoes the shift.
        c.translate(mWidth, 0);

        if (fromUid == LoginUtil.getUid()) {
            // nickName is changed in place, so calling buildBitmap again appends the separator a
            // second time.
            nickName = nickName + " : ";
            RichTextUtil.drawRichText(BasicConfig.getInstance().getAppContext(), c, nickName, left, bottom, (int) contentWidth, textHeight, paintmyNick, 1);
            // Content starts right after the drawn nickname; paintNick has the same text size as
            // paintmyNick, so its measured width matches.
            left = (int) (left + paintNick.measureText(nickName));
            RichTextUtil.drawRichText(BasicConfig.getInstance().getAppContext(), c, content, left, bottom, (int) contentWidth, textHeight, paintMyText, 1);
        } else {
            nickName = nickName + " : ";
            RichTextUtil.drawRichText(BasicConfig.getInstance().getAppContext(), c, nickName, left, bottom, (int) contentWidth, textHeight, paintNick, 1);
            left = (int) (left + paintNick.measureText(nickName));
            RichTextUtil.drawRichText(BasicConfig.getInstance().getAppContext(), c, content, left, bottom, (int) contentWidth, textHeight, paintText, 1);

        }

        c.restoreToCount(what);
    }

    /**
     * Applies a {@link BitmapShader} properly centered to the view bounds
     */
    protected void applyShader(BitmapShader shader, int mBitmapWidth, int mBitmapHeight, Rect mClipBounds) {
        // Passing null resets the matrix to identity before the new scale and offset are applied.
        mShaderMatrix.set(null);
        float scale;
        float dx = 0;
        float dy = 0;
        // Aspect ratios are compared by cross-multiplying: a relatively wider bitmap is scaled to
        // the clip height and centred horizontally, otherwise it is scaled to the width and
        // centred vertically.
        if (mBitmapWidth * mClipBounds.height() > mClipBounds.width() * mBitmapHeight) {
            scale = mClipBounds.height() / (float) mBitmapHeight;
            dx = (mClipBounds.width() - mBitmapWidth * scale) * 0.5f;
        } else {
            scale = mClipBounds.width() / (float) mBitmapWidth;
            dy = (mClipBounds.height() - mBitmapHeight * scale) * 0.5f;
        }

        mShaderMatrix.setScale(scale, scale);
        // Offsets are rounded by truncation and shifted by 2px; a 100x50 bitmap in a 40x40 clip
        // gives scale 0.8, dx -20, and a translation of (-17, 2).
        mShaderMatrix.postTranslate((int) (dx + 0.5f) + 2, (int) (dy + 0.5f) + 2);

        shader.setLocalMatrix(mShaderMatrix);
    }

}
