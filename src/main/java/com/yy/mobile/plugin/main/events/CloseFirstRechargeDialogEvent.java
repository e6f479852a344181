package com.yy.mobile.plugin.main.events;

/**
 * Asks the gift bead to close the first-recharge web dialog it opened over the gift panel.
 */
public final class CloseFirstRechargeDialogEvent {
}
