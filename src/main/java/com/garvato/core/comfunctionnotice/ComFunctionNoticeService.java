package com.garvato.core.comfunctionnotice;

import com.garvato.core.CoreMarker;

/**
 * Marker interface with no methods; it only tags this service type.
 */
public interface ComFunctionNoticeService extends CoreMarker {
}
