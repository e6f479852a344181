/*
 * Deprecated entry point whose initialization call does nothing.
 */
package com.heytap.statistics.agent;

import android.content.Context;

@Deprecated
public class LegacyAgent {

    public static void onInit(Context context) {
    }

}
