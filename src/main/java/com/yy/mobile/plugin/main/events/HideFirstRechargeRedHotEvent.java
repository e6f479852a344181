package com.yy.mobile.plugin.main.events;

/**
 * Asks the gift bead to hide the first-recharge red dot on the gift icon.
 */
public final class HideFirstRechargeRedHotEvent {
}
