package com.garvato.core.gift;

/**
 * Which combo a GiftComboEvent reports: the big (link) combo or the small stream-light combo.
 */
public enum GiftComboType {
    BIG,
    SMALL
}
