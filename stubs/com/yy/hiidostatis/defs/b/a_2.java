// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): a source of extra
// parameters that the SDK adds to each report of one kind.
package com.yy.hiidostatis.defs.b;

import com.yy.hiidostatis.defs.obj.Act;

import java.util.Map;

public interface a_2 {
    Act getAct();

    Map<String, String> getAdditionMap();
}
