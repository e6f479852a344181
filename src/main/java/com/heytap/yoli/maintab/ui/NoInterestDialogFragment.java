/*
 * Bottom dialog that lists not-interested reasons for one feed item and submits the checked ones.
 * Arguments supply the reason list ("list"), the item ("FeedsVideoInterestInfo") and "pageid".
 * Item clicks toggle flags on the shared NoInterestInfo objects, and the adapter reports whether
 * any reason is checked to the binding's isChoose. The submit button builds a NoInterestArg,
 * reports a stat and calls CommonViewModel.disLikeSubmit. The outcome arrives through the dislike
 * LiveData observed in onCreate; success closes the dialog and posts a DislikeEvent. Every
 * dismissal posts the pageid on "event_transmitdialog_dismiss".
 */
package com.heytap.yoli.maintab.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.bean.DislikeEvent;
import com.heytap.mid_kit.common.bean.NoInterestArg;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.maintab.ui.databinding.NoInterestLayoutBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.NoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.NoInterestInfoWrap;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NoInterestDialogFragment extends DialogFragment {

    private static final String TAG = "NoInterestDialogFragment";

    /**
     * The same objects back the adapter and the submit handler, so check flags set by clicks are
     * what submit reads.
     */
    private List<NoInterestInfo> noInterestInfos;
    private FeedsVideoInterestInfo info;
    private NoInterestAdapter adapter;
    private CommonViewModel viewModel;
    private Handler mHandler;
    private String pageid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonBottomDialog);
        if (getArguments() != null) {
            NoInterestInfoWrap wrap = (NoInterestInfoWrap) getArguments().get("list");
            if (wrap != null) {
                noInterestInfos = wrap.getList();
            }
            info = (FeedsVideoInterestInfo) getArguments().get("FeedsVideoInterestInfo");
            pageid = getArguments().getString("pageid");
        }
        mHandler = new Handler();
        viewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        // Observed with the fragment as lifecycle owner; results are delivered to onResultArrived.
        viewModel.getDislike().observe(this, this::onResultArrived);
    }

    private void onResultArrived(BaseResult<Boolean> data) {
        // Success requires a non-null result whose second is true; anything else shows the failure
        // toast.
        if (data != null && data.second) {
            mHandler.post(() -> {
                ToastUtils.showToast(getActivity(), R.string.no_more_recommend_this_video, false);
                close();
                // pageid "2001" posts on "delete_item_small"; any other value, including null,
                // posts on "delete_item".
                String key = TextUtils.equals(pageid, "2001") ? "delete_item_small" : "delete_item";
                LiveDataBus.get().with(key).postValue(new DislikeEvent(
                        info.getChannelId(),
                        info.getArticleId()
                ));
            });
        } else {
            ToastCompat2.makeText(getActivity(), R.string.submit_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NoInterestLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.no_interest_layout, container, false);
        View view = binding.getRoot();
        RecyclerView mRecycleView = view.findViewById(R.id.recyclerView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // onClick flips the model flag first, then mirrors it onto the row's checkbox, then asks
        // the adapter to recompute; that ends in onReasonChoose updating isChoose.
        adapter = new NoInterestAdapter(new NoInterestAdapter2() {
            @Override
            public void onClick(View view, NoInterestInfo info) {
                NearCheckBox mCheckBox = view.findViewById(R.id.check_box);
                info.setCheck(!info.isCheck());
                mCheckBox.setChecked(info.isCheck());

                adapter.notifyBtnStatusChange();
            }

            @Override
            public void onReasonChoose(boolean isChoose) {
                binding.setIsChoose(isChoose);
            }
        });
        // Passes the list instance itself, not a copy, so flags toggled in rows are visible to the
        // submit handler.
        adapter.setData(noInterestInfos);
        mRecycleView.setAdapter(adapter);
        TextView btn = view.findViewById(R.id.btn);
        btn.setOnClickListener(view1 -> {
            // With no reasons the button does nothing. If reasons exist but none is checked,
            // submit still runs with empty reason strings and "[]" as jsonReason.
            if (noInterestInfos == null || noInterestInfos.isEmpty()) {
                return;
            }
            // Example: checked reasons "A" (id 3) and "B" (id 7) build "A,B," and "3,7,"; trimming
            // below gives "A,B" and "3,7".
            StringBuilder reason = new StringBuilder();
            StringBuilder reasonIds = new StringBuilder();
            List<NoInterestInfo> list = new ArrayList<>();
            for (NoInterestInfo noInterestInfo : noInterestInfos) {
                if (noInterestInfo.isCheck()) {
                    reason.append(noInterestInfo.getName())
                            .append(",");
                    reasonIds.append(noInterestInfo.getId())
                            .append(",");
                    list.add(noInterestInfo);
                }
            }
            NoInterestArg arg = new NoInterestArg();
            arg.setChannel_id(info.getChannelId());
            arg.setDocid(info.getArticleId());
            arg.setFromId(info.getFormId());
            arg.setSource(info.getSource());
            arg.setStatisticsid(info.getStatisticsid());
            arg.setTransparent(info.getTransparent());
            arg.setIssuedReason(info.getIssuedReason());
            arg.setStyleType(String.valueOf(info.getStyleType()));

            String mReason = deletLastChar(reason.toString(), ",");
            String mReasonIds = deletLastChar(reasonIds.toString(), ",");
            // fastjson serialises the checked NoInterestInfo objects themselves.
            String jsonReason = JSON.toJSONString(list);
            arg.setReason(mReason);
            arg.setReasonId(mReasonIds);
            arg.setJsonReason(jsonReason);

            FeedStatReporter.noInterest(getContext(), pageid, 0, "", 0, info, mReason);
            // The lambda handles request errors with a toast; a returned result goes through the
            // LiveData observer instead.
            viewModel.disLikeSubmit(arg, pageid, e -> ToastUtils.showToast(getActivity(), R.string.submit_fail, false));
        });

        return view;
    }

    /**
     * Drops exactly one trailing character when the string ends with splitCharacters, which
     * matches the one-character "," used above; empty or null input is returned unchanged.
     */
    public String deletLastChar(String pString, String splitCharacters) {
        if (!TextUtils.isEmpty(pString) && pString.endsWith(splitCharacters)) {
            return pString.substring(0, pString.length() - 1);
        }
        return pString;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireNonNull throws if the dialog has no window; the animation style is set on the
        // attributes object.
        Window mWindow = Objects.requireNonNull(getDialog().getWindow());
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        wl.windowAnimations = R.style.ShareDialogAnimation;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start: pinned to the bottom, full width, height wrapping the content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    private void close() {
        // The result can arrive after state is saved, so it dismisses allowing state loss, and
        // only while the fragment is still added.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also runs for the dismissal triggered by close(), so listeners get the pageid after a
        // successful submit as well.
        super.onDismiss(dialog);
        CommonLog.v(TAG, "pageid = %s", pageid);
        LiveDataBus
                .get()
                .with("event_transmitdialog_dismiss", String.class)
                .postValue(this.pageid);
    }
}
