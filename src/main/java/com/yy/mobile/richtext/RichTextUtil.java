package com.yy.mobile.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Rich text in plain strings for the chat checks and the barrage: the shown length of a text,
 * whether it holds emoticons, and measuring and drawing it with its emoticons through the
 * RichTextEngine.
 */
public class RichTextUtil {

    /**
     * The length of the text as shown: each emoticon counts as one character.
     */
    public static int getTextLength(String text) {
        return RichTextEngine.getInstance().parseSpannableLength(text);
    }

    public static boolean containsRichText(String text) {
        return RichTextEngine.getInstance().isContainSmile(text, null);
    }

    public static boolean containsRichText(CharSequence text, Context context) {
        return RichTextEngine.getInstance().isContainSmile(text, context);
    }

    /**
     * The width that drawRichText takes for the text; type 1 sizes the emoticons to the line
     * height, other types to the paint's text size.
     */
    public static float measureRichText(Context context, String text, float x, float baseY, float width,
                                        float textHeight, Paint paint, int type) {
        return RichTextEngine.getInstance().measureWidth(context, text, x, baseY, width, textHeight, paint, type);
    }

    public static void drawRichText(Context context, Canvas canvas, String text, float x, float baseY, float width,
                                    float textHeight, Paint paint, int type) {
        RichTextEngine.getInstance().parseToBitmap(context, canvas, text, x, baseY, width, textHeight, paint, type);
    }
}
