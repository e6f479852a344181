/*
 * Empty final class; an instance carries no data, only its type.
 */
package com.yy.mobile.plugin.main.events;

public final class EmptyEventFg {
}
