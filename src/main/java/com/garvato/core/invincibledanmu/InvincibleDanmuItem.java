/*
 * A barrage item that draws itself as a bitmap bubble. It shows the nickname, cut by
 * StringUtil2.subString to 6, and the message, centred over a rounded rectangle filled with a
 * horizontal gradient chosen by teamLevel. createPowertoShell sizes the bitmap from the measured
 * text, then paints the background through drawBacground and the text on top. It uses the paint
 * passed in by InvincibleDanmuCoreImpl when present and otherwise builds a white one.
 */
package com.garvato.core.invincibledanmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.basicgunview.callback.BaseGunView;
import com.yy.mobile.ui.utils.StringUtil2;
import com.yy.mobile.util.DensityUtil2;

public class InvincibleDanmuItem extends BaseGunView {

    /**
     * Pixel sizes are computed once from dp when the class loads, so the app context must be
     * available by then.
     */
    static int offsetLeft = DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), 8);
    static int paddingRight = DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), 8);
    static int bubbleHeight = DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), 30);
    static int verticalPadding = DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), 4);

    /**
     * Selects the gradient pair; values without their own case use the default pair.
     */
    public int teamLevel = 0;

    private Paint paint;

    public InvincibleDanmuItem(long dMsgId, String dMsgContent) {
        super(dMsgId, dMsgContent, -1L);
    }

    public InvincibleDanmuItem(long dMsgId, String dMsgContent, int width, int height, long displayTime) {
        super(dMsgId, dMsgContent, width, height, displayTime);
    }

    public InvincibleDanmuItem(long dMsgId, String dMsgContent, long durationTimeMills) {
        super(dMsgId, dMsgContent, durationTimeMills);
    }

    /**
     * Constructor used for broadcast items; -1L is passed as the duration.
     */
    public InvincibleDanmuItem(long dMsgId, String dMsgContent, Paint paint) {
        super(dMsgId, dMsgContent, -1L);
        this.paint = paint;
    }

    public void setPainter(Paint painter) {
        this.paint = painter;
    }

    @Override
    public void createPowertoShell(Context context) {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(DensityUtil2.sp2px(BasicConfig.getInstance().getAppContext(), mTextSize));
            paint.setColor(Color.WHITE);
        }
        // Centre alignment is set even on a supplied paint, because the text is drawn at x = width
        // / 2.
        paint.setTextAlign(Paint.Align.CENTER);

        String nickName = this.nickName != null ? StringUtil2.subString(this.nickName, 6) : "";
        String text = nickName + ": " + content;
        float textWidth = paint.measureText(text);

        // Example: with offsetLeft and paddingRight of 8 px, text measuring 100.3 px gives 8 +
        // 100.8 + 8 = 116.8, truncated to width 116.
        width = (int) (offsetLeft + (textWidth + 0.5f) + paddingRight);
        height = bubbleHeight;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Full text height, since ascent is negative in font metrics.
        int offsetHeight = (int) (-fm.ascent + fm.descent);

        int left = 0, top = verticalPadding, right = width, bottom = height - verticalPadding;
        drawBacground(canvas, left, top, right, bottom, offsetLeft);

        // Centres the text vertically in the bubble. Example: bubbleHeight 90, ascent -42 and
        // descent 11 give offsetHeight 53, then 45 + (26 - 11) + 0.5 = 60.5, so the baseline is
        // 60.
        int baseline = (int) (bubbleHeight / 2 + (offsetHeight / 2 - fm.descent) + 0.5);
        canvas.drawText(text, width / 2, baseline, paint);

    }

    private void drawBacground(Canvas canvas, int l, int t, int r, int b, float radius) {
        // Each corner gets the same x and y radius, so all four are equally rounded; the clip
        // keeps the gradient inside that shape.
        float radiusMap[] = {0, 0, 0, 0, 0, 0, 0, 0};
        radiusMap[0] = radiusMap[1] = radius;
        radiusMap[2] = radiusMap[3] = radius;
        radiusMap[4] = radiusMap[5] = radius;
        radiusMap[6] = radiusMap[7] = radius;

        Path path = new Path();
        path.addRoundRect(new RectF(l, t, r, b), radiusMap, Path.Direction.CW);
        canvas.clipPath(path);

        Paint tmpPaint = new Paint();
        // Runs left to right across the bubble, and with null positions the colors are spread
        // evenly.
        LinearGradient shader = new LinearGradient(l, 0, r, 0
                , getColorByTeamLevel(teamLevel), null, Shader.TileMode.REPEAT);
        tmpPaint.setStyle(Paint.Style.FILL);
        tmpPaint.setShader(shader);
        canvas.drawRect(l, t, r, b, tmpPaint);
    }

    private int[] getColorByTeamLevel(int teamLevel) {
        int color[] = {Color.parseColor("#bffb761d"), Color.parseColor("#bfe8a401")};
        // Levels 1, 2 and 3 to 4 get their own pairs; 0, 5 to 7 and any other value take the
        // default, which equals the initial array.
        switch (teamLevel) {
            case 0:
            case 5:
            case 6:
            case 7:
            default:
                color[0] = Color.parseColor("#bffb761d");
                color[1] = Color.parseColor("#bfe8a401");
                break;
            case 1:
                color[0] = Color.parseColor("#bf2e92e6");
                color[1] = Color.parseColor("#bf01c7ce");
                break;
            case 2:
                color[0] = Color.parseColor("#bfd63c48");
                color[1] = Color.parseColor("#bffa6849");
                break;
            case 3:
            case 4:
                color[0] = Color.parseColor("#bf8c42f1");
                color[1] = Color.parseColor("#bfe16ee2");
                break;
        }
        return color;
    }

}
