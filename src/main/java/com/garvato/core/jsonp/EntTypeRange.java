package com.garvato.core.jsonp;

/**
 * An ent reply of the JSONP protocol: its type pair comes from the subclass, its JSON header and
 * body are unpacked by JsonpResponseBase.
 */
public abstract class EntTypeRange extends JsonpResponseBase {
}
