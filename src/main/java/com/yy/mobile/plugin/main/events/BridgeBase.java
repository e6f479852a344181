/*
 * Empty non-final class with no members, so other classes can extend it.
 */
package com.yy.mobile.plugin.main.events;

public class BridgeBase {
}
