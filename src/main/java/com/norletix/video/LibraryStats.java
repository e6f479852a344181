/*
 * Reports native library loading and native crashes to the login service as stats requests.
 * StatsReporter keeps at most one load-result message and one crash message, filled in from
 * callbacks. Each message is sent only while logged in and not yet sent, so a failed send is
 * retried on the next successful login. The flags set by setHasLoadLibrary, onLoadLibraryResult
 * and setHasDoPrepare record how far startup got, and getNetCrashCode turns that progress into a
 * crash result code.
 */
package com.norletix.video;

import com.bratevik.base.Marshallable;
import com.bratevik.login.LoginInfo;
import com.bratevik.message.SignalProtocol;

public class LibraryStats {

  public static final int SERVICE_TYPE = 2;
  public static final int SUB_TYPE = 13;
  public static final int LOAD_LIBRARY_STAT_MSG_TYPE = 3485197;
  public static final int NATIVE_CRASH_MSG_TYPE = 3485453;

  public static class LoadLibraryStatMsg extends Marshallable {
    public boolean sent = false;
    public long uid = 0;
    public int sdkVersion = 0;
    public int result = 0;
    public byte[] model = null;

    @Override
    public byte[] marshall() {
      // Field order here is the wire layout: uid, SDK level, result, then model bytes.
      pushInt(uid);
      pushInt(sdkVersion);
      pushInt(result);
      pushBytes(model);
      return super.marshall();
    }
  }

  public static class NativeCrashMsg extends Marshallable {
    public boolean sent = false;
    public long uid = 0;
    /**
     * Placeholder only; handleNetCrash always replaces it with getNetCrashCode() before sending.
     */
    public int result = ErrorCodes.ERROR_NOT_LOADED;
    public byte[] model = null;
    public byte[] reason = null;

    @Override
    public byte[] marshall() {
      // Wire layout: uid, result, model, then reason bytes.
      pushInt(uid);
      pushInt(result);
      pushBytes(model);
      pushBytes(reason);
      return super.marshall();
    }
  }

  public static class StatsReporter {

    private boolean hasLoadLibrary = false;
    private boolean libraryLoaded = false;
    private boolean apLoggedIn = false;
    private boolean hasDoPrepare = false;

    private LoadLibraryStatMsg loadLibraryStat = null;
    private NativeCrashMsg nativeCrashStat = null;

    private MediaVideoImp protoManager = null;

    public StatsReporter(MediaVideoImp manager) {
      protoManager = manager;
    }

    /**
     * Fills uid, SDK level and device model at send time, not when the result arrived. A nonzero
     * return from sendRequest leaves sent false, so a later onApLogin(true) tries again.
     */
    private void sendLoadLibraryResultToAp() {
      if (loadLibraryStat == null) {
        return;
      }
      if (!apLoggedIn) {
        return;
      }
      if (loadLibraryStat.sent) {
        return;
      }
      loadLibraryStat.uid = LoginInfo.getInstance().getUid();
      loadLibraryStat.sdkVersion = android.os.Build.VERSION.SDK_INT;
      loadLibraryStat.model = android.os.Build.MODEL.getBytes();
      int res =
          sendStatMsgToAp(LibraryStats.LOAD_LIBRARY_STAT_MSG_TYPE, loadLibraryStat.marshall());
      // Only a return of 0 counts as delivered.
      loadLibraryStat.sent = (res == 0);
    }

    /**
     * Follows the same send-once, retry-on-login rules as sendLoadLibraryResultToAp.
     */
    private void sendNativeFuncCrashToAp() {
      if (nativeCrashStat == null) {
        return;
      }
      if (!apLoggedIn) {
        return;
      }
      if (nativeCrashStat.sent) {
        return;
      }
      nativeCrashStat.uid = LoginInfo.getInstance().getUid();
      nativeCrashStat.model = android.os.Build.MODEL.getBytes();
      int res = sendStatMsgToAp(LibraryStats.NATIVE_CRASH_MSG_TYPE, nativeCrashStat.marshall());
      nativeCrashStat.sent = (res == 0);
    }

