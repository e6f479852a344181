/*
 * Hosts the live notice stream area and hands it to a LiveNoticeController, which does the work.
 * The component registers as a core client in onCreate and removes itself in onDestroy. The
 * controller is built in onCreateView on the rl_live_notice_stream container, then receives
 * orientation changes, pause and a final deInit. Each forward is skipped while no controller
 * exists.
 */
package com.yy.mobile.ui.basefunction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.livenotice.LiveNoticeController;
import com.garvato.core.CoreManagerBase;

public class LiveNoticeComponent extends Component {

    private static final String TAG = "LiveNoticeComponent";

    public static LiveNoticeComponent newInstance() {
        return new LiveNoticeComponent();
    }

    View mRootView;
    private RelativeLayout mRelayoutStream;
    private LiveNoticeController mLiveNoticeController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreManagerBase.addClient(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_live_notice_stream, container, false);
        mRelayoutStream = mRootView.findViewById(R.id.rl_live_notice_stream);
        // The controller is bound to this context and container and is torn down only in
        // onDestroy.
        mLiveNoticeController = new LiveNoticeController(getContext(), mRelayoutStream);
        return mRootView;
    }

    @Override
    public void onOrientationChanged(boolean landscape) {
        super.onOrientationChanged(landscape);
        if (mLiveNoticeController != null) {
            mLiveNoticeController.onOrientationChanges(landscape);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLiveNoticeController != null) {
            mLiveNoticeController.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLiveNoticeController != null) {
            mLiveNoticeController.deInit();
        }
        // Removal mirrors addClient in onCreate and runs after the controller is torn down.
        CoreManagerBase.removeClient(this);
    }
}
