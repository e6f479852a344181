/*
 * Helpers for choosing which channel members may manage plugins. parseMicInfo walks the mic queue,
 * skips the current user and anyone already in PluginCore's owner list, and records users whose
 * channel admin role lies in [200, 230) into PluginCore's user map before asking UserInfoCore for
 * their basic info. The request methods send the current user and channel ids to PluginCore, and
 * getRoleDrawable maps a role and sex to a badge icon.
 */
package com.garvato.core.plugincenter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.duowan.mobile.livecore.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.AdminInfo;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.micinfo.MicInfo;
import com.garvato.core.user.UserInfoCore;

import java.util.ArrayList;
import java.util.List;

public class AuthorityHelper {

    /**
     * 展开麦序，匹配用户信息
     */
    public static List<Long> parseMicInfo(List<MicInfo> micInfos) {
        // Collects the uids that qualified in this call; it is also the return value.
        List<Long> toFetch = new ArrayList<>();
        long myUid = LoginUtil.getUid();
        for (int i = 0; i < micInfos.size(); i++) {
            if (micInfos.get(i).uid != myUid && !CoreManager.getCore(PluginCore.class).getOwUserIds().contains(micInfos.get(i).uid)) {
                // Reuses the stored entry so fields not set below are kept, creating one on first
                // sight.
                PluginInfo.AuthorityInfo info = CoreManager.getCore(PluginCore.class).getUserInfos().get(micInfos.get(i).uid);
                if (info == null) {
                    info = new PluginInfo.AuthorityInfo();
                }
                info.uid = micInfos.get(i).uid;
                info.select = 0;//初始化被选中的权限
                // An empty mic name keeps the previous nickname.
                if (!TextUtils.isEmpty(micInfos.get(i).name)) {
                    info.nick = micInfos.get(i).name;
                }
                //判断权限，只收录角色值在[200, 230)之间的用户
                AdminInfo adminInfo = CoreManager.getChannelLinkCore().getChannelAdminRoles(micInfos.get(i).uid);
                // With these bounds, roles 200 and 229 qualify but 230 does not.
                if (adminInfo != null && adminInfo.role < 230 && adminInfo.role >= 200) {
                    info.role = adminInfo.role;
                    // Sex becomes 1 for men and 2 otherwise, so isMan on the stored entry matches
                    // the admin record.
                    if (adminInfo.isMan()) {
                        info.sex = 1;
                    } else {
                        info.sex = 2;
                    }
                    toFetch.add(micInfos.get(i).uid);
                    CoreManager.getCore(PluginCore.class).getUserInfos().put(micInfos.get(i).uid, info);
                }
            }
        }
        // One batched request covers every newly qualified user; nothing is sent when none
        // qualified.
        if (toFetch.size() > 0) {
            //拉下用户信息
            CoreManager.getCore(UserInfoCore.class).requestBasicUserInfo(toFetch, false);
        }
        return toFetch;
    }

    /**
     * 请求获取有权管理插件的用户列表
     */
    public static void requestGetOwUserList() {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("Authority", "requestGetOwUserList");
        // Sends the current user with the top and sub channel ids; nothing is returned, any result
        // is left to PluginCore.
        long uid = LoginUtil.getUid();
        long topCid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
        long subCid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
        CoreManager.getCore(PluginCore.class).getOwUsers(uid, topCid, subCid);
    }

    /**
     * 请求配置有权管理插件的用户列表
     */
    public static void requestSetOwUserList(List<Long> uidList) {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("Authority", "requestSetOwUserList uids size %d", uidList.size());
        long uid = LoginUtil.getUid();
        long topCid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
        long subCid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
        CoreManager.getCore(PluginCore.class).setOwUsers(uid, topCid, subCid, uidList);
    }

    /**
     * 获得管理权限角色图标
     */
    public static Drawable getRoleDrawable(int role, boolean sex) {
        // A true sex selects the male icon; roles 300, 400 and 1000 share one icon pair, and any
        // other role yields null.
        switch (role) {
            case 200:
                if (sex) {//男
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.lr_mananger_m);
                } else {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.mananger_w);
                }
            case 230:
                if (sex) {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.vice_owner_m);
                } else {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.vice_owner_w);
                }
            case 255:
                if (sex) {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.owner_m);
                } else {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.owner_w);
                }
            case 300:
            case 400:
            case 1000:
                if (sex) {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.sa_m);
                } else {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.sa_w);
                }
            default:
                return null;
        }
    }
}
