/*
 * Cuts text to a width budget where ASCII characters count 1 and all others 2, adding "..." only
 * when the total width exceeds maxSize.
 */
package com.yy.mobile.ui.utils;

import android.text.TextUtils;

public class TextTruncateUtil {
    public static String handleMaxText(String srcText, int maxSize) {
        if (TextUtils.isEmpty(srcText)) {
            return srcText;
        }
        int group = 0;
        char aChar;
        int current_size = 0;
        int sumByte = 0;
        // 算出截断位置的下标
        int maxIndexList = 0;
        // Records the index of the character whose width first reaches maxSize, or maxSize + 1 for
        // a two-wide one; that character is cut too. With maxSize 3, "ab你好" reaches 4 at index 2
        // and gives "ab...".
        do {
            aChar = srcText.charAt(group);
            if (aChar < 128) {
                sumByte = sumByte + 1;
                if (maxSize == sumByte) {
                    maxIndexList = current_size;
                }
            } else {
                sumByte = sumByte + 2;
                if (maxSize == sumByte) {
                    maxIndexList = current_size;
                }
                if (maxSize + 1 == sumByte) {
                    maxIndexList = current_size;
                }
            }
            current_size = current_size + 1;
            group = group + 1;
        } while (group < srcText.length());

        if (sumByte <= maxSize) {
            // 如果总长度小于maxSize，则直接显示全部
            return srcText;
        }else {
            //如果总长度大于maxSize，则截断并加上省略号
            return srcText.substring(0, maxIndexList) + "...";
        }
    }
}
