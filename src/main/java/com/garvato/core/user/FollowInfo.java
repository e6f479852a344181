/*
 * ORMLite entity for one follow relation between two users, stored in the User_FollowInfo table
 * with a key derived from both user ids.
 */
package com.garvato.core.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "User_FollowInfo")
public class FollowInfo {
    public static final String FOLLOWER_ID = "followerId";
    public static final String FOLLOWING_ID = "followingId";

    // Id.
    @DatabaseField(id = true, useGetSet = true)
    private String id;

    /**
     * ORMLite reads the id through this getter because of useGetSet. The key is built lazily as
     * followerId, a space, then followingId; for example 10 and 20 give "10 20". The value is
     * cached after the first call, so both ids must be set before it.
     */
    public String getId() {
        if (id == null) {
            id = followerId + " " + followingId;
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    //粉丝用户ID,即哪个用户去关注别人
    @DatabaseField(columnName = FOLLOWER_ID)
    public long followerId;
    //被某个用户关注的人(被粉)
    @DatabaseField(columnName = FOLLOWING_ID)
    public long followingId;

    @DatabaseField
    public String reserve1;
    @DatabaseField
    public String reserve2;


}
