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

    /**
     * True for null, blank text, and an empty collection, map or array; any other object is not blank.
     */
    public static boolean isBlank(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return isBlank((CharSequence) o);
        }
        if (o instanceof java.util.Collection) {
            return ((java.util.Collection<?>) o).isEmpty();
        }
        if (o instanceof java.util.Map) {
            return ((java.util.Map<?, ?>) o).isEmpty();
        }
        if (o.getClass().isArray()) {
            return java.lang.reflect.Array.getLength(o) == 0;
        }
        return false;
    }
}
