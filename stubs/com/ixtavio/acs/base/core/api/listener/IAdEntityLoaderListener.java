// Stand-in for the ad SDK's load listener (com.ixtavio.acs.base.core.api.listener; not served): how
// AdLoader hands back one loaded ad, or the failure code and message.
package com.ixtavio.acs.base.core.api.listener;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;

public interface IAdEntityLoaderListener {

    void onLoaded(AdEntity adEntity);

    void onFailed(int code, String msg);
}
