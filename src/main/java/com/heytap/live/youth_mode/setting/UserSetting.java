/*
 * Plain data holder for one user setting, with public type, value, status and attachment fields.
 * toString lists every field.
 */
package com.heytap.live.youth_mode.setting;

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
