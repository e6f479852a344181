// Stand-in for the ad SDK's advertising-ID reader (com.ixtavio.cmn.third.id; it reads the ID from
// Google Play services, which this build does not have): there is no advertising ID, so it is "".
package com.ixtavio.cmn.third.id;

import android.content.Context;

final class GaidProvider {

    private GaidProvider() {
    }

    static void updateGaid(Context context) {
    }

    static String getGaid(Context context) {
        return "";
    }
}
