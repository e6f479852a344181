/*
 * Preference that adds nothing to Theme1ActivityDialogPreference. Each of its four constructors
 * passes its arguments straight to the matching base constructor, so all behaviour and styling
 * come from that base.
 */
package com.brivozo.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.nearx.theme1.com.color.support.preference.Theme1ActivityDialogPreference;

public class NearActivityDialogPreference extends Theme1ActivityDialogPreference {

    public NearActivityDialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NearActivityDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NearActivityDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearActivityDialogPreference(Context context) {
        super(context);
    }
}
