/*
 * A BugController whose methods all do nothing; Agent exposes it as NULL_AGENT. Its queries return
 * fixed values: isStarted is true, isYBugOk is false, isEnableUserSignIn is true and
 * currentInvocationEvent is 0. getSteps and getEnv return null, so any code that reaches them
 * through Agent.getAgent() before startup finishes must check for null.
 */
package com.duowan.qa.ybug;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.duowan.qa.ybug.bugInterface.BugController;
import com.duowan.qa.ybug.bugInterface.Task;
import com.duowan.qa.ybug.util.ReportInfo2;
import com.duowan.qa.ybug.util.StepRecorder;

import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

class NullAgentImpl implements BugController {

    public boolean isEnableUserSignIn() {
        return true;
    }

    public void setUserData(String attrName, String attrValue) {

    }

    public void removeUserData(String attrName) {

    }

    public void removeAllUserData() {

    }

    public void setTrackingCrashes(boolean collectCrashes) {

    }

    public void sendException(Throwable t) {

    }

    public void setUploadDataOnlyViaWiFi(boolean upload_data_only_via_wifi) {

    }

    public void setTrackingConsoleLog(boolean collectConsoleLog) {

    }

    public void setTrackingUserSteps(boolean trackUserSteps) {

    }

    public void sync(boolean ssl) {

    }

    public void sendFeedback(String feedbackText, InputStream steps) {

    }

    @Override
    public void onDrawFrame(GL10 gl) {

    }

    @Override
    public boolean isYBugOk() {
        return false;
    }

    @Override
    public void log(String message) {

    }

    @Override
    public void invoke() {

    }

    @Override
    public void onResume(Fragment arg0) {

    }

    @Override
    public void onResume(Activity arg0) {

    }

    @Override
    public void onPause(Fragment arg0) {

    }

    @Override
    public void onPause(Activity arg0) {

    }

    @Override
    public void onDispatchTouchEvent(Activity arg0, MotionEvent arg1) {

    }

    @Override
    public StepRecorder getSteps() {
        // A caller that received NULL_AGENT gets no recorder here and has to handle null.
        return null;
    }

    @Override
    public void addViewToSteps(View v) {

    }

    @Override
    public void clearSteps() {

    }

    @Override
    public ReportInfo2 getEnv() {
        // As with getSteps, this returns null rather than an empty ReportInfo2.
        return null;
    }

    @Override
    public void addUserStep(String stepDescription) {

    }

    @Override
    public void onDispatchKeyEvent(Activity activity, KeyEvent event) {

    }

    /**
     * 0 equals YBug.EVENT_NONE.
     */
    @Override
    public int currentInvocationEvent() {
        return 0;
    }


    @Override
    public void setBeforeSendingCallback(Task mPlatformCallback1) {

    }

    @Override
    public void setAfterSendingCallback(Task mPlatformCallback) {

    }

    @Override
    public boolean isStarted() {
        // Agent.getAgent tests instanceof NullAgentImpl before it calls isStarted, so this value
        // never decides the fallback there.
        return true;
    }

    @Override
    public void startServiceWithEvent(int event) {

    }
}
