/*
 * Member-less final class; receivers can tell it apart only by its type.
 */
package com.yy.mobile.plugin.main.events;

public final class ResetMessage {
}
