/*
 * Gathers app, device, network and callback-supplied values into a map of Key2 fields and turns
 * that map into header values: a key(value); string that may be encrypted, a serialized AES V2
 * form prefixed with a key index, a CTR-encrypted V3 form that carries its nonce block in hex, and
 * a conventional browser user agent string. Every header variant starts from getKKBrowserUAMap,
 * where entries filled in through IdentityCallback.onCustomValues take precedence over computed
 * defaults and unhandled custom keys are copied in at the end. The singleton keeps the screen
 * value cache, the built user agent and a one-time log flag for the life of the process.
 */
package com.heytap.browser.tools;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.browser.tools.util.BoardUtils;
import com.heytap.browser.tools.util.BuuidUtils;
import com.heytap.browser.tools.util.CipherUtil;
import com.heytap.browser.tools.util.DeviceUtil;
import com.heytap.browser.tools.util.DisplayUtils2;
import com.heytap.browser.tools.util.FieldCodec;
import com.heytap.browser.tools.util.FieldCodec.Key2;
import com.heytap.browser.tools.util.HeytapIdUtil;
import com.heytap.browser.tools.util.IdentityUtil;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.browser.tools.util.PhoneUtils;
import com.heytap.browser.tools.util.SystemPropertyUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class KKBrowserIdentity {
    private static final String TAG = "Identity";

    /**
     * Volatile so that the double-checked check in getInstance never hands out a partly built
     * instance.
     */
    private static volatile KKBrowserIdentity sInstance;

    private boolean mDebug = false;
    private IdentityCallback identityCallback;
    /**
     * Filled lazily by getPixel and getDensity under the keys "pixel" and "density"; once stored,
     * a value is returned on every later call without querying the display again.
     */
    private final Map<String, String> mValueCache = new HashMap<>(6);
    /**
     * Set by the first getUserAgent call that yields a non-empty string; edid values passed in
     * later calls are then ignored.
     */
    private String userAgent;
    /**
     * Shared by the encrypted V1 path and the V2 path, so only the first of those results for the
     * instance is ever logged.
     */
    private boolean kkUaLogged = false;

    public static final String kkBrowserUaHeader = "X-KKBrowser-UA";

    public static final String kkBrowserUaV2Header = "X-KKBrowser-UA-V2";

    public static final String searchParamsHeader = "X-Search-Params";

    private static String sCachedUa;

    /**
     * The four placeholders are filled by createUserAgent with the platform fragment, the edid
     * argument, the app version name and the uuid, in that order.
     */
    private static final String userAgentTemplate = "Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Mobile Safari/537.36 %s/%s uuid/%s";

    /**
     * Supplies app-side values; without a callback no custom overrides are read, the callback-only
     * fields are left out, and SL falls back to the system locale property.
     */
    public interface IdentityCallback {
        boolean isNightMode(final Context context);

        boolean isNoImageMode(final Context context);

        String getFakeSystemLanguage(final Context context);

        String getInstantAppVersion(final Context context);

        String getOpAccountName(final Context context);

        String getCity(final Context context);

        double getLongitude(final Context context);

        double getLatitude(final Context context);

        String getGitVersion(final Context context);

        String getNewsSource(final Context context);

        boolean isPersonRecommendDisable(final Context context);

        /**
         * Receives an empty map to fill; a non-null entry replaces the computed value for its key,
         * and keys that getKKBrowserUAMap does not handle are added unchanged.
         */
        void onCustomValues(final Map<Key2, String> map);
    }

    public void setIdentityCallback(final IdentityCallback callback) {
        identityCallback = callback;
    }

    public static KKBrowserIdentity getInstance() {
        if (sInstance == null) {
            synchronized (KKBrowserIdentity.class) {
                if (sInstance == null) {
                    sInstance = new KKBrowserIdentity();
                }
            }
        }
        return sInstance;
    }

    private KKBrowserIdentity() {
    }

    public void setDebug(final boolean debug) {
        mDebug = debug;
    }

    /**
     * Builds "width*height" from the two entries of getScreenSize, for example 1080 and 2400 give
     * "1080*2400"; an empty cached value is recomputed.
     */
    private String getPixel(final Context context) {
        String result = mValueCache.get("pixel");
        if (TextUtils.isEmpty(result)) {
            final int[] wh = DisplayUtils2.getScreenSize(context);
            result = wh[0] + "*" + wh[1];
            mValueCache.put("pixel", result);
        }
        return result;
    }

    private String getDensity(final Context context) {
        String result = mValueCache.get("density");
        if (TextUtils.isEmpty(result)) {
            final float density = context.getResources().getDisplayMetrics().density;
            final int[] wh = DisplayUtils2.getScreenSize(context);
            // Converts pixels to density-independent units, rounding each side: 1080x2400 at
            // density 3.0 gives "360*800".
            result = Math.round(wh[0] / density) + "*" + Math.round(wh[1] / density);
            mValueCache.put("density", result);
        }
        return result;
    }

    private String getRegion() {
        return SystemPropertyUtils.get(BrandConstants.REGION_PROPERTY);
    }

    private String getBoard() {
        return BoardUtils.getBoard();
    }

    /**
     * Picks a carrier label by subscriber ID prefix; returns "unknown" when the ID is null,
     * matches no prefix, or reading it throws SecurityException.
     */
    private String getMobileProvider(final Context context) {
        String type = "unknown";
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            final String iMSI = telephonyManager.getSubscriberId();
            if (iMSI != null) {
                if (iMSI.startsWith("46000") || iMSI.startsWith("46002")) {
                    type = "China Mobie";
                } else if (iMSI.startsWith("46001")) {
                    type = "China Unicom";
                } else if (iMSI.startsWith("46003")) {
                    type = "China Telecom";
                }
            }
        } catch (final SecurityException ex) {
            // do nothing
        }
        return type;
    }

    /**
     * A null context, or a build that matches neither feature check, keeps the default label; only
     * SecurityException is caught.
     */
    private String getMobileProviderOperator(final Context context) {
        String operator = "unknown Operator";
        try {
            if (context != null) {
                if (SystemFeature.isCuVersion(context)) {
                    operator = "China Unicom Operator";
                } else if (SystemFeature.isCtVersion(context)) {
                    operator = "China Telecom Operator";
                }
            }
        } catch (final SecurityException ex) {
            // do nothing
        }
        return operator;
    }

    /**
     * 获取kkbrowser的独有UA
     *
     * @param context Android Context
     * @return X-KKBrowser-UA
     */
    public final String getKKBrowserUA(final Context context) {
        // Default form: encrypted and with localChannel false.
        return getKKBrowserUAImpl(context, true, false);
    }

    /**
     * 获取kkbrowser的独有UA
     *
     * @param context Android Context
     * @return X-KKBrowser-UA
     */
    public final String getKKBrowserUA(final Context context,
            final boolean localChannel) {
        return getKKBrowserUAImpl(context, true, localChannel);
    }

    /**
     * 开发阶段对比信息用，该UA不进行加密
     *
     * @param context Context
     * @return UA
     */
    public final String getKKUAForDebug(final Context context) {
        // Same fields unencrypted, with a line break after every ';' so each key(value) pair sits
        // on its own line.
        return getKKBrowserUAImpl(context, false, false).replaceAll(";", ";\n");
    }

    /**
     * 获取kkbrowser V2的独有UA
     *
     * @param context Android Context
     * @return X-KKBrowser-UA-V2
     */
    public final String getKKBrowserUAV2(final Context context) {
        return getKKBrowserUAImplV2(context, false);
    }

    /**
     * 获取kkbrowser V2的独有UA
     *
     * @param context Android Context
     * @return X-KKBrowser-UA-V2
     */
    public final String getKKBrowserUAV2(final Context context,
            final boolean localChannel) {
        return getKKBrowserUAImplV2(context, localChannel);
    }

    /**
     * KKSPV is written after the base map is built, so it replaces any KKSPV value supplied
     * through onCustomValues.
     */
    public Map<Key2, String> getKKBrowserUAV2Map(final Context context, final boolean localChannel) {
        final Map<Key2, String> map = getKKBrowserUAMap(context, localChannel);

        map.put(Key2.KKSPV, "kkbyv2");

        return map;
    }

    public Map<Key2, String> getKKBrowserUAV3Map(final Context context) {
        // V3 always passes localChannel as false.
        final Map<Key2, String> map = getKKBrowserUAMap(context, false);
        map.put(Key2.KKSPV, "kkbyv3");
        return map;
    }

    public Map<Key2, String> getKKBrowserUAMap(final Context context, final boolean localChannel){
        final Map<Key2, String> info = new HashMap<>();

        // Each block below removes its key from this map, so only keys not handled here are left
        // for the final copy loop.
        final Map<Key2, String> customUaMap = new HashMap<>();
        if (identityCallback != null) {
            identityCallback.onCustomValues(customUaMap);
        }
        {
            String value = customUaMap.remove(Key2.BV);
            // Values from the default getters are stored even when null or empty; only the blocks
            // that call isNonEmpty leave a key out.
            info.put(Key2.BV, value != null ? value : AppInfoUtils.getVersionName(context));
        }

        {
            String value = customUaMap.remove(Key2.BVC);
            info.put(Key2.BVC, value != null ? value : String.valueOf(AppInfoUtils.getClientVersionCode(context)));
        }

        {
            String value = customUaMap.remove(Key2.BC);
            info.put(Key2.BC, value != null ? value : DeviceUtil.getPhoneBrand(context));
        }

        {
            String value = customUaMap.remove(Key2.DV);
            info.put(Key2.DV, value != null ? value : Build.MODEL);
        }

        {
            String value = customUaMap.remove(Key2.OV);
            info.put(Key2.OV, value != null ? value : "Android" + Build.VERSION.RELEASE);
        }

        {
            String value = customUaMap.remove(Key2.COV);
            info.put(Key2.COV, value != null ? value : SystemFeature.getCoOSVersionText(context));
        }

        {
            String value = customUaMap.remove(Key2.COVC);
            info.put(Key2.COVC, value != null ? value : "" + SystemFeature.getCoOSVersionCode(context));
        }

        {
            String value = customUaMap.remove(Key2.RV);
            info.put(Key2.RV, value != null ? value : Build.DISPLAY);
        }

        {
            String value = customUaMap.remove(Key2.PI);
            info.put(Key2.PI, value != null ? value : getPixel(context));
        }

        {
            String value = customUaMap.remove(Key2.SS);
            info.put(Key2.SS, value != null ? value : getDensity(context));
        }

        {
            String value = customUaMap.remove(Key2.NT);
            info.put(Key2.NT, value != null ? value : NetworkUtils2.getNetTypeName(context));
        }

        {
            String value = customUaMap.remove(Key2.IMEI);
            info.put(Key2.IMEI, value != null ? value : PhoneUtils.getIMEI(context));
        }

        {
            String value = customUaMap.remove(Key2.MP);
            info.put(Key2.MP, value != null ? value : getMobileProvider(context));
        }

        {
            String value = customUaMap.remove(Key2.MPO);
            info.put(Key2.MPO, value != null ? value : getMobileProviderOperator(context));
        }

        {
            String value = customUaMap.remove(Key2.R);
            info.put(Key2.R, value != null ? value : DeviceUtil.getRegion(context));
        }

        {
            String value = customUaMap.remove(Key2.BR);
            info.put(Key2.BR, value != null ? value : getBoard());
        }

        {
            String value = customUaMap.remove(Key2.AID);
            info.put(Key2.AID, value != null ? value : PhoneUtils.getAndroidId(context));
        }

        {
            String value = customUaMap.remove(Key2.OUID);
            info.put(Key2.OUID, value != null ? value : HeytapIdUtil.getHeytapId(context, 1));
        }
        {
            String value = customUaMap.remove(Key2.DUID);
            info.put(Key2.DUID, value != null ? value : HeytapIdUtil.getHeytapId(context, 2));
        }


        {
            String value = customUaMap.remove(Key2.BUUID);
            info.put(Key2.BUUID, value != null ? value : BuuidUtils.getBuuid());
        }

        {
            String value = customUaMap.remove(Key2.PKG);
            info.put(Key2.PKG, value != null ? value : context.getPackageName());
        }

        {
            String value = customUaMap.remove(Key2.PCBA);
            info.put(Key2.PCBA, value != null ? value : SystemFeature.getGsmSerial(context));
        }

        {
            String value = customUaMap.remove(Key2.UUID);
            value = value != null ? value : IdentityUtil.getUuid(context);
            // Unlike the fields above, UUID is added only when the custom or computed value is
            // non-empty.
            if (isNonEmpty(value)) {
                info.put(Key2.UUID, value);
            }
        }

        // Fields in this branch need the callback; a custom value still wins over the callback's
        // answer.
        if (identityCallback != null) {
            {
                String value = customUaMap.remove(Key2.BRAND_KEY);
                info.put(Key2.BRAND_KEY, value != null ? value : identityCallback.getOpAccountName(context));
            }

            {
                String value = customUaMap.remove(Key2.NM);
                info.put(Key2.NM, value != null ? value : (identityCallback.isNightMode(context) ? "1" : "0"));
            }

            {
                String value = customUaMap.remove(Key2.IM);
                info.put(Key2.IM, value != null ? value : (identityCallback.isNoImageMode(context) ? "1" : "0"));
            }

            {
                String value = customUaMap.remove(Key2.SL);
                // Fallback chain: custom value, then the callback's language, then the
                // persist.sys.locale property when the callback returns null or empty.
                if (value == null) {
                    value = identityCallback.getFakeSystemLanguage(context);
                    if(value == null || value.length() == 0){
                        value = SystemPropertyUtils.get("persist.sys.locale");
                    }
                }
                info.put(Key2.SL, value);
            }

            {
                String value = customUaMap.remove(Key2.IV);
                value = value != null ? value : identityCallback.getInstantAppVersion(context);
                if (isNonEmpty(value)) {
                    info.put(Key2.IV, value);
                }
            }

            {
                String value = customUaMap.remove(Key2.GL);
                // Formats longitude then latitude joined by '-': 116.4 and 39.9 give "116.4-39.9";
                // the formatted string is never empty, so this field is always added when no
                // custom value is set.
                value = value != null ? value : String.format(Locale.US, "%s-%s", identityCallback.getLongitude(context), identityCallback.getLatitude(context));
                if (isNonEmpty(value)) {
                    info.put(Key2.GL, value);
                }
            }

            {
                String value = customUaMap.remove(Key2.AREA);
                value = value != null ? value : identityCallback.getCity(context);
                if (isNonEmpty(value)) {
                    info.put(Key2.AREA, value);
                }
            }

            {
                String value = customUaMap.remove(Key2.REV);
                value = value != null ? value : identityCallback.getGitVersion(context);
                if (isNonEmpty(value)) {
                    info.put(Key2.REV, value);
                }
            }

            {
                String value = customUaMap.remove(Key2.NS);
                value = value != null ? value : identityCallback.getNewsSource(context);
                if (isNonEmpty(value)) {
                    info.put(Key2.NS, value);
                }
            }

            {
                String value = customUaMap.remove(Key2.DPR);
                // String.valueOf on a boolean yields "true" or "false", so the non-empty check
                // always passes for the computed value.
                value = value != null ? value : String.valueOf(identityCallback.isPersonRecommendDisable(context));
                if (isNonEmpty(value)) {
                    info.put(Key2.DPR, value);
                }
            }
        } else {
            {
                // Without a callback only SL gets a value here; the other callback fields stay
                // absent.
                String value = customUaMap.remove(Key2.SL);
                info.put(Key2.SL, value != null ? value : SystemPropertyUtils.get("persist.sys.locale"));
            }
        }

        // Copies any remaining custom entries, skipping null keys and null values; these keys were
        // not handled above, so they add fields rather than replace computed ones.
        if (!customUaMap.isEmpty()) {
            for (Key2 k : customUaMap.keySet()) {
                if (k == null) {
                    continue;
                }

                String v = customUaMap.get(k);
                if (v != null) {
                    info.put(k, v);
                }
            }
        }

        return info;
    }

    /**
     * 参数组合生成kkua
     *
     * @param useEncrypt  是否进行加密
     * @return key(value);形式拼接的UA
     */
    private String getKKBrowserUAImpl(final Context context, final boolean useEncrypt, final boolean localChannel) {
        // HashMap iteration order is unspecified, so the order of fields in the joined string is
        // not fixed.
        final Map<Key2, String> info = getKKBrowserUAMap(context, localChannel);

        //构造用户UA
        final StringBuilder sb = new StringBuilder();
        for (Map.Entry<Key2, String> entry : info.entrySet()) {
            // Each entry becomes the key's string form followed by the value in parentheses and a
            // ';', e.g. a value "1" gives "KEY(1);".
            sb.append(entry.getKey())
                    .append("(")
                    .append(entry.getValue())
                    .append(");");
        }
        //对UA加密
        final String orignUa = sb.toString().trim();
        // Encrypts with the key from PrivateConstants.getKeyForKKUA; the unencrypted path
        // recomputes the same trimmed string.
        final String ua = useEncrypt ? CipherUtil.encrypt(orignUa, PrivateConstants.getKeyForKKUA(context)) : sb.toString().trim();
        // Only encrypted results are logged, and only the first one for the instance.
        if(useEncrypt) {
            if (!kkUaLogged) {
                kkUaLogged = true;
                CommonLog.i(TAG, "kkua: %s", ua);
            }
        }
        return ua;
    }

    /**
     * 参数序列化后加密生成V2版kkua
     */
    private String getKKBrowserUAImplV2(final Context context, final boolean localChannel) {
        // Serializes the map through FieldCodec, encrypts it with AES using the key string's
        // bytes, and prefixes the result with the key index encoded by int2Len2String.
        final Map<Key2, String> info = getKKBrowserUAV2Map(context, localChannel);
        final byte[] serializeBytes = FieldCodec.serialize(info);

        final Pair<Integer, String> keyPair = PrivateConstants.getV2KeyForKKUA(context);
        // With no key available the V2 header value is the empty string.
        if (keyPair == null) {
            return "";
        }
        final byte[] encryptBytes = CipherUtil.encryptBytesAES(serializeBytes, keyPair.second.getBytes());

        // URL-safe Base64 without padding or line breaks keeps the result to a single line.
        final String ua = CipherUtil.int2Len2String(keyPair.first) + Base64.encodeToString(encryptBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        if (!kkUaLogged) {
            kkUaLogged = true;
            CommonLog.i(TAG, "kkua: %s", ua);
        }

        return ua;
    }

    public final String getKKBrowserUAV3(final Context context) {
        final Map<Key2, String> info = getKKBrowserUAV3Map(context);
        final byte[] serialized = FieldCodec.serialize(info);
        final Pair<String, String> encrypt = encryptSerializeBytesByCTR(serialized);
        // Only the header string is returned; the key half of the pair is dropped.
        return encrypt.second;
    }

    /**
     * Returns the key string together with the V3 header value, or two empty strings when no key
     * is available.
     */
    public final Pair<String, String> encryptSerializeBytesByCTR(final byte[] serialized) {

        final Pair<Integer, String> keyPair = PrivateConstants.getV3KeyForKKUA();
        if (keyPair == null) {
            return new Pair<>("", "");
        }

        // Block layout before encryption: bytes 0-7 hold a random long, bytes 8-11 stay zero, and
        // bytes 12-15 hold the bytes intToByteArray produces for a random int from 0 to 15.
        final byte[] nonceAndCounter = new byte[16];
        // 这里使用long类型的8个bytes填充nonceAndCounter
        byte[] nonce = CipherUtil.longToByteArray(new Random().nextLong());
        // 这里使用int类型的后4个bytes填充counter所占的空间（长度为4个bytes）
        byte[] counter = CipherUtil.intToByteArray(new Random().nextInt(16));

        System.arraycopy(nonce, 0, nonceAndCounter, 0, 8);
        System.arraycopy(counter, 0, nonceAndCounter, 12, 4);
        CommonLog.d("Identity", "nonceAndCounter: %s", CipherUtil.bytesToHexString(nonceAndCounter));

        // Encryption uses the block as built above; the changes below affect only the copy that
        // goes into the header.
        final byte[] encryptBytes = CipherUtil.encryptBytesAESWithCTR(serialized, keyPair.second.getBytes(), nonceAndCounter, 1);

        byte[] fakeTs = CipherUtil.longToByteArray(System.currentTimeMillis());
        // After encryption, bytes 8-14 are overwritten with timestamp bytes 1-7 and then bytes 8-9
        // again with timestamp bytes 5-6; byte 15 keeps the last counter byte, and bytes 0-7 keep
        // the nonce.
        System.arraycopy(fakeTs, 1, nonceAndCounter, 8, 7);
        System.arraycopy(fakeTs, 5, nonceAndCounter, 8, 2);
        CommonLog.d("Identity", "fake nonceAndCounter: %s", CipherUtil.bytesToHexString(nonceAndCounter));

        final String standardPrefix = "KPDBC0CEA02950C92D5AB2D4A1558A1F";
        // Header layout: the fixed prefix, the hex of the 16-byte block, the encoded key index,
        // then URL-safe unpadded Base64 of the ciphertext.
        final String ua = standardPrefix + CipherUtil.bytesToHexString(nonceAndCounter) + CipherUtil.int2Len2String(keyPair.first) + Base64.encodeToString(encryptBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

        return new Pair<>(keyPair.second, ua);
    }

    /**
     * Builds the string once and returns the cached copy afterwards; an empty result is rebuilt on
     * the next call.
     */
    public final String getUserAgent(final Context context, final String edid) {
        if (!isNonEmpty(userAgent)) {
            userAgent = createUserAgent(context, edid);
        }

        if (mDebug) {
            CommonLog.d(TAG, "UserAgent: %s", userAgent);
        }

        return userAgent;
    }

    /**
     * Produces the part inside the template's parentheses, e.g. release "13", locale zh_CN, model
     * "M1" and build ID "AB12" give "13; zh-cn; M1 Build/AB12".
     */
    private static String createUserAgent(Context context, String edid) {
        StringBuilder buffer = new StringBuilder();
        // Add version
        final String version = Build.VERSION.RELEASE;

        buffer.append(version);
        // Add language
        final Locale locale = Locale.getDefault();
        buffer.append("; ");
        final String language = locale.getLanguage();
        if (language != null) {
            buffer.append(language);
            final String country = locale.getCountry();
            if (country != null) {
                // An empty country still appends the dash, giving for example "en-".
                buffer.append("-");
                buffer.append(country.toLowerCase());
            }
        } else {
            buffer.append("en");
        }
        // Add build
        buffer.append("; ");
        final String model = Build.MODEL;
        buffer.append(model);
        final String id = Build.ID;
        // An empty build ID leaves out the whole " Build/" part.
        if (id.length() > 0) {
            buffer.append(" Build/");
            buffer.append(id);
        }
        return String.format(userAgentTemplate,
                buffer.toString(), edid, AppInfoUtils.getVersionName(context), IdentityUtil.getUuid(context));
    }

    /**
     * False for null and for a zero-length value.
     */
    private static boolean isNonEmpty(final CharSequence value) {
        return value != null && value.length() > 0;
    }
}
