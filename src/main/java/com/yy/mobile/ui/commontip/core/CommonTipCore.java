/*
 * Service contract exposing the most recently received common pop-up tip.
 */
package com.yy.mobile.ui.commontip.core;

import com.garvato.core.CoreService;

public interface CommonTipCore extends CoreService {
    CommonTipInfo getCacheCommonTipInfo();
}
