/*
 * Connects the app to a native media library through JNI. initialize stores the Context and hands
 * it to the native audio layer. It then starts a TaskQueue, finds the native library directory and
 * calls the native init, whose returned handle counts as success only when above zero.
 * uninitialize tears these down and clears the handle and Context so initialize can run again. The
 * logging, queueing and network helpers forward to AppLogger, the TaskQueue and Android's
 * connectivity and Wi-Fi services.
 */
package com.duowan.mobile.mediaproxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.duowan.mobile.media.TaskQueue;
import com.duowan.mobile.utils.AppLogger;
import com.duowan.mobile.utils.NetworkUtils;
import com.norletix.video.MediaLogListener;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class MediaInterface {
    /**
     * Native handle from InitMediaLibrary; 0 means not initialized, and only a value above 0
     * counts as success.
     */
    private long mMediaInterfaceCtx = 0;
    private String mMedialibraryPath = null;
    private Context mContext = null;

    private ChannelSession mChannelSession = null;
    private TaskQueue mTaskQueue = null;

    /**
     * Created once on the first call; later calls return the same session and ignore their handler
     * and type arguments until uninitialize releases it and resets it to null.
     */
    public ChannelSession getChannelSession(Handler handler, int channelSessionType) {
        if (mChannelSession == null) {
            mChannelSession = new ChannelSession(handler, channelSessionType);
        }
        return mChannelSession;
    }

    @SuppressLint("UseSparseArrays")
    public boolean initialize(Context context, byte[] logSavePath) {

        // While a context is held and the native handle is valid, a second call returns true at
        // once. uninitialize clears mContext so init can run again.
        if (mContext != null && mMediaInterfaceCtx > 0) {
            AppLogger.info(this, "[call] mediainterface init mContext no null");
            return true;
        }

        // Must be set before GetLibraryPath, because getNativeLibDir and getGlobalLibDir both read
        // mContext.
        mContext = context;

        try {
            // On any Throwable the call is made once more outside the try, so a second failure
            // propagates out of initialize.
            NativeSetAndroidAudioDeviceObjects(mContext);
        } catch (Throwable e) {
            AppLogger.error(this, "Throwable happen : " + e.getMessage());
            NativeSetAndroidAudioDeviceObjects(mContext);
        }


        AppLogger.debug(this, "InitTaskQueue");
        // Releasing an existing queue first keeps a repeated initialize from leaving the old queue
        // running.
        if (mTaskQueue != null) {
            mTaskQueue.release();
        }
        mTaskQueue = new TaskQueue();
        mTaskQueue.startQueue();

        String libraryPath = GetLibraryPath();
        if (libraryPath == null) {
            AppLogger.info(this, "[call] Library path is null");
        } else {
            AppLogger.info(this, "[call] Library path: %s", libraryPath);
        }

        // With no path given, logs go to the external storage root followed by /yysdk/logs, passed
        // as default-charset bytes.
        if (logSavePath == null) {
            String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (sdCardDir != null) {
                sdCardDir = sdCardDir + "/yysdk/logs";
                tryInitMediaLibrary(Build.VERSION.SDK_INT, libraryPath, sdCardDir.getBytes());
            } else {
                tryInitMediaLibrary(Build.VERSION.SDK_INT, libraryPath, null);
            }
        } else {
            tryInitMediaLibrary(Build.VERSION.SDK_INT, libraryPath, logSavePath);
        }

        InitVodDns(mContext);

        if (mMediaInterfaceCtx == 0) {
            AppLogger.error(this, "[call] Init media library failed.");
        }

        // True only when tryInitMediaLibrary stored a positive handle; otherwise mContext stays
        // set but the early-return check fails, so the next call runs init again.
        return mMediaInterfaceCtx > 0;
    }

    public boolean uninitialize() {

        // The queue is stopped before the native library is deinitialized, and the session
        // callback is cleared before release so the released session no longer holds it.
        if (mTaskQueue != null) {
            mTaskQueue.release();
            mTaskQueue = null;
        }

        if (mChannelSession != null) {
            mChannelSession.setChannelSessionCallback(null);
            mChannelSession.release();
            mChannelSession = null;
        }

        int iRet = DeinitMediaLibrary();

        // Passing null clears the Context handed to the native audio layer in initialize.
        NativeSetAndroidAudioDeviceObjects(null);

        if (iRet < 0) {
            AppLogger.error(this, "[call] Deinit media library failed.");
        }

        DeinitVodDns();

        mMediaInterfaceCtx = 0;

        mContext = null;
        // Only 0 counts as success; a negative result is also logged, a positive one is not, and
        // the handle and Context are cleared whatever the result.
        return iRet == 0;
    }

    /**
     * Sets mMediaInterfaceCtx on every path. UnsatisfiedLinkError is an Error, not an Exception,
     * so it needs its own catch; either failure leaves the handle at 0.
     */
    public void tryInitMediaLibrary(int sdkVersion, String libPath, byte[] logSavePath) {
        try {
            if (libPath == null) {
                mMediaInterfaceCtx = InitMediaLibrary(sdkVersion, null, logSavePath);
            } else {
                mMediaInterfaceCtx = InitMediaLibrary(sdkVersion, libPath.getBytes(), logSavePath);
            }
        } catch (Exception e) {
            mMediaInterfaceCtx = 0;
            AppLogger.error(this, "[call] InitMediaLibrary throw exception, failed!");
        } catch (UnsatisfiedLinkError e) {
            mMediaInterfaceCtx = 0;
            AppLogger.error(this, "[call] InitMediaLibrary throw UnsatisfiedLinkError, failed!");
        }
    }

    public void handleAppForegroundEvent() {
        HandleAppBecomeForeground();
    }

    public void handleAppBackgroundEvent() {
        HandleAppGotoBackground();
    }

    /**
     * Prefers the package's nativeLibraryDir and falls back to the lib folder beside the files
     * directory, accepting a directory only if it exists. A found path always ends in the
     * separator, so "/data/app/pkg/lib/arm" becomes "/data/app/pkg/lib/arm/"; null when neither
     * exists.
     */
    private String GetLibraryPath() {
        AppLogger.debug(this, "PLATFORM_VERSION = %d", Build.VERSION.SDK_INT);

        String dirPath = getNativeLibDir();
        if (!isValidLibDir(dirPath)) {
            dirPath = getGlobalLibDir();
            if (!isValidLibDir(dirPath)) {
                AppLogger.error(this, "[call] Failed to find lib dir.");
                dirPath = null;
            }
        }

        return dirPath != null && dirPath.endsWith(File.separator) == false ? (dirPath + File.separator) : dirPath;
    }

    private String getNativeLibDir() {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo appInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            // Reads the public nativeLibraryDir field by reflection; any failure, including a null
            // mContext, is logged and yields null.
            Field field = ApplicationInfo.class.getField("nativeLibraryDir");
            return (String) field.get(appInfo.applicationInfo);
        } catch (Exception ex) {
            AppLogger.error(this, "[call] Cant get field for native lib dir", ex);
        }

        return null;
    }

    private boolean isValidLibDir(String path){
        if (path == null) {
            return false;
        }

        // Only existence is checked, so a plain file at the path also passes.
        File file = new File(path);
        return file.exists();
    }

    private String getGlobalLibDir() {
        if(mContext == null){
            return null;
        }

        File filePath = null;
        File fileContext = mContext.getFilesDir();
        if (fileContext == null){
            AppLogger.error(this, "[call] in getGlobalLibDir dir for context is null");
            return null;
        }

        try {
            // The parent of the files directory is the app data directory, so
            // "/data/data/pkg/files" gives "/data/data/pkg/lib".
            filePath = new File(fileContext.getParent(), "lib");
            return filePath.getAbsolutePath();
        } catch (Exception ex) {
            AppLogger.error(this, "[call] Failed to new File in getGlobalLibDir.");
        }

        return null;
    }

    static final String TAG = "MediaLibrary";

    /**
     * Native log levels in rising severity, as logText reads them.
     */
    static final int kLogTrace = 0;
    static final int kLogDebug =  1;
    static final int kLogInfo =  2;
    static final int kLogWarning =  3;
    static final int kLogError = 4;
    static final int kLogAssert =  5;

    /**
     * Static, so one listener is shared by every MediaInterface instance.
     */
    private static MediaLogListener mMediaLogCallback;

    /**
     * Maps a level to the AppLogger call of matching severity under the MediaLibrary tag; assert
     * is logged as error, and a level outside 0 to 5 logs nothing.
     */
    private void logText(int logLevel, int logModule, String message) {
        switch (logLevel) {
        case kLogTrace:
            AppLogger.verbose(TAG, "[module:%d] V: %s", logModule, message);
            break;
        case kLogDebug:
            AppLogger.debug(TAG, "[module:%d] D: %s", logModule, message);
            break;
        case kLogInfo:
            AppLogger.info(TAG, "[module:%d] I: %s", logModule, message);
            break;
        case kLogWarning:
            AppLogger.warn(TAG, "[module:%d] W: %s", logModule, message);
            break;
        case kLogError:
        case kLogAssert:
            AppLogger.error(TAG, "[module:%d] E: %s", logModule, message);
            break;
        }
    }

    public static void setMediaLogCallback(MediaLogListener mediaLogCallback) {
        mMediaLogCallback = mediaLogCallback;
    }

    public static void mediaLogCallback(int logLevel, int logModule, String message) {
        // Reading the static field once into a local means a concurrent setMediaLogCallback(null)
        // between the check and the call cannot cause a NullPointerException.
        MediaLogListener callback = mMediaLogCallback;
        if (callback != null) {
            callback.onMediaLogWithLevel(logLevel, logModule, message);
        }
    }

    // TaskQueue takes the two extra parameters in reverse order.
    private void putToQueue(long dwUser, final int dwOpcode, final int dwErrorCode,
            final int param1, final int param2) {
        // Without a queue, that is before initialize or after uninitialize, the task is dropped
        // with only an info log; putToExecutor and cancelTask behave the same way.
        if (mTaskQueue != null) {
            mTaskQueue.putToQueue(dwUser, dwOpcode, dwErrorCode, param2, param1);
        } else {
            AppLogger.info(this, "[call] failed to call MediaInterface.putToQueue");
        }
    }

    private void putToExecutor(final long dwUser, final int dwOpcode, final int dwErrorCode,
            final int param1) {
        if (mTaskQueue != null) {
            mTaskQueue.putToExecutor(dwUser, dwOpcode, dwErrorCode, param1);
        } else {
            AppLogger.info(this, "[call] failed to call MediaInterface.putToExecutor");
        }
    }

    private void cancelTask(long dwPTSTaskHandle) {
        if (mTaskQueue != null) {
            mTaskQueue.cancelTask(dwPTSTaskHandle);
        } else {
            AppLogger.info(this, "[call] failed to call MediaInterface.cancelTask");
        }
    }

    private int getNetworkType() {
        return NetworkUtils.getMyNetworkType(mContext);
    }

    // Packs the first four address bytes into a big-endian int.
    private int packAddress(byte[] address) {
        int val = 0;

        for (int i = 0; i < 4; ++i) {
            val = (val << 8) | (address[i] & 0xff);
        }

        return val;
    }

    /**
     * Returns an IPv4 address as an int, or -1. Wi-Fi with preferIpvType 1 uses the Wi-Fi
     * manager's address, and a mobile network returns -1 at once. Other cases, or a Wi-Fi address
     * of 0, scan the network interfaces. Synchronized with getSignalLevel on this object.
     */
    public synchronized int getLocalAddress(int preferIpvType) {
        int ip = -1;
        ConnectivityManager connectivityManager = null;
        NetworkInfo activeNetInfo = null;
        try {
            connectivityManager =
                    (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI
                        && preferIpvType == 1) {
                    WifiManager wifiManager =
                            (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    ip = wifiInfo.getIpAddress();
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    AppLogger.error(this, "Not Support yet");
                    return -1;
                }
            }

            // Reached with no active network, a network that is neither Wi-Fi nor mobile, Wi-Fi
            // without preferIpvType 1, or a Wi-Fi address of 0.
            if (ip <= 0) {

                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                        .hasMoreElements();) {
                    NetworkInterface ie = en.nextElement();

                    for (Enumeration<InetAddress> enumeration = ie.getInetAddresses(); enumeration
                            .hasMoreElements();) {
                        InetAddress inetAddress = enumeration.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            byte[] array = inetAddress.getAddress();
                            // The break leaves only the inner loop, so just the first non-loopback
                            // IPv4 address of each interface is tried.
                            ip = packAddress(array);
                            break;
                        }
                    }
                    // Only a positive packed value ends the scan; otherwise the next interface is
                    // tried, and after the last one the most recent packed value is returned.
                    if (ip > 0)
                        return ip;
                }
            }

        } catch (Exception e) {
            // Any failure, such as a null mContext, is printed and the value found so far is
            // returned.
            e.printStackTrace();
        }

        return ip;
    }

    /**
     * Only Wi-Fi with preferIpvType 1 yields a level; every other case, including any exception,
     * returns -1.
     */
    public synchronized int getSignalLevel(int preferIpvType) {
    	int ipv4LocalSignalLevel = -1;
        ConnectivityManager connectivityManager = null;
        NetworkInfo activeNetInfo = null;
        try {
            connectivityManager =
                    (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI
                        && preferIpvType == 1) {
                	WifiManager wifiManager =
                            (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                	WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                	
                	// Buckets the RSSI into 5 levels, so the result is 0 to 4.
                	int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
                	AppLogger.debug(this, "getSignalLevel %d", level);
                	return level;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return ipv4LocalSignalLevel;
    } 

    /**
     * Returns the handle stored in mMediaInterfaceCtx; either path argument may be null.
     */
    private native long InitMediaLibrary(int sdkVersion, byte[] mediaLibraryPath, byte[] sLogSavePath);

    private native int DeinitMediaLibrary();

    private native int HandleAppBecomeForeground();

    private native int HandleAppGotoBackground();

    private native boolean NativeSetAndroidAudioDeviceObjects(Context context);

    private native boolean InitVodDns(Context context);
    private native boolean DeinitVodDns();
}
