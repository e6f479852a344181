/*
 * Groups teen-mode event names and a category code; both report methods have empty bodies, so
 * calls return without doing anything.
 */
package com.heytap.live.youth_mode.viewModel;

import android.content.Context;

public class TeenModeReporter {
    private static final String category = "10005";

    /**
     * Strings suited to the eventId argument of reportTeenModeEvent.
     */
    public interface TeenModeEvents {
        public static final String EVENT_OPEN = "teenModeOpen";
        public static final String EVENT_CLOSE = "teenModeClose";
        public static final String EVENT_POP = "teenModePop";
    }

    public static void reportTeenModeEvent(Context context, boolean isSuccess, String eventId) {
    }

    public static void reportPopupShown(Context context) {
    }
}
