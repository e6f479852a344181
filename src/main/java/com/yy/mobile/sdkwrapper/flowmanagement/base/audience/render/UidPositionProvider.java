/*
 * Looks up the position a user id occupies; a video renderer receives one through
 * setPositionProvider.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.render;

public interface UidPositionProvider {

    // 获取某个UID的位置
    int getPosition(long uid);

}
