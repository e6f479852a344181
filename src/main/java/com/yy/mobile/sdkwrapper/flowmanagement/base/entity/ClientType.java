package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

/**
 * The kind of client that publishes a stream, from the "clientType" value of its biz info. 2, 3
 * and 4 are the mobile clients (this app publishes 2, see BuzInfo2).
 */
public enum ClientType {
    UNKNOWN(0),
    PC(1),
    ANDROID(2),
    IOS(3),
    PAD(4);

    private final int value;

    ClientType(int value) {
        this.value = value;
    }

    /** The type with this value; any other value gives UNKNOWN. */
    public static ClientType valueOf(int value) {
        for (ClientType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
