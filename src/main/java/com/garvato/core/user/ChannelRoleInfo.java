/*
 * Plain holder of a user's role in a channel; the role starts as Normal.
 */
package com.garvato.core.user;

public class ChannelRoleInfo {

    public static enum Role {
        Normal, White, Yellow, Purple
    }

    public Role role = Role.Normal;
    public long channelId;
    public long ownerId;
    public long userId;
}
