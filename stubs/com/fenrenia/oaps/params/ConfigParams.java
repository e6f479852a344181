// Stand-in for the oaps market SDK's base of its config params (callers: b.config.TypeConfigParams).
package com.fenrenia.oaps.params;

import java.util.Map;

public class ConfigParams extends BaseParams {

    protected ConfigParams(Map<String, Object> params) {
        super(params);
    }
}
