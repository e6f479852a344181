/*
 * Holds the credit roles with their display labels and numeric codes, and turns a numeric code
 * into its label.
 */
package com.heytap.longvideo.core.ui.detail.e;

public enum RoleType {
    DIRECTOR("导演", 1), ACTOR("演员", 2), PLAYWRIGHT("编剧", 3), PRODUCER("制作人", 4),
    ;
    private String name;
    private int type;

    RoleType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Codes 1 to 4 give a label. Any other code, such as 0, gives an empty string rather than
     * null.
     */
    public static String getName(int roleType) {
        for (RoleType type : values()) {
            if (type.type == roleType) {
                return type.name;
            }
        }
        return "";
    }
}
