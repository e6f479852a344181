/*
 * Channel user change in three parts: added users, removed uids and updated UserProps. Each part
 * is non-null after construction, because null arguments are replaced by empty collections. The
 * code and type constants are names only, and the class stores no code or type value.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;
import com.yy.mobile.bizmodel.info.UserProps;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 频道用户变更。包含增量、减量、更新
 */
public class UserChangeEvent extends ChannelInfo2 {
    /**
     * Add codes run from 100 to 108 in steps of one.
     */
    public static final int codeUserAddBase = 100;
    public static final int codeUserAddExt = 101;
    public static final int codeUserAddVip = 102;
    public static final int codeUserAddGuest = 103;
    public static final int codeUserAddAdmin = 104;
    public static final int codeUserAddOwner = 105;
    public static final int codeUserAddSub = 106;
    public static final int codeUserAddTop = 107;
    public static final int codeUserAddMisc = 108;
    /**
     * Type values are 1, 2, 3, 6 and 7; 4 and 5 have no constant here.
     */
    public static final int typeUserOnline = 1;
    public static final int typeUserOffline = 2;
    public static final int typeUserUpdate = 3;
    public static final int typeUserKick = 6;
    public static final int typeUserBan = 7;

    /**
     * Two levels of TreeMap, both with Long keys and Integer values at the inner level; a non-null
     * argument is kept by reference.
     */
    private final TreeMap<Long, TreeMap<Long, Integer>> addUsers; // 增量成员
    private final List<Long> removes; //离线uid
    private final List<UserProps> updates; // 更新在线信息

    public UserChangeEvent(long sid, long subSid, String op,
                           TreeMap<Long, TreeMap<Long, Integer>> addUsers,
                           long removes[], List<UserProps> updates) {
        super(sid, subSid, op);
        if (addUsers != null) {
            this.addUsers = addUsers;
        } else {
            this.addUsers = new TreeMap<>();
        }

        // Copied element by element from the array: {7, 8} gives [7, 8], and null gives an empty
        // list.
        this.removes = new ArrayList<>();
        if (removes != null) {
            int N = removes.length;
            for(int i = 0; i<N; i++) {
                this.removes.add(removes[i]);
            }
        }

        // A null updates argument becomes an empty ArrayList.
        if (updates != null) {
            this.updates = updates;
        } else {
            this.updates = new ArrayList<>();
        }
    }

    public List<UserProps> getUpdates() {
        return updates;
    }

    public List<Long> getRemoves() {
        return removes;
    }


    public TreeMap<Long, TreeMap<Long, Integer>> getAddUsers() {
        return addUsers;
    }
}
