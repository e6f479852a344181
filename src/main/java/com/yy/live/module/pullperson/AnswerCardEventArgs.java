/*
 * Carries one answer card command (show, close or hide), optional data, and the fade settings that
 * the module copies before it acts: animated, and duration in milliseconds. The Command annotation
 * limits constructor arguments to the three constants.
 */
package com.yy.live.module.pullperson;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnswerCardEventArgs {

    public int command;
    public boolean hidden = false;
    public String data;
    public boolean animated = false;
    public long duration = 250;

    public static final int SHOW = 0;
    public static final int CLOSE = 1;
    public static final int HIDE = 2;

    @IntDef({SHOW,CLOSE,HIDE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Command{

    }

    public AnswerCardEventArgs(){
    }

    public AnswerCardEventArgs(@Command int command){
        this.command = command;
    }

    public AnswerCardEventArgs(@Command int command,String data){
        this.command = command;
        this.data = data;
    }
}
