/*
 * Pairs a styled tip text with a delay value, 2000 by default.
 */
package com.yy.mobile.ui.nobleSeat.core;

import android.text.SpannableString;

public class NobleSeatTip{
    public SpannableString tip;
    public int delayTime=2000;
}
