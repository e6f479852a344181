// Stand-in for the oaps market SDK's download config with the obfuscated SDK build's short member
// names (callers: MarketHelper); it is the tree's DownloadConfig, cg and cf setting its secret and
// key.
package com.fenrenia.oaps.api.download;

public class c extends DownloadConfig {

    public c cg(String secret) {
        setSecret(secret);
        return this;
    }

    public c cf(String key) {
        setKey(key);
        return this;
    }
}
