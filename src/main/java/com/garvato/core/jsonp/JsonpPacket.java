/*
 * Adds nothing to JsonpResponseBase; JsonpService uses it as the bound for its result type.
 */
package com.garvato.core.jsonp;

public abstract class JsonpPacket extends JsonpResponseBase {
}
