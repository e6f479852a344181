/*
 * An interface with no methods, so implementing it adds no obligations and it can serve only as a
 * type.
 */
package com.garvato.core.moment;

public interface MomentCallback {
}
