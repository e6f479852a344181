/*
 * Builds a description of the app and device, either as a plain or encrypted KEY(value); string or
 * as an encoded, AES-encrypted, Base64 token, and builds a cached user agent string. collectParams
 * is the core: for each DataKey it takes a value from the provider's override map if there is one,
 * and otherwise reads it from app, device or helper utilities. Any overrides left over at the end
 * are copied through. buildIdentity and encodeIdentity both start from collectParams and differ
 * only in serialization and key material. The single instance from getInstance holds the provider,
 * debug flag, screen-size cache, cached user agent and a once-only logging flag.
 */
package com.heytap.browser.tools;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.heytap.browser.tools.log.LogManager;
import com.heytap.browser.tools.util.AppUtils;
import com.heytap.browser.tools.util.ChannelCache;
import com.heytap.browser.tools.util.CipherUtil;
import com.heytap.browser.tools.util.DataKeyCodec;
import com.heytap.browser.tools.util.DeviceUtil;
import com.heytap.browser.tools.util.HeytapIdManager;
import com.heytap.browser.tools.util.IdentityUtil;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.browser.tools.util.PhoneUtils;
import com.heytap.browser.tools.util.ScreenUtils;
import com.heytap.browser.tools.util.SystemPropertyUtils;
import com.heytap.browser.tools.util.TimestampCache;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UserIdentity {
    private static final String TAG = "Identity";

    /**
     * Takes four arguments in order: the OS and device segment from buildUserAgent, the caller's
     * name, the app version name and the UUID.
     */
    private static final String USER_AGENT_FORMAT = "Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Mobile Safari/537.36 %s/%s uuid/%s";

    public static final String EMPTY_STRING_A = "";
    public static final String EMPTY_STRING_B = "";
    public static final String SEARCH_PARAMS_HEADER = "X-Search-Params";

    /**
     * Volatile, so the unsynchronized first read in getInstance sees a fully constructed object.
     */
    private static volatile UserIdentity instance;
    private static String cachedValue;

    private boolean mDebug = false;
    /**
     * Caches the screen strings under the keys pixel and density, so ScreenUtils is queried again
     * only when a cached value is missing or empty.
     */
    private final Map<String, String> valueCache = new HashMap<>(6);
    /**
     * Set by whichever of buildIdentity (encrypted) or encodeIdentity runs first, so only that
     * first result is logged.
     */
    private boolean identityLogged = false;
    /**
     * Optional. When it is null, collectParams skips every provider-derived key and reads the
     * locale only from the system property.
     */
    private IdentityProvider provider;
    /**
     * Built on the first getUserAgent call and then returned as is, so a later call with a
     * different name still gets the first name.
     */
    private String userAgent;

        /**
         * Reads the volatile field into a local once, so the common path costs one volatile read;
         * the lock is taken only while no instance exists.
         */
        public static UserIdentity getInstance() {
        UserIdentity result = instance;
        if (null == result) {
            synchronized (UserIdentity.class) {
                result = instance;
                if (null == result) {
                    instance = new UserIdentity();
                    result = instance;
                }
            }
        }
        return result;
    }

    private UserIdentity() {
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void setProvider(IdentityProvider provider) {
        this.provider = provider;
    }

    /**
     * Joins the two ScreenUtils.getScreenSize values with '*', for example 1080*2400.
     */
    private String getPixelSize(Context context) {
        String result = valueCache.get("pixel");
        if (TextUtils.isEmpty(result)) {
            int[] screenWH = ScreenUtils.getScreenSize(context);
            result = screenWH[0] + "*" + screenWH[1];
            valueCache.put("pixel", result);
        }
        return result;
    }

    /**
     * Converts the pixel size to density-independent units by dividing each side by the display
     * density and rounding. With density 2.75, 1080 gives 392.7, which rounds to 393, and 2400
     * gives 872.7, which rounds to 873, so the result is 393*873.
     */
    private String getDensitySize(Context context) {
        String result = valueCache.get("density");
        if (TextUtils.isEmpty(result)) {
            Resources resources = context.getResources();
            float density = resources.getDisplayMetrics().density;
            int[] screenWH = ScreenUtils.getScreenSize(context);
            int density1 = Math.round(screenWH[0] / density);
            int density2 = Math.round(screenWH[1] / density);
            result = density1 + "*" + density2;
            valueCache.put("density", result);
        }
        return result;
    }

    private String getRomVersion() {
        return SystemPropertyUtils.get(EncodedStrings.ENCODED_STRING_09);
    }

    /**
     * Supplies the BR value from ChannelCache when no override exists.
     */
    private String getSdkInfo() {
        return ChannelCache.getChannel();
    }

    /**
     * Compares the start of the subscriber ID with four five-digit prefixes and returns the
     * matching carrier label. A null ID, no match, or a SecurityException from a missing phone
     * permission all leave the result unknown.
     */
    private String getCarrierName(Context context) {
        String result = "unknown";
        try {
            String subscriberId = ((TelephonyManager) context.getSystemService("phone")).getSubscriberId();
            if (subscriberId != null) {
                if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")) {
                    result = "China Mobie";
                } else if (subscriberId.startsWith("46001")) {
                    result = "China Unicom";
                } else if (subscriberId.startsWith("46003")) {
                    result = "China Telecom";
                }
            }
        } catch (SecurityException e2) {
        }

        return result;
    }

    /**
     * Asks SystemFeature about two operators in a fixed order, so if both checks would pass the
     * first label wins. A null context or a SecurityException keeps the unknown default.
     */
    private String getCarrierOperator(Context context) {
        String result = "unknown Operator";
        if (context != null) {
            try {
                if (SystemFeature.isChinaUnicomOperator(context)) {
                    result = "China Unicom Operator";
                } else if (SystemFeature.isChinaTelecomOperator(context)) {
                    result = "China Telecom Operator";
                }
            } catch (SecurityException e2) {
            }
        }

        return result;
    }

        /**
         * Encrypted identity using the non-blocking UUID lookup.
         */
        public final String getIdentity(Context context) {
        return buildIdentity(context, true, false);
    }

    /**
     * The same encrypted identity, but sync picks the blocking IdentityUtil.getUuidSync lookup
     * instead of getUuid.
     */
    public final String getIdentityWithDebug(Context context, boolean sync) {
        return buildIdentity(context, true, sync);
    }

    /**
     * Plaintext identity with a line break after every semicolon, so each KEY(value); entry sits
     * on its own line.
     */
    public final String getIdentityFormatted(Context context) {
        return buildIdentity(context, false, false).replaceAll(";", ";\n");
    }

    /**
     * Encoded and AES-encrypted form from encodeIdentity, using the non-blocking UUID lookup.
     */
    public final String getEncodedIdentity(Context context) {
        return encodeIdentity(context, false);
    }

    public final String getEncodedIdentityWithDebug(Context context, boolean sync) {
        return encodeIdentity(context, sync);
    }

        /**
         * The provider first writes overrides into an empty map. Then for each key a non-null
         * override wins, and otherwise the value is read from a utility. Overrides are removed as
         * they are used, so the final loop sees only keys that no branch handles. Most keys are
         * stored even when their value is null, but UUID, IV, GL, REV and NS are stored only when
         * non-empty.
         */
        public Map<DataKeyCodec.DataKey, String> collectParams(Context context, boolean sync) {
        Map<DataKeyCodec.DataKey, String> params = new HashMap<>();
        Map<DataKeyCodec.DataKey, String> overrides = new HashMap<>();
        // fillOverrides runs on every call, so a provider can change values between calls.
        if (this.provider != null) {
            this.provider.fillOverrides(overrides);
        }
        // remove both reads the override and uses it up; a key mapped to null counts as absent and
        // falls back to AppUtils.
        String appVersion = overrides.remove(DataKeyCodec.DataKey.BV);
        if (appVersion == null) {
            appVersion = AppUtils.getVersionName(context);
        }
        params.put(DataKeyCodec.DataKey.BV, appVersion);
        String appVersionCode = overrides.remove(DataKeyCodec.DataKey.BVC);
        if (appVersionCode == null) {
            appVersionCode = String.valueOf(AppUtils.getVersionCode(context));
        }
        params.put(DataKeyCodec.DataKey.BVC, appVersionCode);
        String brand = overrides.remove(DataKeyCodec.DataKey.BC);
        if (brand == null) {
            brand = DeviceUtil.getBrand(context);
        }
        params.put(DataKeyCodec.DataKey.BC, brand);
        String model = overrides.remove(DataKeyCodec.DataKey.DV);
        if (model == null) {
            model = Build.MODEL;
        }
        params.put(DataKeyCodec.DataKey.DV, model);
        String osVersion = overrides.remove(DataKeyCodec.DataKey.OV);
        if (osVersion == null) {
            // Gives, for example, Android13 with no separator when the release is 13.
            osVersion = "Android" + Build.VERSION.RELEASE;
        }
        params.put(DataKeyCodec.DataKey.OV, osVersion);
        String carrierOsVersion = overrides.remove(DataKeyCodec.DataKey.COV);
        if (carrierOsVersion == null) {
            carrierOsVersion = SystemFeature.getOsVersion(context);
        }
        params.put(DataKeyCodec.DataKey.COV, carrierOsVersion);
        String carrierOsVersionCode = overrides.remove(DataKeyCodec.DataKey.COVC);
        if (carrierOsVersionCode == null) {
            carrierOsVersionCode = String.valueOf(SystemFeature.getOsVersionCode(context));
        }
        params.put(DataKeyCodec.DataKey.COVC, carrierOsVersionCode);
        String romVersion = overrides.remove(DataKeyCodec.DataKey.RV);
        if (romVersion == null) {
            romVersion = Build.DISPLAY;
        }
        params.put(DataKeyCodec.DataKey.RV, romVersion);
        String screenSize = overrides.remove(DataKeyCodec.DataKey.PI);
        if (screenSize == null) {
            screenSize = getPixelSize(context);
        }
        params.put(DataKeyCodec.DataKey.PI, screenSize);
        String screenDensity = overrides.remove(DataKeyCodec.DataKey.SS);
        if (screenDensity == null) {
            screenDensity = getDensitySize(context);
        }
        params.put(DataKeyCodec.DataKey.SS, screenDensity);
        String netType = overrides.remove(DataKeyCodec.DataKey.NT);
        if (netType == null) {
            netType = NetworkUtils2.getNetworkType(context);
        }
        params.put(DataKeyCodec.DataKey.NT, netType);
        String imei = overrides.remove(DataKeyCodec.DataKey.IMEI);
        if (imei == null) {
            imei = PhoneUtils.getImei(context);
        }
        params.put(DataKeyCodec.DataKey.IMEI, imei);
        String mp = overrides.remove(DataKeyCodec.DataKey.MP);
        if (mp == null) {
            mp = getCarrierName(context);
        }
        params.put(DataKeyCodec.DataKey.MP, mp);
        String mpo = overrides.remove(DataKeyCodec.DataKey.MPO);
        if (mpo == null) {
            mpo = getCarrierOperator(context);
        }
        params.put(DataKeyCodec.DataKey.MPO, mpo);
        String r2 = overrides.remove(DataKeyCodec.DataKey.R2);
        if (r2 == null) {
            r2 = DeviceUtil.getRegion(context);
        }
        params.put(DataKeyCodec.DataKey.R2, r2);
        String platformVersion = overrides.remove(DataKeyCodec.DataKey.BR);
        if (platformVersion == null) {
            platformVersion = getSdkInfo();
        }
        params.put(DataKeyCodec.DataKey.BR, platformVersion);
        String androidId = overrides.remove(DataKeyCodec.DataKey.AID);
        if (androidId == null) {
            androidId = PhoneUtils.getAndroidId(context);
        }
        params.put(DataKeyCodec.DataKey.AID, androidId);
        String ouid = overrides.remove(DataKeyCodec.DataKey.OUID);
        if (ouid == null) {
            ouid = HeytapIdManager.getId(context, 1);
        }
        params.put(DataKeyCodec.DataKey.OUID, ouid);
        String duid = overrides.remove(DataKeyCodec.DataKey.DUID);
        if (duid == null) {
            duid = HeytapIdManager.getId(context, 2);
        }
        params.put(DataKeyCodec.DataKey.DUID, duid);
        String buildUuid = overrides.remove(DataKeyCodec.DataKey.BUUID);
        if (buildUuid == null) {
            buildUuid = TimestampCache.getTimestamp();
        }
        params.put(DataKeyCodec.DataKey.BUUID, buildUuid);
        String pgk = overrides.remove(DataKeyCodec.DataKey.PKG);
        if (pgk == null) {
            pgk = context.getPackageName();
        }
        params.put(DataKeyCodec.DataKey.PKG, pgk);
        String pcba = overrides.remove(DataKeyCodec.DataKey.PCBA);
        if (pcba == null) {
            pcba = SystemFeature.getPcba(context);
        }
        params.put(DataKeyCodec.DataKey.PCBA, pcba);
        String uuid = overrides.remove(DataKeyCodec.DataKey.UUID);
        if (uuid == null) {
            // sync selects the blocking UUID lookup; this is the only place the flag is used.
            if (sync) {
                uuid = IdentityUtil.getUuidSync(context);
            } else {
                uuid = IdentityUtil.getUuid(context);
            }
        }
        // A null or empty UUID is left out of the map rather than stored.
        if (isNotEmpty(uuid)) {
            params.put(DataKeyCodec.DataKey.UUID, uuid);
        }
        if (provider != null) {
            String appChannel = overrides.remove(DataKeyCodec.DataKey.EXTRA_KEY);
            if (appChannel == null) {
                appChannel = provider.getAppChannel(context);
            }
            params.put(DataKeyCodec.DataKey.EXTRA_KEY, appChannel);
            String nm = overrides.remove(DataKeyCodec.DataKey.NM);
            if (nm == null) {
                // Provider booleans are stored as 1 or 0.
                nm = provider.isNightMode(context) ? "1" : "0";
            }
            params.put(DataKeyCodec.DataKey.NM, nm);
            String im = overrides.remove(DataKeyCodec.DataKey.IM);
            if (im == null) {
                im = provider.isLocationEnabled(context) ? "1" : "0";
            }
            params.put(DataKeyCodec.DataKey.IM, im);
            String systemLocale = overrides.remove(DataKeyCodec.DataKey.SL);
            if (systemLocale == null) {
                systemLocale = provider.getLocaleOverride(context);
                // An empty provider locale counts as none and falls back to the persist.sys.locale
                // system property.
                if (systemLocale == null || systemLocale.length() == 0) {
                    systemLocale = SystemPropertyUtils.get("persist.sys.locale");
                }
            }
            params.put(DataKeyCodec.DataKey.SL, systemLocale);
            String iv = overrides.remove(DataKeyCodec.DataKey.IV);
            if (iv == null) {
                iv = provider.getNetworkType(context);
            }
            if (isNotEmpty(iv)) {
                params.put(DataKeyCodec.DataKey.IV, iv);
            }
            String gl = overrides.remove(DataKeyCodec.DataKey.GL);
            if (gl == null) {
                gl = String.format(Locale.US, "", provider.getLatitude(context), provider.getLongitude(context));
            }
            if (isNotEmpty(gl)) {
                params.put(DataKeyCodec.DataKey.GL, gl);
            }
            String channel = overrides.remove(DataKeyCodec.DataKey.REV);
            if (channel == null) {
                channel = provider.getChannel(context);
            }
            if (isNotEmpty(channel)) {
                params.put(DataKeyCodec.DataKey.REV, channel);
            }
            String region = overrides.remove(DataKeyCodec.DataKey.NS);
            if (region == null) {
                region = provider.getRegion(context);
            }
            if (isNotEmpty(region)) {
                params.put(DataKeyCodec.DataKey.NS, region);
            }
        } else {
            // Without a provider, only the locale is filled, from the system property unless it is
            // overridden.
            String systemLocale = overrides.remove(DataKeyCodec.DataKey.SL);
            if (systemLocale == null) {
                systemLocale = SystemPropertyUtils.get("persist.sys.locale");
            }
            params.put(DataKeyCodec.DataKey.SL, systemLocale);
        }
        // Overrides for keys not handled above are passed through unchanged
        if (!overrides.isEmpty()) {
            // Only keys with no branch above remain here. With no provider set, this includes
            // provider-only keys such as NM, IM or REV, which are copied as given. Null keys and
            // null values are skipped.
            for (DataKeyCodec.DataKey overrideKey : overrides.keySet()) {
                if (overrideKey != null) {
                    String value = overrides.get(overrideKey);
                    if (value != null) {
                        params.put(overrideKey, value);
                    }
                }
            }
        }
        return params;
    }

    /**
     * Joins every entry as KEY(value); using the key's toString, for example BV(1.0);BVC(10); in
     * HashMap iteration order, so the order of entries is not fixed. When encrypted is set, the
     * trimmed text is encrypted by CipherUtil with the key from PrivateConstants.getKeyForKKUA;
     * otherwise the trimmed text is returned.
     */
    private String buildIdentity(Context context, boolean encrypted, boolean sync) {
        String mut;
        Map<DataKeyCodec.DataKey, String> params = collectParams(context, sync);
        StringBuilder sb = new StringBuilder();
        for (final Map.Entry<DataKeyCodec.DataKey, String> entry : params.entrySet()) {
            sb.append(entry.getKey());
            sb.append("(");
            sb.append(entry.getValue());
            sb.append(");");
        }
        String plaintext = sb.toString().trim();
        if (encrypted) {
            mut = CipherUtil.encrypt(plaintext, PrivateConstants.getKeyForKKUA(context));
        } else {
            mut = sb.toString().trim();
        }
        // Only encrypted results are logged, and only the first one for this instance; plaintext
        // calls neither log nor set the flag.
        if (encrypted && !identityLogged) {
            identityLogged = true;
            LogManager.i("Identity", "", mut);
        }
        return mut;
    }

    /**
     * Serializes the same parameters with DataKeyCodec.encode, AES-encrypts the bytes with the key
     * string from PrivateConstants.getV2KeyForKKUA, and puts the key id in front. Returns an empty
     * string when no key pair is available.
     */
    private String encodeIdentity(Context context, boolean sync) {
        Map<DataKeyCodec.DataKey, String> params = collectParams(context, sync);
        byte[] encodedData = DataKeyCodec.encode(params);
        Pair<Integer, String> encryptParams = PrivateConstants.getV2KeyForKKUA(context);
        if (encryptParams == null) {
            return "";
        }
        // getBytes without a charset uses the platform default charset, which is UTF-8 on Android.
        byte[] encryptedData = CipherUtil.encryptBytesAES(encodedData, encryptParams.second.getBytes());
        // Key id prefix followed by the URL-safe Base64 of the encrypted data
        String result = CipherUtil.int2Len2String(encryptParams.first) + Base64.encodeToString(encryptedData, 11);
        // Shares the flag with buildIdentity, so whichever path runs first is the one that gets
        // logged.
        if (!identityLogged) {
            identityLogged = true;
            LogManager.i("Identity", "", result);
        }
        return result;
    }

        /**
         * Returns the cached agent when it is non-empty, and otherwise builds and stores it; in
         * debug mode every call logs the value.
         */
        public final String getUserAgent(Context context, String name) {
        if (!isNotEmpty(userAgent)) {
            userAgent = buildUserAgent(context, name);
        }
        if (mDebug) {
            LogManager.d("Identity", "UserAgent: %s", userAgent);
        }
        return userAgent;
    }

    /**
     * Builds the first format argument from the OS release, locale and device: release 13, locale
     * en_US, model ABC-1 and build id XYZ1 give 13; en-us; ABC-1 Build/XYZ1. The UUID comes from
     * the non-blocking IdentityUtil.getUuid.
     */
    private static String buildUserAgent(Context context, String name) {
        Locale locale = Locale.getDefault();
        StringBuilder sb = new StringBuilder();
        String version = Build.VERSION.RELEASE;
        sb.append(version);
        sb.append("; ");
        final String language = locale.getLanguage();
        if (language != null) {
            sb.append(language);
            final String country = locale.getCountry();
            if (country != null) {
                sb.append("-");
                // Only the country is lowercased; the language is appended as returned.
                sb.append(country.toLowerCase());
            }
        } else {
            sb.append("");
        }
        String model = Build.MODEL;
        sb.append("; ");
        sb.append(model);
        String buildId = Build.ID;
        // An empty Build.ID leaves out the Build/ segment.
        if (buildId.length() > 0) {
            sb.append(" Build/");
            sb.append(buildId);
        }
        return String.format(USER_AGENT_FORMAT, sb.toString(), name, AppUtils.getVersionName(context),
                IdentityUtil.getUuid(context));
    }

    /**
     * False for both null and zero-length values.
     */
    private static boolean isNotEmpty(CharSequence value) {
        return null != value && value.length() > 0;
    }

    
    /**
     * Lets the host app supply values that collectParams cannot read itself. fillOverrides
     * receives an empty map at the start of each collection, and any non-null entry it adds
     * replaces the default for that key.
     */
    public interface IdentityProvider {
        void fillOverrides(Map<DataKeyCodec.DataKey, String> map);

        String getChannel(Context context);

        boolean isLocationEnabled(Context context);

        double getLatitude(Context context);

        double getLongitude(Context context);

        String getNetworkType(Context context);

        String getAppChannel(Context context);

        String getRegion(Context context);

        String getLocaleOverride(Context context);

        boolean isNightMode(Context context);
    }
}
