/*
 * Holds one record of task display data in public fields; most are strings that start empty, and
 * toString renders only some of them as text.
 */
package com.garvato.core.cavalier;

import com.yy.mobile.util.DontProguardClass;

import java.util.Map;

@DontProguardClass
public class NTCommonInfo {
    public String uid = "";
    public String userName = "";
    public String name = "";
    public String taskId = "";
    public String description = "";
    public String rank = "";
    public String total = "";
    public String mobIcon = "";
    public String pcIcon = "";
    public String weight ="";
    public String webString ="";
    /**
     * This and extInfo start as null, unlike the empty-string fields above, so callers must check
     * them first.
     */
    public String extendsInfo;
    public Map<String,String> extInfo;

    @Override
    public String toString() {
        // Leaves out taskId, weight, webString and extInfo.
        return "NTCommonInfo{" +
                "description='" + description + '\'' +
                ", uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", name='" + name + '\'' +
                ", rank='" + rank + '\'' +
                ", total='" + total + '\'' +
                ", mobIcon='" + mobIcon + '\'' +
                ", pcIcon='" + pcIcon + '\'' +
                ", extendsInfo=" + extendsInfo +
                '}';
    }
}
