package com.garvato.core.gift;

/**
 * The kinds of gift configuration that the parsers keep apart, one map per kind.
 */
public enum GiftConfigType {
    None,
    FreeGift,
    PaidGift,
    PrepaidGift,
    GiftCombo,
    VrGift,
    VehicleGift,
    NobleGift,
    BigGift
}
