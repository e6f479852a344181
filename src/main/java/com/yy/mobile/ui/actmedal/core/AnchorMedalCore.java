/*
 * Declares a CoreService whose only member returns a string-to-string map.
 */
package com.yy.mobile.ui.actmedal.core;

import com.garvato.core.CoreService;

import java.util.Map;

public interface AnchorMedalCore extends CoreService {
    Map<String, String> getActAnchorMedalInfo();
}
