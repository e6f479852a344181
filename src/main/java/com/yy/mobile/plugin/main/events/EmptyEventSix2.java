/*
 * Has no fields or methods; an instance holds nothing beyond its class.
 */
package com.yy.mobile.plugin.main.events;

public final class EmptyEventSix2 {
}
