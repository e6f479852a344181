/*
 * Each constant is computed once, when the class is first initialized, by passing a literal to
 * Base64Utils2.decodeToString.
 */
package com.ixtavio.cmn.biz.ext;

import com.ixtavio.cmn.crypt.Base64Utils2;

public final class DecodedConstants {
    public static final String CONSTANT_ONE = Base64Utils2.decodeToString("");
    public static final String CONSTANT_TWO = Base64Utils2.decodeToString("");
    public static final String CONSTANT_THREE = Base64Utils2.decodeToString("");

}
