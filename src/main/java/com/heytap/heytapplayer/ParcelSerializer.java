/*
 * Writes and reads tagged values in an Android Parcel so binder calls can carry loosely typed
 * arguments and results. Each value is preceded by an int tag; array variants add bit 0x40000000
 * to the base type, and readObject splits tag and flag to pick a reader. transactWithResult writes
 * an interface token and a count-prefixed argument list. The receiver answers with writeResult or
 * writeResultException, and the caller then runs checkException and readObject, in that order.
 * Exceptions cross the boundary either through the Parcel's own exception slot or as an
 * IPCException marked by a sentinel int.
 */
package com.heytap.heytapplayer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused"})
public final class ParcelSerializer {

  private static final int TYPE_NULL = 1; // value is null
  private static final int TYPE_BOOLEAN = 2; // value is boolean
  private static final int TYPE_BYTE = 3; // value is Byte
  private static final int TYPE_INT = 4; // value is Integer
  private static final int TYPE_LONG = 5; // value is Long
  private static final int TYPE_FLOAT = 6; // value is Float
  private static final int TYPE_DOUBLE = 7; // value is Double
  private static final int TYPE_STRING = 8; // value is String
  private static final int TYPE_BINDER = 9; // value is IBinder or IInterface
  private static final int TYPE_PARCELABLE = 10; // value is Parcelable
  private static final int TYPE_PLAYBACK_EXCEPTION = 11; // value is ExoPlaybackException
  private static final int TYPE_SERIALIZABLE = 13; // value is Serializable
  private static final int TYPE_OBJECT_ARRAY = 14; // value is Object array
  private static final int TYPE_IO_EXCEPTION = 15; // value is IOException
  private static final int TYPE_LIST = 16; // value is List
  private static final int TYPE_RESERVED = 30;
  // Sits above every base type, so the tag for an int array is 4 | 0x40000000 = 0x40000004.
  private static final int ARRAY_FLAG = 0x40000000;
  private static final int ARRAY_FLAG_MASK = 0x40000000;
  // Written as the first int of a reply to signal that an IPCException body follows; every other
  // reply starts with 0.
  private static final int IPC_EXCEPTION_CODE = -83214;

  public static Object transactWithResult(
      IBinder remote, String interfaceDesc, int code, Object... args)
      throws RemoteException {
    // Both parcels come from the pool, and the finally block recycles them even when transact or
    // reading throws.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    // Only this path writes an interface token; transactOneway sends just the arguments.
    data.writeInterfaceToken(interfaceDesc);
    writeArgs(data, args);
    try {
      remote.transact(code, data, reply, 0);
      // The exception header must be consumed first because the result is written after it.
      checkException(reply);
      return readObject(reply);
    } finally {
      reply.recycle();
      data.recycle();
    }
  }

  public static void transactOneway(IBinder remote, int code, Object[] args) throws RemoteException {
    Parcel data = Parcel.obtain();
    writeArgs(data, args);
    try {
      // No reply parcel is passed, so nothing is read back; the flags argument is 0.
      remote.transact(code, data, null, 0);
    } finally {
      data.recycle();
    }
  }

  public static void writeArgs(Parcel parcel, Object... args) {
    // Null and empty argument lists are both written as a count of 0, so the receiver cannot tell
    // them apart.
    if (args == null || args.length == 0) {
      parcel.writeInt(0);
      return;
    }
    parcel.writeInt(args.length);
    for (Object arg : args) {
      writeObject(parcel, arg);
    }
  }

