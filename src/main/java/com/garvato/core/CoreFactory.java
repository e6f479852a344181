package com.garvato.core;

import com.yy.android.sniper.api.darts.DartsApi;

/**
 * Resolves a core interface to its registered implementation (the Darts tables given to
 * DartsApi.init); null when none is registered.
 */
public final class CoreFactory {

    private CoreFactory() {
    }

    public static <T> T getCore(Class<T> cls) {
        return DartsApi.getDartsNullable(cls);
    }
}
