/*
 * Shows the confirmation page that follows a report, and reveals an extra description line only
 * when a successful UidResultArgs event arrives for the reported user. The subscription is made in
 * onCreate and disposed in onDestroy. The user id and the views are only set in onCreateView, so
 * any event that arrives before the view exists is ignored. The close button forwards to the
 * listener given through setReportViewPageChangedListener.
 */
package com.yy.mobile.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.report.listener.ReportViewListener;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.im.event.UidResultArgs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ReportFeedbackFragment extends ReportPagerFragment {
    private static final String TAG = "ReportFeedbackFragment";

    public static final String REPORT_USER_ID = "report_user_id";

    private ReportViewListener mListener;
    private long mUserId;

    private View mRootView;
    private View mFeedbackDesc2;

    /**
     * Holds every subscription this fragment makes, so that onDestroy can dispose of them
     * together.
     */
    List<Disposable> mEventDisposable = new ArrayList<>();

    /**
     * Stores the reported user's id in the arguments bundle, where onCreateView reads it back
     * under REPORT_USER_ID.
     */
    public static ReportFeedbackFragment newInstance(long uid) {
        ReportFeedbackFragment fragment = new ReportFeedbackFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(REPORT_USER_ID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events are moved to the main thread before they touch the view, and stream errors are
        // handed to RxUtils.errorConsumer(TAG).
        Disposable disposable = EventBus.getDefault().register(UidResultArgs.class, this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UidResultArgs>() {
                    @Override
                    public void accept(@NonNull UidResultArgs args) throws Exception {
                        onMoveBuddyToBackListNotify(args.getUid(), args.getResCode());
                    }
                }, RxUtils.errorConsumer(TAG));
        mEventDisposable.add(disposable);
    }

    /**
     * Disposes each live subscription and then empties the list, so a second call finds nothing
     * left to dispose.
     */
    private void unregisterEvent() {
        if (mEventDisposable != null) {
            for (Disposable disposable: mEventDisposable) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mEventDisposable.clear();
        }
    }

    @Override
    public void setReportViewPageChangedListener(ReportViewListener l) {
        mListener = l;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Falls back to 0 when the key is missing; without any arguments, mUserId keeps its
            // field default, which is also 0.
            mUserId = getArguments().getLong(REPORT_USER_ID, 0);
        }
        mRootView = inflater.inflate(R.layout.fragment_report_feedback, container, false);
        mFeedbackDesc2 = mRootView.findViewById(R.id.icon_feedback_success_desc2);

        mRootView.findViewById(R.id.report_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onReportViewPageClosed();
            }
        });

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvent();
    }

    /**
     * Runs on the main thread for each UidResultArgs event. With mUserId 42, the event (42, 200)
     * shows the line, while (42, 500) or (7, 200) hides it and logs the mismatch.
     */
    public void onMoveBuddyToBackListNotify(long uid, int resCode) {
        // The view exists only after onCreateView, but the subscription already starts in
        // onCreate.
        if (mFeedbackDesc2 == null) {
            return;
        }
        if ( mUserId == uid && resCode == 200) {
            mFeedbackDesc2.setVisibility(View.VISIBLE);
        } else {
            mFeedbackDesc2.setVisibility(View.GONE);
            MLog.error(TAG, "checkActivityValid = " + checkActivityValid() + ", mUserId = " + mUserId);
        }
    }
}
