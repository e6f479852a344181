/*
 * Core service that queries guild info by user id, with extra string parameters.
 */
package com.yy.mobile.liveapi.user;

import com.garvato.core.CoreService;

import java.util.Map;

public interface UserGuildInfoApi extends CoreService {
    void queryGuildInfo(long uid, Map<String, String> param);
}
