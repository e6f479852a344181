/*
 * Keeps one process-wide registry that lazily creates a GiftConfigBuilder per string key, hands
 * back the same builder on later lookups, and tells a builder to drop its config when its key is
 * removed.
 */
package com.garvato.core.gift;

import androidx.collection.ArrayMap;

public class GiftConfigManager {

    private static GiftConfigManager instance;

    private ArrayMap<String, GiftConfigBuilder> builders = new ArrayMap<>(2);

    private GiftConfigManager() {
    }

    public static GiftConfigManager getInstance() {
        // Locking on the class means that concurrent first calls create only one instance.
        synchronized (GiftConfigManager.class) {
            if (instance == null) {
                instance = new GiftConfigManager();
            }
        }
        return instance;
    }

    public GiftConfigBuilder getBuilder(String key) {
        GiftConfigBuilder builder = builders.get(key);
        if (builder == null) {
            builder = new GiftConfigBuilder(key);
            builders.put(key, builder);
        }
        return builder;
    }

    public boolean remove(String key) {
        // Returns false without side effects when no builder was registered under the key.
        final GiftConfigBuilder giftConfigBuilder = builders.remove(key);
        if (giftConfigBuilder != null) {
            giftConfigBuilder.removeConfig();
            return true;
        }
        return false;
    }
}
