/*
 * Immutable pair of a code string and a uid string, both fixed at construction and returned
 * unchanged.
 */
package com.yy.mobile.plugin.main.events;

public final  class CodeUid {

    private final String code;
    private final String mUid;
    public CodeUid(String code,String uid){
        this.code=code;
        mUid=uid;
    }
    public String getCode() {
        return code;
    }

    public String getUid() {
        return mUid;
    }
}
