/*
 * Keeps one shared instance that hands out a session id and a device id, both computed lazily and
 * cached in fields. The session id comes from PrefsStore, or else from a new random UUID that is
 * written back. The device id on Android Q and above comes from PrefsStore or an MD5 of the OUID
 * or of device properties. Below Q it is read first from a JSON file on external storage, then
 * derived from the IMEI, OUID or device properties, and a new value is saved to both the file and
 * PrefsStore. File reads and writes are skipped without the storage permission or a mounted
 * medium.
 */
package com.heytap.statistics.info;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.statistics.util.AppContextHolder;
import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.util.CommonUtils;
import com.heytap.statistics.util.DeviceInfo;
import com.heytap.statistics.util.HashUtil;
import com.heytap.statistics.util.Logger2;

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

/**
 * 获取身份唯一标识：sessionID和DeviceUid
 *
 */
public class IdManager {
    private static final String TAG = "StatIdManager";
    /**
     * Key under which the device id sits in the JSON object stored in the file.
     */
    private static final String UNIQUE_ID_KEY = "statUniqueId";
    //保存设备身份唯一标识的.ini文件的存储路径
    private static final String statFilePath =
            Environment.getExternalStorageDirectory().getPath() + File.separator + ".stat" + File.separator + "stat_msg.ini";
    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed object.
     */
    private static volatile IdManager instance;

    private IdManager() {
    }

