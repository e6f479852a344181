/*
 * Keeps one GiftConfigBuilder per template key in a lazily created singleton.
 */
package com.garvato.core.gift;

import androidx.collection.ArrayMap;

public class GiftConfigBuilderRegistry {

    private static GiftConfigBuilderRegistry instance;
    private ArrayMap<String, GiftConfigBuilder> builders = new ArrayMap<>(2);

    private GiftConfigBuilderRegistry() {
    }

    public static GiftConfigBuilderRegistry getInstance() {
        synchronized (GiftConfigBuilderRegistry.class) {
            if (instance == null) {
                instance = new GiftConfigBuilderRegistry();
            }
        }

        return instance;
    }

    /**
     * Returns the builder already stored for key, or creates and stores one on first use, so
     * repeated calls share its loaded table and retry state.
     */
    public GiftConfigBuilder build(String key) {
        GiftConfigBuilder builder = builders.get(key);
        if (builder == null) {
            builder = new GiftConfigBuilder(key);
            builders.put(key, builder);
        }

        return builder;

    }

    /**
     * Returns false when no builder was stored; otherwise it clears that builder's table and
     * deletes its cache folder.
     */
    public boolean remove(String key) {
        GiftConfigBuilder builder = builders.remove(key);
        if (builder != null) {
            builder.removeConfig();
            return true;
        }

        return false;
    }

}
