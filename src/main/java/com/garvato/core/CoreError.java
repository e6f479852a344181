/*
 * Error value passed between cores, holding a domain, an int code, an optional message and an
 * optional cause. The codes are plain int constants with no link to Domain inside this class, so
 * any domain can carry any code. The fields are public and mutable, and toString prints all four,
 * showing null for parts a constructor left unset.
 */
package com.garvato.core;

/**
 * <p> 错误码
 *
 */
public class CoreError {
    /**
     * The codes group by value, not by declaration order: 1000 to 1004, 2000 to 2006, 2100 to
     * 2124, 3000 and 3001, 4000 to 4003, plus 0.
     */
    public static final int CODE_1004 = 1004;
    public static final int CODE_2000 = 2000;
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;

    public static final int CODE_2003 = 2003;
    public static final int CODE_2004 = 2004;
    public static final int CODE_2005=2005;
    public static final int CODE_2006=2006;

    public static final int CODE_2100 = 2100;
    public static final int CODE_2101 = 2101;
    public static final int CODE_2102 = 2102;
    public static final int CODE_2103 = 2103;
    public static final int CODE_2104 = 2104;
    public static final int CODE_2105 = 2105;
    public static final int CODE_2106 = 2106;
    public static final int CODE_2107 = 2107;
    public static final int CODE_2108 = 2108;
    public static final int CODE_2109 = 2109;
    public static final int CODE_2110=2110;
    public static final int CODE_2111 = 2111;
    public static final int CODE_2112 = 2112;
    public static final int CODE_2113 = 2113;
    public static final int CODE_2114 = 2114;
    public static final int CODE_2115=2115;
    public static final int CODE_2116 = 2116;
    public static final int CODE_2117 = 2117;

    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;

    public static final int CODE_2118 = 2118;
    public static final int CODE_2119 = 2119;
    public static final int CODE_2120 = 2120;
    public static final int CODE_2124 = 2124;
    public static final int CODE_2121 = 2121;
    public static final int CODE_2122 = 2122;
    public static final int CODE_2123 = 2123;

    public static final int CODE_3000 = 3000;
    public static final int CODE_3001 = 3001;

    public static final int CODE_4000 = 4000;
    public static final int CODE_4001 = 4001;
    public static final int CODE_4002 = 4002;
    public static final int CODE_4003 = 4003;

    public static final int CODE_0 = 0;


    /**
     * 错误域
     *
     */
    public enum Domain {
        Db, Auth, User, Im, Channel, Media
    }

    /**
     * Nothing here enforces non-null values; the constructors store whatever they receive.
     */
    public Domain domain;
    public String message;
    public int code;
    public Throwable throwable;

    public CoreError(Domain domain, int code, String message) {
        this.domain = domain;
        this.message = message;
        this.code = code;
    }

    /**
     * Leaves message and throwable null, which toString prints as 'null' and null.
     */
    public CoreError(Domain domain, int code) {
        this.domain = domain;
        this.code = code;
    }

    /**
     * The only constructor that sets a cause; the other two leave throwable null.
     */
    public CoreError(Domain domain, int code, String message, Throwable throwable) {
        this.domain = domain;
        this.code = code;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        // The message is wrapped in single quotes, so a null message appears as 'null' and an
        // empty one as ''.
        return "CoreError{" +
                "domain=" + domain +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", throwable=" + throwable +
                '}';
    }
}
