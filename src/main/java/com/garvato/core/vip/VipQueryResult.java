/*
 * Groups a query response's per-uid values, bubble URL lists and global extend values.
 */
package com.garvato.core.vip;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

public class VipQueryResult {
    public Map<Uint32, Map<String, String>> userExtendInfos;
    public Map<String, List<String>> bubbleUrls;
    public Map<String, String> extendInfo;
}
