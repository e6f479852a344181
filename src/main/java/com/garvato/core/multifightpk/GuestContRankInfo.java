/*
 * An immutable row of a multi-fight pk contribution rank. All seven values are fixed in the
 * constructor and are only read back through getters.
 */
package com.garvato.core.multifightpk;

/**
 * One guest in a multi-fight pk contribution rank.
 */
public class GuestContRankInfo {
    private final long uid;
    private final String name;
    private final String logo;
    private final long score;
    /**
     * The three noble-related ints are stored as given; this class does not interpret them.
     */
    private final int nobleType;
    private final int nobleType2;
    private final int mystictype;

    /**
     * The values are taken in field order and none is checked, so a null name or logo is kept as
     * it is.
     */
    public GuestContRankInfo(long uid, String name, String logo, long score, int nobleType, int nobleType2,
                             int mystictype) {
        this.uid = uid;
        this.name = name;
        this.logo = logo;
        this.score = score;
        this.nobleType = nobleType;
        this.nobleType2 = nobleType2;
        this.mystictype = mystictype;
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public long getScore() {
        return score;
    }

    public int getNobleType() {
        return nobleType;
    }

    public int getNobleType2() {
        return nobleType2;
    }

    public int getMystictype() {
        return mystictype;
    }
}
