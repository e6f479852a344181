/*
 * Holds one global mutable switch that stays false until some caller sets it.
 */
package com.yy.live.basic;

public class BasicFlags {
    public static boolean enabled;
}
