/*
 * Empty final class with no fields; only its type matters.
 */
package com.yy.mobile.plugin.main.model;

public final class PlaceholderState {
}
