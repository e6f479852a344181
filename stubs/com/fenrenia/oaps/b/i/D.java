// Stand-in for the oaps market SDK's app-detail link params with the obfuscated SDK build's short
// member names (callers: OapsMarketHelper.launchDownload); the same fields as params.i_2.
package com.fenrenia.oaps.b.i;

import com.fenrenia.oaps.params.i_2;

import java.util.Map;

public class D extends i_2 {

    public D(Map<String, Object> params) {
        super(params);
    }

    /** Enter id. */
    public D cv(String enterId) {
        setEnterId(enterId);
        return this;
    }

    /** Enter module. */
    public D cw(String module) {
        setEnterModule(module);
        return this;
    }

    /** Ext module. */
    public D cx(String extModule) {
        setExtModule(extModule);
        return this;
    }

    /** Go back. */
    public D cu(String goBack) {
        setGoBack(goBack);
        return this;
    }

    /** Package name. */
    public D cJ(String pkgName) {
        setPkgName(pkgName);
        return this;
    }

    /** Auto download. */
    public D w(boolean autoDown) {
        setAutoDown(autoDown);
        return this;
    }
}
