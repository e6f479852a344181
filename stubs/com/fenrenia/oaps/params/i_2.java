// Stand-in for the oaps market SDK's app-detail link params under their short class name (callers:
// MarketJumper.jumpMarketDetail, OapsMarketHelper.launchDownload). Entry fields come from BaseParams; the package ("pkg") and the
// auto-download flag ("atd") use the keys of the tree's AdParams.
package com.fenrenia.oaps.params;

import java.util.Map;

public class i_2 extends BaseParams {

    protected i_2(Map<String, Object> params) {
        super(params);
    }

    public static i_2 wrapper(Map<String, Object> params) {
        return new i_2(params);
    }

    public i_2 setEnterModule(String module) {
        setEnterMod(module);
        return this;
    }

    public i_2 setGoBack(String goBack) {
        setGoback(goBack);
        return this;
    }

    public i_2 setPkgName(String pkgName) {
        set("pkg", pkgName);
        return this;
    }

    public i_2 setAutoDown(boolean autoDown) {
        set("atd", autoDown);
        return this;
    }
}
