package com.yy.android.sniper.api.darts;

import java.util.Map;

/**
 * A generated table of service interfaces and their Darts, handed to DartsApi.init.
 */
public interface DartsFactory {

    /**
     * The factory's own name, for logs.
     */
    String getDartsFactoryName();

    Map<Class, Darts> getDartsMap();
}
