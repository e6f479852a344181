/*
 * Final class with no fields, whose instances carry only their type.
 */
package com.duowan.mobile.entlive.events;

public final class SignalEvent {

}
