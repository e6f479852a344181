/*
 * Passes mic and role queries to core services: mic user infos come from the mic core, and each
 * user's module drawable comes from the role module utility.
 */
package com.yy.mobile.yyapi;

import android.graphics.drawable.Drawable;

import com.yy.mobile.liveapi.module.ModuleApi;
import com.garvato.core.CoreManager;
import com.garvato.core.mic.IMicCore;
import com.garvato.core.mic.MicCore;
import com.garvato.core.role.RoleModuleUtil;
import com.garvato.core.user.UserInfo;

import java.util.Map;

public class MicRoleApiImpl extends ModuleApi {
    @Override
    public Map<Long, UserInfo> getMicUserInfos() {
        // The core registered under MicCore is cast to IMicCore, so the call fails at run time if
        // that core does not implement it.
        return ((IMicCore) CoreManager.getCore(MicCore.class)).getMicUserInfos();
    }

    @Override
    public Drawable getModuleDrawable(long uid) {
        return RoleModuleUtil.getModuleDrawable(uid);
    }
}
