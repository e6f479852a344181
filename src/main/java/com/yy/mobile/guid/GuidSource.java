/*
 * Contract for an identifier source: init starts loading, then getGuid reads the value.
 */
package com.yy.mobile.guid;

public interface GuidSource {

    void init();

    String getGuid();
}
