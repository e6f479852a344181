/*
 * Empty non-final class with no members, so it can be subclassed.
 */
package com.yy.mobile.plugin.main.events;

public class PluginEventBase {
}
