/*
 * Builds a placeholder module for empty data and signals red-dot visibility.
 */
package com.garvato.core.interact;

import com.garvato.core.community.entity.Modules;

public interface InteractCore {


    Modules makeNoDataModule();

    void notifyRedDotUpdate(boolean show);


}
