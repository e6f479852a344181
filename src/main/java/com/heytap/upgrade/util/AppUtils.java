/*
 * Static helpers for an app-upgrade flow: download and patch file paths, free-space checks, MD5
 * digests and hex output, number and size formatting, a small XML DOM reader and percent-encoding.
 * Region detection chains several sources and caches the outcome. It reads system properties by
 * reflection and checks the brand, then falls back to the configured locale and finally "cn". The
 * locale, the region and an application Context are held in static fields. They are shared across
 * the process, and setAppContext must run before isDebug can return anything but false.
 */
package com.heytap.upgrade.util;

import android.content.Context;
import com.heytap.statistics.util.DeviceInfo;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AppUtils {
    /**
     * Lower-case nibble table shared by both hex encoders, indexed by a value 0..15.
     */
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    /**
     * Process-wide caches filled on first use; nothing shown clears them, so later locale or
     * property changes are not picked up.
     */
    private static Locale mLocale = null;
    private static String mRegion = null;
    private static Context mAppContext;
    /**
     * Computed once at class load from the external storage root, so the path is fixed even if
     * storage is remounted elsewhere later.
     */
    private static final String MCS_HIDDEN_FILE_STORAGE_PATH = new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()).append(File.separator).append(".mcs").toString();
    private static final String MCS_CONTROL_PULL_MSG_INFO_FILE_PATH = new StringBuilder().append(MCS_HIDDEN_FILE_STORAGE_PATH).append(File.separator).append("mcs_msg.ini").toString();

    public static Drawable getAppIcon(Context context) {
        try {
            return context.getApplicationInfo().loadIcon(context.getPackageManager());
        } catch (Exception e) {
            return null;
        }
    }

    /** 格式化单位 */
    public static String formatSize(long size) {

        // Each range divides by the matching power of 1024 and keeps at most two decimals, e.g.
        // 1536 gives "1.5KB" and 5 * 1024 * 1024 gives "5MB"; 1024 * 1024 * 1024 still fits in an
        // int, so the comparisons do not overflow.
        if (size < 1024) {
            return String.valueOf(size) + "B";
        }
        if (size < 1024 * 1024) {
            return new DecimalFormat("###0.##").format(size / 1024.0f) + "KB";
        }
        if (size < 1024 * 1024 * 1024) {
            return new DecimalFormat("###0.##").format(size / (1024.0f * 1024)) + "MB";
        }
        // 如果文件大小大于1GB
        return new DecimalFormat("#######0.##").format(size / (1024.0f * 1024 * 1024)) + "GB";

    }

    /**
     * Returns null when the file is absent, unreadable or blank. If the content is not a JSON
     * object, or has no "clientId" member, it returns "".
     */
    private static String getLocalClientId() {
        String szLocalClientId = loadData(MCS_CONTROL_PULL_MSG_INFO_FILE_PATH);
        if (!isNullOrEmpty(szLocalClientId)) {
            return getString(parseObject(szLocalClientId, null), "clientId", "");
        } else return null;
    }

    /**
     * A missing key and an explicit JSON null both yield the default; any lookup exception is
     * swallowed and also yields the default.
     */
    private static Object getObjectValue(JSONObject jObjRoot, String szName, Object probDefault) {
        Object objValue = probDefault;

        try {
            if (jObjRoot != null && !jObjRoot.isNull(szName)) {
                objValue = jObjRoot.get(szName);
            }
        } catch (Exception e) {
        }

        return objValue;
    }

    private static String getString(JSONObject jObjRoot, String szName, String szDefault) {
        Object objValue = getObjectValue(jObjRoot, szName, szDefault);
        // Reached when the caller's default is null and the key is absent, so callers never
        // receive null from getString.
        if (objValue == null) {
            objValue = "";
        }

        return objValue.toString();
    }

    private static JSONObject parseObject(String szData, JSONObject jObjDefault) {
        // Top-level arrays, strings or numbers are rejected here, so only a JSON object or the
        // default reaches the caller.
        Object objRet = parse(szData, jObjDefault);
        return objRet instanceof JSONObject ? (JSONObject) objRet : jObjDefault;
    }

    private static Object parse(String szData, Object objDefault) {
        Object objRet = objDefault;
        if (!isNullOrEmpty(szData)) {
            try {
                JSONTokener jTokener = new JSONTokener(szData);
                // Reads only the first JSON value; malformed text leaves objRet at the default
                // rather than throwing.
                objRet = jTokener.nextValue();
            } catch (JSONException e) {
            }
        }

        return objRet;
    }

    private static String loadData(String szPath) {
        String ret = null;

        // Returns null without touching the file when external storage is not in the "mounted"
        // state.
        if (isExternalStorageMediaMounted()) {
            StringBuilder strBuilder = readFile(szPath, "utf-8");
            if (strBuilder != null) {
                ret = strBuilder.toString();
            }
        }

        return ret;
    }

    private static boolean isNullOrEmpty(String szSrc) {
        return szSrc == null ? true : "".equals(szSrc.trim());
    }

    private static StringBuilder readFile(String szFilePath, String szCharsetName) {
        File file = new File(szFilePath);
        BufferedReader reader = null;
        StringBuilder sbFileContent = new StringBuilder("");

        // A path that is missing or names a directory yields null. An IOException midway returns
        // whatever lines were read so far, possibly an empty builder.
        if (file.isFile()) {
            try {
                InputStreamReader isr = new InputStreamReader(new FileInputStream(file), szCharsetName);
                reader = new BufferedReader(isr);

                for (String line = ""; (line = reader.readLine()) != null; ) {
                    // The separator goes in only once the builder has content, so lines are joined
                    // with CRLF and no trailing separator; leading blank lines add nothing.
                    if (!sbFileContent.toString().equals("")) {
                        sbFileContent.append("\r\n");
                    }

                    sbFileContent.append(line);
                }
            } catch (IOException e) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e1) {
                    }
                }
            }
        } else {
            sbFileContent = null;
        }

        return sbFileContent;
    }

    private static boolean isExternalStorageMediaMounted() {
        try {
            // Any Throwable from the storage query is logged and treated as not mounted.
            return Environment.getExternalStorageState() != null ? Environment.getExternalStorageState().equals("mounted") : false;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /*
        * 判断下载文件是否存在
        * */
    public static boolean isDownloadFileExist(Context context) {
        File downloadFile;
        // Checks the patch target when a patch upgrade is configured, otherwise the full-file
        // target; a zero-length file counts as absent.
        if (isDownloadPatchFile(context)) {
            downloadFile = new File(getPatchFileDownloadPath(context));
        } else {
            downloadFile = new File(getDownloadPath(context));
        }
        return downloadFile.exists() && downloadFile.length() > 0;

    }

    public static boolean hasEnoughMusicSpace() {
        // Equivalent to having more than 3000 free blocks; with 4096-byte blocks that is more than
        // 12,288,000 bytes.
        return getSDCardAvailable() > 3000 * getSDCardBlockSize();
    }

    /**
     * 查看SD卡中的剩余空间大小
     */
    public static long getSDCardAvailable() {

        String path = Environment.getExternalStorageDirectory().getPath();

        File file = new File(path);

        StatFs statFs = new StatFs(file.getPath());

        //获取可供程序使用的Block的数量
        long availableBlocks = statFs.getAvailableBlocks();
        int blockSize = statFs.getBlockSize();
        // The int block size is widened to long before multiplying, so large volumes do not
        // overflow.
        return blockSize * availableBlocks;
    }

    public static int getSDCardBlockSize() {
        String path = Environment.getExternalStorageDirectory().getPath();

        File file = new File(path);

        StatFs statFs = new StatFs(file.getPath());

        //获取Block的大小
        return statFs.getBlockSize();
    }

    /**
     * 判断是否为patch升级
     */
    public static boolean isDownloadPatchFile(Context context) {
        // A patch upgrade needs both the patch URL and its MD5; either one empty means a full
        // download.
        if (TextUtils.isEmpty(UpgradePreferences.getPatchFileUrl(context)) || TextUtils.isEmpty(UpgradePreferences.getPatchFileMD5(context))) {
            return false;
        }
        return true;
    }

    public static int parseInt(String string) {
        // Empty input and unparsable input both give 0, e.g. "12a" logs a stack trace and returns
        // 0.
        if (TextUtils.isEmpty(string))
            return 0;

        int version = 0;
        try {
            version = Integer.parseInt(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static long parseLong(String string) {
        if (TextUtils.isEmpty(string))
            return 0;
        // Same contract as parseInt: 0 for empty or non-numeric text.
        long version = 0;
        try {
            version = Long.parseLong(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取系统语言环境
     */
    public static String getSystemLanguage() {
        // Country may be empty, giving e.g. "en_".
        String result = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        return result;

    }

    public static boolean isOversea(Context context) {
        // Any region other than "cn" (case-insensitive) counts as overseas, e.g. "IN" or "OC".
        return !"cn".equalsIgnoreCase(getRegion(context));
    }

    // get the default language from system setting
    public static Locale getLocale(Context context) {
        //使用全局变量缓存下locale对象
        if (null == mLocale) {
            try {
                // Left null if the lookup throws, so the next call retries.
                mLocale = context.getResources().getConfiguration().locale;
            } catch (Throwable e) {
            }
        }
        return mLocale;
    }

    public static String getRegion(Context context) {
        //使用全局变量缓存下region对象
        if (null == mRegion) {
            // Fallback order: system property result, then locale country, then "cn". A null
            // context gives "" from reloadRegionValue and falls through to the locale.
            mRegion = reloadRegionValue(context);
            if (null == mRegion || "".equals(mRegion.trim())) {
                Locale locale = getLocale(context);
                if (null != locale)
                    mRegion = locale.getCountry();

                if (null == mRegion || "".equals(mRegion.trim())) {
                    mRegion = "cn";
                }
            }
        }
        return mRegion;
    }

    private static String reloadRegionValue(Context context) {
        if (context == null) {
            return "";
        }

        String region = "CN";
        String theBrand = DeviceInfo.getPhoneBrand(context);
        // The chosen branch depends on whether the device brand equals the value from
        // BrandProperties. On a mismatch, the region comes from a brand-specific property, and
        // "oc" is reset to "CN" unless the device reports the required system feature.
        if (TextUtils.isEmpty(theBrand) || !theBrand.trim().equalsIgnoreCase(BrandProperties.getBrandP())) {
            region = getSystemProperties(BrandProperties.getRegionProp(), "CN");

            if ("oc".equalsIgnoreCase(region)) {
                if (!context.getPackageManager().hasSystemFeature(BrandProperties.getSystemFeatureO())) {
                    region = "CN";
                }
            }
        } else {
            region = getSystemProperties("persist.sys.oem.region", "CN");

            // On matching-brand devices, "OverSeas" is replaced by the locale country, and a "CN"
            // locale there becomes "OC", so such devices never report "CN".
            if ("OverSeas".equalsIgnoreCase(region)) {
                region = context.getResources().getConfiguration().locale.getCountry();
                if ("CN".equalsIgnoreCase(region)) {
                    region = "OC";
                }
            }
        }

        return region;
    }

    private static String getSystemProperties(String property, String defValue) {
        Class<?> clazz = ReflectUtil.getClassFromName("android.os.SystemProperties");
        // android.os.SystemProperties is hidden API, so get(String, String) is reached by
        // reflection; the result is cast straight to String.
        return (String) ReflectUtil.invokeStatic(clazz, "get", new Class<?>[]{String.class, String.class},
                new Object[]{property, defValue});
    }

    public static String getAttributeValue(Node node, String attrName) {
        try {
            // A node that is not an Element makes the cast fail and returns null.
            return ((Element) node).getAttribute(attrName);
        } catch (Exception e) {
            return null;
        }
    }

    public static Element parseXmlStr(String xmlStr) {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Coalescing merges CDATA sections into adjacent text nodes, so callers read one text
            // child.
            factory.setCoalescing(true);
            root = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xmlStr.getBytes("utf-8"))).getDocumentElement();
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or encoding failure returns null instead of throwing.
            root = null;
        }
        return root;
    }

    public static Node getChildNode(Node parent, String nodeName) {
        NodeList nodeList = parent.getChildNodes();
        Node childNode = null;
        // Only direct children are searched, names match case-insensitively, and the first match
        // wins; null when none match.
        for (int i = 0; i < nodeList.getLength(); i++) {
            childNode = nodeList.item(i);
            if (childNode.getNodeName().equalsIgnoreCase(nodeName)) {
                return childNode;
            }
        }
        return null;
    }

    public static String getPatchFileDownloadPath(Context context) {
        // All download artifacts sit under the app directory's ".sysdir" folder, and
        // getDownloadDir returns that folder with a trailing slash.
        return UpgradePreferences.getAppDir(context) + "/.sysdir/patchFile.patch";
    }

    /**
     * 合成文件名
     */
    public static String getNewApkFilePath(Context context) {
        return UpgradePreferences.getAppDir(context) + "/.sysdir/newApk";
    }

    public static String getDownloadDir(Context context) {
        return UpgradePreferences.getAppDir(context) + "/.sysdir/";
    }

    public static String getDownloadPath(Context context) {
        return UpgradePreferences.getAppDir(context) + "/.sysdir/file";
    }

    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Masks before shifting so sign extension cannot leak in, e.g. byte 0xAB (-85) gives
            // "ab" and -1 gives "ff".
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    public static String getMD5(File file) {
        FileInputStream fis = null;

        try {
            byte[] buffer = new byte[1024];
            fis = new FileInputStream(file);

            MessageDigest algorithm = MessageDigest.getInstance("MD5");

            int numRead = 0;
            // Reads in 1 KB chunks so the whole file is never held in memory; read returns -1 at
            // end of file, which ends the loop.
            while ((numRead = fis.read(buffer)) > 0) {
                algorithm.update(buffer, 0, numRead);
            }
            byte[] digestBytes = algorithm.digest();
            return toHexString(digestBytes);
        } catch (OutOfMemoryError outErr) {
            DebugLog.debugMsg("getMd5OutOfMemoryError:" + outErr.getMessage());
            return null;
        } catch (Exception ex) {
            DebugLog.debugMsg("getMd5Exception:" + ex.getMessage());
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getMD5(byte[] source) {
        String s;
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte tmp[] = md.digest(source);
            char str[] = new char[16 * 2];
            int k = 0;
            // The MD5 digest is always 16 bytes, giving a 32-character lower-case string; the >>>
            // 4 then & 0xf takes the high nibble despite sign extension.
            for (int i = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            s = new String(str);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If MD5 is unavailable, the decimal Arrays.hashCode of the input is returned instead,
            // which is not a 32-char hex string.
            s = String.valueOf(Arrays.hashCode(source));
        }
        return s;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        int width;
        int height;
        // The longer side is always reported first, so portrait and landscape both give e.g.
        // "1920#1080".
        if (dm.heightPixels > dm.widthPixels) {
            width = dm.heightPixels;
            height = dm.widthPixels;
        } else {
            width = dm.widthPixels;
            height = dm.heightPixels;
        }

        return width + "#" + height;
    }

    public static String getProductCode(Context context) {
        String productCode = "";

        try {
            productCode = MetaDataReader.getString(context, "upgrade_product_code");
            // Values below 10 are left-padded to three digits, e.g. "7" becomes "007". A
            // non-numeric value makes parseInt throw, and the raw value read is returned unpadded.
            if (Integer.parseInt(productCode) < 10) {
                int numLen = productCode.length();
                for (int i = 0; i < (3 - numLen); i++) {
                    productCode = "0" + productCode;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return productCode;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String Utf8URLencode(String text) {

        StringBuffer result = new StringBuffer();

        for (int i = 0; i < text.length(); i++) {

            char c = text.charAt(i);
            // Only ASCII letters, digits and "-_.~" are appended unencoded. Any other char is
            // percent-encoded per UTF-8 byte, so '€' (U+20AC) becomes "%E2%82%AC".
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '~') {
                result.append(c);
            } else {
                // If encoding fails, the empty array makes the character vanish from the output.
                byte[] b = new byte[0];
                try {
                    b = Character.toString(c).getBytes("UTF-8");
                } catch (Exception ex) {
                }

                for (int j = 0; j < b.length; j++) {
                    // Java bytes are signed, so negatives are shifted into 0..255, e.g. -30
                    // becomes 226 and prints "E2". The "%0" prefix pads single-digit values, e.g.
                    // newline 10 gives "%0A".
                    int k = b[j];
                    if (k < 0)
                        k += 256;
                    result.append((k < 16 ? "%0" : "%") + Integer.toHexString(k).toUpperCase());
                }
            }
        }

        return result.toString();
    }

    public static String getUTF8String(byte value[]) {
        if (value == null) {
            return "";
        }

        return getUTF8String(value, 0, value.length);
    }

    public static String getUTF8String(byte value[], int offset, int len) {
        if (value == null) {
            return "";
        }
        try {
            return new String(value, offset, len, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            return "";
        }
    }

    public static boolean isEmpty(String src) {
        // The literal text "null", in any case, is treated as empty as well.
        return TextUtils.isEmpty(src) || "null".equalsIgnoreCase(src);
    }

    public static void setAppContext(Context context) {
        // Only the application context is kept, so an Activity passed here is not retained.
        mAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    public static boolean isDebug() {
        // Debug stays off until setAppContext has been called.
        if (mAppContext == null) {
            return false;
        } else {
            return UpgradeConfig.DEBUG;
        }
    }


    /**
     * The installed version code as text, "0" when the package is not found.
     */
    public static String getAppVersion(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Room for the download in the app's own storage: the same block threshold as
     * hasEnoughMusicSpace, on the data partition.
     */
    public static boolean isInternalSpaceEnough(Context context) {
        StatFs statFs = new StatFs(context.getFilesDir().getPath());
        // Counts blocks, not bytes, so the byte threshold scales with the partition's block size.
        return statFs.getAvailableBlocksLong() > 3000;
    }

    public static boolean isExternalSpaceEnough() {
        return hasEnoughMusicSpace();
    }
}
