/*
 * Mutable wrapper around one boolean, set at construction and changeable through setRes.
 */
package com.heytap.mid_kit.common.bean;

public class BooleanResult {

    private boolean result;


    public boolean getRes(){
        return result;
    }

    public void setRes(boolean result){
        this.result=result;
    }


    public BooleanResult(boolean result){
        this.result=result;
    }
}
