/*
 * Adds a package name ("pkg"), a type ("type") and a channel package ("chpkg") to the long id
 * inherited from ItemRef. Its string getters fall back to "" and getType falls back to -1 on
 * ParamException.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class PackageRef extends ItemRef {
    /**
     * The two type values meant for setType, which stores whatever int it is given without
     * checking it against these constants.
     */
    public static final int TYPE_CHANNEL = 1;
    public static final int TYPE_NORMAL = 0;
    private static final String TYPE_KEY = "type";

    protected PackageRef(Map<String, Object> params) {
        super(params);
    }

    public static PackageRef wrapper(Map<String, Object> params) {
        return new PackageRef(params);
    }

    public PackageRef setPkgName(String pkgName) {
        return (PackageRef) set("pkg", pkgName);
    }

    public String getPkgName() {
        try {
            return (String) get("pkg");
        } catch (ParamException e) {
            return "";
        }
    }

    public PackageRef setType(int level) {
        return (PackageRef) set(TYPE_KEY, level);
    }

    public int getType() {
        try {
            return getInt(TYPE_KEY);
        } catch (ParamException e) {
            // -1 matches neither TYPE_NORMAL nor TYPE_CHANNEL, so it marks a missing type.
            return -1;
        }
    }

    public PackageRef setChannelPkg(String channelPkg) {
        return (PackageRef) set("chpkg", channelPkg);
    }

    public String getChannelPkg() {
        try {
            return (String) get("chpkg");
        } catch (ParamException e) {
            return "";
        }
    }
}
