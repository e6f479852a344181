/*
 * Independent static Android helpers: hit-testing touches against a view, reading the default
 * display's size, quietly dismissing dialogs and moving an edit cursor, plus a password rule check
 * and an int-to-long packer. None keeps state, so calls can come in any order; the dialog and
 * cursor helpers return early on null.
 */
package com.duowan.mobile.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

public class ViewUtils2
{

    public ViewUtils2()
    {
    }

    /**
     * Tests the touch's raw screen coordinates against the view's on-screen rectangle, inclusive
     * at both edges; e.g. a view at x 100 with width 50 accepts raw x from 100 through 150.
     */
    public static boolean isEventInBound(MotionEvent motionevent, View view)
    {
        boolean flag = false;
        float rawX = motionevent.getRawX();
        float rawY = motionevent.getRawY();
        int location[] = {
            0, 0
        };
        view.getLocationOnScreen(location);
        int width = view.getWidth();
        int height = view.getHeight();
        boolean inX;
        boolean inY;
        if(rawX >= (float)location[0] && rawX <= (float)(location[0] + width))
            inX = true;
        else
            inX = false;
        if(rawY >= (float)location[1] && rawY <= (float)(location[1] + height))
            inY = true;
        else
            inY = false;
        if(inX && inY)
            flag = true;
        return flag;
    }

    public static Point screenSize(Context context)
    {
        // The literal "window" is the window service key.
        Display display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
        return new Point(display.getWidth(), display.getHeight());
    }

    public static Point screenPixels(Context context)
    {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getMetrics(displaymetrics);
        return new Point(displaymetrics.widthPixels, displaymetrics.heightPixels);
    }

    public static void dismissDialog(Dialog dialog)
    {
        if(dialog == null)
            return;
        // Any exception from dismiss is swallowed.
        try
        {
            dialog.dismiss();
        }
        catch(Exception exception) { }
    }

    public static void setCursorToTail(EditText edittext)
    {
        if(edittext == null)
            return;
        Editable editable = edittext.getEditableText();
        if(editable == null)
            return;
        edittext.setSelection(editable.length());
    }

    // Result codes: 0 ok or empty, 1 too short, 2 too long, 3 contains a space,
    // 4 contains a char above \u0100, 5 only digits, 6 contains the excluded text,
    // 7 one repeated char, 8 consecutive ascending lowercase letters.
    public static int checkPass(String password, String excluded)
    {
        int allSame = 1;
        int allDigits = 1;
        int ascending = 1;
        int length = password.length();
        // Checks run in fixed precedence: empty, over 20 chars, the excluded substring, then space
        // and wide-char tests at the first offending position, and only after the loop the
        // remaining rules.
        if(length == 0)
            return 0;
        if(length > 20)
            return 2;
        if(excluded != null && excluded.length() > 0 && password.indexOf(excluded) >= 0)
            return 6;
        for(int pos = 0; pos < length; pos++)
        {
            char c = password.charAt(pos);
            if(c == ' ')
                return 3;
            if(c > '\u0100')
                return 4;
            if(c > '9' || c < '0')
                allDigits = 0;
            if(pos > 0)
            {
                char prev = password.charAt(pos - 1);
                if(allSame != 0 && c != prev)
                    allSame = 0;
                // A run stays ascending only while each lowercase letter is exactly one above the
                // previous, as in "abcdef"; once cleared the flag never resets.
                if(ascending == 0 || c >= 'a' && c <= 'z' && c - prev == 1)
                    continue;
            } else
            if(c >= 'a' && c <= 'z')
                continue;
            ascending = 0;
        }
        int result;
        // Too short wins over the pattern rules, so "aaa" gives 1, and all digits wins over all
        // same, so "111111" gives 5 not 7.
        if(length < 6)
            result = 1;
        else
        if(allDigits != 0)
            result = 5;
        else
        if(allSame != 0)
            result = 7;
        else
        if(ascending != 0)
            result = 8;
        else
            result = 0;
        return result;
    }

    // Puts high into the upper 32 bits and adds the sign-extended low value.
    public static long makeLong(int high, int low)
    {
        // E.g. makeLong(1, -1) gives 0x100000000 - 1 = 4294967295, because a negative low borrows
        // from the high half.
        return ((long)high << 32) + low;
    }
}
