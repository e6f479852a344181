/*
 * Holds one process-wide boolean switch in a static field, with a static getter and setter; it
 * starts false.
 */
package com.yy.mobile.http;

public class ClientSwitches {
    public static boolean getUnsafeClientSwitch() {
        return unsafeClientSwitch;
    }

    public static void setUnsafeClientSwitch(boolean unsafeClientSwitch) {
        ClientSwitches.unsafeClientSwitch = unsafeClientSwitch;
    }

    private static boolean unsafeClientSwitch;
}
