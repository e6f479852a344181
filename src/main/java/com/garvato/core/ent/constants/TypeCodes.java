/*
 * Shared Uint32 type codes, each built once as a constant; the numbers skip 3 and 8.
 */
package com.garvato.core.ent.constants;

import com.yy.mobile.yyprotocol.core.Uint32;

public interface TypeCodes {

    // 远程服务请求类型
    public static final Uint32 TYPE_1 = new Uint32(1);
    public static final Uint32 TYPE_2 = new Uint32(2);
    public static final Uint32 TYPE_4 = new Uint32(4);
    public static final Uint32 TYPE_5 = new Uint32(5);
    public static final Uint32 TYPE_6 = new Uint32(6);
    public static final Uint32 TYPE_7 = new Uint32(7);
    public static final Uint32 TYPE_9 = new Uint32(9);
}
