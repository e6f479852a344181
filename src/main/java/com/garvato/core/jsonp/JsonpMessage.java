/*
 * Exposes a message's JSON header and body strings, alongside its type range, for reading and
 * replacing both.
 */
package com.garvato.core.jsonp;

import com.garvato.core.ent.protos.TypeRangeProvider;

public interface JsonpMessage<T> extends TypeRangeProvider {

    String getJSONHeader();

    String getJSONBody();

    void setJSONHeader(String jsonHeader);

    void setJSONBody(String jsonBody);

}
