/*
 * Declares callbacks for artist profile data: querying extended name info, saving style info keyed
 * by Uint32 subtype, updating info by timestamp, and fetching a name.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public interface ArtistCallback {
    void queryExtendInfo(Map<String, String> artistNameInfo);

    void saveStyleInfo(Map<Uint32, String> subtypeNames, Map<String, String> extendInfo);

    void updateExtendInfo(Long timeStamp, Map<String, String> updateInfo);

    ArtistNameInfo getArtistName(Long timeStamp);

}
