/*
 * Returns a pixel-free margin number of 0, 3 or 4 for a medal at an index in a string, chosen by
 * the bracket character next to it.
 */
package com.yy.mobile.ui.publicchat.model.medal.utils;

public class MedalMargin {
    public static int getMedalMarginLeft(String str, int index) {
        // An index of 0, or one at or past the end, gives 0. For example, "a]b" with index 2 reads
        // ']' and gives 3.
        if (index <= 0 || index >= str.length()) {
            return 0;
        }
        char ch = str.charAt(index - 1);
        if (ch == ']') {
            return 3;
        }
        return 4;
    }

    public static int getMedalMarginRight(String str, int index) {
        if (index <= 0 || index >= str.length()) {
            return 0;
        }
        // Reads the character at the index itself, not the one before it. So "a[b" with index 1
        // gives 3.
        char ch = str.charAt(index);
        if (ch == '[') {
            return 3;
        }
        return 4;
    }
}
