package com.heytap.heytapplayer.utils;

public class ArgsUtil {
   private ArgsUtil() {
   }

   public static <T> T safeGet(Object[] args, int idx, Class<T> type, T defValue) {
      if (args != null && args.length > idx) {
         Object arg = args[idx];
         return arg != null && type.isAssignableFrom(arg.getClass()) ? (T) arg : defValue;
      } else {
         // Returns defValue when args is null or idx is past its end.
         return defValue;
      }
   }
}
