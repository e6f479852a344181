/*
 * Process-wide mutable flags and a server URL, read and written statically; not instantiable from
 * outside.
 */
package com.heytap.statistics.b;

public class GlobalConfig2 {
    public static boolean debug = false;
    public static boolean enabled = true;
    public static String serverUrl;

    private GlobalConfig2() {

    }
}
