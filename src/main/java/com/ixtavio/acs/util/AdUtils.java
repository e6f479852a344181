/*
 * Gathers the SDK's static helpers: cached screen sizes and unit conversion, network state, date
 * strings, DES wrapping with a key rebuilt on each call, MD5 hex digests, gzip, file checks and
 * cache path naming, package and permission queries, JSON-to-map conversion, and launching web or
 * instant-app pages. Shared state is small: three screen dimensions that the first getter call
 * fills through initScreenMetrics, and an init interval guarded by a read-write lock. Cache paths
 * join an AdConstants directory, an MD5 of the name and the suffix from getFileSuffix. isFileValid
 * and isFileMd5Valid recompute a digest through getFileMd5 and compare it with the expected one.
 * Many methods catch exceptions and return "", null, false or -1 in place of throwing.
 */
package com.ixtavio.acs.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemProperties;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.nearme.instant.router.response.ResponseCallback;
import com.ixtavio.acs.activity.AdWebActivity;
import com.ixtavio.acs.listener.IAdEntityFilter;
import com.ixtavio.acs.st.STManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精灵工具类
 */
public final class AdUtils {

    /**
     * Cached display sizes in pixels. Zero means "not measured yet", so each getter measures again
     * until a non-zero value is stored.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Height from getRealMetrics, which includes the area a virtual navigation bar covers. It
     * stays zero if the reflective call fails, so getRealScreenHeight then measures again on every
     * call.
     */
    public static int realScreenHeight;

    private static final String TAG = AdUtils.class.getSimpleName();
    /**
     * Evaluates to 300. It stays in effect until setInitInterval replaces it.
     */
    private static final int DEFAULT_INIT_INTERVAL = 5 * 60;

    private static final String SALT = "ADS";
    private static final String ALGORITHM_MD5 = "MD5";
    private static final int BUFFER_SIZE = 1024;

    /**
     * Guards initInterval only. Readers share the read lock, and setInitInterval takes the write
     * lock so no read overlaps a change.
     */
    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private static int initInterval = DEFAULT_INIT_INTERVAL;

    /**
     * System property key read by getRomVersion. Its middle part comes from a brand constant
     * defined elsewhere.
     */
    private static final String ROM_VERSION_PROPERTY = "ro.build.version." + com.ixtavio.cmn.an.crypt.EncryptConstants.ROM_BRAND + "rom";

