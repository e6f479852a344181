/*
 * Holds one contribution ranking entry filled from server string maps; fields the server does not
 * send keep Java defaults, 0 or null.
 */
package com.yy.mobile.ui.contribution.core;

public class ContributionBean {

    public long uid;
    public long contributionValue; //贡献值
    public String headUrl;
    public String nick;
    public int nobleLevel;  //贵族级别
    /**
     * Filled from the RANK_NOBLE2 key, separately from nobleLevel.
     */
    public int nobleLevel2; //贵族级别

    @Override
    public String toString() {
        return "ContributionBean{" +
                "uid=" + uid +
                ", contributionValue=" + contributionValue +
                ", headUrl='" + headUrl + '\'' +
                ", nick='" + nick + '\'' +
                ", nobleLevel=" + nobleLevel +
                ", noblelevel2=" + nobleLevel2 +
                '}';
    }
}
