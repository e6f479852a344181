/*
 * Draws the view's text one character at a time, starting a new row at each newline or when the
 * next character would not fit the row width taken from the screen. It can also paint one index
 * range in its own color. The constructor fills the fields that onDraw reads, setTextSpanColor
 * only stores the range, and onDraw sets the view height from the rows it used.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.yy.mobile.util.DisplayUtils2;

/**
 * 逐个字符绘制文本，超出可用宽度时换行，并可为一段字符设置单独的颜色。
 */
public class NoBrTextView extends TextView {
    /**
     * Custom namespace for the size, color, padding and margin attributes; android:text is read
     * from the standard namespace.
     */
    private final String namespace = "http://com.yy.mobile.ui.widget.NoBrTextView";
    private int textColor;
    private float textSize;
    private float paddingLeft;
    private float paddingRight;
    private float paddingTop;
    private float paddingBottom;
    private float marginLeft;
    private float marginRight;
    private String text = "";
    private int colorStart = 0;
    private int colorEnd = 0;
    private int spanColor = 0;
    private Paint paint1 = new Paint();
    /**
     * Row width in pixels, fixed at construction from the screen width rather than the view's
     * measured width.
     */
    private float textShowWidth;

    public NoBrTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
        text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
                "text");
        // Expects a value with a two-character unit suffix such as 14dp: the suffix is dropped, 14
        // is parsed and converted from dp to pixels. The four paddings below use the same form.
        String size = attrs.getAttributeValue(namespace, "textSize");
        textSize = DisplayUtils2.convertDpToPixel(Float.parseFloat(size.substring(0,
                size.length() - 2)), context);
        textColor = attrs.getAttributeIntValue(namespace, "textColor",
                0xff000000);
        size = attrs.getAttributeValue(namespace, "paddingLeft");
        paddingLeft = DisplayUtils2.convertDpToPixel(Float.parseFloat(size.substring(0,
                size.length() - 2)), context);
        size = attrs.getAttributeValue(namespace, "paddingRight");
        paddingRight = DisplayUtils2.convertDpToPixel(Float.parseFloat(size.substring(0,
                size.length() - 2)), context);
        size = attrs.getAttributeValue(namespace, "paddingTop");
        paddingTop = DisplayUtils2.convertDpToPixel(Float.parseFloat(size.substring(0,
                size.length() - 2)), context);
        size = attrs.getAttributeValue(namespace, "paddingBottom");
        paddingBottom = DisplayUtils2.convertDpToPixel(Float.parseFloat(size.substring(0,
                size.length() - 2)), context);
        // Margins are read as plain integers and used as pixels with no dp conversion.
        marginLeft = attrs.getAttributeIntValue(namespace, "marginLeft",
                0);
        marginRight = attrs.getAttributeIntValue(namespace, "marginRight",
                0);
        }
        paint1.setTextSize(textSize);
        paint1.setColor(textColor);
        paint1.setAntiAlias(true);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // For example, a 1080-pixel screen with 20-pixel left and right padding and no margins
        // gives 1040 pixels per row.
        textShowWidth = dm.widthPixels - paddingLeft - paddingRight - marginLeft - marginRight;
    }

    public NoBrTextView(Context context) {
        this(context, null);
    }

    /**
     * Both bounds are inclusive indexes, and the span is ignored while end is 0 or less; nothing
     * here redraws the view.
     */
    public void setTextSpanColor(int start, int end, int color) {
        this.colorStart = start;
        this.colorEnd = end;
        this.spanColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getText() == null) {
            return;
        }
        text = getText().toString();
        char[] s = text.toCharArray();

        int y = 0;
        float w = 0;

        for (int i = 0; i < s.length; i++) {
            float x = paint1.measureText(s, i, 1);
            boolean needWrap = s[i] == '\n';

            // A newline only advances the row; it is neither drawn nor added to the row width.
            if (needWrap) {
                y++;
                w = 0;
                continue;
            }

            if (textShowWidth - w < x) {
                y++;
                w = 0;
            }

            // The color is reset for every character because paint1 is shared, so the span color
            // does not carry over to later text.
            if (colorEnd > 0) {
                if (i >= colorStart && i <= colorEnd) {
                    paint1.setColor(spanColor);
                } else {
                    paint1.setColor(textColor);
                }
            } else {
                paint1.setColor(textColor);
            }

            // 某个字完全进入当前行才绘制
            canvas.drawText(s, i, 1, w + paddingLeft, (y + 1) * textSize
                    + paddingTop, paint1);

            // 将画笔移动一个字的位置
            w += x;
        }

        // With 3 rows, textSize 30 and 10-pixel top and bottom padding, this gives 90 + 5 + 10 +
        // 10 = 115.
        setHeight((y + 1) * (int) textSize + 5 + (int) paddingTop
                + (int) paddingBottom);
    }

}
