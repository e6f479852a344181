/*
 * Holds a bundle id and category id pair and logs lists of them. logList writes nothing while
 * PluginConstants reports logging disabled. Otherwise it joins every entry's toString into one
 * verbose line after the prefix, or writes the prefix followed by [] when the list is null or
 * empty.
 */
package com.heytap.abt.logicmanager.plan;

import com.heytap.abt.api.PluginConstants;
import com.heytap.abt.api.log.LogHelper;

import java.util.List;

/**
 * A bundle named by the global config: its id and category, before the server matches versions to
 * it.
 */
public class BundleLogger {
    private final String bundleId;
    private final String categoryId;

    public BundleLogger(String bundleId, String categoryId) {
        this.bundleId = bundleId;
        this.categoryId = categoryId;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String toString() {
        return "(bundleId=" + bundleId + ", categoryId=" + categoryId + ")";
    }

    public static void logList(List<BundleLogger> bundleLoggers, String prefix, String tag) {
        if (!PluginConstants.INSTANCE.getEnabled()) {
            return;
        }
        if (bundleLoggers != null && !bundleLoggers.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            // Entries are joined with no separator, e.g. (bundleId=a, categoryId=x)(bundleId=b,
            // categoryId=y).
            for (BundleLogger logger : bundleLoggers) {
                builder.append(logger.toString());
            }
            LogHelper.verbose(tag, prefix + " %s", builder.toString());
        } else {
            LogHelper.verbose(tag, prefix + " []");
        }
    }
}
