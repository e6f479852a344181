/*
 * Shows the empty state for a user's replay list. newInstance stores the uid and the no-record
 * flag as fragment arguments, and onCreateView reads them back to pick the message and decide
 * whether the start-live button shows. The button shows only on the logged-in user's own page, and
 * not while MobileLiveCore reports that user as live. Tapping the root view retries through the
 * base class's mLoadListener, but only when the network is strictly available.
 */
package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.common.AbsStatusFragment;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.baseapi.R;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.statistic.StatisticReporter2;

public class NoMobileLivePersonalReplayDataFragment extends AbsStatusFragment {

    private TextView noReplayTv;
    private boolean isUserself;
    private long mUserId;
    private boolean isShowNoRecordTips;

    private static final String NO_SAVE_RECORD = "NO_SAVE_RECORD";
    private static final String UID = "UID";
    private static final String DRAWABLE_PARAP = "DRAWABLE_PARAP";

    private int mDrawable;

    /**
     * The fragment must be created here, because onCreateView reads the uid and flag from these
     * arguments without a null check.
     */
    public static NoMobileLivePersonalReplayDataFragment newInstance(long uid, boolean isShowNoRecordTips) {
        NoMobileLivePersonalReplayDataFragment nmlpdf = new NoMobileLivePersonalReplayDataFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(UID, uid);
        bundle.putBoolean(NO_SAVE_RECORD, isShowNoRecordTips);
        nmlpdf.setArguments(bundle);

        return nmlpdf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_mobile_live_personal_replay_data, container, false);
        Bundle bundle = getArguments();
        mUserId = bundle.getLong(UID);
        isShowNoRecordTips = bundle.getBoolean(NO_SAVE_RECORD);
        view.setOnClickListener(mSelfListener);


        noReplayTv = (TextView) view.findViewById(R.id.text_mobile_live_personal_replay_no_data);
        // The page counts as the user's own when the logged-in uid equals the argument uid.
        isUserself = LoginUtil.getUid() == mUserId;
        noReplayTv.setText("你这么有才气，快来开个直播吧");
        Button noReplayBtn = (Button) view.findViewById(R.id.btn_mobile_live_personal_replay_no_data);
        noReplayBtn.setVisibility(isUserself ? View.VISIBLE : View.GONE);

        // Even on the user's own page, the button is hidden when the core reports that the
        // logged-in user is currently live.
        if (CoreManagerBase.getCore(MobileLiveCore.class) != null && (CoreManagerBase.getCore(MobileLiveCore.class)).isLoginUserMobileLive()) {
            noReplayBtn.setVisibility(View.GONE);
        }

        // Later assignments override earlier ones: the no-record text wins over the other-user
        // text, which wins over the default text.
        if (!isUserself) {
            noReplayTv.setText("TA还没有直播回放哦");
        }
        if (isShowNoRecordTips) {
            noReplayTv.setText("直播时分享即可保存回放");
        }
        noReplayTv.setGravity(Gravity.CENTER);

        noReplayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreManagerBase.getCore(StatisticReporter2.class)
                        .sendEventStatistic(LoginUtil.getUid(), "50207", "0009");
                CoreManagerBase.getCore(StatisticReporter2.class)
                        .sendEventStatistic(LoginUtil.getUid(), "52503", "0004");
                // Opens the camera preview to start a live session, passing the entrance name and
                // source code.
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toCameraPerviewActivity(getActivity(), "live_entrance", "6");
            }
        });
        return view;
    }

    /**
     * Root-view tap: without strict network it only shows the toast; otherwise it forwards the tap
     * to mLoadListener when one has been set.
     */
    private View.OnClickListener mSelfListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
                checkNetToast();
                return;
            }
            if (mLoadListener != null) {
                mLoadListener.onClick(v);
            }
        }
    };
}
