/*
 * Final class with no fields; the request carries no parameters.
 */
package com.yy.mobile.plugin.main.events;

public final class OpenTurnTableRequestEvent {}