  public static void writeObject(Parcel dest, Object value) {
    // The order of checks decides the tag when a value matches several types. For example, an
    // IOException is Serializable but is caught by its own branch first.
    if (value == null) {
      dest.writeInt(TYPE_NULL);
    } else if (value instanceof Boolean) {
      dest.writeInt(TYPE_BOOLEAN);
      // Sent as int 1 or 0; readObject treats any nonzero value as true.
      dest.writeInt(((Boolean) value) ? 1 : 0);
    } else if (value instanceof Byte) {
      dest.writeInt(TYPE_BYTE);
      dest.writeByte((Byte) value);
    } else if (value instanceof Integer) {
      dest.writeInt(TYPE_INT);
      dest.writeInt((Integer) value);
    } else if (value instanceof Long) {
      dest.writeInt(TYPE_LONG);
      dest.writeLong((Long) value);
    } else if (value instanceof Float) {
      dest.writeInt(TYPE_FLOAT);
      dest.writeFloat((Float) value);
    } else if (value instanceof Double) {
      dest.writeInt(TYPE_DOUBLE);
      dest.writeDouble((Double) value);
    } else if (value instanceof String) {
      dest.writeInt(TYPE_STRING);
      dest.writeString((String) value);
    } else if (value instanceof IBinder) {
      dest.writeInt(TYPE_BINDER);
      dest.writeStrongBinder((IBinder) value);
    } else if (value instanceof IInterface) {
      dest.writeInt(TYPE_BINDER);
      dest.writeStrongBinder(((IInterface) value).asBinder());
    } else if (value instanceof Parcelable) {
      dest.writeInt(TYPE_PARCELABLE);
      dest.writeParcelable((Parcelable) value, 0);
    } else if (value instanceof ExoPlaybackException) {
      dest.writeInt(TYPE_PLAYBACK_EXCEPTION);
      writePlaybackException(dest, (ExoPlaybackException) value);
    } else if (value instanceof boolean[]) {
      dest.writeInt(TYPE_BOOLEAN | ARRAY_FLAG);
      dest.writeBooleanArray((boolean[]) value);
    } else if (value instanceof byte[]) {
      dest.writeInt(TYPE_BYTE | ARRAY_FLAG);
      dest.writeByteArray((byte[]) value);
    } else if (value instanceof int[]) {
      dest.writeInt(TYPE_INT | ARRAY_FLAG);
      dest.writeIntArray((int[]) value);
    } else if (value instanceof long[]) {
      dest.writeInt(TYPE_LONG | ARRAY_FLAG);
      dest.writeLongArray((long[]) value);
    } else if (value instanceof float[]) {
      dest.writeInt(TYPE_FLOAT | ARRAY_FLAG);
      dest.writeFloatArray((float[]) value);
    } else if (value instanceof double[]) {
      dest.writeInt(TYPE_DOUBLE | ARRAY_FLAG);
      dest.writeDoubleArray((double[]) value);
    } else if (value instanceof String[]) {
      dest.writeInt(TYPE_STRING | ARRAY_FLAG);
      dest.writeStringArray((String[]) value);
    } else if (value instanceof IBinder[]) {
      dest.writeInt(TYPE_BINDER | ARRAY_FLAG);
      dest.writeBinderArray((IBinder[]) value);
    } else if (value instanceof Parcelable[]) {
      dest.writeInt(TYPE_PARCELABLE | ARRAY_FLAG);
      // The component class name lets readObject rebuild a typed array; for example, a Format[]
      // records Format's class name.
      dest.writeString(value.getClass().getComponentType().getName());
      dest.writeParcelableArray((Parcelable[]) value, 0);
    } else if (value instanceof ExoPlaybackException[]) {
      dest.writeInt(TYPE_PLAYBACK_EXCEPTION | ARRAY_FLAG);
      ExoPlaybackException[] playbackExceptions = (ExoPlaybackException[]) value;
      // After the length, each element gets a marker of -1 for null or 1, and
      // writePlaybackException then writes its own inner 1, so readObject reads the outer marker
      // and readPlaybackException reads the inner one.
      dest.writeInt(playbackExceptions.length);
      for (ExoPlaybackException exception : playbackExceptions) {
        if (exception == null) {
          dest.writeInt(-1);
        } else {
          dest.writeInt(1);
          writePlaybackException(dest, exception);
        }
      }
    } else if (value.getClass().isArray()
        && Parcelable.class.isAssignableFrom(value.getClass().getComponentType())) {
      dest.writeInt(TYPE_PARCELABLE | ARRAY_FLAG);
      dest.writeString(value.getClass().getComponentType().getName());
      dest.writeParcelableArray((Parcelable[]) value, 0);
    } else if (value instanceof Object[]) {
      // Elements are written recursively with their own tags, so one array can mix types;
      // readObjectArray reads the count and the elements back.
      dest.writeInt(TYPE_OBJECT_ARRAY);
      Object[] objects = (Object[]) value;
      dest.writeInt(objects.length);
      for (Object o : objects) {
        writeObject(dest, o);
      }
    } else if (value instanceof List) {
      // Same layout as an object array under a different tag; the reader drops null elements.
      dest.writeInt(TYPE_LIST);
      List<?> objects = (List<?>) value;
      dest.writeInt(objects.size());
      for (Object o : objects) {
        writeObject(dest, o);
      }
    } else if (value instanceof IOException) {
      dest.writeInt(TYPE_IO_EXCEPTION);
      // The IOException is carried as an IPCException, and readObject turns it back into an
      // IOException.
      IPCException.toIPCException((IOException) value).writeToParcel(dest, 0);
    } else if (value instanceof Serializable) {
      dest.writeInt(TYPE_SERIALIZABLE);
      dest.writeSerializable((Serializable) value);
    } else {
      throw new IllegalArgumentException("Wrong arg." + value.getClass());
    }
  }

