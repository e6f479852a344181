/*
 * Declares one public static Boolean constant, initialised to true.
 */
package com.ixtavio.acs.base.core;

public final class CoreConstants {
    public static final Boolean enabled = true;
}
