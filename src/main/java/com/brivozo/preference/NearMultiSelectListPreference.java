/*
 * Deprecated multi-select list preference with no behaviour of its own; both constructors forward
 * straight to Theme1MultiSelectListPreference.
 */
package com.brivozo.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.nearx.theme1.com.color.support.preference.Theme1MultiSelectListPreference;

@Deprecated
public class NearMultiSelectListPreference extends Theme1MultiSelectListPreference {

    public NearMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearMultiSelectListPreference(Context context) {
        super(context);
    }
}
