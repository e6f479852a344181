/*
 * Declares a core service with one query that takes an integer request type.
 */
package com.garvato.core.anchorcenter;

import com.garvato.core.CoreService;

public interface AnchorCenterApi extends CoreService {
    void queryRedDotShown(int requestType);
}
