package com.yy.mobile.ui.weekstar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * Images of the week-star entry that the flavor may change; rank 0 shows the plain week-star mark.
 */
public class WeekStarImageProvider {

    public static final WeekStarImageProvider instance = new WeekStarImageProvider();

    public Drawable getWeekStarImage0(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.weekstar_n0);
    }
}
