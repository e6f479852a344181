package com.heytap.heytapplayer;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

/**
 * An exception of the remote player carried across the binder: the class name and message of the
 * original and, in the same form, its causes.
 */
public class IPCException extends RuntimeException implements Parcelable {

  private final String className;

  private IPCException(String className, String message, IPCException cause) {
    super(message, cause);
    this.className = className;
  }

  public IPCException(Parcel source) {
    this(source.readString(), source.readString(),
        source.readInt() != 0 ? new IPCException(source) : null);
  }

  /** The same exception in carried form, with its chain of causes. */
  public static IPCException toIPCException(Throwable t) {
    if (t instanceof IPCException) {
      return (IPCException) t;
    }
    Throwable cause = t.getCause();
    return new IPCException(t.getClass().getSimpleName(), t.getMessage(),
        cause == null || cause == t ? null : toIPCException(cause));
  }

  /** The simple class name of the original exception. */
  public String getClassName() {
    return className;
  }

  public IOException toIOException() {
    return new IOException(getMessage(), this);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(className);
    dest.writeString(getMessage());
    Throwable cause = getCause();
    if (cause instanceof IPCException) {
      dest.writeInt(1);
      ((IPCException) cause).writeToParcel(dest, flags);
    } else {
      dest.writeInt(0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<IPCException> CREATOR = new Creator<IPCException>() {
    @Override
    public IPCException createFromParcel(Parcel source) {
      return new IPCException(source);
    }

    @Override
    public IPCException[] newArray(int size) {
      return new IPCException[size];
    }
  };
}
