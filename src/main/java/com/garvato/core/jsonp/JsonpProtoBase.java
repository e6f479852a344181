/*
 * Base for outgoing JSONP messages. The constructor serializes the header object and the body
 * object into the two JSON strings once, at construction.
 */
package com.garvato.core.jsonp;

import com.yy.mobile.util.json.JsonParser;

public abstract class JsonpProtoBase<T> extends JsonpResponseBase {

    public JsonpProtoBase(EntJSONPProtoHeader jsonHeader, T bodyObject) {
        super();

        setJSONBody(JsonParser.toJson(bodyObject));
        setJSONHeader(JsonParser.toJson(jsonHeader));
    }

}
