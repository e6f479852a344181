// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): an object that a
// report carries as JSON.
package com.yy.hiidostatis.defs.obj;

import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJson();
}
