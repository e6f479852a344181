/*
 * Holds two distinct int constants, 1 and 2.
 */
package com.yy.mobile.ui.startask;

public class TaskConstants {

    public TaskConstants()
    {
    }

    public static final int TYPE_STRONG = 1;
    public static final int TYPE_WEAK = 2;
}
