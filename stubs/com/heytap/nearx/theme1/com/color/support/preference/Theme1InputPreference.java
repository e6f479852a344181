// Stand-in for the NearX theme1 input preference (com.heytap.nearx.theme1, not served): the
// platform EditTextPreference, without the theme1 look.
package com.heytap.nearx.theme1.com.color.support.preference;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

public class Theme1InputPreference extends EditTextPreference {

    public Theme1InputPreference(Context context) {
        super(context);
    }

    public Theme1InputPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Theme1InputPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Theme1InputPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
