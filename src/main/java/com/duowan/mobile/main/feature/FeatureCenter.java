package com.duowan.mobile.main.feature;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the storage of the feature switches and the plug-ins whose features it serves.
 */
public final class FeatureCenter {
    private static FeatureStorage storage;
    private static FeatureOptions options;
    private static final Set<String> plugins = new LinkedHashSet<>();

    private FeatureCenter() {
    }

    public static synchronized void init(FeatureStorage featureStorage, FeatureOptions featureOptions) {
        storage = featureStorage;
        options = featureOptions;
    }

    public static synchronized void registerPlugin(String pluginName) {
        plugins.add(pluginName);
    }
}
