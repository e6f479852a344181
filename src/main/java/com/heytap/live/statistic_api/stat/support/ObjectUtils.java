/*
 * Provides null-tolerant equality, varargs hashing, a hex hash string, and ToStringHelper, which
 * builds text like "Name{x=1, y}" by appending entries to one StringBuilder. The factory methods
 * take the name from an object's class, from a class, or from a given string. Each add call
 * returns the helper so calls chain, and toString can be called repeatedly while more entries are
 * added.
 */
package com.heytap.live.statistic_api.stat.support;

import androidx.core.util.Preconditions;

import java.util.Arrays;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        // a == b also covers both being null; a null a with a non-null b gives false.
        return a == b || (a != null && a.equals(b));
    }

    public static int hashCode(Object... objects) {
        // Gives the same result as Arrays.hashCode on the argument array, so argument order
        // matters.
        return Arrays.hashCode(objects);
    }

    public static ToStringHelper toStringHelperForObject(Object self) {
        return new ToStringHelper(simpleName(self.getClass()));
    }

    public static ToStringHelper toStringHelperForClass(Class<?> clazz) {
        return new ToStringHelper(simpleName(clazz));
    }

    public static ToStringHelper toStringHelperForName(String name) {
        return new ToStringHelper(name);
    }

    /**
     * Anonymous-class markers like "$1" collapse to "$" before the last dollar is found. For
     * example, "com.a.Outer$1$Inner" becomes "com.a.Outer$$Inner" and yields "Inner", while
     * "com.a.Foo" has no dollar and yields "Foo".
     */
    private static String simpleName(Class<?> clazz) {
        String canonicalName = clazz.getName();

        // Precondition: canonicalName != null
        String result = canonicalName.replaceAll("\\$[0-9]+", "\\$");
        int lastDollar = result.lastIndexOf('$');
        if (lastDollar != -1) {
            return result.substring(lastDollar + 1);
        } else {
            int lastDot = canonicalName.lastIndexOf('.');
            return canonicalName.substring(lastDot + 1);
        }
    }

    /**
     * 返回非空的,两者都为null的话会抛出异常.
     */
    public static <T> T firstNonNull(T first, T second) {
        return first != null ? first : Preconditions.checkNotNull(second);
    }

    public static String toHexHashCode(Object object) {
        // Returns the text "null" for a null object instead of throwing.
        return object != null ? Integer.toHexString(object.hashCode()) : "null";
    }

    public static final class ToStringHelper {
        private final StringBuilder builder;
        /**
         * Stays false until the first entry, so no separator precedes it.
         */
        private boolean hasValue = false;

        private ToStringHelper(String className) {
            Preconditions.checkNotNull(className);
            builder = new StringBuilder(32).append(className).append('{');
        }

        /**
         * Appends "key=value" the way StringBuilder appends an object, so a null value prints as
         * "null".
         */
        public ToStringHelper addObject(String key, Object value) {
            appendFieldName(key).append(value);
            return this;
        }

        public ToStringHelper addBoolean(String key, boolean value) {
            appendFieldName(key).append(value);
            return this;
        }

        public ToStringHelper addChar(String key, char value) {
            appendFieldName(key).append(value);
            return this;
        }

        public ToStringHelper addDouble(String key, double value) {
            appendFieldName(key).append(value);
            return this;
        }

        public ToStringHelper addFloat(String key, float value) {
            appendFieldName(key).append(value);
            return this;
        }

        public ToStringHelper addInt(String key, int value) {
            appendFieldName(key).append(value);
            return this;
        }

        public ToStringHelper addLong(String key, long value) {
            appendFieldName(key).append(value);
            return this;
        }

        private StringBuilder appendFieldName(String name) {
            Preconditions.checkNotNull(name);
            // A null name fails the check before anything is appended.
            return appendSeparator().append(name).append('=');
        }

        /**
         * Value-only entries print without "key="; for example, addValueOnly("y") after
         * addInt("x", 1) gives "x=1, y".
         */
        public ToStringHelper addValueOnly(Object value) {
            appendSeparator().append(value);
            return this;
        }

        public ToStringHelper addBooleanValue(boolean value) {
            appendSeparator().append(value);
            return this;
        }

        public ToStringHelper addCharValue(char value) {
            appendSeparator().append(value);
            return this;
        }

        public ToStringHelper addDoubleValue(double value) {
            appendSeparator().append(value);
            return this;
        }

        public ToStringHelper addFloatValue(float value) {
            appendSeparator().append(value);
            return this;
        }

        public ToStringHelper addIntValue(int value) {
            appendSeparator().append(value);
            return this;
        }

        public ToStringHelper addLongValue(long value) {
            appendSeparator().append(value);
            return this;
        }

        @Override
        public String toString() {
            try {
                // The closing brace is appended for the result and removed in finally, leaving the
                // builder open so more entries can follow and a repeated call gives the same text.
                return builder.append('}').toString();
            } finally {
                builder.setLength(builder.length() - 1);
            }
        }

        private StringBuilder appendSeparator() {
            if (hasValue) {
                return builder.append(", ");
            } else {
                hasValue = true;
                return builder;
            }
        }
    }

}