  /**
   * A void result with success.
   *
   * @param dest the parcel you write.
   */
  public static void writeVoidResult(Parcel dest) {
    writeResultException(dest, null);
  }

  /**
   * Write result exception to call remote.
   *
   * @param dest the parcel you write.
   * @param caught the exception to throw by remote.
   */
  public static void writeResultException(Parcel dest, Exception caught) {
    // A success header is 0 followed by the Parcel's standard no-exception marker, which matches
    // checkException reading an int and then calling readException.
    if (caught == null) {
      dest.writeInt(0);
      dest.writeNoException();
    } else if (caught instanceof IPCException) {
      // The sentinel takes the place of the leading 0, and the IPCException body takes the place
      // of the standard exception header.
      dest.writeInt(IPC_EXCEPTION_CODE);
      ((IPCException) caught).writeToParcel(dest, 0);
    } else {
      dest.writeInt(0);
      // Other exceptions go through the Parcel's standard exception slot, and the caller's
      // readException rethrows them.
      dest.writeException(caught);
    }
  }

  public static void checkException(Parcel reply) {
    // Anything other than the sentinel is followed by a standard header, so readException rethrows
    // any exception written there.
    boolean ipcException = reply.readInt() == IPC_EXCEPTION_CODE;
    if (ipcException) {
      throw new IPCException(reply);
    } else {
      reply.readException();
    }
  }

  public static void writeResult(Parcel dest, Object result) {
    // A result always follows a success header, so callers can run checkException before
    // readObject.
    writeResultException(dest, null);
    writeObject(dest, result);
  }

  public static Object[] readObjectArray(Parcel source) {
    int size = source.readInt();
    if (size == 0) {
      return new Object[0];
    }
    Object[] objects = new Object[size];
    for (int i = 0; i < size; i++) {
      objects[i] = readObject(source);
    }
    return objects;
  }

