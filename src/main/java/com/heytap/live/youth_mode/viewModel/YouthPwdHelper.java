/*
 * Groups the TeenModeKeys action names, such as the TEEN_MODE_POP value PreventDrownChecker passes
 * as actionFrom. Both static methods have empty bodies, so calling them has no effect.
 */
package com.heytap.live.youth_mode.viewModel;

import android.content.Context;

public class YouthPwdHelper {

    public static void showPreventDrownDialog(Context context) {
    }

    /**
     * @param actionFrom @see {TeenModeKeys}
     */
    public static void verifyYouthPwd(Context context, boolean success, String actionFrom) {
    }


    private static final String category = "10005";

    public interface TeenModeKeys {
        String TEEN_MODE_OPEN = "teenModeOpen";
        String TEEN_MODE_CLOSE = "teenModeClose";
        String TEEN_MODE_POP = "teenModePop";
    }


}
