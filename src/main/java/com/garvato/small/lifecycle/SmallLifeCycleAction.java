/*
 * Broadcasts lifecycle steps as Small actions named after an uppercased class name. Each method
 * builds the action as that name plus a fixed suffix; for example, "room" becomes
 * "ROOM_ON_CREATE". It puts the step name under the "command" extra, starts the action through
 * Small.startAction with a null second argument, then logs the action. Nothing here enforces an
 * order of calls.
 */
package com.garvato.small.lifecycle;

import android.content.Intent;

import com.yy.android.small.Small;
import com.yy.mobile.util.log.MLog;

public class SmallLifeCycleAction {
    private static final String TAG="SmallLifeCycleAction";
    public String className;

    public SmallLifeCycleAction(String className)
    {
        // A null name throws NullPointerException here, and the uppercasing uses the default
        // locale.
        className = className.toUpperCase();
        this.className=className;

    }

    public void onCreate(){
        String curAction=className+"_ON_CREATE";
        Intent intent = new Intent(curAction);
        intent.putExtra("command","onCreate");
        Small.startAction(intent,null);
        MLog.info(TAG,"[onCreate] action ="+curAction);
    }
    public void onCreateView(){
        String curAction=className+"_ON_CREATE_VIEW";
        Intent intent = new Intent(curAction);
        intent.putExtra("command","onCreateView");
        Small.startAction(intent,null);
        MLog.info(TAG,"[onCreateView] action ="+curAction);
    }
    public void onDestroy(){
        String curAction=className+"_ON_DESTROY";
        Intent intent = new Intent(curAction);
        intent.putExtra("command","onDestroy");
        Small.startAction(intent,null);
        MLog.info(TAG,"[onDestroy] action ="+curAction);
    }
    public void onDestroyView(){
        String curAction=className+"_ON_DESTROY_VIEW";
        Intent intent = new Intent(curAction);
        intent.putExtra("command","onDestroyView");
        Small.startAction(intent,null);
        MLog.info(TAG,"[onDestroyView] action ="+curAction);
    }
}
