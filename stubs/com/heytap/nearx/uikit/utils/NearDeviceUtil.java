// Stand-in for the NearX UI kit's NearDeviceUtil (com.heytap.nearx.uikit, not served): the version
// of the phone maker's own OS layer. A plain Android build has none, so it reports 0 and callers
// take their path for devices without it.
package com.heytap.nearx.uikit.utils;

public class NearDeviceUtil {

    public static int getOsVersionCode() {
        return 0;
    }
}
