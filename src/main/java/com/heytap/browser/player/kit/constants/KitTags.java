package com.heytap.browser.player.kit.constants;

/**
 * VideoViewKit 的TAG
 */
public class KitTags {
    /**
     * TAG 的基础 Prefix
     * <p>在这个 prefix 基础上, 如需与其它tag区分, 请在context之后加入特定的 context 用于区分开来</p>
     */
    public static final String TAG_PREFIX = "PlayerKit";
}
