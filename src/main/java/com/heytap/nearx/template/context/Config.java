/*
 * Chooses a vendor type string for a theme mode and caches whether it matches TYPE_BP, the flag
 * that turns on class overriding. The two fixed theme modes and unknown mode values pick TYPE_BO.
 * The dynamic mode looks the device manufacturer up in a static table.
 */
package com.heytap.nearx.template.context;

import android.content.Context;
import android.os.Build;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class Config {

    public static final String TYPE_BO = "";
    public static final String TYPE_BP = "";
    public static final String TYPE_RES_STUB = "$ResourceStub";
    public static final String TYPE_STUB = "";

    /**
     * These source-retention annotations only let lint check the allowed constants at call sites,
     * and they are absent at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE_BO, TYPE_BP})
    public @interface TypeBrand {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_THEME1_INT, TYPE_THEME2_INT, TYPE_DYNAMIC_INT})
    public @interface TypeBrandInt {
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE_RES_STUB, TYPE_STUB})
    public @interface TypeStub {
    }

    public static final int TYPE_THEME1_INT = 0;
    public static final int TYPE_THEME2_INT = 1;
    public static final int TYPE_DYNAMIC_INT = 2;

    /**
     * Manufacturer-to-vendor-type table filled once in the static block; a later put with an equal
     * key replaces the earlier entry.
     */
    private static HashMap<String, String> sMap = new HashMap<>(5);

    static {
        sMap.put(new String(new byte[]{}, StandardCharsets.UTF_8), TYPE_BO);
        sMap.put(new String(new byte[]{}, StandardCharsets.UTF_8), TYPE_BP);
        sMap.put(new String(new byte[]{}, StandardCharsets.UTF_8), TYPE_BO);
        sMap.put(new String(new byte[]{}, StandardCharsets.UTF_8), TYPE_BO);
    }

    private final String mVendor_type;
    private final boolean mShouldOverride;

    public Config(Context context) {
        // Defaults to the first theme mode.
        this(context, TYPE_THEME1_INT);
    }

        public Config(Context context, int type) {
        switch (type) {
            case TYPE_THEME1_INT:
                mVendor_type = TYPE_BO;
                break;
            case TYPE_THEME2_INT:
                mVendor_type = TYPE_BO;
                break;
            case TYPE_DYNAMIC_INT:
                // A manufacturer missing from the table falls back to TYPE_BO, and one that is
                // present takes the table value.
                mVendor_type = sMap.containsKey(Build.MANUFACTURER) ? sMap.get(Build.MANUFACTURER) : TYPE_BO;
                break;
            default:
                mVendor_type = TYPE_BO;
                break;
        }
        // Both fields are final, so the override flag is fixed at construction.
        mShouldOverride = mVendor_type != null && mVendor_type.equals(TYPE_BP);
    }

    public String getVendorType() {
        return mVendor_type;
    }

    public boolean shouldOverride() {
        return mShouldOverride;
    }
}
