/*
 * A single process-wide static flag that any class can read or write.
 */
package com.yy.mobile.ui.mobilelive;

public class LiveStateHolder {

    public static boolean active = false;
}
