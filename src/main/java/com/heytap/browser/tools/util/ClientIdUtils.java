/*
 * Produces a device client id, on Android versions below Q, by trying in order a stored encrypted
 * device id, a vendor telephony call reached by reflection, the platform device id, a stored
 * random id, and finally a newly built random id. getClientId keeps the first non-empty result in
 * a volatile static with double-checked locking, so the chain runs once per process unless it
 * yields an empty id. Ids are stored AES-encrypted and hex-encoded in one private preferences
 * file, with separate keys for device-derived and random ids. clearStoreCache wipes that file in
 * the background, and tryHardGetClientId queries only the two device sources.
 */
package com.heytap.browser.tools.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.heytap.browser.tools.BrandConstants;
import com.heytap.browser.tools.PrivateConstants;
import com.heytap.browser.common.log.CommonLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 获取本机imei, 优先使用系统定制接口
 *
 */
@SuppressLint("PrivateApi")
public final class ClientIdUtils {

    /**
     * Client id 长度
     */
    private static final int CLIENT_ID_LENGTH = 15;
    private static final String TAG = "ClientIdUtils";
    private static final String UNKNOWN_VALUE = "unknown";
    private static final String ZERO_VALUE = "0";
    private static final String PREF_NAME = "pref_client_id";
    /**
     * Key whose value, along with the cipher key below, getLocalCachedClientId erases whenever
     * either holds a value; neither is read for any other purpose.
     */
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_CLIENT_ID_CIPHER = "client_id_cipher";
    /**
     * Hex ciphertext of an id taken from a device source; the next key holds a generated random
     * id.
     */
    private static final String KEY_CLIENT_ID_HEYTAP = "client_id_heytap";
    private static final String KEY_CLIENT_ID_HEYTAP_RANDOM = "client_id_heytap_random";
    /**
     * Type selector for the cache helpers: 0 picks the device-id key, and any other value picks
     * the random-id key.
     */
    private static final int CLIENT_ID_TYPE_HEYTAP = 0;
    private static final int CLIENT_ID_TYPE_HEYTAP_RANDOM = 1;

    /**
     * An empty value means not yet resolved; it is only ever assigned a non-empty id.
     */
    private static volatile String cachedClientId = "";

    private ClientIdUtils() {
    }

    /**
     * Clears every key in the preference file on TaskExecutor2 and swallows any failure.
     * cachedClientId is not reset, so getClientId keeps returning the in-memory id for the rest of
     * the process.
     */
    public static void clearStoreCache(Context context){
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        TaskExecutor2.getInstance().execute(() -> {
            try {
                SharedPreferences preferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                preferences.edit()
                        .clear()
                        .apply();
            } catch (Throwable e) {
            }
        });
    }
    
    /**
     * Throws on a null context and returns "" on Q and above without touching storage or device
     * APIs.
     */
    public static String getClientId(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        Context appContext = context.getApplicationContext();
        String clientId = cachedClientId;
        // The unlocked read lets calls after the first skip the lock. The recheck inside the lock
        // stops a second thread from running the chain again. An empty result is not cached, so
        // the next call retries.
        if (cachedClientId == null || "".equals(cachedClientId)) {
            synchronized (ClientIdUtils.class) {
                if ((cachedClientId != null) && !"".equals(cachedClientId)) {
                    clientId = cachedClientId;
                } else {
                    clientId = getClientIdInner(appContext);
                    if (!TextUtils.isEmpty(clientId)) {
                        cachedClientId = clientId;
                    }
                }
            }
        }
        return clientId;
    }

