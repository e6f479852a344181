/*
 * Has no fields or methods, so instances differ only by type and identity.
 */
package com.yy.mobile.plugin.main.model;

public final class EmptyEvent {
}
