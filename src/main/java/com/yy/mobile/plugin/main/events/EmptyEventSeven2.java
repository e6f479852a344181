/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.yy.mobile.plugin.main.events;

public final class EmptyEventSeven2 {
}
