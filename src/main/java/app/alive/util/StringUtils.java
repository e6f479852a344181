/*
 * Null-tolerant checks for blank text, meaning null or only characters that trim removes, such as
 * spaces.
 */
package app.alive.util;

public class StringUtils {

    public static boolean isNotBlank(String aString) {
        return (null != aString && aString.trim().length() > 0);
    }

    public static boolean isBlank(String aString) {
        return (null == aString || aString.trim().length() == 0);
    }

}
