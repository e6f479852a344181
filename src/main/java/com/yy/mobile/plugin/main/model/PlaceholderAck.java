/*
 * Empty final class with no state; only its type carries meaning.
 */
package com.yy.mobile.plugin.main.model;

public final class PlaceholderAck {
}
