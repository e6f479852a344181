/*
 * No fields or methods; an instance is distinguishable only by type.
 */
package com.yy.mobile.plugin.main.events;

public final class HideGiftGuidEvent {
}
