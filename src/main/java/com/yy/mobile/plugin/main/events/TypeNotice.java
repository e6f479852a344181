/*
 * Same shape as TypeEvent but a separate class holding one int.
 */
package com.yy.mobile.plugin.main.events;

public final class TypeNotice {
    private final int mType;

    public TypeNotice(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
