/*
 * Empty final class with no members; only its type sets it apart.
 */
package com.yy.mobile.plugin.main.events;

public final class EmptyEventGc {
}
