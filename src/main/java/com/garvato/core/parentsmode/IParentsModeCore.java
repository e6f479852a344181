/*
 * Service contract for toggling, requesting and reading parents-mode state, and reporting an
 * entrance.
 */
package com.garvato.core.parentsmode;

import com.garvato.core.CoreService;

public interface IParentsModeCore extends CoreService {
    void toggleState(String token);

    void requestState();

    boolean isEnabled();

    void reportEntrance();
}
