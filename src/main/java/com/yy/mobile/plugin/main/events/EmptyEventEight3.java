/*
 * Marker event with no fields; receivers act on its type alone.
 */
package com.yy.mobile.plugin.main.events;

public final class EmptyEventEight3 {
}
