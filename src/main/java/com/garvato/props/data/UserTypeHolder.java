/*
 * Wraps one int user type, set at construction and read through getUserType.
 */
package com.garvato.props.data;

public class UserTypeHolder {

    private int userType;

    public UserTypeHolder(int userType) {
        this.userType = userType;
    }

    public int getUserType() {
        return userType;
    }

}
