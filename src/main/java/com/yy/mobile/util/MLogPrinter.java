/*
 * Adapts android.util.Printer so that each printed line is written to MLog at info level under the
 * tag given at construction.
 */
package com.yy.mobile.util;

import android.util.Printer;

import com.yy.mobile.util.log.MLog;

public class MLogPrinter implements Printer{  
	  
    private Object mTag = "";  
      
    public MLogPrinter(Object tag){ 
    	this.mTag = tag;
    } 
    
    @Override
    public void println(String x) {   
        MLog.info(mTag, x);   
    }   
  
}
