package app.alive.util;

/**
 * Checks on values read from the player engine's configuration.
 */
public class ReflectUtil {

    /** True for a string with at least one character. */
    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }
}
