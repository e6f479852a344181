/*
 * Sends log messages to the Android log and, when a hook was found by reflection, also to an
 * external local logger; one static enabled flag gates both. setSHOW_LOG sets that flag and
 * resolves the hook. setDLog does the same, loads the native library, and then tells native code
 * which log mode to use, based on which logging classes are present. Each v/i/d/w/e method writes
 * to android.util.Log first and then forwards the text through logToLocal. Any Exception or Error
 * is caught, so logging does not throw to the caller. debugLog is separate: it resolves a crash
 * handler's logE method on demand and ignores the enabled flag.
 */
package com.sohu.player;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 程序中的log输出
 */
public class DebugLog {
	
	/**
	 * Default tag for the one-argument log methods; setTAG replaces it for all later calls.
	 */
	private static String TAG = "DLog";
	/**
	 * Shared gate for every output method; it starts true, so logging is on before setDLog or
	 * setSHOW_LOG is ever called.
	 */
	private static boolean enabled = true;
	// 通过反射从外部获得 日志输出的方法
	private static Method logToLocalMethod;
	private static Method fallbackLogMethod;
	private static Class crashHandlerClass;
	/**
	 * Cached after the first successful lookup in debugLog; while it stays null, every debugLog
	 * call repeats the lookup.
	 */
	private static Method crashLogMethod;
	
	// 设置native库的日志模式
	private static void setShowLog(int paramInt) {
		// UnsatisfiedLinkError needs its own catch because it is an Error, not an Exception; it is
		// thrown when the native setLog is not linked. This method logs through v and i, so its
		// messages are dropped while logging is disabled.
		try {
			SohuMediaPlayer.setLog(paramInt);
			v(TAG, "DLog:setLog success");
		} catch (UnsatisfiedLinkError e) {
			i(TAG, "UnsatisfiedLinkError e.toString():" + e.toString());
			i(TAG, "UnsatisfiedLinkError e.getMessage():"
					+ e.getMessage());

		} catch (Exception e) {
			i(TAG, "Exception:" + e.toString());
		}
	}
	/**
	 * Modes that setDLog passes to native setLog; setDLog passes 0 when logging is off.
	 */
	private static final int LOG_SAVE_MODE_FILE = 2;
	private static final int LOG_SAVE_MODE_RUN = 3;
	private static final int LOG_SAVE_MODE_RUN_FILE = 1;

	// 开关日志，并按可找到的日志类设置native库的日志模式
	public static void setDLog(boolean debug) {
		// The flag must be set first, because the branch below reads it and setShowLog's own
		// logging depends on it.
		setSHOW_LOG(debug);
		
		// Loading the native library before any setShowLog call lets the native setLog link.
		SohuMediaPlayer.loadSo();

		if (enabled) {
			try {
				// Modes are chosen in order: class a.aa present gives mode 1, else the storage
				// class gives mode 2, else mode 3. Each found branch returns, so only one
				// setShowLog call runs.
				Class.forName("a.aa");
				android.util.Log.i(TAG, "com.android.sohu.sdk.common.toolbox.LogUtils ");
				setShowLog(LOG_SAVE_MODE_RUN_FILE);
				return;
			} catch (ClassNotFoundException e1) {
				android.util.Log.i(TAG, "ClassNotFoundException e.getMessage():" + e1.getMessage());
				try {
					Class.forName("com.sohu.qianfan.modules.storage.file.QFSLogStorage");
					android.util.Log.i(TAG, "com.sohu.qianfan.modules.storage.file.QFSLogStorage");
					setShowLog(LOG_SAVE_MODE_FILE);
					return;
				} catch (ClassNotFoundException e2) {
					android.util.Log.i(TAG, "ClassNotFoundException e.getMessage():" + e2.getMessage());
				}
			}
			// Reached only when neither class could be loaded.
			setShowLog(LOG_SAVE_MODE_RUN);
		} else {
			setShowLog(0);
		}

	}

	public DebugLog() {

	}

	public static boolean canShow(){
		return enabled;
	}

	public static void printStackTrace(Throwable e) {

		enabled = canShow();
		// A null throwable is ignored, and anything thrown while printing is swallowed, so this
		// cannot throw back into the log methods that call it.
		if(enabled&&e!=null)
			try {
				e.printStackTrace();
			} catch (Exception e1) {
			} catch (Error error) {
			}

	}

	/**
	 * The one-argument variants use the shared TAG and, unlike the tagged overloads, pass a null
	 * msg on to android.util.Log.
	 */
	public static void v(String msg) {
		enabled = canShow();
		if (enabled)
			try {
				android.util.Log.v(TAG, msg);
				logToLocal(TAG,msg);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error error) {
				printStackTrace(error);
			}
	}
	
	public static void i(String msg) {
		enabled = canShow();
		if (enabled)
			try {
				android.util.Log.i(TAG, msg);
				logToLocal(TAG,msg);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error error) {
				printStackTrace(error);
			}
	}
	
	public static void d(String msg) {
		enabled = canShow();
		if (enabled)
			try {
				android.util.Log.d(TAG, msg);
				logToLocal(TAG,msg);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error error) {
				printStackTrace(error);
			}
	}
	public static void w(String msg) {
		enabled = canShow();
		if (enabled)
			try {
				android.util.Log.w(TAG, msg);
				logToLocal(TAG,msg);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error error) {
				printStackTrace(error);
			}
	}
	

