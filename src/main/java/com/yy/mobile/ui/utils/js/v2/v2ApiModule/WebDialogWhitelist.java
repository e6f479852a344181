/*
 * Static name lists that UiModule.invoke checks to decide which methods go to a web dialog
 * delegate. List.contains matches the exact string, case included.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import java.util.ArrayList;
import java.util.List;

public class WebDialogWhitelist {

    private static List<String> commonDialogMethods = new ArrayList<String>() {{
        add("showCommonWebDialogStyle");
        add("dismissCommonWebDialog");
        add("dismissHWWebDialog");
        add("dismissFightPkRulesDialog");
        add("closeHalfWindow");
    }};

    static boolean isCommonDialogMethod(String method) {
        return commonDialogMethods.contains(method);
    }

    private static List<String> extraMethods = new ArrayList<>();

    static boolean isExtraMethod(String method) {
        return extraMethods.contains(method);
    }
}
