/*
 * Mutable pairing of a uid with a team number, with constants TEAM_ONE = 1 and TEAM_TWO = 2
 * alongside.
 */
package com.yy.mobile.liveapi.i;

public class TeamMember {
    public static final int TEAM_ONE = 1;
    public static final int TEAM_TWO = 2;
    public int team;
    public long uid;

    public TeamMember(int team, long uid) {
        this.team = team;
        this.uid = uid;
    }
}
