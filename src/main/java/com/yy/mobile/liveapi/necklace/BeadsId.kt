package com.yy.mobile.liveapi.necklace

/**
 * The kinds of bead. value is the iconType of BeadsConfig; a config whose iconType is no known
 * kind is shown by the bead registered under DEFAULT_ICON.
 */
enum class BeadsId(val value: Int) {
    DEFAULT_ICON(0),
    ROTATION_ICON(1),
    DANMU_ICON(2),
    SHENYOU_ICON(3),
    SCENE_GIFT_ICON(4),
    GIFT_ICON(5),
    MENU_ICON(6),
    TURN_TABLE_ICON(7),
    SPECIAL_GIFT_ICON(8),
    PK_CROWN_ICON(9);

    companion object {
        @JvmStatic
        fun of(value: Int): BeadsId {
            return values().firstOrNull { it.value == value } ?: DEFAULT_ICON
        }

        @JvmStatic
        fun nameOf(value: Int): String {
            return values().firstOrNull { it.value == value }?.name ?: "UNKNOWN($value)"
        }
    }
}
