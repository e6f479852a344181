/*
 * Formats bytes as a hex dump for logging: each row shows up to 16 bytes as spaced hex digits, two
 * spaces, then the same bytes as printable ASCII.
 */
package com.heytap.heytapplayer.utils;

import com.heytap.heytapplayer.core.BaseGlobals;

public class ByteUtils {
   private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

   public static String bytesToHumanReadableString(byte[] data, int offset, int size) {
      if (data != null && size != 0) {
         if (BaseGlobals.LOGGER == null) {
            return "";
         } else {
            StringBuilder sb = new StringBuilder();
            int index = 0;

            int i;
            // Full 16-byte rows come first and the remaining size % 16 bytes form the last row;
            // for size 37, rows start at 0 and 16, and the last row holds 5 bytes from index 32.
            // When size is a multiple of 16 the last row is empty.
            for(i = size % 16; index < size - i; index += 16) {
               sb.append(bytesToHex(data, offset + index, 16));
               sb.append("  ");
               sb.append(bytesToChar(data, offset + index, 16));
               sb.append("\n");
            }

            sb.append(bytesToHex(data, offset + index, i));
            sb.append("  ");
            sb.append(bytesToChar(data, offset + index, i));
            return sb.toString();
         }
      } else {
         return "";
      }
   }

   public static String bytesToHex(byte[] bytes, int offset, int length) {
      if (length <= 0) {
         return "";
      } else {
         // Two hex digits per byte plus one space between bytes, so 3 bytes need 8 chars; the mask
         // below makes the byte unsigned so each nibble indexes 0 to 15.
         char[] hexChars = new char[length * 3 - 1];

         for(int i = 0; i < length; ++i) {
            int v = bytes[i + offset] & 255;
            hexChars[i * 3] = HEX_ARRAY[v >>> 4];
            hexChars[i * 3 + 1] = HEX_ARRAY[v & 15];
            if (i < length - 1) {
               hexChars[i * 3 + 2] = ' ';
            }
         }

         return new String(hexChars);
      }
   }

   public static String bytesToChar(byte[] bytes, int offset, int length) {
      if (length <= 0) {
         return "";
      } else {
         char[] ascii = new char[length];

         for(int i = 0; i < length; ++i) {
            byte b = bytes[offset + i];
            // Bytes 128 and above are negative in Java, so they fail this range check and print as
            // a dot like control bytes do.
            if (b >= 32 && b <= 126) {
               ascii[i] = (char)b;
            } else {
               ascii[i] = '.';
            }
         }

         return new String(ascii);
      }
   }
}
