/*
 * Empty class with no fields and no methods.
 */
package com.garvato.core.vip.event;

public class VipEventMarker {
}
