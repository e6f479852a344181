/*
 * Bridges LiveUserApi to the core layer: user info comes from the registered MicCore, and icons
 * come from RoleModuleUtil by user id.
 */
package com.yy.mobile.yyapi;

import android.graphics.drawable.Drawable;

import com.yy.mobile.liveapi.user.LiveUserApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mic.MicCore;
import com.garvato.core.mic.MicUserInfoSource;
import com.garvato.core.role.RoleModuleUtil;
import com.garvato.core.user.UserInfo;

import java.util.Map;

public class MicApiImpl extends LiveUserApi {

    /**
     * Casts the MicCore instance to MicUserInfoSource, so a ClassCastException follows if it
     * doesn't implement it.
     */
    @Override
    public Map<Long, UserInfo> getUserInfoMap() {
        return ((MicUserInfoSource) CoreManagerBase.getCore(MicCore.class)).getUserInfos();
    }

    @Override
    public Drawable getIconDrawable(long uid) {
        return RoleModuleUtil.getModuleDrawable(uid);
    }
}
