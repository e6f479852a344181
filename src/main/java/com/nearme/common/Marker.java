/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package com.nearme.common;

public interface Marker {
}
