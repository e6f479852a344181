// Stand-in for the NearX theme1 multi-select list preference (com.heytap.nearx.theme1, not
// served): the platform MultiSelectListPreference, without the theme1 look.
package com.heytap.nearx.theme1.com.color.support.preference;

import android.content.Context;
import android.preference.MultiSelectListPreference;
import android.util.AttributeSet;

public class Theme1MultiSelectListPreference extends MultiSelectListPreference {

    public Theme1MultiSelectListPreference(Context context) {
        super(context);
    }

    public Theme1MultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
