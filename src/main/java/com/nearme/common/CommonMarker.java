package com.nearme.common;

/**
 * @Desc 标记接口
 */

public interface CommonMarker {
}
