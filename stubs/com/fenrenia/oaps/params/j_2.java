// Stand-in for the oaps market SDK's search link params under their short class name (callers:
// MarketJumper.jumpMarketSearch, OapsMarketHelper.launchSearch): the detail fields of i_2 plus the keyword ("kw", as in the tree's
// SearchParams).
package com.fenrenia.oaps.params;

import java.util.Map;

public class j_2 extends i_2 {

    protected j_2(Map<String, Object> params) {
        super(params);
    }

    public static j_2 wrapper(Map<String, Object> params) {
        return new j_2(params);
    }

    public j_2 setKeyword(String keyword) {
        set("kw", keyword);
        return this;
    }
}
