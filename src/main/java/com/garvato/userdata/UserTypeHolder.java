/*
 * Wraps one int user type that is set at construction and read back through getUserType.
 */
package com.garvato.userdata;

public class UserTypeHolder {

    private int userType;

    public UserTypeHolder(int userType) {
        this.userType = userType;
    }

    public int getUserType() {
        return userType;
    }
}
