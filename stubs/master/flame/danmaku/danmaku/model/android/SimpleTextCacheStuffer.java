// Stand-in for DanmakuFlameMaster's SimpleTextCacheStuffer (com.github.ctiao:DanmakuFlameMaster, not
// served): measures and draws a danmaku's text, line by line.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SimpleTextCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        String[] lines = String.valueOf(danmaku.text).split("\n");
        float w = 0;
        for (String line : lines) {
            w = Math.max(w, paint.measureText(line));
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        danmaku.paintWidth = w + 2 * danmaku.padding;
        danmaku.paintHeight = lines.length * (fm.descent - fm.ascent) + 2 * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, TextPaint paint) {
        canvas.save();
        canvas.translate(left, top);
        drawBackground(danmaku, canvas, 0, 0);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float y = danmaku.padding - fm.ascent;
        for (String line : String.valueOf(danmaku.text).split("\n")) {
            drawText(danmaku, line, canvas, danmaku.padding, y, paint, fromWorkerThread);
            y += fm.descent - fm.ascent;
        }
        canvas.restore();
    }

    protected void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    protected void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, TextPaint paint, boolean fromWorkerThread) {
        if (canvas != null && paint != null && lineText != null) {
            paint.setColor(danmaku.textColor);
            canvas.drawText(lineText, left, top, paint);
        }
    }
}
