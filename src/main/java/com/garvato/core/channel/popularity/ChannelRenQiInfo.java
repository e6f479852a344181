/*
 * Holds one ranked entry: name, value, rank, two numeric ids, an optional team id and two URLs;
 * toString prints all eight fields.
 */
package com.garvato.core.channel.popularity;

public class ChannelRenQiInfo {
    public String mmAvatarUrl;
    public String mmInfoUrl;
    public String name;
    public long value;
    //本期数据的名次
    public int rank;
    //YY号
    public long yyNum;
    public long uid;
    /**
     * Boxed, so it may be null, which toString then prints as "null".
     */
    public Integer teamId;

    @Override
    public String toString() {
        return "ChannelYY1931RenQiInfo{" +
                "  uid=" + uid +
                ", name='" + name +
                ", value=" + value +
                ", teamId=" + teamId +
                ", mmInfoUrl=" + mmInfoUrl +
                ", mmAvatarUrl=" + mmAvatarUrl +
                ", yyNum=" + yyNum +
                ", rank=" + rank +
                '}';
    }
}
