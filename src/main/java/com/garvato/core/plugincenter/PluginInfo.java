/*
 * Gson model of a channel's plugin response: status, channel and user ids, the owRights flag, a
 * timestamp and the plugin list. AuthorityInfo is the in-memory record for one user in the manager
 * picker.
 */
package com.garvato.core.plugincenter;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;
import com.garvato.liveapi.plugincenter.SinglePluginInfo;

import java.util.ArrayList;

/**
 * @des 频道号的一些插件信息
 */
@DontProguardClass
public class PluginInfo {

    @SerializedName("statusCode")
    public int statusCode;

    @SerializedName("statusMsg")
    public String statusMsg;

    @SerializedName("topCid")
    public long topCid;

    @SerializedName("subCid")
    public long subCid;

    @SerializedName("uid")
    public long uid;

    @SerializedName("owRights")
    public boolean owRights;

    @SerializedName("ts")
    public long ts;

    /**
     * Filled from the JSON key plugins; starts as an empty list.
     */
    @SerializedName("plugins")
    public ArrayList<SinglePluginInfo> plugs = new ArrayList<>();

    /**
     * 权限管理的人信息
     */
    public static class AuthorityInfo {

        public long uid;
        public int role;
        public String nick = ""; // 昵称
        /**
         * -1 means unknown; isMan treats it as male along with 1, while parseMicInfo writes 1 or
         * 2.
         */
        public int sex = -1; // 默认是男性
        /**
         * Selection state, reset to 0 by parseMicInfo each time it processes a user.
         */
        public int select; // 是否被选中。
        public int iconIndex;//头像编号
        public String iconUrl = ""; // 默认的地址
        public String iconUrl100x100 = ""; //用户头像大头像URL

        public boolean isMan() {
            return sex == 1 || sex == -1;
        }

        @Override
        public String toString() {
            return "AuthorityInfo{" +
                    "uid=" + uid +
                    ", role=" + role +
                    ", nick='" + nick + '\'' +
                    ", sex=" + sex +
                    ", select=" + select +
                    ", iconIndex=" + iconIndex +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", iconUrl100x100='" + iconUrl100x100 + '\'' +
                    '}';
        }
    }
}
