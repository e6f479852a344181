/*
 * A mic-order list fragment component that supplies the live-room adapter. Each call to getAdapter
 * builds a new LiveMicOrderAdapter from the child fragment manager, the hosting activity and three
 * personal-card flags. The flags are filled in by Autowired injection and default to true. The
 * component returns itself as its Fragment, supplies no header view, and does nothing on refresh.
 * Its view creation and destruction methods only add debug logs around the parent's behavior.
 */
package com.yy.live.module.miclist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.ui.mic.AbstractMicOrderComponent;
import com.yy.mobile.ui.mic.MicOrderAdapter;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.mic.uicore.IMicBehavior;

public class LiveMicOrderComponent extends AbstractMicOrderComponent implements IMicBehavior {
    public static final String TAG = "LiveMicOrderComponent";

    /**
     * Each flag is passed unchanged into the adapter and from there into every personal info card
     * it builds.
     */
    @Autowired(desc = "个人信息卡是否需要显示贡献", name = "anchorCardContribution")
    boolean anchorCardShowContribution = true;

    @Autowired(desc = "用户资料卡上是否显示珍爱团入口", name = "anchorCardTrueLove")
    boolean anchorCardTrueLove = true;

    @Autowired(desc = "用户资料卡上是否显示贵族入口", name = "anchorCardNoble")
    boolean anchorCardNoble = true;


    @Override
    public void onRefreshListener() {

    }

    @Override
    public View getHeaderView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.debug(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public MicOrderAdapter getAdapter() {
        // The flag values are read at the moment this is called. Injection therefore has to happen
        // before the adapter is requested for the flags to take effect.
        LiveMicOrderAdapter adapter = new LiveMicOrderAdapter(getChildFragmentManager(), getActivity(),
                anchorCardShowContribution, anchorCardTrueLove, anchorCardNoble);
        return adapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MLog.debug(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        MLog.debug(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Returns this fragment as the component exposed through IMicBehavior.
     */
    @Override
    public Fragment getComponent() {
        return this;
    }
}
