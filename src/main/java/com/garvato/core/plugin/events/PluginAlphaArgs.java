/*
 * Immutable action result holding one alpha value, fixed at construction and read back through its
 * single getter.
 */
package com.garvato.core.plugin.events;

import com.yy.mobile.model.ActionResult;

/**
 * 设置Plugin的Alpha
 */

public class PluginAlphaArgs implements ActionResult<Boolean> {
    private final float alpha;

    public PluginAlphaArgs(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }
}
