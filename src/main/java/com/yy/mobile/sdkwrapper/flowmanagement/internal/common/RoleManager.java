/*
 * Singleton that switches the client between the anchor and audience roles in the live SDK. It
 * remembers the last role it set, so a repeated request returns an error code without calling the
 * SDK. The stored role starts as null, so the first call to either setter always reaches the SDK.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.common;

import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.model.ClientRole;

public class RoleManager {

    private static final String TAG = "RoleManager";

    private static final int ROLE_SUCCESS = 0;
    /**
     * As an int, 0x80000000 equals Integer.MIN_VALUE, a negative code that callers can tell apart
     * from the success code 0.
     */
    private static final int ROLE_ERROR_DUPLICATE = 0x80000000;

    private ClientRole clientRole;

    private static final class InstanceHolder {
        private static final RoleManager instance = new RoleManager();
    }


    public static RoleManager getInstance() {
        return RoleManager.InstanceHolder.instance;
    }

    private RoleManager() {

    }

    public int setAnchorRole() {
        // The check reads only the role stored in this class, not a role queried from the SDK.
        if (isAnchorRole()) {
            MLog.info(TAG, "setAnchorRole: duplicate set anchor role");
            return ROLE_ERROR_DUPLICATE;
        }

        // The role is stored before the SDK call, so if that call throws, later calls still treat
        // the role as already set.
        clientRole = ClientRole.Anchor;
        YLKLive.instance().setClientRole(ClientRole.Anchor);
        MLog.info(TAG, "setAnchorRole: success");
        return ROLE_SUCCESS;
    }

    public int setAudienceRole() {
        if (isAudienceRole()) {
            MLog.info(TAG, "setAudienceRole: duplicate set audience role");
            return ROLE_ERROR_DUPLICATE;
        }

        clientRole = ClientRole.Audience;
        YLKLive.instance().setClientRole(ClientRole.Audience);
        MLog.info(TAG, "setAudienceRole: success");
        return ROLE_SUCCESS;
    }

    public boolean isAnchorRole() {
        return ClientRole.Anchor.equals(clientRole);
    }

    public boolean isAudienceRole() {
        return ClientRole.Audience.equals(clientRole);
    }
}
