/*
 * Declares no methods of its own; it only extends CoreService.
 */
package com.garvato.core.comfunctionnotice;

import com.garvato.core.CoreService;

public interface ComFunctionNoticeService extends CoreService {
}
