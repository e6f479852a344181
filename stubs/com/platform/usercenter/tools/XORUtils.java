/*
 * Stand-in for XORUtils of the vendor's user-center tools library, which no registry serves. The
 * project passes it strings that it keeps hidden; this stand-in writes no decoder for them and
 * hands the text back unchanged.
 */
package com.platform.usercenter.tools;

public class XORUtils {
    public static String encrypt(String text, int key) {
        return text;
    }
}
