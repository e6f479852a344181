/*
 * Provides two identifiers for the statistics code: a random UUID kept through SpStorage
 * (getUniqueId), and a device UID (getDeviceUid) that is computed once and then cached in a field.
 * SystemUtil.isScopedStorageEnabled chooses how the device UID is resolved. With scoped storage,
 * it reuses a value held by SpStorage or hashes OUID- or ANDROID_ID-based data. Otherwise it first
 * reads a JSON file on external storage, falls back to hashing IMEI, OUID or device properties,
 * and writes the result back to that file and to SpStorage. File access is gated by permission and
 * mount checks and swallows I/O errors, so a missing permission simply means nothing is read or
 * written.
 */
package com.heytap.statistics.deviceinfo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.tools.DeviceInfo;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.tools.Md5Util;
import com.heytap.statistics.tools.SystemUtil;
import com.heytap.statistics.storage.SpStorage;
import com.heytap.statistics.util.AppContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StatIdManager {
    private static final String TAG = "StatIdManager";
    /**
     * Shared file on external storage, read and written as a JSON object whose statUniqueId key
     * holds the device UID.
     */
    private static final String statFilePath = Environment.getExternalStorageDirectory().getPath() + File.separator
            + ".stat" + File.separator + "stat_msg.ini";
    private static final String uniqueIdKey = "statUniqueId";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static StatIdManager instance;
    /**
     * Cached result of resolveDeviceUid; it stays null until a resolution sets it, so each
     * getDeviceUid call retries until then.
     */
    private String deviceUid = null;

    private String uniqueId = null;
    private String cachedUid = null;

    private StatIdManager() {
    }

    @StatKeep
    public static StatIdManager getInstance() {
        if (instance == null) {
            synchronized (StatIdManager.class) {
                if (instance == null) {
                    instance = new StatIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取uniqueId，不存在时生成并保存
     */
    public String getUniqueId() {

        // SpStorage is read only while the field is still null; once set, later calls return the
        // field without touching storage.
        if (uniqueId == null) {
            uniqueId = SpStorage.getUniqueId(AppContextHolder.getAppContext());
            if (uniqueId == null) {
                createAndSaveUniqueId();
            }
        }
        return uniqueId;
    }

    /**
     * Replaces any existing id with a fresh random UUID and persists it, so calling this directly
     * changes the id that getUniqueId returns afterwards.
     */
    public void createAndSaveUniqueId() {
        uniqueId = generateUuid();
        SpStorage.saveUniqueId(AppContextHolder.getAppContext(), uniqueId);
    }

    String getCachedUid() {
        return cachedUid;
    }

    /**
     * 获取一个标识设备的UID
     */
    @StatKeep
    public String getDeviceUid() {
        if (deviceUid != null) {
            return deviceUid;
        }
        // Any exception, including the JSONException from reading the file, is logged and
        // swallowed; the method then returns whatever deviceUid holds, possibly null.
        try {
            resolveDeviceUid();
        } catch (Exception e) {
            Logger2.w(TAG, "getDeviceUid error = [%s]", Log.getStackTraceString(e));
        }
        return deviceUid;
    }


    /**
     * 计算设备UID
     */
    private void resolveDeviceUid() throws JSONException {
        Context context = AppContextHolder.getAppContext();
        // Scoped storage branch touches no external file. It reuses an id already held by
        // SpStorage and stores nothing itself, so without that stored value the hash is recomputed
        // for each new instance.
        if (SystemUtil.isScopedStorageEnabled()) {
            String uid = SpStorage.getDeviceUid(context);
            if (!TextUtils.isEmpty(uid)) {
                deviceUid = uid;
                return;
            }

            String ouid = OidManager.getInstance().getOUID();
            String serialNumber = DeviceInfo.getSerialNumber(context);
            if (!TextUtils.isEmpty(ouid)) {
                // Hash input is the OUID followed by the serial number; a null serial number is
                // concatenated as the text null.
                deviceUid = Md5Util.md5(ouid + serialNumber);
            } else {
                // Without an OUID, hashes ANDROID_ID, model, hardware, brand and serial,
                // concatenated in that order; unlike the legacy branch no MAC address is included,
                // so the two branches produce different ids for the same device.
                deviceUid = Md5Util.md5(
                        Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                                + DeviceInfo.getModel() + DeviceInfo.getHardware() + DeviceInfo.getBrand() + serialNumber);
            }
        } else {
            // Legacy branch: an id already present in the external file wins over every computed
            // source, and in that case SpStorage is not updated.
            String localUniqueId = readLocalUniqueId();
            Logger2.d(TAG, "localUniqueId = %s", localUniqueId);
            if (!TextUtils.isEmpty(localUniqueId)) {
                deviceUid = localUniqueId;
                return;
            }

            // 获取IMEI
            String imei = DeviceInfo.getImei(context);
            // Fallback order is the IMEI hash, then OUID plus serial, then device properties that
            // include the MAC address.
            if (!TextUtils.isEmpty(imei)) {
                deviceUid = Md5Util.md5(imei);
            } else {
                // 获取OUID
                String ouid = OidManager.getInstance().getOUID();
                String serialNumber = DeviceInfo.getSerialNumber(context);
                if (!TextUtils.isEmpty(ouid)) {
                    deviceUid = Md5Util.md5(ouid + serialNumber);
                } else {
                    deviceUid = Md5Util.md5(
                            Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                                    + DeviceInfo.getModel() + DeviceInfo.getHardware() + DeviceInfo.getMacAddress(context) + DeviceInfo.getBrand() + serialNumber);
                }
            }
            // Writes the computed id to the file first, then to SpStorage only when the stored
            // value differs, avoiding a redundant write.
            if (!TextUtils.isEmpty(deviceUid)) {
                saveLocalUniqueId(deviceUid);
                String uid = SpStorage.getDeviceUid(context);
                if (!TextUtils.equals(deviceUid, uid)) {
                    SpStorage.saveDeviceUid(context, deviceUid);
                }
            }
        }

    }

    private String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns null when the file is unreadable or blank; returns an empty string when the content
     * is not a JSON object or lacks the key, which the caller treats the same as null.
     */
    private static String readLocalUniqueId() throws JSONException {

        String string = readFileIfPermitted(statFilePath);
        if (!isNullOrEmpty(string)) {
            JSONObject jsonObject = parseJsonObject(string, null);
            String uniqueId = optStringValue(jsonObject, uniqueIdKey, "");
            return uniqueId;
        }
        return null;
    }

    /**
     * Merges into the existing JSON so other keys in the shared file survive and only statUniqueId
     * is overwritten; every exception is swallowed, so the caller never learns of a failed write.
     */
    private static void saveLocalUniqueId(String uniqueId) {
        try {
            JSONObject jsonObject = null;
            String str = readFileIfPermitted(statFilePath);
            if (!isNullOrEmpty(str)) {
                jsonObject = parseJsonObject(str, null);
            }

            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            if (!isNullOrEmpty(uniqueId)) {
                jsonObject.put(uniqueIdKey, uniqueId);
            }

            String json = jsonObject.toString();
            if (!isNullOrEmpty(json)) {
                writeFileIfPermitted(statFilePath, json);
            }
        } catch (Exception e) {
        }

    }


    private static void writeFileIfPermitted(String filePath, String contents) {
        // Checks the permission for this process's own pid and uid; without it the write is
        // silently skipped.
        if (AppContextHolder.getAppContext().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (isExternalStorageMounted()) {
            writeFile(filePath, contents, false);
        }
    }

    /**
     * Overwrites the file when append is false. Blank contents return false before any file is
     * created, and true is returned only after the data was flushed.
     */
    private static boolean writeFile(String filePath, String contents, boolean append) {
        if (isNullOrEmpty(contents)) {
            return false;
        }
        FileWriter fileWriter = null;
        try {
            // The result of ensureParentDir is not checked; a missing directory surfaces as an
            // IOException from file creation or the writer, which makes the method return false.
            ensureParentDir(filePath);
            File file = new File(filePath);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return false;
                }
            }
            fileWriter = new FileWriter(filePath, append);
            fileWriter.write(contents);
            fileWriter.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (null != fileWriter) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Succeeds when the parent already exists or mkdirs creates it along with missing ancestors; a
     * path with no separator has no parent and yields false.
     */
    private static boolean ensureParentDir(String filePath) {
        String parentPath = getParentPath(filePath);
        if (isNullOrEmpty(parentPath)) {
            return false;
        }

        File parent = new File(parentPath);
        if (parent.exists() || parent.mkdirs()) {
            return true;
        }

        return false;
    }

    /**
     * Example: "/x/.stat/stat_msg.ini" gives "/x/.stat", "a.ini" gives an empty string, and null
     * or blank input is returned unchanged.
     */
    private static String getParentPath(String filePath) {
        if (isNullOrEmpty(filePath)) {
            return filePath;
        }
        int pos = filePath.lastIndexOf(File.separator);
        if (pos == -1) {
            return "";
        }
        return filePath.substring(0, pos);
    }

    private static String readFileIfPermitted(String filePath) {
        // Returns null when the read permission is missing, storage is not mounted, or the path is
        // not a regular file.
        if (AppContextHolder.getAppContext().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        String str = null;
        if (isExternalStorageMounted()) {
            StringBuilder fileContent = readFileLines(filePath, "utf-8");
            if (null != fileContent) {
                str = fileContent.toString();
            }
        }
        return str;
    }

    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState() != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private static StringBuilder readFileLines(String file, String encoding) {
        File f = new File(file);
        StringBuilder builder = new StringBuilder("");
        // Null means the path is not a regular file; an existing empty file gives an empty
        // builder, which callers treat as blank.
        if (!f.isFile()) {
            return null;
        }
        BufferedReader bufreader = null;
        try {
            String line;
            InputStreamReader read = new InputStreamReader(new FileInputStream(f), encoding);
            bufreader = new BufferedReader(read);
            // Lines are joined with CR LF and the trailing line break is dropped. The separator
            // check looks at the builder, so leading empty lines add nothing: lines "", "", "{}"
            // give "{}". An IOException mid-read is swallowed and the text read so far is
            // returned.
            while ((line = bufreader.readLine()) != null) {
                if (!"".equals(builder.toString())) {
                    builder.append("\r\n");
                }
                builder.append(line);
            }
        } catch (IOException e) {
        } finally {
            if (bufreader != null) {
                try {
                    bufreader.close();
                } catch (IOException e) {
                }
            }
        }
        return builder;
    }

    private static boolean isNullOrEmpty(String str) {
        // Whitespace-only strings count as empty, so a file holding only spaces or line breaks is
        // treated as absent.
        if (str == null || "".equals(str.trim())) {
            return true;
        }

        return false;
    }

    /**
     * Returns defaultObj when the text parses to something other than an object, such as a JSON
     * array or a bare string.
     */
    private static JSONObject parseJsonObject(String str, JSONObject defaultObj) {
        Object obj = parseJsonValue(str, defaultObj);
        return obj instanceof JSONObject ? (JSONObject) obj : defaultObj;
    }

    private static Object parseJsonValue(String str, Object defObj) {
        Object obj = defObj;
        if (!isNullOrEmpty(str)) {
            try {
                // nextValue parses only the first value and ignores trailing text; a syntax error
                // leaves the default in place.
                obj = new JSONTokener(str).nextValue();
            } catch (JSONException e) {
            }
        }
        return obj;
    }

    private static String optStringValue(JSONObject jSONObject, String key, String defaultValue) throws JSONException {
        // A missing key and an explicit JSON null both give the default; other values are turned
        // into text, so the number 5 becomes "5".
        Object value = (jSONObject == null || jSONObject.isNull(key)) ? defaultValue : jSONObject.get(key);
        return value != null ? value.toString() : defaultValue;
    }
}
