package com.yy.mobile.util.valid;

import com.yy.mobile.util.StringUtils;

/**
 * Input checks shared by the UI and util code.
 */
public class Validator {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence s) {
        return StringUtils.isBlank(s);
    }
}
