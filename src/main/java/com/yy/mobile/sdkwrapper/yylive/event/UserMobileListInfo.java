/*
 * Builds a named, described list of mobile users by copying the mobile and uid of each UserInfo2
 * into a new MobileUser.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.bratevik.message.EventMessages2.UserInfo2;

import java.util.ArrayList;
import java.util.List;

public class UserMobileListInfo {
    public String name;
    public String description;
    public int kind;
    private List<MobileUser> mobiles;
    public long mUid;

    public UserMobileListInfo(String name, String description, int kind, UserInfo2[] mobiles) {
        this.name = name;
        this.description = description;
        this.kind = kind;
        this.mobiles = new ArrayList<>();
        // mobiles must be non-null and hold no null entries, since either case throws a
        // NullPointerException here. An empty array gives an empty list.
        for (int i = 0; i < mobiles.length; i++) {
            MobileUser mobileUser = new MobileUser();
            mobileUser.mobile = mobiles[i].mobile;
            mobileUser.uid = mobiles[i].uid;
            this.mobiles.add(mobileUser);
        }
    }

    public List<MobileUser> getMobiles() {
        return mobiles;
    }

    public static class MobileUser {
        public String mobile;
        public long uid;
    }
}
