/*
 * Collects the report reason and an optional block choice, then hands both to the page listener.
 * On resume it dispatches a UidActionArgs for the reported user and waits for a BlackListArgs
 * reply. The block option row is hidden if the user is already blocked and shown otherwise.
 * mRequested links the two steps: it is set when the query goes out and cleared when the matching
 * reply arrives. Submitting records a statistic event and, when checkNetToast() returns true,
 * calls onReportViewPageSubmited.
 */
package com.yy.mobile.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.report.listener.ReportViewListener;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.InputMethodUtil;
import com.garvato.core.CoreFactory;
import com.garvato.core.im.event.BlackListArgs;
import com.garvato.core.event.args.UidActionArgs;
import com.garvato.core.statistic.StatisticReporter2;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Description: 举报输入理由fragment
 */
public class ReportSubmitFragment extends ReportPagerFragment {

    private static final String TAG = "ReportSubmitFragment";

    public static final String REPORT_USER_ID = "report_user_id";

    private EditText mEditText;
    private View mBlackListlayout;
    private CheckBox mCheckBox;

    private ReportViewListener mListener;
    private long mUserId;

    private View mRootView;
    /**
     * True while a blacklist query is pending; replies are ignored unless it is set.
     */
    private boolean mRequested = false;
    /**
     * Whether the reporter chose to block the user; the submit handler recomputes it from the
     * checkbox.
     */
    private boolean mIsShielding = false;

    private List<Disposable> mEventDisposable = new ArrayList<>();


    public static ReportSubmitFragment newInstance(long uid) {
        ReportSubmitFragment fragment = new ReportSubmitFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(REPORT_USER_ID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setReportViewPageChangedListener(ReportViewListener l) {
        mListener = l;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing here, before the view exists, means a reply can arrive before
        // mBlackListlayout is set, hence the null check in the handler.
        registerEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Defaults to 0 when the key is absent.
            mUserId = getArguments().getLong(REPORT_USER_ID, 0);
        }
        mRootView = inflater.inflate(R.layout.fragment_report_submit, container, false);
        // Tapping anywhere on the page background dismisses the keyboard.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideImeKeyboard();
            }
        });

        mEditText = (EditText)mRootView.findViewById(R.id.report_submit_edit);
        mBlackListlayout = mRootView.findViewById(R.id.report_submit_radio_layout);
        mCheckBox = (CheckBox) mRootView.findViewById(R.id.report_submit_check);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsShielding = isChecked;
                hideImeKeyboard();
            }
        });
        mRootView.findViewById(R.id.report_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent, not even the statistic, until a listener has been set.
                if (mListener != null) {
                    hideImeKeyboard();
                    String desc = "";
                    // desc stays an empty string when there is no text, so the listener never
                    // receives null.
                    if (mEditText != null && mEditText.getText() != null) {
                        desc = mEditText.getText().toString();
                    }
                    //拉黑战绩数据上报
                    if (mBlackListlayout.getVisibility() == View.VISIBLE) {
                        mIsShielding = mCheckBox.isChecked();
                    } else {
                        mIsShielding = false;
                    }
                    Property property = new Property();
                    // key1 carries the reported uid, and key2 is "1" or "0" for the shielding
                    // choice.
                    property.putString("key1", String.valueOf(mUserId));
                    if (mIsShielding) {
                        property.putString("key2", "1");
                    } else {
                        property.putString("key2", "0");
                    }
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "52601", "0003", property);

                    // The statistic has already been sent even when this check fails and no
                    // submission follows.
                    if (checkNetToast()) {
                        mListener.onReportViewPageSubmited(2, mIsShielding, desc);
                    }
                }
            }
        });


        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only one query is outstanding at a time, and a matching reply clears the flag so the
        // next resume queries again. For example: resume, query for uid 42, reply for 42, row
        // updated and flag false, then the next resume sends a new query.
        if (!mRequested) {
            mRequested = true;
            YYStore.INSTANCE.dispatch(new UidActionArgs(mUserId));
        }
    }

    @Override
    public void onDestroy() {
        unregisterEvent();
        super.onDestroy();
    }

    private void registerEvent() {
        Disposable disposable = com.yy.mobile.EventBus.getDefault().register(BlackListArgs.class, this)
                .subscribe(new Consumer<BlackListArgs>() {
                    @Override
                    public void accept(@NonNull BlackListArgs args) throws Exception {
                        MLog.info(TAG, "IsInBlackListByServerEventArgs bid = " + args.getUid() + " mUserId = " + mUserId + " isBlack:" + args.isBlack());

                        // Replies that arrive while no query is pending, replies with a failure
                        // code and replies for other users are all skipped; only the first
                        // matching reply clears the flag.
                        if (!mRequested) {
                            return;
                        }

                        if (args.getResCode() != 200) {
                            return;
                        }

                        if (args.getUid() == mUserId) {
                            mRequested = false;
                            if (mBlackListlayout != null) {
                                // Already-blocked users get no block option; for anyone else the
                                // row is shown.
                                mBlackListlayout.setVisibility(args.isBlack() ? View.GONE:View.VISIBLE);
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG));
        mEventDisposable.add(disposable);
    }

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

    /**
     * Clears focus before hiding the keyboard; it does nothing until onCreateView has found the
     * edit field.
     */
    private void hideImeKeyboard() {
        if (mEditText != null) {
            mEditText.clearFocus();
            InputMethodUtil.hideIME(getActivity(), mEditText);
        }
    }


}
