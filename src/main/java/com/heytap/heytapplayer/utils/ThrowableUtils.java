/*
 * Sends a Throwable across a Parcel and rebuilds it: writeToParcel writes class name, message,
 * stack frames and then, behind a marker byte, the cause chain recursively, and readFromParcel
 * reads those fields back in exactly the same order. The rebuilt exception uses the named class
 * when it has a public String constructor, otherwise an IOException or plain Exception carrying
 * the same message.
 */
package com.heytap.heytapplayer.utils;

import android.os.Parcel;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ThrowableUtils {
   /**
    * Marker byte written before a cause is recursed into; FIELD_NOT_EXIST ends the chain.
    */
   private static byte FIELD_EXIST = 1;
   private static byte FIELD_NOT_EXIST = 0;

   public static void writeToParcel(Throwable throwable, Parcel out) {
      out.writeString(throwable.getClass().getName());
      out.writeString(throwable.getMessage());
      StackTraceElement[] stackTrace = throwable.getStackTrace();
      if (stackTrace == null) {
         // A zero count makes the reader skip frames and keep whatever stack trace the rebuilt
         // exception gets when it is constructed.
         out.writeInt(0);
      } else {
         out.writeInt(stackTrace.length);
         int length = stackTrace.length;

         for(int i = 0; i < length; ++i) {
            StackTraceElement element = stackTrace[i];
            out.writeString(element.getClassName());
            out.writeString(element.getMethodName());
            out.writeString(element.getFileName());
            out.writeInt(element.getLineNumber());
         }
      }

      Throwable cause = throwable.getCause();
      if (cause != null) {
         out.writeByte(FIELD_EXIST);
         writeToParcel(cause, out);
      } else {
         out.writeByte(FIELD_NOT_EXIST);
      }

   }

   public static Throwable readFromParcel(Parcel parcel) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InstantiationException, InvocationTargetException {
      String className = parcel.readString();
      String message = parcel.readString();
      int stackLength = parcel.readInt();
      StackTraceElement[] stackTraceElements = null;
      if (stackLength > 0) {
         stackTraceElements = new StackTraceElement[stackLength];

         for(int idx = 0; idx < stackLength; ++idx) {
            String elementClassName = parcel.readString();
            String methodName = parcel.readString();
            String fileName = parcel.readString();
            int lineNumber = parcel.readInt();
            StackTraceElement stackTraceElement = new StackTraceElement(elementClassName, methodName, fileName, lineNumber);
            stackTraceElements[idx] = stackTraceElement;
         }
      }

      // Throws ClassNotFoundException if the name cannot be loaded in this process; the cause
      // marker is then left unread in the parcel.
      Class<?> throwableClass = Class.forName(className);
      Throwable throwable;

      try {
         Constructor<?> constructor = throwableClass.getConstructor(String.class);
         Object instance = constructor.newInstance(message);
         throwable = (Throwable)instance;
      } catch (Throwable e) {
         // Fall back to a generic exception when the original type cannot be rebuilt
         if (IOException.class.isAssignableFrom(throwableClass)) {
            throwable = new IOException(message);
         } else {
            throwable = new Exception(message);
         }
      }

      if (stackTraceElements != null) {
         throwable.setStackTrace(stackTraceElements);
      }

      // Read only after all frames, matching the write order; a set marker recurses to rebuild the
      // cause, which is then attached.
      boolean hasCause = parcel.readByte() == FIELD_EXIST;
      if (hasCause) {
         Throwable cause = readFromParcel(parcel);
         throwable.initCause(cause);
      }

      return throwable;
   }

   public static native void crash();
}
