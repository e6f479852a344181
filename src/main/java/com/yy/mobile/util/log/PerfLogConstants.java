/*
 * Holds one compile-time integer constant and no behavior.
 */
package com.yy.mobile.util.log;

public class PerfLogConstants {
    /**
     * Callers inline this value when compiled, so changes need their recompilation.
     */
    public static final int APP_ID = 50062;
}
