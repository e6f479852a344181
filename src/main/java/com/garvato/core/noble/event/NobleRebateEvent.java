package com.garvato.core.noble.event;

/**
 * The user has a noble rebate to collect; carries no fields.
 */
public class NobleRebateEvent {
}
