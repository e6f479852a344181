/*
 * Deprecated preference that adds nothing to Theme1InputPreference; each of its four constructors
 * forwards its arguments unchanged, so it behaves exactly as that input preference.
 */
package com.brivozo.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.nearx.theme1.com.color.support.preference.Theme1InputPreference;

@Deprecated
public class NearListPreference extends Theme1InputPreference {

    public NearListPreference(Context context) {
        super(context);
    }

    public NearListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NearListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
