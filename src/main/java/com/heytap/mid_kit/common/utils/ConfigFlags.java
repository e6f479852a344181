/*
 * Holds one public static mutable boolean flag shared across the process.
 */
package com.heytap.mid_kit.common.utils;

public class ConfigFlags {
    public static boolean enabled;
}
