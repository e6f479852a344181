/*
 * Adapts the crash-report SDK's ILogger interface to MLog, so that SDK messages go into the app
 * log. Verbose and debug calls are gated by MLog level checks, while info, warn and error calls
 * are always forwarded. Throwables are appended as text through their toString, except in the
 * three-argument error call, which passes the throwable itself.
 */
package com.yy.mobile.crash;

import com.yy.mobile.util.log.MLog;
import com.yy.sdk.crashreport.ILogger;

class CrashLogger implements ILogger {
  
  @Override
  public void v(String tag, String msg) {
    // Verbose output is skipped whenever MLog reports a level above verbose.
    if (!MLog.isLogLevelAboveVerbose()) {
      MLog.verbose(tag, msg);
    }
  }
  
  @Override
  public void v(String tag, String msg, Throwable throwable) {
    if (!MLog.isLogLevelAboveVerbose()) {
      MLog.verbose(tag, msg + " throwable:" + throwable);
    }
  }
  
  @Override
  public void d(String tag, String msg) {
    if (MLog.isLogLevelAboveDebug()) {
      MLog.debug(tag, msg);
    }
  }
  
  @Override
  public void d(String tag, String msg, Throwable throwable) {
    if (MLog.isLogLevelAboveDebug()) {
      MLog.debug(tag, msg + " throwable:" + throwable);
    }
  }
  
  @Override
  public void i(String tag, String msg) {
    MLog.info(tag, msg);
  }
  
  @Override
  public void i(String tag, String msg, Throwable throwable) {
    MLog.info(tag, msg + " throwable:" + throwable);
  }
  
  @Override
  public void w(String tag, String msg) {
    MLog.warn(tag, msg);
  }
  
  @Override
  public void w(String tag, String msg, Throwable throwable) {
    MLog.warn(tag, msg + " throwable:" + throwable);
  }
  
  @Override
  public void w(String tag, Throwable throwable) {
    MLog.warn(tag, "throwable:" + throwable);
  }
  
  @Override
  public void e(String tag, String msg) {
    MLog.error(tag, msg);
  }
  
  @Override
  public void e(String tag, String msg, Throwable throwable) {
    // Only this overload hands MLog the throwable object rather than its text.
    MLog.error(tag, msg, throwable);
  }
}
