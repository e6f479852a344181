/*
 * Empty marker class with no state; only its type has meaning.
 */
package com.yy.mobile.plugin.main.events;

public final class PluginSetupSuccessEvent {
}
