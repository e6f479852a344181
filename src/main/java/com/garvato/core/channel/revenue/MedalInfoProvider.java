/*
 * Contract for any source that returns activity medal info as a string map.
 */
package com.garvato.core.channel.revenue;

import java.util.Map;

/**
 *  获取活动勋章信息接口.
 */

public interface MedalInfoProvider {
    Map<String, String> getMedalInfo();
}
