/*
 * Shared log tag string, imported statically by GuidProvider.
 */
package com.yy.mobile.guid;

public interface GuidLogTag {

    String TAG = "GUID_LOG";
}
