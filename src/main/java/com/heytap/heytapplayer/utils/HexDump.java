/*
 * Formats bytes as a hex dump: 16 bytes per line, as space-separated hex pairs, then two spaces,
 * then the same bytes as printable ASCII with dots for other values. dump splits the range into
 * full 16-byte lines plus one final partial line and builds each with hexBytes and asciiChars.
 */
package com.heytap.heytapplayer.utils;

import com.heytap.heytapplayer.core.BaseGlobals;

public class HexDump {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String dump(byte[] array, int offset, int length) {
        if (array == null || length == 0) {
            return "";
        }
        // Output is produced only when a global logger is set; otherwise the dump is empty.
        if (BaseGlobals.LOGGER == null) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        // Length 20 gives remainder 4 and fullLength 16, so one full line plus a 4-byte last line;
        // a multiple of 16 ends with a line break followed by two spaces.
        int remainder = length % 16;
        int fullLength = length - remainder;

        // full lines of 16 bytes, each followed by a line break
        for (int lineStart = 0; lineStart < fullLength; lineStart += 16) {
            result.append(HexDump.hexBytes(array, offset + lineStart, 16));
            result.append("  ");
            result.append(HexDump.asciiChars(array, offset + lineStart, 16));
            result.append("\n");
        }

        // the remaining bytes, without a trailing line break
        result.append(HexDump.hexBytes(array, offset + fullLength, remainder));
        result.append("  ");
        result.append(HexDump.asciiChars(array, offset + fullLength, remainder));

        return result.toString();
    }

    public static String hexBytes(byte[] array, int offset, int length) {
        if (length <= 0) {
            return "";
        }

        // Two hex digits per byte plus one space between bytes and none after the last, so 3 bytes
        // need 8 chars.
        char[] temp = new char[length * 3 - 1];

        for (int i = 0; i < length; ++i) {
            // Masking maps negative bytes to 128 to 255, so -1 becomes 255 and prints as FF.
            int v = array[i + offset] & 0xff;

            temp[3 * i] = HEX_DIGITS[v >>> 4];
            temp[3 * i + 1] = HEX_DIGITS[v & 0xf];

            if (i < length - 1) {
                temp[3 * i + 2] = ' ';
            }
        }

        return new String(temp);
    }

    public static String asciiChars(byte[] array, int offset, int length) {
        if (length <= 0) {
            return "";
        }

        char[] temp = new char[length];

        for (int i = 0; i < length; ++i) {
            byte b = array[i + offset];

            // Only 32 through 126 print as themselves; Java bytes are signed, so values above 127
            // arrive negative and also become dots.
            if (b < 32 || b > 126) {
                temp[i] = '.';
            } else {
                temp[i] = (char) b;
            }
        }

        return new String(temp);
    }
}
