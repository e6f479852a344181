/*
 * Fieldless final class; an instance signals by its type alone.
 */
package com.yy.mobile.plugin.main.events;

public final class CloseMessage {
}
