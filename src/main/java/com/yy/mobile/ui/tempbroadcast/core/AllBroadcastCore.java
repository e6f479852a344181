/*
 * Marker service interface for the broadcast core; it adds no methods to CoreService.
 */
package com.yy.mobile.ui.tempbroadcast.core;

import com.garvato.core.CoreService;

public interface AllBroadcastCore extends CoreService {

}
