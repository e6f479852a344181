/*
 * Fixed values for the ad SDK: the init parameters that initSdk passes to ACSManager, the dev and
 * production splash placement ids that requestSplashAd chooses between with IS_DEV_ENV, and
 * data-type, element and scene strings for ad reporting. ORIGIN and SECRET_KEY are not literals;
 * they are read from SdkKeys when this class is initialised.
 */
package com.heytap.mid_kit.common.ad.acs;

import com.heytap.mid_kit.common.ad.SdkKeys;

public class AcsConstants {

    public static final String SYSTEM_ID = "20174";

    public static final String CHANNEL = "1";

    public static final String ENTER_ID = "";

    public static final String SSO_ID = "";

    public static final String CATEGORY = "";

    /**
     * Read once from SdkKeys when AcsConstants is first loaded.
     */
    public static final String ORIGIN = SdkKeys.getINSTANT_ORIGIN();

    public static final String SECRET_KEY = SdkKeys.getINSTANT_SKEY();

    /**
     * Used instead of SPLASH_PROD_PLACE_ID when CommonBuildConfig.splashAdDevEnv is set.
     */
    public static final String SPLASH_DEV_PLACE_ID = "5025";

    public static final String SPLASH_PROD_PLACE_ID = "24126";

    public static final String PLAY_DATA_TYPE = "bd-play";

    public static final String EXPOSE_END_DATA_TYPE = "bd-expose-end";

    public static final String EXPOSE_DATA_TYPE = "bd-expose";

    public static final String CLICK_DATA_TYPE = "bd-click";

    public static final String DATA_TYPE_BD_SHOW = "bd-show";

    public static final String ST_ENTERID_DEEPLINK = "7";

    public static final String ST_ENTERID_INSTANT = "9";

    public static final String ST_ENTERID_WEB = "1";

    public static final String ST_KEY_CLICK_ELEMENT = "clickElement";

    public static final String EVENT_ELEMENT_KEY = "eventElement";

    public static final String ELEMENT_TYPE_1 = "1"; //点击图片区域

    public static final String ELEMENT_TYPE_2 = "2"; //点击关闭按钮

    public static final String SCENE_1 = "1"; // 自渲染

    public static final String SCENE_2 = "2";

    public static final String SCENE_3 = "3"; // Apk
}
