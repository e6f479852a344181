// Stand-in for the oaps market SDK's address wrapper with the obfuscated SDK build's short member
// names (callers: OapsMarketHelper): bG/bH/bI set the scheme, host and path of the oaps link, as
// UriParams' setters do.
package com.fenrenia.oaps.e;

import com.fenrenia.oaps.UriParams;

import java.util.Map;

public class e extends UriParams {

    public e(Map<String, Object> params) {
        super(params);
    }

    public e bG(String scheme) {
        setScheme(scheme);
        return this;
    }

    public e bH(String host) {
        setHost(host);
        return this;
    }

    public e bI(String path) {
        setPath(path);
        return this;
    }
}
