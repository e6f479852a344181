/*
 * Service contract that hands the current PlugHiidoConfigData to other cores.
 */
package com.garvato.core.plugincenter.config;

import com.garvato.core.CoreService;

public interface PlugHiidoCore extends CoreService {
    PlugHiidoConfigData getHiidoData();
}