  public static Object readObject(Parcel source) {
    int typeAndFlag = source.readInt();
    // For example, 0x40000004 gives isArray true and type 4, so an int[] is read.
    boolean isArray = ((typeAndFlag & ARRAY_FLAG_MASK) == ARRAY_FLAG);
    int type = typeAndFlag & ~ARRAY_FLAG_MASK;
    switch (type) {
      case TYPE_NULL:
        return null;
      case TYPE_BOOLEAN:
        if (isArray) {
          return source.createBooleanArray();
        } else {
          return source.readInt() != 0;
        }
      case TYPE_BYTE:
        if (isArray) {
          return source.createByteArray();
        } else {
          return source.readByte();
        }
      case TYPE_INT:
        if (isArray) {
          return source.createIntArray();
        } else {
          return source.readInt();
        }
      case TYPE_LONG:
        if (isArray) {
          return source.createLongArray();
        } else {
          return source.readLong();
        }
      case TYPE_FLOAT:
        if (isArray) {
          return source.createFloatArray();
        } else {
          return source.readFloat();
        }
      case TYPE_DOUBLE:
        if (isArray) {
          return source.createDoubleArray();
        } else {
          return source.readDouble();
        }
      case TYPE_STRING:
        if (isArray) {
          return source.createStringArray();
        } else {
          return source.readString();
        }
      case TYPE_BINDER:
        if (isArray) {
          return source.createBinderArray();
        } else {
          return source.readStrongBinder();
        }
      case TYPE_PARCELABLE:
        {
          // Uses this class's loader so Parcelable classes packaged with it can be resolved.
          ClassLoader loader = ParcelSerializer.class.getClassLoader();
          if (isArray) {
            String className = source.readString();
            Parcelable[] parcelables = source.readParcelableArray(loader);
            // If the written component type was Parcelable itself, the array is returned as read;
            // otherwise it is copied into a new array of the named class so callers can cast it,
            // for example to Format[].
            if (className.equals(Parcelable.class.getName())) {
              return parcelables;
            } else {
              int size = parcelables.length;
              try {
                @SuppressWarnings("unchecked")
                Class<Parcelable> componentType = (Class<Parcelable>) Class.forName(className);
                Parcelable[] target = (Parcelable[]) Array.newInstance(componentType, size);
                System.arraycopy(parcelables, 0, target, 0, size);
                return target;
              } catch (Exception e) {
                // Failures in the class lookup or the copy are rethrown unchecked.
                throw new RuntimeException(e);
              }
            }
          }
          return source.readParcelable(ParcelSerializer.class.getClassLoader());
        }
      case TYPE_PLAYBACK_EXCEPTION:
        if (isArray) {
          int size = source.readInt();
          // A negative length yields null instead of an array.
          if (size >= 0) {
            ExoPlaybackException[] exceptions = new ExoPlaybackException[size];
            for (int i = 0; i < size; i++) {
              // A marker of 1 means an exception follows; any other marker leaves a null element.
              exceptions[i] = (source.readInt() != 1) ? null : readPlaybackException(source);
            }
            return exceptions;
          }
          return null;
        } else {
          return readPlaybackException(source);
        }
      case TYPE_SERIALIZABLE:
        return source.readSerializable();
      case TYPE_OBJECT_ARRAY:
        return readObjectArray(source);
      case TYPE_IO_EXCEPTION:
        IPCException e = new IPCException(source);
        @SuppressWarnings("null")
        IPCException cause = (IPCException) e.getCause();
        // Prefers the IOException rebuilt from the cause and falls back to the wrapper's own.
        return cause != null ? cause.toIOException() : e.toIOException();
      case TYPE_LIST:
        {
          int size = source.readInt();
          List<Object> list = new ArrayList<>();
          for (int i = 0; i < size; i++) {
            // Null elements are skipped, so the received list can be shorter than the one sent.
            Object o = readObject(source);
            if (o == null) {
              continue;
            }
            list.add(o);
          }
          return list;
        }
      default:
        // Unknown tags, including TYPE_RESERVED, yield null and read nothing further.
        return null;
    }
  }

  public static void writePlaybackException(Parcel dest, ExoPlaybackException exception) {
    if (exception == null) {
      dest.writeInt(-1);
    } else {
      dest.writeInt(1);
      // Type and renderer index go before the IPCException body, which is the order
      // readPlaybackException reads them.
      dest.writeInt(exception.type);
      dest.writeInt(exception.rendererIndex);
      IPCException.toIPCException(exception).writeToParcel(dest, 0);
    }
  }

  public static ExoPlaybackException readPlaybackException(Parcel source) {
    if (source.readInt() != 1) {
      return null;
    }
    int type = source.readInt();
    int rendererIndex = source.readInt();
    IPCException e = new IPCException(source);
    @SuppressWarnings("null")
    IPCException cause = (IPCException) e.getCause();
    ExoPlaybackException exception;
    // Type 0 rebuilds a source error from the cause's IOException, type 1 a renderer error, and
    // type 2 or any unknown type goes through the project's helper.
    switch (type) {
      case 0:
        exception =
            ExoPlaybackException.createForSource(cause != null ? cause.toIOException() : null);
        break;
      case 1:
        exception = ExoPlaybackException.createForRenderer(cause, rendererIndex);
        break;
      case 2:
      default:
        exception = HeytapMediaUtils.createPlaybackException(cause, rendererIndex);
        break;
    }
    // Copies the transported stack trace so the rebuilt exception shows where it was originally
    // thrown.
    exception.setStackTrace(e.getStackTrace());
    return exception;
  }
}
