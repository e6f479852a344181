/*
 * Shows the personal profile page. The activity inflates a container layout and adds a
 * NewPersonPageFragment carrying the user id it was routed with. It also subscribes to
 * password-change kick-off events so it closes itself when one arrives. The event subscription is
 * made in onCreate and released in onDestroy.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.plugin.main.events.ModifyPwdKickOffEvent;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.BaseActivity;

@Route(path = "/User/View", name = "个人资料页", extras = 8)
public class NewPersonPageActivity extends BaseActivity {

    /**
     * Filled from the route extra of the same key; the value is copied into the fragment's
     * arguments under that key.
     */
    @Autowired(name = "extra_anchor_uid")
    public long mUid;

    public static final String TAG = "NewPersonPageActivity";

    private EventBinder mNewPersonPageActivitySniperEventBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        // On recreation the FragmentManager restores the fragment itself, so adding it only on a
        // fresh start avoids a duplicate in the container.
        if (savedInstanceState == null) {
            NewPersonPageFragment newPersonPageFragment = new NewPersonPageFragment();
            Bundle vBundle = new Bundle();
            vBundle.putLong("extra_anchor_uid", mUid);
            newPersonPageFragment.setArguments(vBundle);
            getSupportFragmentManager().beginTransaction().add(R.id.container, newPersonPageFragment, "NewPersonPageFragment").commit();
        }

        // The binder is made once per activity instance; its bindEvent ignores repeat calls while
        // already bound.
        if (mNewPersonPageActivitySniperEventBinder == null) {
            mNewPersonPageActivitySniperEventBinder = new NewPersonPageActivity$$EventBinder();
        }
        mNewPersonPageActivitySniperEventBinder.bindEvent(this);
    }

    @Override
    protected boolean handleStatusBar() {
        ImmersionBar.with(this)
                .navigationBarEnable(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
        return true;
    }

    @BusEvent(sync = true)
    public void onModifyPwdKickOff(ModifyPwdKickOffEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNewPersonPageActivitySniperEventBinder != null) {
            mNewPersonPageActivitySniperEventBinder.unBindEvent();
        }
    }
}
