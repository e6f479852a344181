/*
 * Plain holder pairing a uid with a type value, with a readable toString for logging.
 */
package com.garvato.core.authv;

public class IAuthVInfo {
    public long uid;
    public int type;


    @Override
    public String toString() {
        return "IAuthVInfo{" +
                "uid='" + uid + '\'' +
                ", type=" + type +
                '}';
    }
}
