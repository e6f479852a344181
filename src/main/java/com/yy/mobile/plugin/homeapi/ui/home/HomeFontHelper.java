/*
 * Applies the DIN Mittelschrift Alternate typeface from FontUtils to a given TextView, passing the
 * context through to the font lookup.
 */
package com.yy.mobile.plugin.homeapi.ui.home;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.yy.mobile.ui.utils.FontUtils;

public class HomeFontHelper {

    public static void setFontTypeForPeople(Context context, TextView tv) {
        Typeface typeface = FontUtils.getTypeFace(context,FontUtils.FontType.DIN_MITTELSCHRIFT_ALTERNATE);
        tv.setTypeface(typeface);
    }
}
