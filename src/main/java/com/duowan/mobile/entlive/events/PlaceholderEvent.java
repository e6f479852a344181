/*
 * Final class with no fields or methods; instances carry nothing but their type.
 */
package com.duowan.mobile.entlive.events;

public final class PlaceholderEvent {
}
