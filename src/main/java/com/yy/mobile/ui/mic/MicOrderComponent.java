/*
 * Supplies the default mic order page by filling AbstractMicOrderComponent's hooks with no header
 * view, an empty refresh handler and a MicOrderAdapter; as an IMicBehavior, it returns itself as
 * the fragment to show.
 */
package com.yy.mobile.ui.mic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.yy.mobile.util.log.MLog;
import com.garvato.core.mic.uicore.IMicBehavior;

public class MicOrderComponent extends AbstractMicOrderComponent implements IMicBehavior {


    public static MicOrderComponent newInstance() {
        return new MicOrderComponent();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.debug("NormalMicOrderComponent", "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onRefreshListener() {

    }

    @Override
    public View getHeaderView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public MicOrderAdapter getAdapter() {
        // A new adapter is built on every call and bound to this fragment's child fragment
        // manager.
        return new MicOrderAdapter(getChildFragmentManager(), getActivity());
    }

    @Override
    public Fragment getComponent() {
        return this;
    }
}
