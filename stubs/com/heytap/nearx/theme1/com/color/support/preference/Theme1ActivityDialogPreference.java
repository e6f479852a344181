// Stand-in for the NearX theme1 activity-dialog preference (com.heytap.nearx.theme1, not
// served): a plain platform Preference row, without the theme1 look.
package com.heytap.nearx.theme1.com.color.support.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public class Theme1ActivityDialogPreference extends Preference {

    public Theme1ActivityDialogPreference(Context context) {
        super(context);
    }

    public Theme1ActivityDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Theme1ActivityDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Theme1ActivityDialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
