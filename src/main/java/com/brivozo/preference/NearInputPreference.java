/*
 * Input preference that adds nothing to Theme1InputPreference; each of its four constructors
 * forwards its arguments unchanged, so all behaviour follows the base class.
 */
package com.brivozo.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.nearx.theme1.com.color.support.preference.Theme1InputPreference;

public class NearInputPreference extends Theme1InputPreference {

    public NearInputPreference(Context context) {
        super(context);
    }

    public NearInputPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearInputPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NearInputPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
