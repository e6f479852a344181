/*
 * An immutable pair of colours, made only through Builder. The only factory, newDarkBuilder, sets
 * black background and white text and does not read its context, so every build() gives those
 * colours. GalleryPreview reads both getters when it draws its dialog.
 */
package com.duowan.qa.ybug.ui.album.api.widget;

import android.content.Context;
import android.graphics.Color;

/**
 * Colours of the album pages. The dark one has a black page with white text.
 */
public class Widget {
    private final int backgroundColor;
    private final int textColor;

    private Widget(Builder builder) {
        backgroundColor = builder.backgroundColor;
        textColor = builder.textColor;
    }

    /**
     * context is accepted but not used.
     */
    public static Builder newDarkBuilder(Context context) {
        return new Builder(Color.BLACK, Color.WHITE);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public static final class Builder {
        private final int backgroundColor;
        private final int textColor;

        private Builder(int backgroundColor, int textColor) {
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
        }

        public Widget build() {
            return new Widget(this);
        }
    }
}
