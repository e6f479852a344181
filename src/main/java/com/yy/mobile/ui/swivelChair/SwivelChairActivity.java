/*
 * Hosts a SwivelChairView below a title bar and forwards lifecycle calls to it. The view's
 * onResume and onPause run before the superclass versions, and onDispose runs before
 * super.onDestroy. A static flag is true from onCreate until onDestroy, and opening the screen
 * records a statistics event.
 */
package com.yy.mobile.ui.swivelChair;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BasePluginEntLiveActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public class SwivelChairActivity extends BasePluginEntLiveActivity {

    private SimpleTitleBar mTitleBar;
    private RelativeLayout mViewContainerRl;
    private SwivelChairView swivelChairView;

    /**
     * Static, so other code can read it without an instance of this activity.
     */
    public static boolean isCreateTurnChairAttachedActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isCreateTurnChairAttachedActivity = true;
        setContentView(R.layout.layout_swivelchair_main);
        initTitleBar();

        mViewContainerRl = (RelativeLayout) findViewById(R.id.view_container_rl);

        swivelChairView = new SwivelChairView(this);
        // The game view is built in code and added to the container from the layout.
        mViewContainerRl.addView(swivelChairView);

        SwivelChairStatistics.hildoEvent_MainOpen();
    }

    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar_swivelchair);
        mTitleBar.setTitlte("欢乐转椅");
        mTitleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only finishes the activity, and onDestroy then disposes the
                // view.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (swivelChairView != null) {
            // The view is disposed before the activity's own teardown.
            swivelChairView.onDispose();
        }
        super.onDestroy();
        // Cleared only after super.onDestroy has returned.
        isCreateTurnChairAttachedActivity = false;
    }

    @Override
    protected void onResume() {
        if (swivelChairView != null) {
            swivelChairView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {

        if (swivelChairView != null) {
            swivelChairView.onPause();
        }

        super.onPause();
    }
}
