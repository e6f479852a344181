/*
 * Defaults shared by Label and LabelView. Spacing values are converted from dp by
 * UnitConverter.dipToPx, text sizes go to TextView.setTextSize, which reads them in sp, and the
 * colors are parsed once with Color.parseColor when the class loads.
 */
package com.yy.mobile.ui.widget.labelView;

import android.graphics.Color;

/**
 * 标签常量
 */
public class LabelConstants {
    public static final int DEFAULT_LINE_MARGIN_DP = 5;
    public static final int DEFAULT_LABEL_MARGIN_DP = 5;
    public static final int DEFAULT_TEXT_PADDING_TOP_DP = 8;
    public static final int DEFAULT_TEXT_PADDING_BOTTOM_DP = 5;
    public static final int DEFAULT_DELETE_PADDING_TOP_DP = 8;
    public static final int DEFAULT_DELETE_PADDING_BOTTOM_DP = 5;
    public static final int DEFAULT_RESERVED_WIDTH_DP = 20;
    public static final int DEFAULT_TEXT_SIZE_SP = 13;
    public static final int DEFAULT_DELETE_TEXT_SIZE_SP = 7;
    public static final int DEFAULT_RADIUS_DP = 16;

    /**
     * Default deleteText for every Label built by its constructor.
     */
    public static final String DELETE_SYMBOL = "×";

    public static final boolean DEFAULT_DELETABLE = false;

    public static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#00BFFF");
    /**
     * Given in the eight-digit form, so it carries an alpha channel.
     */
    public static final int DEFAULT_STROKE_COLOR = Color.parseColor("#88363636");
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#000000");
    public static final int DEFAULT_DELETE_TEXT_COLOR = Color.parseColor("#ffffff");

}