	public static void e(String msg) {
		enabled = canShow();
		if (enabled)
			try {
				android.util.Log.e(TAG, msg);
				logToLocal(TAG,msg);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error error) {
				printStackTrace(error);
			}
	}

	/**
	 * The tagged overloads do nothing for a null msg.
	 */
	public static void v(String tag, String msg) {
		enabled = canShow();
		if (enabled&&msg!=null)
			try {
				android.util.Log.v(tag, msg);
				logToLocal(tag,msg);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error error) {
				printStackTrace(error);
			}
	}

	public static void i(String tag, String msg) {
		enabled = canShow();
		if (enabled&&msg!=null)
			try {
				android.util.Log.i(tag, msg);
				logToLocal(tag,msg);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error error) {
				printStackTrace(error);
			}
	}

	/**
	 * msg is non-null here, so msg + "" and toString give the same text; for example, an Integer
	 * 42 is logged as "42".
	 */
	public static void i(String tag, Object msg) {
		enabled = canShow();
		if (enabled&&msg!=null)
			try {
				android.util.Log.i(tag, msg + "");
				logToLocal(tag,msg.toString());
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error error) {
				printStackTrace(error);
			}
	}
	
	public static void d(String tag, String msg) {
		enabled = canShow();
		if (enabled&&msg!=null)
			try {
				android.util.Log.d(tag, msg);
				logToLocal(tag,msg);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error error) {
				printStackTrace(error);
			}
	}
	public static void w(String tag, String msg) {
		enabled = canShow();
		if (enabled&&msg!=null)
			try {
				android.util.Log.w(tag, msg);
				logToLocal(tag,msg);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error error) {
				printStackTrace(error);
			}
	}

	public static void e(String tag, String msg) {
		enabled = canShow();
		if (enabled&&msg!=null)
			try {
				android.util.Log.e(tag, msg);
				logToLocal(tag,msg);
			} catch (Exception e) {
				printStackTrace(e);
			} catch (Error error) {
				printStackTrace(error);
			}
	}

	/**
	 * A null msg suppresses the entry even when a throwable is given; otherwise both outputs get
	 * the stack trace.
	 */
	public static void e(String tag, String msg,
			Throwable e) {
		enabled = canShow();
		if (enabled&&msg!=null)
			try {
				android.util.Log.e(tag, msg, e);
				logToLocal(tag,msg,e);
			} catch (Exception e2) {
				printStackTrace(e2);
			} catch (Error error) {
				printStackTrace(error);
			}

	}

	public static String getTAG() {
		return TAG;
	}

	public static void setTAG(String tAG) {
		TAG = tAG;
	}

	public static boolean isSHOW_LOG() {
		return enabled;
	}

	/**
	 * Enabling resolves the hook again on each call; if the class or method is missing, the trace
	 * is printed and logToLocalMethod keeps its previous value. Disabling clears both hook fields.
	 */
	public static void setSHOW_LOG(final boolean show) {
		enabled = show;
		if (enabled) {
			try {
				Class<?> LogUtility = Class.forName("a.aa");
				logToLocalMethod = LogUtility.getDeclaredMethod("logToLocal", new Class[]{String.class});
			} catch (ClassNotFoundException ex) {
				ex.printStackTrace();
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		} else {
			logToLocalMethod = fallbackLogMethod = null;
		}
	}

	/**
	 * 接入依赖，用TAG打点
	 */
	private static void logToLocal(String tag, String msg) {
		// The hook is invoked with a null receiver, so it must be static. For example, tag
		// "SplendidPlayer" and msg "media_open " produce "SplendidPlayer: media_open ". Reflection
		// failures are printed; other runtime exceptions reach the calling log method's catch.
		if (logToLocalMethod != null) {
			try {
				StringBuilder builder = new StringBuilder();
				builder.append(tag).append(": ").append(msg);
				logToLocalMethod.invoke(null, new Object[]{builder.toString()});
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 接入依赖，输出e层面的错误
	 */
	private static void logToLocal(String tag, String msg, Throwable throwable) {
		if (logToLocalMethod != null) {
			try {
				StringBuilder builder = new StringBuilder();
				// The stack trace text follows the message on a new line.
				builder.append(tag).append(": ").append(msg).append("\n").append(android.util.Log.getStackTraceString(throwable));
				logToLocalMethod.invoke(null, new Object[]{builder.toString()});
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

		}
	}


	/**
	 * 处理外部调用接口自定义打点
	 */
	public static void debugLog(String tag, String msg) {
		// The lookup uses getMethod, so logE must be public, and the null receiver below requires
		// it to be static.
		if (crashLogMethod == null) {
			try {
				crashHandlerClass = Class.forName("com.sohu.valsaro.system.CrashHandler");
				crashLogMethod = crashHandlerClass.getMethod("logE", new Class[]{String.class, String.class});
			} catch (ClassNotFoundException ex) {
				ex.printStackTrace();
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}

		}

		if (crashLogMethod != null) {
			try {
				crashLogMethod.invoke(null, new Object[]{tag, msg});
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
}
