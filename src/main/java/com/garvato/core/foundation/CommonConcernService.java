/*
 * Service contract for requesting concern details for a list of user ids.
 */
package com.garvato.core.foundation;

import java.util.List;

public interface CommonConcernService {
    void requestCommonConcernInfo(List<Long> concernUids);
}
