/*
 * Extends IdParams with a package name under "pkg", an integer type under "type" and a channel
 * package under "chpkg", so one object carries an id, a package and a type together.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

/**
 * <pre>
 *     desc   : 单个包名的params，包括type
 * </pre>
 */

public class TypePackageParams extends IdParams {
    /**
     * getType returns -1 when the lookup throws ParamException, a value distinct from both of
     * these constants.
     */
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    private static final String PKG_NAME = "pkg";
    /**
     * Key "type" differs from the "tp" key TypeParams uses, so the two classes do not share a type
     * entry.
     */
    private static final String typeKey = "type";

    //分渠道的包名
    private final static String CHPKG = "chpkg";


    protected TypePackageParams(Map<String, Object> extra) {
        super(extra);
    }

    public static TypePackageParams create8(Map<String, Object> extra) {
        return new TypePackageParams(extra);
    }

    public TypePackageParams setPkgName(String pkgName) {
        return (TypePackageParams) set(PKG_NAME, pkgName);
    }

    public String getPkgName() {
        try {
            return (String) get(PKG_NAME);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public TypePackageParams setType(int type) {
        return (TypePackageParams) set(typeKey, type);
    }

    public int getType() {
        try {
            return getInt(typeKey);
        } catch (ParamException ignore) {
            return -1;
        }
    }

    public TypePackageParams setChpkg(String chpkg) {
        return (TypePackageParams) set(CHPKG, chpkg);
    }

    public String getChpkg() {
        try {
            return (String) get(CHPKG);
        } catch (ParamException ignore) {
            return "";
        }
    }

}
