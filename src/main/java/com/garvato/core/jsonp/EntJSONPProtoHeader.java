package com.garvato.core.jsonp;

/**
 * The JSON header of a JSONP request. The request turns it into JSON as it is built.
 */
public class EntJSONPProtoHeader {
}
