/*
 * Pairs an integer category id with a description string; both are set only by the constructor and
 * read through the two getters.
 */
package com.garvato.core.mobilelive;

public class MobileLiveCategory {
    private int cid = 0;
    private String desc = "";
    public MobileLiveCategory(int cid, String desc) {
        this.cid = cid;
        this.desc = desc;
    }

    public int getMobileLiveCid() {
        return this.cid;
    }

    public String getMobileLiveDesc() {
        return this.desc;
    }
}
