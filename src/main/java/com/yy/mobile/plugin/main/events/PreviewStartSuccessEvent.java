/*
 * No fields or methods, so an instance carries only its class.
 */
package com.yy.mobile.plugin.main.events;

public final class PreviewStartSuccessEvent {
}
