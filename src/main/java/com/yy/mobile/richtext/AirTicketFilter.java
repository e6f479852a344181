package com.yy.mobile.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.view.View;

/**
 * Base of the filters that show a ticket link (a channel or a group to join) as an icon followed
 * by a short label.
 */
public abstract class AirTicketFilter extends BaseRichText {

    protected final int drawableId;
    protected Drawable ticketIcon;

    public AirTicketFilter(int drawableId) {
        this.drawableId = drawableId;
    }

    /**
     * Loads the ticket icon at its own size.
     */
    protected Drawable createTicketIcon(Context context) {
        Drawable icon = context.getResources().getDrawable(drawableId);
        icon.setBounds(0, 0, Math.max(icon.getIntrinsicWidth(), 0), Math.max(icon.getIntrinsicHeight(), 0));
        return icon;
    }

    /**
     * Told when a channel ticket is tapped, with the channel to join.
     */
    public interface AirSpanClickListener {
        void onSpanClick(long airTicketTopSid, long airTicketSubSid);
    }

    /**
     * Draws the ticket icon and then the label in place of the link text. A color of
     * Integer.MAX_VALUE keeps the paint's own color.
     */
    public static class AirTicketSpan extends ReplacementSpan {
        private final Drawable icon;
        private final String label;
        private final int color;

        public AirTicketSpan(Drawable icon, String label, int color) {
            this.icon = icon;
            this.label = label;
            this.color = color;
        }

        private int iconWidth() {
            return icon == null ? 0 : icon.getBounds().width();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
                int iconHeight = icon == null ? 0 : icon.getBounds().height();
                int textHeight = fm.descent - fm.ascent;
                if (iconHeight > textHeight) {
                    // Grows the line evenly above and below the text to fit the icon.
                    int extra = iconHeight - textHeight;
                    fm.ascent -= extra / 2;
                    fm.top = fm.ascent;
                    fm.descent += extra - extra / 2;
                    fm.bottom = fm.descent;
                }
            }
            return iconWidth() + Math.round(paint.measureText(label));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            if (icon != null) {
                canvas.save();
                int transY = top + (bottom - top - icon.getBounds().height()) / 2;
                canvas.translate(x, transY);
                icon.draw(canvas);
                canvas.restore();
            }
            int oldColor = paint.getColor();
            if (color != Integer.MAX_VALUE) {
                paint.setColor(color);
            }
            canvas.drawText(label, x + iconWidth(), y, paint);
            paint.setColor(oldColor);
        }
    }

    /**
     * Makes the ticket tappable; it keeps the text's look (no underline, no link color).
     */
    public class TicketClickSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
