/*
 * Holds process-wide SDK state in static fields and drives startup and shutdown. The constructor
 * records the instance, the listener, the context and a Handler, and may install a crash handler.
 * start runs a one-time init guarded by initPending: it resolves absolute paths for two native
 * libraries into libSlPath and libEglPath, then asks the service thread to try an auto start.
 * quitSdk resets initPending and the init latch so a later start initializes again, and
 * notifyCallBackListener forwards SDK messages to the registered listener.
 */
package com.duowan.mobile;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceView;

import com.duowan.mobile.service.CrashHandler;
import com.duowan.mobile.service.ServiceManager2;
import com.duowan.mobile.utils.AppLogger;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class YYApp {
    public static Surface surface;
    public static SurfaceView surfaceView;

    public static String libSlPath;
    public static String libEglPath;
    public static Context context;
    private static final String ANDROID_VERSION="proxy_proto_4_1";
    
    private static final String appId="YOUR_APP_ID";
    
    public static AtomicBoolean initialized = new AtomicBoolean();
    public static AtomicBoolean started = new AtomicBoolean(false);
    public static boolean quitting = false;
    
    private static AtomicReference<YYApp> instance = new AtomicReference<YYApp>();
    private static AtomicReference<IYYSdkMsgListener> listenerRef =  new AtomicReference<YYApp.IYYSdkMsgListener>();
    /**
     * A one-shot latch that either getInitSignal or countDownInitSignal creates under the class
     * lock, so a waiter and the signaller share it whichever runs first. quitSdk clears it so the
     * next cycle gets a fresh one.
     */
    private static CountDownLatch initSignal;
    private static CrashHandler crashHandler;
    /**
     * true means init has not run since class load or since the last quitSdk.
     */
    public static AtomicBoolean initPending = new AtomicBoolean(true);
    private static final int platformVersion;
    public static Handler handler;

    static {
        platformVersion = Build.VERSION.SDK_INT;
    }

    public static CountDownLatch getInitSignal() {
        synchronized (YYApp.class) {
            if (initSignal == null) {
                initSignal = new CountDownLatch(1);
            }
            return initSignal;
        }
    }
    
    /**
     * If countDown runs before anyone asks for the latch, the latch is created already released,
     * and a later getInitSignal().await() returns at once.
     */
    public static void countDownInitSignal() {
        synchronized (YYApp.class) {
            if (initSignal == null) {
                initSignal = new CountDownLatch(1);
            }
            initSignal.countDown();
        }
    }

    public static YYApp getInstance() {
        return instance.get();
    }
    
    /**
     * Each construction overwrites the static instance and listener, so getInstance returns the
     * most recent one. Unboxing a null noUseCrashHandler throws NullPointerException. The new
     * Handler binds to the calling thread's Looper, and the previous default handler is passed to
     * CrashHandler.
     */
    public YYApp(Context context, IYYSdkMsgListener listener, Boolean noUseCrashHandler) {
        instance.set(this);
        listenerRef.set(listener);
        YYApp.context = context;
        YYApp.handler = new Handler();

        if ( !noUseCrashHandler ) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            crashHandler = new CrashHandler(handler, context); 
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);    
        }
    }

    private void init() {
        // compareAndSet lets exactly one caller run init, even with repeated or concurrent start
        // calls. The auto start is posted to the service thread only after the synchronous loading
        // finishes.
        if (initPending.compareAndSet(true, false)) {
            AppLogger.info("startup", "ready to start init");
            doInit();
            ServiceManager2.runInServiceThread(new Runnable() {

                @Override
                public void run() {
                    ServiceManager2.getInstance().tryAutoStart(false);                    
                }
            });
        }
    }

    private void doInit() {
        long begin = System.currentTimeMillis();

        AppLogger.info("startup", "init begin");

        loadAudioLibrary();

        AppLogger.info("startup", "sync init done,%d", System.currentTimeMillis() - begin);
    }


    private void loadAudioLibrary() {
        AppLogger.info("startup", "PLATFORM_VERSION = %d", platformVersion);

        // Only when SDK_INT is 9 or above. Otherwise the path fields keep their earlier values,
        // which are null if never set.
        if (platformVersion>=9) {
            File abstractPahtlibSL;
            try {
                abstractPahtlibSL = getLibFileFromPackage(
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo, "libsldev.so", true);
            } catch (PackageManager.NameNotFoundException e) {
                AppLogger.debug(this, "Can not find version of current package, fallback");
                // getFilesDir().getParent() is the app data directory, so the fallback path is
                // <dataDir>/lib/libsldev.so.
                abstractPahtlibSL = new File(context.getFilesDir().getParent(), "lib"+ File.separator +"libsldev.so");
            }
            AppLogger.debug(this, "Get abs path of libsldev.so " + abstractPahtlibSL.getAbsolutePath());
            libSlPath = abstractPahtlibSL.getAbsolutePath();
        }
        AppLogger.info("startup", "abstractPathlibSL = " + libSlPath);

        if (platformVersion>=9) {
            File abstractPahtLibEGL;
            try {
                abstractPahtLibEGL = getLibFileFromPackage(
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo, "libegldev.so", true);
            } catch (PackageManager.NameNotFoundException e) {
                AppLogger.debug(this, "Can not find version of current package, fallback");
                abstractPahtLibEGL = new File(context.getFilesDir().getParent(), "lib" + File.separator + "libegldev.so");
            }
            AppLogger.debug(this, "Get abs path of libegldev.so " + abstractPahtLibEGL.getAbsolutePath());
            libEglPath = abstractPahtLibEGL.getAbsolutePath();
        }
        AppLogger.info("startup", "abstractPahtLibEGL = " + libEglPath);
    }
    
    /**
     * Reads ApplicationInfo.nativeLibraryDir by reflection and returns that file only if it
     * exists. Otherwise it returns dataDir/lib/libName unchecked when aIfFail is true, or null.
     * Both callers pass true, so they never get null.
     */
    private File getLibFileFromPackage(ApplicationInfo appInfo, String libName, boolean aIfFail) {
        AppLogger.debug(this, "Dir " + appInfo.dataDir);
        try {
            Field nativeLibDir = ApplicationInfo.class.getField("nativeLibraryDir");
            File cleanName = new File((String) nativeLibDir.get(appInfo), libName);
            if (cleanName.exists()) {
                AppLogger.debug(this, "Found native lib using clean way");
                return cleanName;
            }
        } catch (Exception e) {
            AppLogger.debug(this, "Cant get field for native lib dir", e);
        }

        if (aIfFail) {
            return new File(appInfo.dataDir, "lib" + File.separator + libName);
        }

        return null;
    }

    

    public void start() {
        init();
        quitting = false;
    }

    /**
     * This stops services only. initPending stays false, so a later start will not run init again.
     */
    public void stop() {
        ServiceManager2.getInstance().stop();
    }


    /**
     * This undoes start: the next start builds a new latch and, because initPending is true again,
     * reruns init.
     */
    public static void quitSdk() {
        initSignal = null;
        ServiceManager2.getInstance().stop();
        initPending.set(true);
        quitting = true;
    }


    public boolean isDebugMode(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.error(this, e);
            e.printStackTrace();
        }
        // Tests the FLAG_DEBUGGABLE bit. It is false when the package info could not be read.
        boolean debuggable = (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0);
        AppLogger.verbose(this, "isDebugMode debuggable = %b", debuggable);
        return debuggable;
    }
    
    /**
     * Synchronized on this instance, so messages sent through it reach the listener one at a time.
     * listenerRef is static, so the listener from the latest construction receives them, and with
     * no listener a message is dropped.
     */
    public synchronized void notifyCallBackListener(IYYSdkMsgListener.YYSdkMsgType type, int code, Object... data) {
        IYYSdkMsgListener listener = listenerRef.get();
        if (listener != null) {
            listener.onYYSdkMessage(type, code, data);
        }
    }
    
    public interface IYYSdkMsgListener {
        public enum YYSdkMsgType{
            TYPE_CHANNEL,
            TYPE_IM 
        }
        
        public void onYYSdkMessage(YYSdkMsgType type, int code, Object... data);
    }
}
