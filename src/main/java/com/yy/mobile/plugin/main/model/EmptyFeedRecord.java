/*
 * Declares no state or behaviour; only its type distinguishes an instance.
 */
package com.yy.mobile.plugin.main.model;

public final class EmptyFeedRecord {
}
