/*
 * Defines the JSONP request and response message types and registers them as a pair with the ent
 * protocol registry. Both use main type 3680. The request uses sub type 1 and the response sub
 * type 2, so the two differ only in sub type.
 */
package com.garvato.core.jsonp;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;

public class EntJSONPProtocol {

    private static final String TAG = "EntJSONPProtocol";

    /**
     * Adds the request class together with its response class in a single registry call.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(EntJSONPRequest.class,
                EntJSONPResponse.class);
    }

    public static final class JsonpMainType {
        public static final Uint32 MAIN_TYPE = new Uint32(3680);
    }

    public static final class JsonpSubType {
        public static final Uint32 SUB_TYPE_REQUEST = new Uint32(1);
        public static final Uint32 SUB_TYPE_RESPONSE = new Uint32(2);
    }

    public static class EntJSONPRequest extends JsonpProtoBase {

        /**
         * Instance fields, but nothing in the class reassigns them, so every request reports main
         * type 3680 and sub type 1.
         */
        private Uint32 maxType = JsonpMainType.MAIN_TYPE;
        private Uint32 minType = JsonpSubType.SUB_TYPE_REQUEST;

        /**
         * Header and body are turned into JSON strings by the JsonpProtoBase constructor before
         * this constructor returns.
         */
        public EntJSONPRequest(EntJSONPProtoHeader jsonHeader, Object bodyObject) {
            super(jsonHeader, bodyObject);

        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * The response side of the pair, identified only by its type range of 3680 and 2.
     */
    public static class EntJSONPResponse extends EntTypeRange {

        /**
         * Static constants mirror the getters, so the type pair can be read without creating a
         * response.
         */
        public final static Uint32 MAX_TYPE = JsonpMainType.MAIN_TYPE;
        public final static Uint32 MIN_TYPE = JsonpSubType.SUB_TYPE_RESPONSE;

        public EntJSONPResponse() {
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

    }


}
