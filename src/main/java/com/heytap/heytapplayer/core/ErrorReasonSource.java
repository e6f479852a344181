/*
 * Error-code type that also gives an integer reason through getErrorReason.
 */
package com.heytap.heytapplayer.core;

public interface ErrorReasonSource extends ErrorCode {
  int getErrorReason();
}
