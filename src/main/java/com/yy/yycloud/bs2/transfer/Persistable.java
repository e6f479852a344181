/*
 * Contract for objects that save their state to a string and restore it from one.
 */
package com.yy.yycloud.bs2.transfer;

public interface Persistable {
    void deserialize(String s);

    String serialize();

}
