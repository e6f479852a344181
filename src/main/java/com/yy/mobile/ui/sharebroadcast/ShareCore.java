/*
 * Core service for reporting a completed share, given its channel code and URL.
 */
package com.yy.mobile.ui.sharebroadcast;

import com.garvato.core.CoreService;

public interface ShareCore extends CoreService {

    void shareSuccessFeedBack(String shareTo, String shareUrl);

}
