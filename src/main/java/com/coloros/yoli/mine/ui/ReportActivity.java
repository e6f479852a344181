/*
 * Collects report reasons and optional free-text feedback for an item and submits them. The
 * AccuseArg comes from the intent extra "accuseArg" that start sets. The checkboxes are bound to a
 * fixed ReasonList whose check state the listener updates, and the code-0 reason shows the
 * feedback field. onClickSubmit validates the input, sends an analytics event and submits through
 * CommonViewModel. The accuse-result LiveData then shows a toast and, on success, finishes the
 * screen 1500 ms later.
 */
package com.coloros.yoli.mine.ui;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.coloros.mid_kit.common.network.response.NetworkResult;
import com.coloros.yoli.R;
import com.coloros.yoli.analytics.EventReporter2;
import com.coloros.yoli.analytics.PlayEventLogger;
import com.coloros.yoli.databinding.ReportBinding;
import com.coloros.yoli.maintab.bean.ReasonList;
import com.coloros.yoli.maintab.bean.ReportReason;
import com.coloros.yoli.maintab.ui.BaseActivity;
import com.coloros.yoli.maintab.ui.OnReasonCheckListener;
import com.coloros.yoli.maintab.viewModel.CommonViewModel;
import com.coloros.yoli.mine.bean.AccuseArg;
import com.coloros.yoli.mine.bean.AccuseSubmitArg;
import com.coloros.yoli.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

    /**
     * Created in onCreate on the main thread; it runs the delayed finish and the delayed keyboard
     * opening.
     */
    private Handler mHandler;
    private AccuseArg accuseArg;
    private EditText feedbackEdit;
    private ReportBinding binding;
    private CommonViewModel commonViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report);
        initReasonList(binding);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        // Each result the view model emits goes through showSubmitResult.
        commonViewModel.getAccuseResult().observe(this, networkResult -> {
            showSubmitResult(networkResult);
        });

        accuseArg = (AccuseArg) getIntent().getSerializableExtra("accuseArg");
        feedbackEdit = binding.feedbackEdit;
        mHandler = new Handler();
    }

    private void showSubmitResult(NetworkResult<Boolean> netWorkResult) {
        // The Boolean in second is the success flag; a null result or false shows the failure
        // toast instead.
        if (netWorkResult != null && netWorkResult.second) {
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1500);
        } else {
            Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The extra is read back with getSerializableExtra under the same "accuseArg" key.
     */
    public static void start(Activity context, AccuseArg accuseArg) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("accuseArg", accuseArg);
        context.startActivity(intent);
    }

    private void initReasonList(ReportBinding binding) {
        binding.setActivity(this);
        binding.setTitle(getResources().getString(R.string.choose_report_reason));
        ReasonList reasonList = createReasonList();
        binding.setReasonList(reasonList);
        binding.setOnReasonCheckListener(new OnReasonCheckListener() {
            @Override
            public void onCheckChanged(View v, ReportReason reportReason) {
                // Casts the view, so the listener must only be attached to checkbox views.
                CheckBox checkBox = (CheckBox) v;
                reportReason.setChecked(checkBox.isChecked());
                // Code 0 is the free-text reason that needs the feedback field
                if (reportReason.getCode() == 0) {
                    binding.setFeedbackVisible(reportReason.isChecked());
                    if (reportReason.isChecked()) {
                        // The keyboard opens 100 ms after checking, while unchecking hides it
                        // immediately.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                KeyboardUtils.setKeyboardVisible(ReportActivity.this, feedbackEdit, true);
                            }
                        }, 100);

                    } else {
                        KeyboardUtils.setKeyboardVisible(ReportActivity.this, feedbackEdit, false);
                    }
                }
            }
        });
    }

    /**
     * Trims only non-empty text, so input made only of spaces comes back as "".
     */
    private String getFeedback() {
        String ret = feedbackEdit.getText().toString();
        if (!TextUtils.isEmpty(ret)) {
            ret = ret.trim();
        }
        return ret;
    }

    /**
     * Stops at the first checked reason; an empty reason list yields false.
     */
    private boolean hasCheckedReason() {
        List<ReportReason> reportReasonList = binding.getReasonList().getList();
        int i = 0;
        boolean result = false;
        while (i < reportReasonList.size()) {
            if (reportReasonList.get(i++).isChecked()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Reports missing feedback only when reason 0 is checked and the field is empty. The raw text
     * is tested here, so spaces alone pass this check even though getFeedback trims them away.
     */
    private boolean isFeedbackMissing() {
        List<ReportReason> reportReasonList = binding.getReasonList().getList();
        int i = 0;
        boolean result = false;
        while (i < reportReasonList.size()) {
            ReportReason reportReason = reportReasonList.get(i++);
            if (reportReason.getCode() == 0
                    && reportReason.isChecked()
                    && TextUtils.isEmpty(feedbackEdit.getText().toString())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Joins the codes of checked reasons in list order. For example, checking 57 and 0 builds
     * "57,0,", which is trimmed to "57,0".
     */
    private String getReason() {
        List<ReportReason> reportReasonList = binding.getReasonList().getList();
        StringBuilder reason = new StringBuilder();
        for (int i = 0; i < reportReasonList.size(); i++) {
            if (reportReasonList.get(i).isChecked()) {
                reason.append(reportReasonList.get(i).getCode());
                reason.append(",");
            }
        }
        return removeTrailingSeparator(reason.toString(), ",");
    }

    /**
     * Drops only one character from the end, which matches the one-character "," passed by
     * getReason.
     */
    public static String removeTrailingSeparator(String str, String separator) {
        if (!TextUtils.isEmpty(str)) {
            if (str.endsWith(separator)) {
                return str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    /**
     * The feedback check runs before the any-reason check, so if reason 0 is checked with an empty
     * field, the feedback prompt is shown.
     */
    public void onClickSubmit(View view) {
        if(isFeedbackMissing()) {
            Toast.makeText(this, R.string.input_report_reason, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!hasCheckedReason()) {
            Toast.makeText(this, R.string.pls_choose_report_reason, Toast.LENGTH_SHORT).show();
            return;
        }

        // Built from the AccuseArg in the intent, then given the trimmed feedback and the joined
        // reason codes.
        AccuseSubmitArg submitArg = new AccuseSubmitArg(accuseArg);
        submitArg.setFeedback(getFeedback());
        submitArg.setReason(getReason());

        // Small-video items go to the small-video submit report, and every other channel goes to
        // the play-event logger.
        if ("hotsoon_video".equals(submitArg.getChannel_id())) {
            EventReporter2.reportSmallVideoSubmit(this, "smallVideo", submitArg.getDocid(), submitArg.getTitle(),
                    submitArg.getUrl(), submitArg.getReason(), submitArg.getFeedback(), submitArg.getSource());
        } else {
            PlayEventLogger.reportPlayEvent(this, submitArg.getDocid(), submitArg.getTitle(),
                    submitArg.getChannel_id(), submitArg.getReason(), submitArg.getFeedback());
        }
        // This callback covers only the error path; success and other failures arrive through the
        // accuse-result observer.
        commonViewModel.submitAccuse(submitArg, error -> {
            Toast.makeText(ReportActivity.this,"提交失败",Toast.LENGTH_SHORT).show(); });

    }

    /**
     * The list is fixed; codes 56 to 61, 9 and 0, and only code 0 has special handling elsewhere
     * in this class.
     */
    private ReasonList createReasonList() {
        List<ReportReason> list = new ArrayList<>();
        list.add(new ReportReason("低俗色情", 56));
        list.add(new ReportReason("标题夸张", 57));
        list.add(new ReportReason("封面令人反感", 58));
        list.add(new ReportReason("广告软文", 59));
        list.add(new ReportReason("播放问题", 60));
        list.add(new ReportReason("侵权（抄袭、侵犯名誉等）", 61));
        list.add(new ReportReason("内容质量差", 9));
        list.add(new ReportReason("其他问题，我要吐槽", 0));

        ReasonList reasonList = new ReasonList();
        reasonList.setList(list);
        return reasonList;
    }

}