    /**
     * 检查单个权限
     *
     * @param permission 权限
     * @return 是否授权
     */
    private static boolean checkPermission(Context context, String permission) {
        // Checks the permission against this process's own pid and uid.
        int perm = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 内部方法,获取client id.
     *
     * @return client id
     */
    private static String getClientIdInner(Context context) {
        String clientId = "";
        // The do-while(false) lets each stage leave with break once it has a valid id. For
        // example, with an empty store and a reflected value of "unknown", control falls through
        // to getDeviceId.
        do {
            //尝试优先从本地缓存中获取
            clientId = getLocalCachedClientId(context, CLIENT_ID_TYPE_HEYTAP);
            if (!isImeiInvalid(clientId)) {
                CommonLog.i(TAG, "get clientId from sp cache.");
                break;
            }
            //其次尝试反射系统定制接口获取
            clientId = reflectColorImei(context);
            if (!isImeiInvalid(clientId)) {
                CommonLog.i(TAG, "get clientId from reflectColor.");
                // Persisting here lets the next process start finish at the first stored-value
                // check.
                saveClientIdToLocalCache(context, clientId, CLIENT_ID_TYPE_HEYTAP);
                break;
            }
            //再尝试从系统接口获取
            clientId = getDeviceId(context);
            if (!isImeiInvalid(clientId)) {
                CommonLog.i(TAG, "get clientId from deviceId.");
                saveClientIdToLocalCache(context, clientId, CLIENT_ID_TYPE_HEYTAP);
                break;
            }
            //最后返回随机数字
            clientId = getLocalCachedClientId(context, CLIENT_ID_TYPE_HEYTAP_RANDOM);
            if (!isImeiInvalid(clientId)) {
                CommonLog.i(TAG, "get clientId from sp cache random.");
                break;
            }
            clientId = buildClientId();
            if (!isImeiInvalid(clientId)) {
                CommonLog.i(TAG, "get clientId from random.");
                saveClientIdToLocalCache(context, clientId, CLIENT_ID_TYPE_HEYTAP_RANDOM);
                break;
            }
            //本地无imei,随机数字也没有生成，直接返回空串
            clientId = "";
        } while (false);
        return clientId;
    }

    /**
     * True for null, whitespace-only, "unknown", "null" or "0", all compared case-insensitively;
     * for example " " and "NULL" are both rejected.
     */
    private static boolean isImeiInvalid(String clientId) {
        //对于clientId为空、unknown、null、0，认为是非法，需要重新获取
        return isNullOrEmpty(clientId)
                || (!isNullOrEmpty(clientId) && UNKNOWN_VALUE.equalsIgnoreCase(clientId))
                || "null".equalsIgnoreCase(clientId)
                || ZERO_VALUE.equalsIgnoreCase(clientId);
    }

    /**
     * 通过android接口获取deviceId
     */
    private static String getDeviceId(Context context) {
        // Falls back to getImei when getDeviceId is empty. Any Throwable, such as a
        // SecurityException when the phone-state permission is missing, is logged and turns into
        // null.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = tm.getImei();
            }
            return deviceId;
        } catch (Throwable e) {
            CommonLog.w(TAG, e, "getDeviceId error");
        }
        return null;
    }

    /**
     * 反射系统定制的专用接口获取Imei
     */
    private static String reflectColorImei(Context context) {
        try {
            // getClientId returns before this point on Q and above, so the first branch is reached
            // only through tryHardGetClientId.
            final String classStr = (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                    ? "android.telephony.OplusOSTelephonyManager" :
                    BrandConstants.TELEPHONY_MANAGER_CLASS;
            Class<?> teleManager = Class.forName(classStr);
            // Gets an instance from the static getDefault(Context), then calls the brand's IMEI
            // method on it with the int argument 0. Any reflection failure is logged and yields
            // null.
            Object object = teleManager.getMethod("getDefault", Context.class).invoke(teleManager, context);
            return (String) teleManager.getMethod(BrandConstants.GET_IMEI_METHOD, int.class).invoke(object, 0);
        } catch (Throwable e) {
            CommonLog.w(TAG, e, "reflectCoImei error");
        }
        return null;
    }

    /**
     * 尝试更努力获取ClientId, 与getClientId的区别是本次获取不检查缓存
     */
    public static String tryHardGetClientId(Context context) {
        // Reads and writes no stored value and has no SDK-level check. An invalid result from both
        // sources becomes "" instead of being returned as is.
        String clientId = reflectColorImei(context);
        CommonLog.i(TAG, "tryHardGetClientId, color im:%s", clientId);
        if (isImeiInvalid(clientId)) {
            clientId = getDeviceId(context);
            CommonLog.i(TAG, "tryHardGetClientId, android im:%s", clientId);
        }
        if (isImeiInvalid(clientId)) {
            clientId = "";
        }
        return clientId;
    }

    /**
     * Erases the two older keys first, then decrypts the value stored under the key for the given
     * type. It returns null or "" when nothing is stored, and null when the key source reports
     * "error".
     */
    private static String getLocalCachedClientId(Context context, int clientIdType) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        String oldClientId = preferences.getString(KEY_CLIENT_ID, null);
        String oldClientIdCipher = preferences.getString(KEY_CLIENT_ID_CIPHER, null);
        if (!TextUtils.isEmpty(oldClientId)||!TextUtils.isEmpty(oldClientIdCipher)){
            preferences.edit()
                    .putString(KEY_CLIENT_ID,null)
                    .putString(KEY_CLIENT_ID_CIPHER,null)
                    .apply();
            CommonLog.i(TAG,"clean old message");
        }
        String cachedClientId;
        String key = KEY_CLIENT_ID_HEYTAP;
        if(clientIdType!=CLIENT_ID_TYPE_HEYTAP) {
            key = KEY_CLIENT_ID_HEYTAP_RANDOM;
        }
        String cachedCipher = preferences.getString(key, null);
        // An empty stored value is passed back as is, and isImeiInvalid treats it as a miss.
        if (TextUtils.isEmpty(cachedCipher)) {  //空值
            cachedClientId = cachedCipher;
        } else {    //缓存
            String keyForDecrypt = PrivateConstants.getKeyForClientId();
            if (TextUtils.equals("error", keyForDecrypt)) {
                CommonLog.i(TAG, "getLocalCache decrypt key is error");
                return null;
            }
            // Reverses saveClientIdToLocalCache: hex to bytes, AES decrypt, then decode with the
            // default charset that getBytes used when encrypting.
            byte[] cache = CipherUtil.hexStringToBytes(cachedCipher);
            cache = CipherUtil.decryptBytesAES(cache, keyForDecrypt.getBytes());
            cachedClientId = new String(cache);
        }
        return cachedClientId;
    }

    /**
     * Writes nothing when the id or key is empty, when the key is "error", or when encryption
     * fails. Otherwise it stores the hex ciphertext under the key for the given type.
     */
    private static void saveClientIdToLocalCache(Context context, String clientId, int clientIdType) {
        String keyForEncrypt = PrivateConstants.getKeyForClientId();
        if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(keyForEncrypt)) {
            if (TextUtils.equals("error", keyForEncrypt)) {
                CommonLog.i(TAG, "getLocalCache encrypt key is error");
                return;
            }
            byte[] idBytes = clientId.getBytes();
            byte[] encryptedIdBytes = CipherUtil.encryptBytesAES(idBytes, keyForEncrypt.getBytes());
            // This is a reference comparison: getting back the same array is treated as failed
            // encryption, so the plain id is never written.
            if (idBytes == encryptedIdBytes) {
                CommonLog.i(TAG, "encrypt failed");
                return;
            }
            String cacheClientId = CipherUtil.bytesToHexString(encryptedIdBytes);
            SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            String key = KEY_CLIENT_ID_HEYTAP;
            if(clientIdType!=CLIENT_ID_TYPE_HEYTAP) {
                key = KEY_CLIENT_ID_HEYTAP_RANDOM;
            }
            pref.edit()
                    .putString(key, cacheClientId)
                    .apply();
        }
    }

    /**
     * Joins the first 6 timestamp characters (the yyMMdd part) with the 9-character hash stamp,
     * giving 15 characters. Any byte that is not an ASCII letter or digit is then turned into '0'.
     */
    private static String buildClientId() {
        String timeStamp = getTimeStamp();
        String uuidStamp = getUUIDHashCode();
        String id = timeStamp.substring(0, 6) + uuidStamp;
        if (id.length() < CLIENT_ID_LENGTH) {
            id = (id + "123456789012345").substring(0, CLIENT_ID_LENGTH);
        }
        id = replaceNonHexChar(id);
        return id;
    }

    private static String getUUIDHashCode() {
        final String string = UUID.randomUUID().toString();
        // Math.abs(Integer.MIN_VALUE) stays negative, giving "-2147483648", which is cut to
        // "-21474836"; replaceNonHexChar later turns the '-' into '0'. A hash of -12345 gives
        // "12345", padded to "123450000".
        int hashValue = string.hashCode();
        String uuidStamp = String.valueOf(Math.abs(hashValue));
        if (uuidStamp.length() < 9) {
            while (uuidStamp.length() < 9) {
                uuidStamp += "0";
            }
        }
        uuidStamp = uuidStamp.substring(0, 9);
        return uuidStamp;
    }

    private static String getTimeStamp() {
        // The pattern always formats to 15 digits. A new formatter is made on each call because
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
        return simpleDateFormat.format(new Date());
    }

    /**
     * 将非数字、非字母的字符替换为"0"
     *
     * @param src 原始字符串
     * @return 修改后的字符串
     */
    private static String replaceNonHexChar(String src) {
        if (isNullOrEmpty(src)) {
            return src;
        }
        // Works on default-charset bytes, so "-2147483" becomes "02147483".
        byte[] bytes = src.getBytes();
        for (int index = 0; index < bytes.length; ++index) {
            if (!isHexDigit(bytes[index])) {
                bytes[index] = 0x30;
            }
        }
        return new String(bytes);
    }

    /**
     * 字符空，或者只有空字符
     *
     * @param str 传入字符
     * @return 是否为空字符
     */
    private static boolean isNullOrEmpty(String str) {
        // Trimming makes a whitespace-only string count as empty.
        return (null == str) || "".equals(str.trim());
    }

    /**
     * 判断是否为数字或字母
     *
     * @param value 字符值
     * @return 是否为数字或字母
     */
    private static boolean isHexDigit(byte value) {
        // The ranges cover ASCII digits, lowercase letters and uppercase letters, so any letter up
        // to 'z' passes.
        return ((value >= 0x30) && (value <= 0x39))
                || ((value >= 0x61) && (value <= 0x7a))
                || ((value >= 0x41) && (value <= 0x5a));
    }
}
