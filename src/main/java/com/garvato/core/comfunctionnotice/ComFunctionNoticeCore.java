/*
 * Marker service interface for common function notices, adding nothing to CoreService.
 */
package com.garvato.core.comfunctionnotice;

import com.garvato.core.CoreService;

public interface ComFunctionNoticeCore extends CoreService {
}
