// Stand-in for the oaps market SDK's address wrapper under the short name that the obfuscated SDK
// build gives it (callers: MarketJumper). It is the tree's UriParams: scheme, host and path of the
// oaps link, written into the caller's params map.
package com.fenrenia.oaps;

import java.util.Map;

public class e_2 extends UriParams {

    protected e_2(Map<String, Object> params) {
        super(params);
    }

    public static e_2 wrapper(Map<String, Object> params) {
        return new e_2(params);
    }
}