    @StatKeep
    public static IdManager getInstance() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (IdManager.class) {
                if (instance == null) {
                    instance = new IdManager();
                }
            }
        }
        return instance;
    }

    // 唯一标识本次会话
    private String innerSessionId = null;

    // 上一次的会话ID
    private String lastSessionId = null;

    /**
     * 获取sessionId
     *
     */
    public String getInnerSessionId() {
        // The memory cache is consulted first, then PrefsStore, so a session id outlives a process
        // restart until reloadInnerSessionId replaces it.
        if (innerSessionId == null) {
            innerSessionId = PrefsStore.getInnerSessionId(AppContextHolder.getAppContext());
            if (innerSessionId == null) {
                reloadInnerSessionId();
            }
        }
        return innerSessionId;
    }

    /**
     * 重新生成sessionId
     *
     */
    public void reloadInnerSessionId() {
        // The new id is persisted straight away so that a fresh process calling getInnerSessionId
        // gets the same value instead of minting another.
        innerSessionId = buildSessionId();
        PrefsStore.setInnerSessionId(AppContextHolder.getAppContext(), innerSessionId);
    }

    /**
     * 获取上一次的访问sessionId
     *
     */
    String getLastSessionId() {
        return lastSessionId;
    }

    //deviceUid通常情况下只会在初次初始化ID Manager时请求一次, 除非deviceUid持续为空
    private String deviceUid = null;

    /**
     * 获取deviceUid
     *
     */
    @StatKeep
    public String getDeviceUid() {
        // A cached id is returned without recomputing, but a null result leaves the field null, so
        // the next call runs generation again.
        if (deviceUid != null) {
            return deviceUid;
        } else {
            try {
                generateDeviceUniqueId();
            } catch (Exception e) {
                Logger2.w(TAG, "getDeviceUid error = [%s]", Log.getStackTraceString(e));
            }
        }
        return deviceUid;
    }


    /**
     * 自主生成deviceUid
     *
     */
    private void generateDeviceUniqueId() throws JSONException {
        Context context = AppContextHolder.getAppContext();
        // In this branch a newly derived id is kept only in the field; the write-back to file and
        // PrefsStore below belongs to the pre-Q branch.
        if (CommonUtils.isAboveAndroidQ()) {
            String uid = PrefsStore.getDeviceUId(context);
            if (!TextUtils.isEmpty(uid)) {
                this.deviceUid = uid;
            } else {
                String ouid = IdentifierManager.getInstance().getOUID();
                String brand = DeviceInfo.getPhoneBrand(context);
                // The OUID is preferred, with the brand appended before hashing, so the same OUID
                // with a different brand string gives a different id.
                if (!TextUtils.isEmpty(ouid)) {
                    this.deviceUid = HashUtil.getMD5String(ouid + brand);
                } else {
                    // Java string concatenation turns any null part into the text "null", so a
                    // missing property still contributes to the hash rather than failing.
                    this.deviceUid = HashUtil.getMD5String(Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                            + DeviceInfo.getBoard() + DeviceInfo.getHardware() + DeviceInfo.getDeviceSN()
                            + brand);
                }
            }
        } else {
            // Returns null if the file is absent or unreadable and "" if the key is missing, and
            // TextUtils.isEmpty treats both as "no stored id".
            String localUniqueId = getLocalUniqueId();
            Logger2.d(TAG, "localUniqueId = %s", localUniqueId);
            if (!TextUtils.isEmpty(localUniqueId)) {
                this.deviceUid = localUniqueId;
            } else {
                // The IMEI is the first source tried when nothing is stored, and it is hashed
                // rather than used directly.
                String deviceId = DeviceInfo.getImei(context);
                if (!TextUtils.isEmpty(deviceId)) {
                    this.deviceUid = HashUtil.getMD5String(deviceId);
                } else {
                    String ouid = IdentifierManager.getInstance().getOUID();
                    String brand = DeviceInfo.getPhoneBrand(context);
                    if (!TextUtils.isEmpty(ouid)) {
                        this.deviceUid = HashUtil.getMD5String(ouid + brand);
                    } else {
                        // Same fallback as the Q branch, but with the MAC address added between
                        // hardware and serial.
                        this.deviceUid = HashUtil.getMD5String(Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                                + DeviceInfo.getBoard() + DeviceInfo.getHardware() + DeviceInfo.getMacAddress(context)
                                + DeviceInfo.getDeviceSN() + brand);
                    }
                }

                // Only a freshly generated id reaches here, since a stored one returns earlier;
                // PrefsStore is rewritten only when its value differs.
                if (!TextUtils.isEmpty(deviceUid)) {
                    setLocalClientId(this.deviceUid);
                    String uid = PrefsStore.getDeviceUId(context);
                    if (!TextUtils.equals(this.deviceUid, uid)) {
                        PrefsStore.setDeviceUId(context, this.deviceUid);
                    }
                }
            }
        }
    }

    /**
     * A random UUID string such as 36 characters with hyphens, new on every call.
     */
    private String buildSessionId() {
        return UUID.randomUUID().toString();
    }

    /**
     * 获取本地唯一id
     *
     */
    private static String getLocalUniqueId() throws JSONException {
        // parseObject yields null for text that is not a JSON object, and getString then returns
        // the "" default rather than failing.
        String data = loadData(statFilePath);
        if (!isNullOrEmpty(data)) {
            JSONObject jsonObject = parseObject(data, null);
            return getString(jsonObject, UNIQUE_ID_KEY, "");
        }
        return null;
    }

    /**
     * 保存本地客户端id
     *
     */
    private static void setLocalClientId(String clientId) {
        // Read-modify-write: other keys already in the file are kept and only the statUniqueId
        // entry is replaced; every exception is swallowed.
        try {
            JSONObject jsonObject = null;
            String data = loadData(statFilePath);
            if (!isNullOrEmpty(data)) {
                jsonObject = parseObject(data, null);
            }
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // A blank clientId leaves the object unchanged, yet the file is still rewritten with
            // the existing contents.
            if (!isNullOrEmpty(clientId)) {
                jsonObject.put(UNIQUE_ID_KEY, clientId);
            }
            data = jsonObject.toString();
            if (!isNullOrEmpty(data)) {
                saveData(statFilePath, data);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 保存数据
     *
     */
    private static void saveData(String statFilePath, String data) {
        // Without WRITE_EXTERNAL_STORAGE the write is dropped with no signal to the caller.
        if (AppContextHolder.getAppContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (isExternalStorageMediaMounted()) {
            writeFile(statFilePath, data, false);
        }
    }

    /**
     * 写入文件
     *
     */
    private static boolean writeFile(String filePath, String fileString, boolean append) {
        // Blank content returns false before any directory or file is touched.
        if (isNullOrEmpty(fileString)) {
            return false;
        }
        FileWriter osw = null;
        try {
            // The result of makeDirs is ignored; if the folder could not be made, createNewFile or
            // FileWriter throws IOException and the method returns false.
            makeDirs(filePath);
            File file = new File(filePath);
            if (!file.exists() && !file.createNewFile()) {
                return false;
            }
            // Append is false here when called from saveData, so the file is truncated and the
            // JSON fully replaces the old contents.
            osw = new FileWriter(filePath, append);
            osw.write(fileString);
            osw.flush();
        } catch (IOException e) {
            return false;
        } finally {
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException e) {
                    //关闭流时候无需关注异常
                }
            }
        }
        return true;
    }

    /**
     * don't make directory while check it exists
     *
     */
    private static boolean makeDirs(String filePath) {
        // For "/sdcard/.stat/stat_msg.ini" the folder is "/sdcard/.stat"; a path without any
        // separator gives "" and returns false.
        String folderName = getFolderName(filePath);
        if (isNullOrEmpty(folderName)) {
            return false;
        }
        File folder = new File(folderName);
        return folder.exists() || folder.mkdirs();
    }

    /**
     * 获取文件路径
     *
     */
    private static String getFolderName(String filePath) {
        if (isNullOrEmpty(filePath)) {
            return filePath;
        }
        int filePosi = filePath.lastIndexOf(File.separator);
        // Cuts at the last separator, so "a/b/c.ini" yields "a/b" and "c.ini" yields "".
        return (filePosi == -1) ? "" : filePath.substring(0, filePosi);
    }

    /**
     * 加载数据
     *
     */
    private static String loadData(String statFilePath) {
        // Without READ_EXTERNAL_STORAGE or a mounted medium the caller gets null, the same as for
        // a missing file.
        if (AppContextHolder.getAppContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        if (isExternalStorageMediaMounted()) {
            StringBuilder builder = readFile(statFilePath, "utf-8");
            if (builder != null) {
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * SDCard 状态是否可用
     *
     */
    private static boolean isExternalStorageMediaMounted() {
        // Only MEDIA_MOUNTED counts, so a read-only mount is treated as unavailable for both reads
        // and writes.
        return Environment.getExternalStorageState() != null
                && Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    /**
     * 读取文件内容
     *
     */
    private static StringBuilder readFile(String filePath, String charsetName) {
        File file = new File(filePath);
        StringBuilder fileContent = new StringBuilder("");
        // Null means no regular file exists, which differs from the empty builder returned for an
        // empty file.
        if (!file.isFile()) {
            return null;
        }

        BufferedReader reader = null;
        try {
            InputStreamReader is = new InputStreamReader(new FileInputStream(file), charsetName);
            reader = new BufferedReader(is);
            String line = null;
            while ((line = reader.readLine()) != null) {
                // A separator goes only between lines: "a" then "b" gives "a\r\nb" with no
                // trailing break, and leading empty lines are lost because the buffer is still "".
                if (!"".equals(fileContent.toString())) {
                    fileContent.append("\r\n");
                }
                fileContent.append(line);
            }
        } catch (IOException e) {
            // An I/O error mid-read returns whatever lines were collected so far instead of null.
            return fileContent;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    //关闭流时无需关注异常
                }
            }
        }
        return fileContent;
    }

    /**
     * is null or its length is 0 or it is made by space
     *
     */
    private static boolean isNullOrEmpty(String str) {
        // A string of spaces counts as empty, as does null or "".
        return (str == null || "".equals(str.trim()));
    }

    /**
     * whether the str can convert to JSONObject Instance
     *
     */
    private static JSONObject parseObject(String str, JSONObject dft) {
        Object json = parse(str, dft);
        // A top-level array, string or number parses fine but still yields the default.
        return (json instanceof JSONObject) ? ((JSONObject) json) : (dft);
    }

    private static Object parse(String str, Object dft) {
        Object json = null;
        if (!isNullOrEmpty(str)) {
            try {
                // nextValue reads only the first JSON value, so text after it is ignored; a syntax
                // error leaves json null and the default is used.
                json = new JSONTokener(str).nextValue();
            } catch (JSONException e) {
                //转换JSONObject不成功时忽略不处理
            }
        }
        return (json != null) ? json : dft;
    }

    /**
     * 读取字符串
     *
     */
    private static String getString(JSONObject json, String name, String dftString) throws JSONException {
        // A missing key or JSON null gives the default; other values go through toString, so a
        // stored number 123 comes back as "123".
        Object obj = (json != null && !json.isNull(name)) ? json.get(name) : (dftString);
        return obj != null ? obj.toString() : dftString;
    }
}
