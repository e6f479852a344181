/*
 * Declares the bug-reporting controller. It covers callbacks run before and after a report is
 * sent, logging, and a list of recorded user steps with an environment snapshot. It also covers
 * pause and resume for activities and fragments, plus GL frame, touch and key hooks that a host
 * forwards into it.
 */
package com.duowan.qa.ybug.bugInterface;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.duowan.qa.ybug.util.ReportInfo2;
import com.duowan.qa.ybug.util.StepRecorder;

import javax.microedition.khronos.opengles.GL10;

public interface BugController {

  void setBeforeSendingCallback(Task callback);

  void setAfterSendingCallback(Task callback);

  void log(String msg);

  int currentInvocationEvent();

  boolean isYBugOk();

  void invoke();

  void clearSteps();

  void addViewToSteps(View view);

  void addUserStep(String msg);

  StepRecorder getSteps();

  boolean isStarted();

  ReportInfo2 getEnv();

  void onPause(Activity activity);

  void onPause(Fragment fragment);

  void onResume(Activity activity);

  void onResume(Fragment fragment);

  void onDrawFrame(GL10 gl);

  void onDispatchTouchEvent(Activity activity, MotionEvent event);

  void onDispatchKeyEvent(Activity activity, KeyEvent event);

  void startServiceWithEvent(int event);

}