    /**
     * 获得init配置的请求间隔
     *
     * @return int
     */
    public static int getInitInterval() {
        // The log call runs inside the lock, so the logged value is always the one returned.
        lock.readLock().lock();
        try {
            AcsLog.debug(TAG, "getInitInterval=" + initInterval);
            return initInterval;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Stores the value as given. Zero or negative intervals are not rejected.
     */
    public static void setInitInterval(int interval){
        lock.writeLock().lock();
        try {
            initInterval = interval;
            AcsLog.debug(TAG, "setInitInterval= " + initInterval);
        }finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 获得屏幕宽度
     *
     * @param context 上下文
     * @return int
     */
    public static int getScreenWidth(Context context) {
        // One measurement fills width, height and real height together, so a later getScreenHeight
        // or getRealScreenHeight call usually hits the cache.
        if (screenWidth != 0) {
            return screenWidth;
        }
        // initScreenMetrics calls getSystemService on the context directly, so the context must be
        // non-null here.
        initScreenMetrics(context);
        return screenWidth;
    }

    /**
     * A null result makes the network checks below report false or "".
     */
    private static ConnectivityManager getConnectivityManager(Context context) {
        if (null == context) {
            return null;
        }
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static PackageManager getPackageManager(Context context) {
        return (null != context ? context.getPackageManager() : null);
    }

    private static WindowManager getWindowManager(Context context) {
        return null != context ? (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE) : null;
    }

    /**
     * Synchronized on the class, the same monitor initScreenMetrics uses, so a measurement never
     * runs while this method reads the cache.
     */
    public static synchronized int getScreenHeight(Context context) {
        if (screenHeight != 0) {
            return screenHeight;
        }
        initScreenMetrics(context);
        return screenHeight;
    }

    /**
     * 获得真实屏幕高度
     */
    public static int getRealScreenHeight(Context context) {
        // realScreenHeight keeps zero when the reflective lookup fails, so on such devices every
        // call measures again.
        if (realScreenHeight != 0) {
            return realScreenHeight;
        }
        initScreenMetrics(context);
        return realScreenHeight;
    }

    /**
     * 功能描述: pixel转换dp
     */
    public static int pxToDp(Context context, float pxValue) {
        // Adding 0.5 before truncating rounds half up for positive input. Example: 100 px at
        // density 3.0 gives 33.33 + 0.5 = 33.83, which becomes 33.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 功能描述: pixel转换成sp
     */
    public static int pxToSp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale, so the result changes when the system font
        // size changes.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 功能描述: dp转换成pixel
     */
    public static int dpToPx(Context context, float dpValue) {
        // Example: 16 dp at density 2.75 gives 44.0 + 0.5 = 44.5, which truncates to 44.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 功能描述: sp转换成pixel
     */
    public static int spToPx(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * Synchronized static, so concurrent first calls measure one at a time. Width and height come
     * from getDefaultDisplay, which on many devices leaves out system decorations. Real height is
     * read separately below.
     */
    private static synchronized void initScreenMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        // 考虑到虚拟按键或者部分手机没有返回底部虚拟按键
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            // getRealMetrics exists from API 17. Where it is missing, getMethod throws, the catch
            // prints the trace, and realScreenHeight keeps its previous value.
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);

            realScreenHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述: byte数组高低位转换
     */
    public static byte[] swapByteOrder(byte[] source) {
        // Swaps each adjacent pair in place and returns the same array, so the caller's array is
        // changed. Example: {1,2,3,4,5} becomes {2,1,4,3,5}. The last byte of an odd-length array
        // is left alone, and a null array throws.
        int alen = source.length;
        byte tmp;

        // Rounding the length down to even keeps i + 1 inside the array on the last pass.
        if (alen % 2 == 0) {
            alen = alen;
        } else {
            alen = alen - 1;
        }

        for (int i = 0; i < alen; i += 2) {
            tmp = source[i];
            source[i] = source[i + 1];
            source[i + 1] = tmp;
        }

        return source;
    }

    /**
     * 功能描述: 是否全空格或empty
     */
    public static boolean isBlank(String string) {
        // trim removes every character at or below a space, so "\t\n" also counts as blank.
        return null == string || "".equals(string.trim());
    }

    /**
     * 按分隔符拆分字符串，参数为空时返回null
     */
    public static List<String> splitString(String str, String delimiter) {
        // Each character of the delimiter is its own separator, and empty tokens are skipped.
        // "a,,b" with "," gives [a, b], and a delimiter of ",;" splits on either character. Blank
        // input gives null, but input made only of separators gives an empty list.
        List<String> list = null;
        if (!isBlank(str) && !isBlank(delimiter)) {
            list = new ArrayList<>();
            StringTokenizer tokenizer = new StringTokenizer(str, delimiter);
            while (tokenizer.hasMoreTokens()) {
                list.add(tokenizer.nextToken());
            }
        }
        return list;
    }

    /**
     * 格式化时间为 yyyy-MM-dd HH:mm:ss 格式
     *
     * @param time 需要格式化的时间
     * @return String
     */
    public static String formatTime(long time) {
        // Uses the default time zone and locale calendar. Example: 0 in a UTC zone gives
        // "1970-01-01 00:00:00".
        StringBuilder strBuilder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        strBuilder.append(calendar.get(Calendar.YEAR))
                .append("-")
                .append(padMonth(calendar.get(Calendar.MONTH)))
                .append("-")
                .append(padDay(calendar.get(Calendar.DAY_OF_MONTH)))
                .append(" ")
                .append(padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)))
                .append(":")
                .append(padTwoDigits(calendar.get(Calendar.MINUTE)))
                .append(":")
                .append(padTwoDigits(calendar.get(Calendar.SECOND)));
        return strBuilder.toString();
    }

    /*
     * get the current month two digital string ,like 03,04,10,12
     */
    private static String padMonth(int month) {
        // Calendar.MONTH is zero-based, so one is added first. MONTH 2 becomes "03", and MONTH 11
        // becomes "12".
        StringBuilder strBuilder = new StringBuilder();
        month += 1; // increase month number
        if (month > 0 && month < 10) {
            strBuilder.append("").append(String.valueOf(0)).append(month);
        } else {
            strBuilder.append("").append(month);
        }

        return strBuilder.toString();
    }

    // get the current day ,two digital day string ,like 06 or 24
    private static String padDay(int day_of_month) {
        StringBuilder strBuilder = new StringBuilder();
        String dayString;
        // Days 1 to 9 get a leading zero. Zero or negative values would be printed unpadded.
        if (day_of_month > 0 && day_of_month < 10) {
            strBuilder.append("").append(String.valueOf(0)).append(day_of_month);
        } else {
            strBuilder.append("").append(day_of_month);
        }
        dayString = strBuilder.toString();
        return dayString;
    }

    // normal pad num to string
    private static String padTwoDigits(int num) {
        StringBuilder sb = new StringBuilder();
        // Used for hour, minute and second, which are never negative. 0 becomes "00", 7 becomes
        // "07", and 42 stays "42".
        if (num >= 0 && num < 10) {
            sb.append('0').append(num);
        } else {
            sb.append(num).append("");
        }
        return sb.toString();
    }


    /**
     * 当前网络是否为Wi-Fi
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isWifiConnected(Context context) {
        // Checks only the type of the active network, not its state. isNetworkConnected is the one
        // that checks for CONNECTED.
        try {
            ConnectivityManager cm = getConnectivityManager(context);
            if (null == cm) {
                return false;
            }
            NetworkInfo netWkinfo = cm.getActiveNetworkInfo();
            if (null != netWkinfo) {
                return netWkinfo.getType() == ConnectivityManager.TYPE_WIFI;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 功能描述: 判断网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = getConnectivityManager(context);
            if (null == cm) {
                return false;
            }
            NetworkInfo netWkinfo = cm.getActiveNetworkInfo();
            if (null != netWkinfo) {
                // States such as CONNECTING or SUSPENDED count as not connected.
                return (NetworkInfo.State.CONNECTED == netWkinfo.getState());
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * 功能描述: 获取网络类型
     */
    public static String getNetworkType(Context context) {
        // Wi-Fi gives the type name as reported. Any other network gives its subtype name, such as
        // "LTE", or "" when that name is blank. A missing context, manager or active network, or
        // an exception, also gives "".
        String netWorkTypeName = "";
        if (null != context) {
            ConnectivityManager manager = getConnectivityManager(context);
            if (null != manager) {
                try {
                    NetworkInfo netWKinfo = manager.getActiveNetworkInfo();
                    if (null != netWKinfo) {
                        StringBuilder builder = new StringBuilder();
                        if (!isBlank(netWKinfo.getTypeName())) {
                            if ("WIFI".equalsIgnoreCase(netWKinfo.getTypeName())) {
                                builder.append(netWKinfo.getTypeName());
                                netWorkTypeName = builder.toString();
                            } else {
                                if (!isBlank(netWKinfo.getSubtypeName())) {
                                    builder.append(netWKinfo.getSubtypeName());
                                    netWorkTypeName = builder.toString();
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    return netWorkTypeName;
                }

            }
        }

        return netWorkTypeName;
    }

    /**
     * 返回http请求使用的默认headers
     *
     * @return Map
     */
    public static Map<String, String> getDefaultHeaders() {
        // Builds a new mutable map on every call, sized for its two entries, so callers can add
        // headers without affecting other requests.
        Map<String, String> headers = new HashMap<>(2);
        headers.put("Accept-Charset", "UTF-8");
        headers.put("Connection", "Keep-Alive");
        return headers;
    }

    /**
     * DesEncode
     *
     * @param value 需要传输的字符串
     * @return String 加密后的字符串
     */
    public static String encrypt(String value) {
        // Blank input and cipher failure both return "", so callers cannot tell them apart by the
        // result.
        if (!isBlank(value)) {
            try {
                return DesCipher.encrypt(value, getSecretKey());
            } catch (Exception e) {
                AcsLog.error(TAG, "desEncrypt", e);
            }
        }
        return "";
    }

    /**
     * DesDecode
     */
    public static String decrypt(String value) {
        if (!isBlank(value)) {
            try {
                return DesCipher.decrypt(value, getSecretKey());
            } catch (Exception e) {
                AcsLog.error(TAG, "desDecrypt", e);
            }
        }
        return "";
    }

    /**
     * get the secret used here
     *
     * @return String
     */
    private static String getSecretKey() {
        String encondingName = "UTF-8";
        // The key is never stored. Each call encodes a fixed string to UTF-8, swaps each adjacent
        // byte pair, and decodes the result back as UTF-8, so encrypt and decrypt derive the same
        // key.
        byte[] array = swapByteOrder(toUtf8Bytes("DES_KEY_PLACEHOLDER"));
        return null != array ? new String(array, Charset.forName(encondingName)) : "";
    }

    /**
     * 字符串的MD5摘要
     *
     * @param value 需要处理的字符串
     * @return String
     */
    public static String hashWithSalt(String value) {
        // The result is the plain MD5 of the value's UTF-8 bytes as 32 lowercase hex characters.
        return md5Salted(value, SALT);
    }

    /**
     * MD5摘要，补足32位；盐值参数不参与计算
     *
     * @param value 需要处理的字符串
     * @param salt  盐值
     * @return String
     */
    private static String md5Salted(String value, String salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance(ALGORITHM_MD5);
            // A null value throws NullPointerException here, which the catch below turns into "".
            byte[] result = digest.digest(value.getBytes("UTF-8"));
            // Signum 1 reads the digest as a positive number. toString(16) drops leading zero
            // nibbles, so the loop restores them. Example: a digest starting 0x00 0x1f first
            // prints 30 characters starting "1f", then "00" is prepended.
            BigInteger bigInteger = new BigInteger(1, result);
            String str = bigInteger.toString(16);
            while (str.length() < 32) {
                str = "0" + str;
            }
            return str;
        } catch (Exception e) {
            AcsLog.error(TAG, "", e);
        }
        return "";
    }

    /**
     * byte转String
     *
     * @param src byte数组
     * @return String
     */
    private static String bytesToHex(byte[] src) {
        // Bytes below 0x10 produce a single character, for example 0x05 gives "5", so the string
        // is 16 to 32 characters long and cannot be split back into bytes.
        if (null != src) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < src.length; i++) {
                sb.append(Integer.toHexString((src[i] & 0xFF)));
            }
            return sb.toString();
        }

        return "";
    }

    /**
     * 字符串的MD5十六进制串（各字节不补零）
     *
     * @param value
     * @return String
     */
    public static String md5Hash(String value) {
        try {
            if (!isBlank(value)) {
                // getBytes() uses the default charset, which on Android is UTF-8. This hex form
                // matches hashWithSalt only when every digest byte is 0x10 or above.
                byte[] result = md5Digest(value.getBytes());
                return bytesToHex(result);
            }
        } catch (NoSuchAlgorithmException e) {
            AcsLog.warn(TAG, "", e);
        } catch (Exception e) {
            AcsLog.debug(TAG, "", e);
        }
        // Blank input and failure give null here, unlike hashWithSalt, which returns "".
        return null;
    }

    /**
     * MD5加密
     *
     * @param value
     * @return byte[]
     * @throws NoSuchAlgorithmException
     */
    private static byte[] md5Digest(byte[] value) throws NoSuchAlgorithmException {
        // A null input gives null, and bytesToHex turns that into "".
        if (null != value) {
            final MessageDigest md5 = MessageDigest.getInstance(ALGORITHM_MD5);
            md5.update(value);
            return md5.digest();
        }
        return null;
    }

    /**
     * Never returns null: a null string gives an empty array.
     */
    public static byte[] toUtf8Bytes(String str) {
        if (null == str) {
            return new byte[0];
        }
        try {
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            // UTF-8不可用时退回到writeUTF编码，并去掉前两个长度字节
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                // writeUTF writes a two-byte length and then modified UTF-8, so the copy below
                // skips the first two bytes. Text whose encoding exceeds 65535 bytes makes
                // writeUTF throw, and the method returns an empty array.
                dos.writeUTF(str);
                byte[] stripped = baos.toByteArray();

                baos.close();
                dos.close();

                byte[] newBuff = new byte[stripped.length - 2];
                System.arraycopy(stripped, 2, newBuff, 0, newBuff.length);

                return newBuff;
            } catch (IOException e2) {
                return new byte[0];
            }
        }
    }

    /**
     * gzip压缩
     */
    public static byte[] gzipCompress(byte[] str) {
        // Null or empty input returns a zero-length array, not gzip output. gzip.close() in the
        // finally block writes the gzip trailer, and toByteArray is read only after it.
        // ByteArrayOutputStream.close has no effect, so the bytes are still readable.
        byte[] result = null;
        ByteArrayOutputStream out = null;
        GZIPOutputStream gzip = null;
        if (null == str || str.length == 0) {
            return "".getBytes();
        } else {
            out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(str);
            try {
                gzip = new GZIPOutputStream(out);
                int count;
                byte datas[] = new byte[BUFFER_SIZE];
                while ((count = in.read(datas)) > 0) {
                    gzip.write(datas, 0, count);
                    gzip.flush();
                }
            } catch (IOException e) {
                // After an IOException the finally block still closes the streams, and the method
                // returns whatever bytes were written.
                AcsLog.debug(TAG, "", e);
            } finally {
                try {
                    in.close();
                    if (null != gzip) {
                        gzip.close();
                    }
                    out.close();
                } catch (IOException ie) {
                    AcsLog.debug(TAG, "", ie);
                }
            }
            result = out.toByteArray();
        }

        return result;
    }

    /**
     * Null or empty input gives null, unlike gzipCompress, which returns an empty array. Input
     * without a gzip header makes the GZIPInputStream constructor throw, which also gives null.
     */
    public static byte[] gzipDecompress(byte[] str) {
        ByteArrayInputStream in = null;
        GZIPInputStream gzip = null;
        ByteArrayOutputStream out = null;
        byte[] result = null;

        if (null == str || str.length == 0) {
            return null;
        }

        out = new ByteArrayOutputStream();
        in = new ByteArrayInputStream(str);
        try {
            gzip = new GZIPInputStream(in);
            int count;
            byte datas[] = new byte[BUFFER_SIZE];
            while ((count = gzip.read(datas)) > 0) {
                out.write(datas, 0, count);
                out.flush();
            }
        } catch (IOException e) {
            AcsLog.debug(TAG, "", e);
            // The finally block still closes the streams before this return takes effect.
            return null;
        } finally {
            try {
                in.close();
                if (null != gzip) {
                    gzip.close();
                }
                out.close();
            } catch (IOException ie) {
                AcsLog.debug(TAG, "", ie);
            }
        }

        result = out.toByteArray();
        return result;
    }

    /**
     * 根据url获取文件扩展名
     *
     * @param src url链接串
     * @return String
     */
    public static String getFileSuffix(String src) {
        // Drops any query or fragment, then keeps the text from the last dot, dot included.
        // Example: "a/b.png?x=1" gives ".png", and "a/b.tar.gz" gives ".gz".
        String suffix = "";
        if (!isBlank(src)) {
            try {
                String path = src.split("[?#]", 2)[0];
                int dot = path.lastIndexOf(".");
                // The dot must come after the last slash, so "a.v2/file" gives "". With no dot, -1
                // is never greater than the slash index, so the result is also "".
                if (dot > path.lastIndexOf("/")) {
                    suffix = path.substring(dot);
                }
                if (!isBlank(suffix)) {
                    AcsLog.debug(TAG, "suffix=" + suffix);
                    return suffix;
                }
            } catch (Exception e) {
                AcsLog.warn(TAG, "", e);
            }
        }
        return suffix;
    }

    /**
     * 获取已安装的软件包包名
     */
    public static List<String> getInstalledPackageNames(Context context) {
        // GET_UNINSTALLED_PACKAGES also lists packages that were removed but whose data was kept.
        // A missing package manager or an empty list gives null, not an empty list.
        PackageManager packageManager = getPackageManager(context);
        if (null == packageManager) {
            return null;
        }
        List<ApplicationInfo> pkgAppsList = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        AcsLog.debug(TAG, "ApplicationInfo.size=" + pkgAppsList.size());
        if (null != pkgAppsList && pkgAppsList.size() > 0) {
            List<String> pkgNamesList = new ArrayList<String>();
            for (ApplicationInfo appInfo : pkgAppsList) {
                if (null != appInfo) {
                    pkgNamesList.add(appInfo.packageName);
                }
            }

            return pkgNamesList;
        }

        return null;
    }

    /**
     * 获得已安装的符合条件的精灵包包名
     */
    public static List<String> getAdPackageNames(Context context) {
        if (null == context) {
            return null;
        }
        // Runs a permission check and a service lookup for every installed package. The result is
        // an empty list, not null, when packages exist but none qualify.
        List<String> pkgNamesList = getInstalledPackageNames(context);
        if (null != pkgNamesList && pkgNamesList.size() > 0) {
            List<String> adPkgsList = new ArrayList<String>();
            for (String pkgName : pkgNamesList) {
                // check the condition
                if (isAdServiceInstalled(context, pkgName)) {
                    AcsLog.debug(TAG, "reach conditions pkgName=" + pkgName);
                    adPkgsList.add(pkgName);
                }
            }

            return adPkgsList;
        }

        return null;
    }

    /**
     * 功能描述: 判断应用是否持有ACS服务权限并声明了AdService
     */
    public static boolean isAdServiceInstalled(Context context, String packageName) {
        if (null == context) {
            return false;
        }

        // Example: for "com.x.app" the permission checked is "com.x.app.permission.ACS_SERVICE".
        // Because && short-circuits, the service lookup runs only after the permission is granted.
        return !isBlank(packageName)
                && hasPermission(context, packageName + ".permission.ACS_SERVICE", packageName)
                && isServiceInstalled(context, new ComponentName(packageName, "com.ixtavio.acs.AdService"));
    }

    private static boolean isServiceInstalled(Context context, ComponentName componentName) {
        boolean installed = false;
        if (null != context && null != componentName) {
            PackageManager packageManager = getPackageManager(context);
            if (null == packageManager) {
                return false;
            }
            try {
                // getServiceInfo throws NameNotFoundException when the component is not declared.
                // The empty catch leaves installed false.
                if (null != packageManager.getServiceInfo(componentName, PackageManager.GET_META_DATA)) {
                    installed = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return installed;
    }

    /**
     * 功能描述: 获得当前日期 格式为YYYYMMDD
     */
    public static String getCurrentDateCompact() {
        // Example output: "20180602". The year is not padded.
        StringBuilder strBuilder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        strBuilder.append(calendar.get(Calendar.YEAR))
                .append(padMonth(calendar.get(Calendar.MONTH)))
                .append(padDay(calendar.get(Calendar.DAY_OF_MONTH)));
        return strBuilder.toString();
    }

    /**
     * 功能描述: 返回当前时间的字符串 格式为 yyyy-mm-dd HH:mm:ss
     */
    public static String getCurrentDateTimeString() {
        StringBuilder strBuilder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        strBuilder.append(calendar.get(Calendar.YEAR))
                .append("-")
                .append(padMonth(calendar.get(Calendar.MONTH)))
                .append("-")
                .append(padDay(calendar.get(Calendar.DAY_OF_MONTH)))
                .append(" ")
                .append(padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)))
                .append(":")
                .append(padTwoDigits(calendar.get(Calendar.MINUTE)))
                .append(":")
                .append(padTwoDigits(calendar.get(Calendar.SECOND)));
        return strBuilder.toString();
    }

    /**
     * 获取系统的当前时间戳
     *
     * @return long
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取今天的日期
     *
     * @return long 日期，例：20180602
     */
    public static long getTodayDateNumber() {
        // Builds the same YYYYMMDD text as getCurrentDateCompact and parses it. A parse failure is
        // logged and gives 0.
        StringBuilder strBuilder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        strBuilder.append(calendar.get(Calendar.YEAR))
                .append(padMonth(calendar.get(Calendar.MONTH)))
                .append(padDay(calendar.get(Calendar.DAY_OF_MONTH)));
        long data = 0;
        try {
            data = Long.parseLong(strBuilder.toString());
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
        }
        return data;
    }

    /**
     * 获取今天某个时刻的绝对时间戳
     *
     * @param hour   时
     * @param minute 分
     * @return long
     */
    public static long getTodayTimeMillis(int hour, int minute) {
        // Calendar is lenient by default, so hour 25 rolls over to 1 a.m. the next day.
        // MILLISECOND keeps the current value, so the result can be up to 999 ms past the exact
        // minute.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取系统当前小时数
     */
    public static int getCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获得系统当前分钟数
     */
    public static int getCurrentMinute() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 获得系统当前秒数
     */
    public static int getCurrentSecond() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.SECOND);
    }

    /**
     * 获取当前是本月第几天
     */
    public static int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 功能描述: 判断包名为packageName的应用是否已获得permission权限.
     */
    public static boolean hasPermission(Context context, String permission, String packageName) {
        // A null context, a blank permission or a blank package name all give false without asking
        // the package manager.
        if (null == context
                || isBlank(permission)
                || isBlank(packageName)) {
            return false;
        }

        int result;
        PackageManager packageManager = getPackageManager(context);
        if (null == packageManager) {
            return false;
        }
        // A package that is not installed is reported as not granted, so this returns false.
        result = packageManager.checkPermission(permission, packageName);
        return (result == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Gives "" for a null context.
     */
    public static String getPackageName(Context context) {
        String pkgName = "";
        if (null != context) {
            pkgName = context.getPackageName();
        }
        return pkgName;
    }

    /**
     * 判断目标跳转是否有效：23、24类型需校验目标应用版本号
     */
    public static boolean isValidTargetUrl(Context context, String typeCode, String targetPkgName, int minAppVer, int maxAppVer) {
        // Defaults to valid. Only type codes "23" and "24" are checked, and "24" checks this app
        // in place of targetPkgName. Valid means minAppVer <= version <= maxAppVer. Example: min
        // 100 and max 200 accept version 150 and reject 250. A missing package reports -1 and
        // fails whenever minAppVer is 0 or above. A null context or blank type code returns true.
        boolean valid = true;
        if (null != context && !isBlank(typeCode)) {
            if (!"23".equals(typeCode) && !"24".equals(typeCode)) {
                AcsLog.debug(TAG, "not TYPE_CODE_JUMP_PAGE_BETWEEN_APP or TYPE_CODE_JUMP_PAGE_IN_SELF_APP,valid target url.");
            } else {
                AcsLog.debug(TAG, "TYPE_CODE_JUMP_PAGE_BETWEEN_APP or TYPE_CODE_JUMP_PAGE_IN_SELF_APP");
                if ("24".equals(typeCode)) {
                    targetPkgName = getPackageName(context);
                }
                AcsLog.debug(TAG, "target pkg name=" + (null != targetPkgName ? targetPkgName : "null"));
                if (!isBlank(targetPkgName)) {
                    int appVer = getAppVersionCode(context, targetPkgName);
                    AcsLog.debug(TAG, "minAppVer=" + minAppVer + ",appVer=" + appVer + ",maxAppVer=" + maxAppVer);
                    if (minAppVer > appVer || appVer > maxAppVer) {
                        valid = false;
                    }
                } else {
                    valid = false;
                }
            }
        }
        AcsLog.debug(TAG, "isValidTargetUrl=" + valid);
        return valid;
    }

    /**
     * 根据pid返回进程名
     *
     * @param context
     * @param pid
     * @return 参数错误或者是没找到pid对应的进程名返回为""
     */
    public static String getProcessName(Context context, int pid) {
        // Returns the name of the first running process with that pid, or "" when none matches or
        // the manager is unavailable.
        ActivityManager activityManager = getActivityManager(context);
        if (null != activityManager) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.pid == pid) {
                    String processName = appProcess.processName;
                    return processName;

                }
            }
        }

        return "";
    }

    /**
     * 根据进程名返回该进程的pid
     *
     * @param context
     * @param processName
     * @return 参数错误或者是没找到processName对应的pid的时候返回Integer.MIN_VALUE
     */
    public static int getProcessPid(Context context, String processName) {
        ActivityManager activityManager = getActivityManager(context);
        if (null != activityManager) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The match ignores case, and the first matching process wins.
                if (appProcess.processName.equalsIgnoreCase(processName)) {
                    return appProcess.pid;
                }
            }
        }

        return Integer.MIN_VALUE;
    }

    private static ActivityManager getActivityManager(Context context) {
        return null != context ? (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE) : null;
    }

    /**
     * 功能描述: 是否存在可用且合适的文件夹
     */
    public static boolean isValidTemplateFolder(String paramString) {
        // list() returns null for an unreadable directory. An empty but readable directory returns
        // an empty array and still counts as valid.
        boolean f = false;
        if (!isBlank(paramString)) {
            File localFile = new File(paramString);
            try {
                if (localFile.exists() && localFile.isDirectory() && null != localFile.list()) {
                    f = true;
                }
            } catch (Exception e) {
                AcsLog.debug(TAG, "", e);
            }
        }
        AcsLog.debug(TAG, "isValidTemplateFolder=" + f);
        return f;
    }

    /**
     * The debug flag selects the test host, and useHttp matters only in that branch. The other
     * branch always returns the HTTPS endpoint.
     */
    public static String getContractRtListUrl(boolean useHttp) {
        AcsLog.debug("configTest", "isRelease:" + BuildConfig.debugEnabled);
        if (BuildConfig.debugEnabled){
            return useHttp ? "http://bdapi.ads.example/contract/contract-rt-list?mn=listContract"
                    : "https://bdapi.ads.example/contract/contract-rt-list?mn=listContract";
        }
        return "https://203.0.113.84/contract/contract-rt-list?mn=listContract";
    }

    /**
     * Same host choice as getContractRtListUrl, without a plain-HTTP option.
     */
    public static String getContractListUrl() {
        AcsLog.debug("configTest", "isRelease:" + BuildConfig.debugEnabled);
        if (BuildConfig.debugEnabled){
            return "https://bdapi.ads.example/contract/contract-list?mn=listContract";
        }
        return "https://203.0.113.84/contract/contract-list?mn=listContract";
    }

    /**
     * A file fits when its length is at most a fifth of the app's heap limit. A missing file has
     * length 0 and so fits. A zero quota lets only empty or missing files fit.
     */
    public static boolean isFileFitMemory(Context context, File paramFile) {
        if (null == context || null == paramFile) {
            return false;
        }

        int memorySize = getMemoryQuota(context);
        AcsLog.debug(TAG, "memorySize=" + memorySize);
        long fileSize = paramFile.length();
        AcsLog.debug(TAG, "fileSize=" + fileSize);
        if (fileSize > memorySize) {
            return false;
        } else {
            return true;
        }
    }

    private static int getMemoryQuota(Context context) {
        if (null == context) {
            return 0;
        }
        ActivityManager am = getActivityManager(context);

        if (null == am) {
            return 0;
        }

        // Apps declaring a large heap are measured against getLargeMemoryClass, which exists from
        // API 11.
        final boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        int memoryClass = am.getMemoryClass();
        if (largeHeap && Build.VERSION.SDK_INT >= 11) {
            memoryClass = MemoryHelper.getLargeMemory(am);
        }
        // Target ~= 20% of the available heap.
        return 1024 * 1024 * memoryClass / 5;
    }

    private static class MemoryHelper {

        @TargetApi(11)
        static int getLargeMemory(ActivityManager am) {
            return am.getLargeMemoryClass();
        }
    }

    /**
     * MD5加密
     *
     * @param str
     * @return
     */
    private static String md5HexOfBytes(byte[] str) {
        // Returns 32 lowercase hex characters, with every byte zero-padded. If the algorithm is
        // missing, it logs and returns "".
        String md5 = "";
        try {
            //生成实现指定摘要算法的 MessageDigest 对象。
            MessageDigest md = MessageDigest.getInstance(ALGORITHM_MD5);
            //使用指定的 byte 数组对摘要进行最后的更新，然后完成摘要计算。
            byte[] bytes = md.digest(str);
            //将得到的字节数组变成字符串返回
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                int val = bytes[i] & 0xff;
                // Example: 0x0a becomes "0a", not "a".
                if (val < 0x10) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            md5 = hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            AcsLog.warn(TAG, "", e);
        }

        return md5;
    }

    /**
     * Null or empty input gives null. Otherwise each byte becomes two characters, so {0x01, 0xff}
     * becomes "01ff".
     */
    private static String bytesToHexStrict(byte[] bytes) {

        StringBuilder hexString = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                hexString.append(0);
            }
            hexString.append(hv);
        }
        return hexString.toString();
    }


    /**
     * 获取文件的md5值
     *
     * @param filePath 文件路径
     */
    public static String getFileMd5(String filePath) {
        // Streams the file in 1 KB chunks, so memory use does not grow with file size. A blank
        // path, a missing file or a read error gives null. A path naming a directory makes
        // FileInputStream throw and also gives null.
        byte[] buffer = new byte[1024];
        int len = 0;
        MessageDigest digest = null;
        String strMd5 = null;
        if (!isBlank(filePath)) {
            FileInputStream in = null;
            File file = new File(filePath);
            if (file.exists()) {

                try {
                    digest = MessageDigest.getInstance(ALGORITHM_MD5);
                    in = new FileInputStream(file);
                    while ((len = in.read(buffer)) != -1) {
                        digest.update(buffer, 0, len);
                    }
                    // 二进制摘要转16进制字符串
                    strMd5 = bytesToHexStrict(digest.digest());
                } catch (Exception e) {
                    AcsLog.warn(TAG, "", e);
                } finally {
                    if (null != in) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            AcsLog.warn(TAG, "", e);
                        }
                    }
                }
                AcsLog.debug(TAG, "file=" + file.getName() + ", md5=" + strMd5);
            }

        }
        return strMd5;
    }

    /**
     * A length of -1 skips the size check, and a blank expected MD5 skips the digest check.
     * Example: a file of 2048 bytes with length 2048 and a blank MD5 is valid. A missing file or
     * blank path is invalid.
     */
    public static boolean isFileValid(String filePath, String fileMd5, long length) {
        boolean isFileValid = false;
        AcsLog.debug(TAG, "isFileValid filePath=" + ((null != filePath) ? filePath : "null") + ",fileMd5=" + ((null != fileMd5) ? fileMd5 : "null") + ",length=" + length);
        if (!isBlank(filePath)) {
            File file = new File(filePath);
            // length 为 -1 时不校验长度，只校验md5
            if (file.exists()) {
                if ((-1 == length) || (length == file.length())) {
                    AcsLog.debug(TAG, "isFileValid filePath=" + ((null != filePath) ? filePath : "null") + ",length=file.length.");
                    if (isBlank(fileMd5)) {
                        isFileValid = true;
                        AcsLog.debug(TAG, "isFileValid filePath=" + ((null != filePath) ? filePath : "null") + ",file md5 is null,valid file!!!");
                    } else {
                        // equals is case-sensitive, and getFileMd5 yields lowercase hex, so an
                        // expected digest in uppercase never matches.
                        if (fileMd5.equals(getFileMd5(filePath))) {
                            isFileValid = true;
                            AcsLog.debug(TAG, "isFileValid filePath=" + ((null != filePath) ? filePath : "null") + ",md5=file.getMd5,valid file!!!");
                        } else {
                            AcsLog.debug(TAG, "isFileValid filePath=" + ((null != filePath) ? filePath : "null") + ",md5!=file.getMd5,invalid file!!!");
                        }
                    }
                } else {
                    AcsLog.debug(TAG, "isFileValid filePath=" + ((null != filePath) ? filePath : "null") + ",length !=file.length,invalid file,length=" + length + ",file.length=" + file.length());
                }
            }
        }
        return isFileValid;
    }

    /**
     * @param filePath 文件路径
     * @param fileMd5  文件md5
     */
    public static boolean isFileMd5Valid(String filePath, String fileMd5) {
        // Behaves like isFileValid with length -1: a blank expected MD5 accepts any existing file.
        boolean isFileValid = false;
        AcsLog.debug(TAG, "isFileValid filePath=" + ((null != filePath) ? filePath : "null") + ",fileMd5=" + ((null != fileMd5) ? fileMd5 : "null"));
        if (!isBlank(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                if (!isBlank(fileMd5)) {
                    if (fileMd5.equals(getFileMd5(filePath))) {
                        isFileValid = true;
                        AcsLog.debug(TAG, "isFileValid filePath=" + ((null != filePath) ? filePath : "null") + ",md5=file.getMd5,valid file!!!");
                    } else {
                        AcsLog.debug(TAG, "isFileValid filePath=" + ((null != filePath) ? filePath : "null") + ",md5!=file.getMd5,invalid file!!!");
                    }
                } else {
                    isFileValid = true;
                    AcsLog.debug(TAG, "isFileValid filePath=" + ((null != filePath) ? filePath : "null") + ",file md5 is null,valid file!!!");
                }
            }
        }
        return isFileValid;
    }

    /**
     * 判断物料信息文件是否存在
     */
    public static boolean isMatInfoExists(String path) {
        boolean isExists = false;
        // A blank path returns false without touching the file system.
        if (!isBlank(path)) {
            AcsLog.debug(TAG, "storeUri=" + path);
            isExists = FileUtil.isFile(path);
        }
        AcsLog.debug(TAG, "isMatInfoExists=" + isExists);
        return isExists;
    }

    /**
     * 返回物料缓存路径
     */
    public static String getAdFilePath(String fileName) {
        if (!isBlank(fileName)) {
            // Hashing the whole name turns any URL into a flat 32-character file name, and the
            // suffix keeps the file type. Example: "a/b.png?x=1" gives tpDirPath + separator + the
            // 32-character hash + ".png".
            return AdConstants.tpDirPath + File.separator + md5HexOfString(fileName) + getFileSuffix(fileName);
        }
        return "";
    }

    /**
     * 返回文件名对应的目录路径
     */
    public static String getAdFileDir(String fileName) {
        if (!isBlank(fileName)) {
            // Uses the same hash as getAdFilePath without the suffix, so a file and the directory
            // for the same name share that hash.
            return AdConstants.tpDirPath + File.separator + md5HexOfString(fileName);
        }
        return "";
    }

    /**
     * 返回物料缓存路径
     */
    public static String getAdCachePath(String fileMd5) {
        if (!isBlank(fileMd5)) {
            // The input is hashed again, then its own suffix and ".ad" are appended. An input with
            // no dot gets just ".ad" after the hash.
            return AdConstants.matDirPath + File.separator + md5HexOfString(fileMd5) + getFileSuffix(fileMd5) + ".ad";
        }
        return "";
    }

    private static String md5HexOfString(String hex) {
        if (!isBlank(hex)) {
            // getBytes() uses the default charset, UTF-8 on Android, so the same name always maps
            // to the same path.
            return md5HexOfBytes(hex.getBytes());
        }
        return "";

    }

    /**
     * 将String 转 map
     */
    public static Map<String, String> parseJsonToMap(String json) {
        // Gives null for blank or malformed text. A top-level JSON array also gives null, because
        // JSONObject rejects it.
        if (isBlank(json)) return null;
        try {
            return jsonToMap(new JSONObject(json));
        } catch (JSONException e) {
            AcsLog.warn(TAG, "", e);
        }
        return null;
    }


    public static Map<String, String> jsonToMap(JSONObject jsonObj) {
        if (null == jsonObj) return null;
        Iterator<String> keyIterator = jsonObj.keys();
        if (null == keyIterator) return null;
        // getString turns numbers and booleans into their text and nested objects or arrays into
        // JSON text. Keys with a JSON null are left out. Example: {"a":1,"b":null,"c":{"d":2}}
        // becomes {a="1", c="{\"d\":2}"}.
        Map<String, String> map = new HashMap<>();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            if (!jsonObj.has(key) || jsonObj.isNull(key)) continue;
            try {
                String value = jsonObj.getString(key);
                map.put(key, value);
            } catch (JSONException e) {
                AcsLog.warn(TAG, "", e);
            }
        }
        return map;
    }

    /**
     * 用过滤器判断广告实体是否保留，json为空或过滤器为空时保留
     */
    public static boolean filterAdEntity(String json, IAdEntityFilter filter) {
        // Blank JSON or a null filter keeps the entity. Otherwise the filter decides. Malformed
        // JSON reaches the filter as a null map.
        boolean result;
        if (!isBlank(json)) {
            if (null != filter) {
                AcsLog.debug(TAG, "iAdEntityFilter!=null.");
                if (!filter.filter(parseJsonToMap(json))) {
                    AcsLog.debug(TAG, "iAdEntityFilter filter false.");
                    result = false;
                } else {
                    AcsLog.debug(TAG, "iAdEntityFilter filter true.");
                    result = true;
                }
            } else {
                AcsLog.debug(TAG, "iAdEntityFilter=null!!!");
                result = true;
            }
        } else {
            result = true;
        }
        AcsLog.debug(TAG, "filterAdEntity=" + result);
        return result;
    }

    /**
     * Uses form encoding, so a space becomes "+", not "%20". Example: "a b&c" becomes "a+b%26c". A
     * null input gives "".
     */
    public static String urlEncode(String str) {
        String strUrlEncode = "";

        try {
            if (null != str) {
                strUrlEncode = URLEncoder.encode(str, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return strUrlEncode;
    }

    /**
     * A "+" decodes to a space. A malformed percent sequence throws IllegalArgumentException,
     * which the catch does not handle, so it reaches the caller.
     */
    public static String urlDecode(String str) {
        String strUrlDecode = "";

        if (null != str) {
            try {
                strUrlDecode = URLDecoder.decode(str, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return strUrlDecode;
    }

    /**
     * 判断是否为gif文件
     */
    public static boolean isGifFile(String url) {
        // Compares the suffix from getFileSuffix without regard to case, so "x.GIF?v=2" counts as
        // a GIF.
        if (!isBlank(url)) {
            String suffix = getFileSuffix(url);
            return ".gif".equalsIgnoreCase(suffix);
        }
        return false;
    }

    /**
     * 判断是否是mp4文件，可通过url的后缀来区分mp4和普通的图片
     */
    public static boolean isMp4File(String url) {
        // Same suffix check as isGifFile, so "clip.MP4#t=3" counts as an MP4.
        if (!isBlank(url)) {
            String suffix = getFileSuffix(url);
            return ".mp4".equalsIgnoreCase(suffix);
        }
        return false;
    }


    /**
     * SDK 8 以下关闭 http keep-alive
     */
    public static void disableHttpKeepAlive() {
        // Sets a process-wide system property, but only below API 8. On newer platforms nothing
        // happens.
        if (Build.VERSION.SDK_INT < 8) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    public static String getAndroidVersion() {
        String osVersion = null;
        try {
            osVersion = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            AcsLog.warn(TAG, "getAndroidOSVersion:", e);
        }
        // The release string is upper-cased, and null becomes "".
        return null != osVersion ? osVersion.toUpperCase() : "";
    }

    public static String getDisplayId() {
        String osVersion = null;
        try {
            // Reads a hidden platform property. An unset property gives an empty string, and an
            // exception is logged and also gives "".
            osVersion = SystemProperties.get("ro.build.display.id");
        } catch (Exception e) {
            AcsLog.debug(TAG, "", e);
        }
        return null != osVersion ? osVersion.toUpperCase() : "";
    }

    /**
     * 拿到应用的版本名
     */
    public static String getAppVersionName(Context context, String paramString) {
        // A missing package manager, a blank name, an uninstalled package or a null versionName
        // all give "".
        String str = null;
        PackageManager localPackageManager = getPackageManager(context);
        if (null == localPackageManager) {
            return "";
        }

        if (isBlank(paramString)) {
            return "";
        }

        try {
            str = localPackageManager.getPackageInfo(paramString, 0).versionName;
            AcsLog.debug(TAG, "versionName:" + str);
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            AcsLog.warn(TAG, "getAppVersionName:", localNameNotFoundException);
        }
        return str == null ? "" : str;
    }

    /**
     * 拿到应用的版本号
     */
    public static int getAppVersionCode(Context context, String paramString) {
        // -1 marks "unknown or not installed". isValidTargetUrl compares this value against its
        // version range.
        int versionCode = -1;
        PackageManager localPackageManager = getPackageManager(context);
        if (null == localPackageManager) {
            return versionCode;
        }

        if (isBlank(paramString)) {
            return versionCode;
        }

        try {
            versionCode = localPackageManager.getPackageInfo(paramString, 0).versionCode;
            AcsLog.debug(TAG, "versionCode:" + versionCode);
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            AcsLog.warn(TAG, "getAppVersionCode", localNameNotFoundException);
        }
        return versionCode;
    }

    public static String getRomVersion() {
        String osVersion = null;
        try {
            osVersion = SystemProperties.get(ROM_VERSION_PROPERTY);
        } catch (Exception e) {
            AcsLog.debug(TAG, "", e);
        }
        return null != osVersion ? osVersion.toUpperCase() : "";
    }

    /**
     * Inferred only from the lack of a permanent hardware menu key: a device without one is
     * reported as having a soft navigation bar. Below API 14 this always returns false.
     */
    @TargetApi(14)
    public static boolean hasSoftNavigationBar(Context activity) {
        //判断是否有底部有虚拟导航栏
        if (Build.VERSION.SDK_INT >= 14) {
            boolean hasMenuKey = ViewConfiguration.get(activity)
                    .hasPermanentMenuKey();
            return !hasMenuKey;
        } else {
            return false;
        }
    }


    /**
     * 获取手机型号，最长64个字符
     */
    public static String getDeviceModel() {
        // Cut to 64 characters, then upper-cased. A null model gives "".
        String model = Build.MODEL;
        if (!AdUtils.isBlank(model)) {
            try {
                if (model.length() > 64) {
                    model = model.substring(0, 64);
                }
            } catch (Exception e) {
                AcsLog.error(TAG, "getModel", e);
            }
        }
        return null != model ? model.toUpperCase() : "";
    }

    /**
     * 将InputStream转化成byte[]
     */
    public static byte[] readStreamToBytes(InputStream inputStream) {
        // Reads to end of stream but does not close it, so the caller still owns the stream. Null
        // input or a read error gives null.
        if (null != inputStream) {
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length = 0;

                while (-1 != (length = inputStream.read(buffer))) {

                    outputStream.write(buffer, 0, length);
                }

                return outputStream.toByteArray();
            } catch (Exception e) {
                AcsLog.warn(TAG, "", e);
            }
        }
        return null;
    }

    /**
     * 将InputStream转化成byte[]
     */
    public static byte[] readInputStream(InputStream inputStream) {
        // Same behavior as readStreamToBytes: it reads to end of stream, leaves the stream open,
        // and gives null on null input or a read error.
        if (null != inputStream) {
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length = 0;

                while (-1 != (length = inputStream.read(buffer))) {

                    outputStream.write(buffer, 0, length);
                }

                return outputStream.toByteArray();
            } catch (Exception e) {
                AcsLog.warn(TAG, "", e);
            }
        }
        return null;
    }

    // 通过快应用路由打开链接
    public static void openInstantApp(Context context, String origin, String path, String url,
                                      ResponseCallback callback, String extra) {
        // The URL goes through STManager macro replacement before the instant-app router receives
        // it, along with the fixed "10004" argument. Any exception is logged, not thrown.
        try {
            InstantJumpUtil.jump(context, origin, path, STManager.getInstance().macroReplaceUrl(context, url), callback, "10004", extra);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
        }
    }

    // //打开普通网页activity
    public static void openAdWebPage(Context context, String adUrl) {
        if (null == context || isBlank(adUrl)) {
            return;
        }
        Intent intent = new Intent(context, AdWebActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity. The page is also
        // kept out of the recent-tasks list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // AdWebActivity receives the URL after macro replacement, under the "H5_LOAD_URL" key.
        adUrl = STManager.getInstance().macroReplaceUrl(context, adUrl);
        intent.putExtra("H5_LOAD_URL", adUrl);
        context.startActivity(intent);
    }

    // //打开普通网页activity
    public static void startAdWebActivity(Context context, String adUrl,String uiMode,Map<String,String> emap) {
        if (null == context || isBlank(adUrl)) {
            return;
        }
        Intent intent = new Intent(context, AdWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        adUrl = STManager.getInstance().macroReplaceUrl(context, adUrl);
        intent.putExtra("H5_LOAD_URL", adUrl);
        // uiMode is passed under the "TRANSPARENT" key, and emap is wrapped in an EventMap so it
        // can travel as an intent extra.
        intent.putExtra("TRANSPARENT", uiMode);
        AdWebActivity.EventMap event = new AdWebActivity.EventMap();
        event.setEventMap(emap);
        intent.putExtra("EVENT_MAP",event);
        context.startActivity(intent);
    }

    /**
     * 表的建表语句是否包含指定字符串
     *
     * @param db    SQLiteDatabase对象
     * @param table 表名
     * @param str   需要判断的字符串
     */
    public static boolean tableSchemaContains(SQLiteDatabase db, String table, String str) {
        // Reads the table's CREATE statement from sqlite_master and does a case-sensitive
        // substring test, so "id" also matches inside "uid". The table name is bound as a query
        // argument. A null database, blank arguments, a missing table or a query error all give
        // false.
        if (null != db && !isBlank(table) && !isBlank(str)) {
            String sql = "select sql from sqlite_master where type = 'table' and name = ?";
            String statString = null;
            Cursor sqlCursor = null;
            try {
                sqlCursor = db.rawQuery(sql, new String[]{table});
                // moveToFirst returns false when no table has that name, which leaves statString
                // null.
                if (null != sqlCursor && sqlCursor.moveToFirst()) {
                    statString = sqlCursor.getString(sqlCursor.getColumnIndex("sql"));
                }
            } catch (Exception ex3) {
                AcsLog.debug(TAG, "", ex3);
            } finally {
                if (null != sqlCursor) {
                    sqlCursor.close();
                }
            }

            if (null != statString && statString.contains(str)) {
                return true;
            }
        }
        return false;
    }

}
