/*
 * Extends BssCode with its own Max enum, which hides the inherited Max, and adds live module
 * string codes.
 */
package com.garvato.core.config;

public class LiveBssCode extends BssCode {

    public enum Max implements BssNamed {
        mobile,
        mobyy
    }

    public class LiveModuleCodes{

        public final static String LIVE_CONFIG = "liveconfig";

        public final static String ROOM = "room";

        public final static String CBA = "CBA";
    }

}
