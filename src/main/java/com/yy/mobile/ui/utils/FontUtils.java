/*
 * Keeps each FontType's Typeface in a static EnumMap, so its asset is read only on the first
 * request.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.EnumMap;
import java.util.Map;

/**
 * Typefaces shipped in assets/fonts, each loaded once and then reused.
 */
public class FontUtils {

    public enum FontType {
        DIN_MITTELSCHRIFT_ALTERNATE("fonts/DINMittelschrift_Alternate.otf");

        final String assetPath;

        FontType(String assetPath) {
            this.assetPath = assetPath;
        }
    }

    private static final Map<FontType, Typeface> TYPEFACES = new EnumMap<>(FontType.class);

    /**
     * Synchronized, so two threads cannot both miss the cache and load the same font. The assets
     * come from the application context.
     */
    public static synchronized Typeface getTypeFace(Context context, FontType type) {
        Typeface typeface = TYPEFACES.get(type);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), type.assetPath);
            TYPEFACES.put(type, typeface);
        }
        return typeface;
    }
}
