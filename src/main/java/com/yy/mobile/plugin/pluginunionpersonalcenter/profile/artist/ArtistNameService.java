/*
 * Declares the operations for the logged-in user's artist-name data: querying it from the server,
 * caching it per uid, reading it back by uid, and sending new artist properties with extra request
 * info.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public interface ArtistNameService {

    /**
     * 查询登录用户的画师名称信息
     */
    void queryUserArtistNameInfo(final Map<String, String> extendInfo);

    /**
     * 保存用户的画师信息
     */
    void setArtistNameInfoMap(final Long uid, final Map<String, String> artistNameInfoMap);

    /**
     * 获取用户的画师信息
     */
    ArtistNameInfo getArtistNameInfoMap(final Long uid);

    /**
     * 设置登录用户的画师属性
     * @param propMap map<dwType(int), sValue(string)>
     */
    void setUserArtistPropReq(final Map<Uint32, String> propMap, final Map<String, String> extendInfo);
}
