/*
 * Process-wide singleton that holds one string naming the current activity, as set by callers. The
 * value starts as null and each set replaces the previous one; the holder class creates the
 * instance on the first getInstance call.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.common;

public class CurrentActivityManager {

    private String currentActivity;

    private static final class InstanceHolder {
        private static final CurrentActivityManager instance = new CurrentActivityManager();
    }


    public static CurrentActivityManager getInstance(){
        return CurrentActivityManager.InstanceHolder.instance;
    }

    private CurrentActivityManager(){

    }

    public void setCurrentActivity(String currentActivity){
        this.currentActivity = currentActivity;
    }

    public String getCurrentActivity(){
        return currentActivity;
    }

}
