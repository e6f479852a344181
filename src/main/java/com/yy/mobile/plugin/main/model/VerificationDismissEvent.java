/*
 * A final class without fields or methods, so an instance signals only by its type.
 */
package com.yy.mobile.plugin.main.model;

public final class VerificationDismissEvent {
}
