package com.yy.mobile.plugin.main.events;

/**
 * Stateless marker type with no fields or methods; only its type carries information.
 */
public final class FirstChargeGiftTipClickEvent {

}
