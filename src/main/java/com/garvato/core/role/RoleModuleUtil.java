/*
 * Reads a user's channel admin role from the channel link core and turns it into checks, a role
 * number, badge drawables and a congratulation chat line. Role numbers map to badges through two
 * matching tables, one keyed by role and one by preRole, and each picks a male or female image.
 * getModuleDrawable by uid and sendRoleMessage both go through the role table. sendRoleMessage
 * builds a colored line with the badge added as an image span and appends it to the channel
 * messages.
 */
package com.garvato.core.role;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.duowan.mobile.livecore.R;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.AdminInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.PublicChatMessage;
import com.garvato.core.user.UserInfo;

public class RoleModuleUtil {
    /**
     * 是否是vp管理
     */
    public static boolean isVPManager(long uid) {
        AdminInfo info = CoreManager.getChannelLinkCore().getChannelAdminRoles(uid);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("RoleMobuleUtil", "uid = " + uid + "  adminInfo = " + info);
        }
        // Example: a role of 230 or 255 returns true, a role of 200 returns false, and a user with
        // no admin info returns false.
        if (info != null && info.role >= 230) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 用户权限信息
     */
    public static int getUserRole(long uid) {

        AdminInfo info = CoreManager.getChannelLinkCore().getChannelAdminRoles(uid);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("RoleMobuleUtil", "uid = " + uid + "  adminInfo = " + info);
        }
        // A role of zero or below and missing admin info both come back as 0, so callers cannot
        // tell the two cases apart.
        if (info != null && info.role > 0) {
            return info.role;
        }
        return 0;
    }

    /**
     * 获取用户身份标识
     */
    public static Drawable getModuleDrawable(long uid) {
        AdminInfo info = CoreManager.getChannelLinkCore().getChannelAdminRoles(uid);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("RoleMobuleUtil", "uid = " + uid + "  adminInfo = " + info);
        }
        // A user with no admin info gets null, the same result as a role that has no badge.
        if (info != null) {
            return getModuleDrawable(info);
        }
        return null;
    }

    /**
     * 生成身份标识
     */
    public static Drawable getModuleDrawable(AdminInfo adminInfo) {
        // adminInfo must not be null, because role is read straight from it. Example: role 255
        // with isMan true gives owner_m. Roles 300, 400 and 1000 share the sa badges, and any
        // other role, such as 100, falls through to null.
        switch (adminInfo.role) {
            case 300:
            case 400:
            case 1000:
                if (adminInfo.isMan()) {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.sa_m);
                } else {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.sa_w);
                }
            case 255:
                if (adminInfo.isMan()) {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.owner_m);
                } else {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.owner_w);
                }
            case 230:
                if (adminInfo.isMan()) {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.vice_owner_m);
                } else {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.vice_owner_w);
                }
            case 200:
                if (adminInfo.isMan()) {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.lr_mananger_m);
                } else {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.mananger_w);
                }
            case 150:
                if (adminInfo.isMan()) {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.cmanager_m);
                } else {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.cmanager_w);
                }
        }
        return null;
    }

    /**
     * 生成身份标识
     */
    public static Drawable getPreModuleDrawable(AdminInfo adminInfo) {
        // Mirrors the role table case for case but reads preRole, so the two tables stay matched
        // only when both are edited together.
        switch (adminInfo.preRole) {
            case 300:
            case 400:
            case 1000:
                if (adminInfo.isMan()) {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.sa_m);
                } else {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.sa_w);
                }
            case 255:
                if (adminInfo.isMan()) {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.owner_m);
                } else {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.owner_w);
                }
            case 230:
                if (adminInfo.isMan()) {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.vice_owner_m);
                } else {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.vice_owner_w);
                }
            case 200:
                if (adminInfo.isMan()) {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.lr_mananger_m);
                } else {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.mananger_w);
                }
            case 150:
                if (adminInfo.isMan()) {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.cmanager_m);
                } else {
                    return CoreManager.getContext().getResources().getDrawable(R.drawable.cmanager_w);
                }
        }
        return null;
    }


    public static void sendRoleMessage(long userId, AdminInfo adminInfo) {
        PublicChatMessage message = new PublicChatMessage();
        // nickname is copied here, before the cached-user fallback below, so that fallback changes
        // the congratulation text but not message.nickname.
        message.nickname = adminInfo.userName;
        message.uid = userId;
        message.roleLevel = adminInfo.role;
        message.channelMessageType = ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE;
        // The fallback writes the cached nick name back into the caller's adminInfo, so the caller
        // sees the filled-in userName afterwards.
        if (TextUtils.isEmpty(adminInfo.userName)) {
            UserInfo info = CoreManager.getUserCore().getCacheUserInfoByUid(userId);
            if (info != null && info.nickName != null) {
                adminInfo.userName = info.nickName;
            }
        }
        String gratulationStatement = "恭喜[" + adminInfo.userName + "]成为频道管理";
        // The literal [role] is a six-character placeholder that the badge span covers. Example:
        // userName A gives a statement 11 characters long, so the color spans 0 to 11 and the
        // image spans 11 to 17.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(gratulationStatement + "[role]");
        ForegroundColorSpan foregroundColorSpan = new android.text.style.ForegroundColorSpan(Color.parseColor("#bae05d"));
        spannableString.setSpan(foregroundColorSpan, 0, gratulationStatement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable moduleDrawable = RoleModuleUtil.getModuleDrawable(adminInfo);
        // Without a badge, message.spannable is never set, but the message is still appended with
        // only its plain fields.
        if (moduleDrawable != null) {
            // The bounds are set before the drawable goes into the span, because the span draws at
            // the drawable's bounds and would have no size without them.
            moduleDrawable.setBounds(0, 0, moduleDrawable.getIntrinsicWidth(), moduleDrawable.getIntrinsicHeight());
            final CustomImageSpan span = new CustomImageSpan(moduleDrawable, 2.0f);
            spannableString.setSpan(span, gratulationStatement.length(), spannableString.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            message.spannable = spannableString;
        }
        CoreManager.getChannelLinkCore().appendChannelMsg(message);
    }
}
