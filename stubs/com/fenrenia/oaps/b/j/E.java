// Stand-in for the oaps market SDK's search link params with the obfuscated SDK build's short
// member names (callers: OapsMarketHelper.launchSearch); the same fields as params.j_2.
package com.fenrenia.oaps.b.j;

import com.fenrenia.oaps.params.j_2;

import java.util.Map;

public class E extends j_2 {

    public E(Map<String, Object> params) {
        super(params);
    }

    /** Enter id. */
    public E cv(String enterId) {
        setEnterId(enterId);
        return this;
    }

    /** Enter module. */
    public E cw(String module) {
        setEnterModule(module);
        return this;
    }

    /** Ext module. */
    public E cx(String extModule) {
        setExtModule(extModule);
        return this;
    }

    /** Go back. */
    public E cu(String goBack) {
        setGoBack(goBack);
        return this;
    }

    /** Package name. */
    public E cU(String pkgName) {
        setPkgName(pkgName);
        return this;
    }

    /** Keyword. */
    public E cT(String keyword) {
        setKeyword(keyword);
        return this;
    }

    /** Auto download. */
    public E x(boolean autoDown) {
        setAutoDown(autoDown);
        return this;
    }
}
