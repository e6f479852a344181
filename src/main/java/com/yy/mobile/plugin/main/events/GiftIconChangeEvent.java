/*
 * Empty class with no state; an instance is told apart only by its type.
 */
package com.yy.mobile.plugin.main.events;

public final class GiftIconChangeEvent {
}
