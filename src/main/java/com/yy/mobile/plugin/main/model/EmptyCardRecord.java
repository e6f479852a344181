/*
 * Has no fields or methods, so instances differ only by type.
 */
package com.yy.mobile.plugin.main.model;

public final class EmptyCardRecord {
}
