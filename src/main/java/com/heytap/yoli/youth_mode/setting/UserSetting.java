/*
 * A plain holder for one user setting record (type, value, status and attachment), with a toString
 * that prints all four fields.
 */
package com.heytap.yoli.youth_mode.setting;

public class UserSetting {
    public String type;
    public String value;
    public int status;
    public String attachment;

    @Override
    public String toString() {
        return "UserSetting{" +
                "type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", status=" + status +
                ", attachment='" + attachment + '\'' +
                '}';
    }
}
