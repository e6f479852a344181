/*
 * Declares a core service contract whose implementations must provide a no-argument clear
 * operation.
 */
package com.garvato.core.mic;

import com.garvato.core.CoreService;

public interface MicCore extends CoreService {
    void clear() ;
}