    private int sendStatMsgToAp(int msgType, byte[] content) {
      SignalProtocol.LoginInfoReq req =
          new SignalProtocol.LoginInfoReq("stats", true, msgType, content);
      return protoManager.getProtoMgrImpl().getLogin().sendRequest(req);
    }

    /**
     * Returns the code for the first startup stage that did not happen, checked in order. For
     * example, library loaded and prepare done but no prepared channel session gives 3005;
     * everything done gives 3006.
     */
    private int getNetCrashCode() {
      if (!hasLoadLibrary) {
        return ErrorCodes.ERROR_NOT_LOADED;
      }
      if (!libraryLoaded) {
        return ErrorCodes.ERROR_LIBRARY_NOT_LOADED;
      }
      if (!MediaVideoImp.isLibraryLoaded()) {
        return ErrorCodes.ERROR_NOT_LOADED_FUNC;
      }
      if (!hasDoPrepare) {
        return ErrorCodes.ERROR_NOT_PREPARED;
      }
      if (protoManager.getChannelSession() == null
          || !protoManager.getChannelSession().isPrepared()) {
        return ErrorCodes.ERROR_PREPARED_NO_SESSION;
      }
      return ErrorCodes.ERROR_PREPARED_SESSION;
    }

    /**
     * Only the first crash is recorded; later calls return at once, even if that first report is
     * still unsent. reason must not be null.
     */
    public void handleNetCrash(String reason) {
      if (nativeCrashStat != null) {
        return;
      }
      nativeCrashStat = new NativeCrashMsg();
      nativeCrashStat.result = getNetCrashCode();
      // Cuts the reason to 40 characters before encoding; a 55-character reason keeps its first
      // 40. getBytes uses the default charset, so the byte count can be larger than 40.
      if (reason.length() > 40) {
        nativeCrashStat.reason = reason.substring(0, 40).getBytes();
      } else {
        nativeCrashStat.reason = reason.getBytes();
      }
      sendNativeFuncCrashToAp();
    }

    /**
     * Repeated calls overwrite result on the same message, but once it has been sent the new value
     * is not sent again. libraryLoaded becomes true whatever the result value is.
     */
    public void onLoadLibraryResult(int result) {
      if (loadLibraryStat == null) {
        loadLibraryStat = new LoadLibraryStatMsg();
      }
      loadLibraryStat.result = result;
      libraryLoaded = true;
      sendLoadLibraryResultToAp();
    }

    /**
     * Logging in sends any pending load result and crash report. Logging out only blocks further
     * sends.
     */
    public void onApLogin(boolean isLogin) {
      if (isLogin) {
        apLoggedIn = true;
        sendLoadLibraryResultToAp();
        sendNativeFuncCrashToAp();
      } else {
        apLoggedIn = false;
      }
    }

    public void setHasLoadLibrary(boolean loadLibrary){
      this.hasLoadLibrary = loadLibrary;
    }

    public void setHasDoPrepare(boolean prepare){
      this.hasDoPrepare = prepare;
    }
  }

  /**
   * Holds the 300x crash stage codes returned by getNetCrashCode, plus state and base constants.
   */
  public static class ErrorCodes {
    public static final int ERROR_UNKNOWN = 4000;
    public static final int ERROR_NOT_LOADED = 3001;
    public static final int ERROR_LIBRARY_NOT_LOADED = 3002;
    public static final int ERROR_NOT_LOADED_FUNC = 3003;
    public static final int ERROR_NOT_PREPARED = 3004;
    public static final int ERROR_PREPARED_NO_SESSION = 3005;
    public static final int ERROR_PREPARED_SESSION = 3006;
    public static final int STATE_NONE = 0;
    public static final int STATE_INIT = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_RUNNING = 3;
    public static final int STATE_STOPPED = 4;
    public static final int BASE_1000 = 1000;
    public static final int BASE_2000 = 2000;
    public static final int BASE_3000 = 3000;
  }
}
