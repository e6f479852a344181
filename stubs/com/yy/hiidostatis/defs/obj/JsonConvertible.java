// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): an object that a
// report carries as JSON (the newer name of JsonSerializable).
package com.yy.hiidostatis.defs.obj;

import org.json.JSONObject;

public interface JsonConvertible {
    JSONObject toJson();
}
