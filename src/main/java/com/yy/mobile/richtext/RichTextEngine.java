package com.yy.mobile.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

/**
 * The emoticon engine: a smile code in chat text ("/" and three or four letters, such as "/{wx")
 * counts as one character and is shown as its emoticon. The emoticons have no art in the app, so
 * each is drawn as a solid disc in its own colour, as large as the text.
 */
public class RichTextEngine extends BaseRichText {

    private static final String[] SMILE_CODES = {
            "/{wx", "/{dx", "/{tp", "/{jy", "/{pz", "/{fn", "/{ll", "/{ka",
            "/{hk", "/{zk", "/{hx", "/{ok", "/{kun", "/{zan", "/{qiu", "/{xin",
    };
    private static final int[] SMILE_COLORS = {
            0xFFFFC107, 0xFFFF9800, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFFF44336, 0xFF2196F3, 0xFF009688,
            0xFF8BC34A, 0xFF795548, 0xFFCDDC39, 0xFF4CAF50, 0xFF607D8B, 0xFFFF5722, 0xFF00BCD4, 0xFFD81B60,
    };
    private static final String ELLIPSIS = "...";

    private static RichTextEngine instance;

    public static synchronized RichTextEngine getInstance() {
        if (instance == null) {
            instance = new RichTextEngine();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public String[] getAllSmileCodes() {
        return SMILE_CODES.clone();
    }

    /**
     * The length of the smile code that starts at index in text, or 0.
     */
    int smileLength(CharSequence text, int index) {
        int smile = smileAt(text, index);
        return smile >= 0 ? SMILE_CODES[smile].length() : 0;
    }

    /**
     * The index of the smile code that starts at index in text, or -1.
     */
    int smileAt(CharSequence text, int index) {
        if (text.charAt(index) != '/') {
            return -1;
        }
        for (int i = 0; i < SMILE_CODES.length; i++) {
            String code = SMILE_CODES[i];
            if (index + code.length() <= text.length()
                    && code.contentEquals(text.subSequence(index, index + code.length()))) {
                return i;
            }
        }
        return -1;
    }

    public boolean isContainSmile(CharSequence text, Context context) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (smileAt(text, i) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The length of the text as shown: each smile code counts as one character.
     */
    public int parseSpannableLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); length++) {
            int smile = smileAt(text, i);
            i += smile >= 0 ? SMILE_CODES[smile].length() : 1;
        }
        return length;
    }

    /**
     * Cuts the text after limit shown characters (a smile code counts as one, never split) and
     * ends a cut text with "...".
     */
    public String replaceEmoticonWithLimited(String text, int limit) {
        return replaceEmoticonWithLimited2(text, limit, 1);
    }

    /**
     * As replaceEmoticonWithLimited, where each emoticon takes the room of smileWeight characters
     * (the barrage draws its emoticons wider than a letter).
     */
    public String replaceEmoticonWithLimited2(String text, int limit, int smileWeight) {
        if (text == null) {
            return null;
        }
        int weight = Math.max(smileWeight, 1);
        int used = 0;
        int i = 0;
        while (i < text.length()) {
            int smile = smileAt(text, i);
            int cost = smile >= 0 ? weight : 1;
            if (used + cost > limit) {
                return text.substring(0, i) + ELLIPSIS;
            }
            used += cost;
            i += smile >= 0 ? SMILE_CODES[smile].length() : 1;
        }
        return text;
    }

    /**
     * The emoticon size for a line: type 1 fills the line height, other types the paint's text
     * size.
     */
    private float smileSize(float textHeight, Paint paint, int type) {
        return type == 1 && textHeight > 0 ? textHeight : paint.getTextSize();
    }

    /**
     * The width that parseToBitmap takes to draw the text with its emoticons.
     */
    public float measureWidth(Context context, String text, float baseX, float baseY, float width,
                              float textHeight, Paint paint, int type) {
        if (text == null) {
            return 0;
        }
        float size = smileSize(textHeight, paint, type);
        float total = 0;
        int runStart = 0;
        int i = 0;
        while (i < text.length()) {
            int smile = smileAt(text, i);
            if (smile >= 0) {
                total += paint.measureText(text, runStart, i) + size;
                i += SMILE_CODES[smile].length();
                runStart = i;
            } else {
                i++;
            }
        }
        return total + paint.measureText(text, runStart, text.length());
    }

    /**
     * Draws the text from x on the baseline baseY, with each smile code as its emoticon, up to
     * the given width.
     */
    public void parseToBitmap(Context context, Canvas canvas, String text, float x, float baseY,
                              float width, float textHeight, Paint paint, int type) {
        if (text == null || canvas == null) {
            return;
        }
        float size = smileSize(textHeight, paint, type);
        int save = canvas.save();
        canvas.clipRect(x, 0, x + width, Math.max(baseY + paint.descent(), textHeight));
        float left = x;
        int runStart = 0;
        int i = 0;
        while (i < text.length()) {
            int smile = smileAt(text, i);
            if (smile >= 0) {
                canvas.drawText(text, runStart, i, left, baseY, paint);
                left += paint.measureText(text, runStart, i);
                float centerY = baseY + (paint.ascent() + paint.descent()) / 2;
                drawSmile(canvas, smile, left, centerY - size / 2, size, paint);
                left += size;
                i += SMILE_CODES[smile].length();
                runStart = i;
            } else {
                i++;
            }
        }
        canvas.drawText(text, runStart, text.length(), left, baseY, paint);
        canvas.restoreToCount(save);
    }

    private static void drawSmile(Canvas canvas, int smile, float left, float top, float size, Paint paint) {
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setColor(SMILE_COLORS[smile % SMILE_COLORS.length]);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(left + size / 2, top + size / 2, size * 0.45f, paint);
        paint.setColor(color);
        paint.setStyle(style);
    }

    /**
     * Puts an emoticon span over each smile code, for the first maxCount of them.
     */
    @Override
    public void parseSpannable(Context context, Spannable spannable, int maxCount) {
        parseSpannable(context, spannable, maxCount, null);
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int maxCount, Object tag) {
        if (spannable == null) {
            return;
        }
        int count = 0;
        int i = 0;
        while (i < spannable.length() && count < maxCount) {
            int smile = smileAt(spannable, i);
            if (smile < 0) {
                i++;
                continue;
            }
            int end = i + SMILE_CODES[smile].length();
            if (spannable.getSpans(i, end, SmileSpan.class).length == 0) {
                spannable.setSpan(new SmileSpan(smile), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            count++;
            i = end;
        }
    }

    /**
     * Shows one emoticon as large as the text around it.
     */
    public static class SmileSpan extends ReplacementSpan {
        private final int smile;

        public SmileSpan(int smile) {
            this.smile = smile;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.getTextSize());
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            float size = paint.getTextSize();
            float centerY = y + (paint.ascent() + paint.descent()) / 2;
            drawSmile(canvas, smile, x, centerY - size / 2, size, paint);
        }
    }
}
