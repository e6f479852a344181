/*
 * Hosts the bug tool's screens. On a fresh launch it chooses the first fragment from the intent's
 * type extra, and it finishes once the fragment stack is empty. Resume, pause and every touch
 * event are forwarded to the Agent.
 */
package com.duowan.qa.ybug.ui;

import android.os.Bundle;
import android.view.MotionEvent;

import com.duowan.qa.ybug.Agent;
import com.duowan.qa.ybug.R;
import com.duowan.qa.ybug.bugInterface.TouchTracker;

public class UiActivity extends KFragmentActivity implements TouchTracker.Marker {

    protected boolean locationNeeded;// 位置信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btg_activity);

        // Runs only on a fresh launch; after recreation savedInstanceState is non-null, and
        // nothing is pushed here.
        if (savedInstanceState == null && getIntent() != null) {
            // 100: 报bug页面, 300: 登录页面
            int type = getIntent().getIntExtra("type", 100);
            // A missing extra defaults to 100, which opens ReportFragment with all the intent
            // extras; any type other than 100 or 300 pushes no fragment.
            if (type == 100) {
                pushFragmentToPushStack(ReportFragment.class, getIntent().getExtras(), false, 0);
            } else if (type == 300) {
                pushFragmentToPushStack(LoginFragment.class, null, false, 0);
            }
        }
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.pushContainer;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStackEmpty(LifeCyclePacket lastPacket) {
        super.onStackEmpty(lastPacket);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Agent.getAgent().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Agent.getAgent().onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The Agent sees each event before normal dispatch, and the result of super is returned
        // unchanged.
        Agent.getAgent().onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
