/*
 * Builds an SDK name by joining a fixed prefix and the AliveSdk singleton's suffix with an
 * underscore.
 */
package app.alive.util;

import com.sohu.alive.AliveSdk;

public class SdkIdentity {

    private static final String SDK_PREFIX = "sohu_sdk";

    public static String buildSdkName() {
        return SDK_PREFIX + "_" + AliveSdk.getInstance().getSdkSuffix();
    }

}
