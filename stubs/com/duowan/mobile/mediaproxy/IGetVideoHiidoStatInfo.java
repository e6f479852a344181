// Stand-in for the stats callback of the native media SDK (duowan media proxy), which no registry
// serves: the app answers the engine's requests for video stat strings through it.
package com.duowan.mobile.mediaproxy;

public interface IGetVideoHiidoStatInfo {

    String onGetVideoAnchorStatInfo(long sessionId);

    String onGetVideoAudienceStatInfo(long sessionId);
}
