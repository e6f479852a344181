/*
 * Turns a header and a typed body into JSON strings and stores both through the base class
 * setters.
 */
package com.garvato.core.jsonp;

import com.yy.mobile.util.json.JsonParser;

public abstract class JsonpEnvelope<T> extends JsonpResponseBase {

    public JsonpEnvelope(EntJSONPProtoHeader header, T body) {
        setJSONBody(JsonParser.toJson(body));

        setJSONHeader(JsonParser.toJson(header));
    }
}
