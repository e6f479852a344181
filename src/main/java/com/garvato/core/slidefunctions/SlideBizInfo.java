/*
 * Serializable record for one slide business entry: id, name, weight, redFlag, skip type and URL,
 * logo and action tag. The fields are public and read directly, and toString prints all eight.
 */
package com.garvato.core.slidefunctions;

import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class SlideBizInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 3689554991247038378L;

    public int id;
    public String name;
    public int weight;
    public int redFlag;
    public int skipType;
    public String skipUrl;
    public String logo;
    public String actionTag;

    @Override
    public String toString() {
        return "SlideBizInfo{" +
                "id=" + id +
                ", name=" + name +
                ", weight=" + weight +
                ", redFlag=" + redFlag +
                ", skipType=" + skipType +
                ", skipUrl=" + skipUrl +
                ", logo=" + logo +
                ", actionTag=" + actionTag +
                '}';
    }
}
