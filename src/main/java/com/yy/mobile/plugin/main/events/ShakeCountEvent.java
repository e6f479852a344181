/*
 * Class with no fields; it is not final, so it can be subclassed, and its type is its only
 * content.
 */
package com.yy.mobile.plugin.main.events;

public class ShakeCountEvent {
}
