/*
 * Lets the user pick one or more report reasons for a feed item, optionally type a free-text
 * complaint, and submit them to the server. It is started through go2ReportAct, which packs an
 * AccuseArg into the intent. Checkbox state lives in the ReportInfo objects held by the binding's
 * ReportList. The getter methods read that list at submit time to build the reason text, the id
 * list and the JSON. The submit result comes back through the CommonViewModel's accuse LiveData,
 * which clears the loading state and either closes the screen or shows a failure toast.
 */
package com.heytap.yoli.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.fastjson.JSON;
import com.heytap.mid_kit.common.base.BaseActivity;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.network.viewmodel.CommonViewModel;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.nearx.uikit.internal.widget.InnerCheckBox;
import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ActivityReportBinding;
import com.heytap.yoli.maintab.model.ReportList;
import com.heytap.yoli.maintab.ui.ReportCheckListener;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AccuseArg;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AccuseSubmitArg;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo;
import com.heytap.yoli.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {
    private ActivityReportBinding binding;
    private CommonViewModel viewModel;
    private AccuseArg accuseArg;
    private Handler mHandler;
    /**
     * Running count of checked item checkboxes, raised and lowered by mCheckStateChangeListener;
     * together with the input text it decides whether titleText is enabled.
     */
    private int checkCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtils.enableImmersiveMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report);
        initBinding(binding);
        viewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        // Registered before any submit can happen, so every accuseSubmit result reaches
        // onAccuseResultArrived while the activity is alive.
        viewModel.getAccuse().observe(this, this::onAccuseResultArrived);
        // Reads the extra written under the same key by go2ReportAct; it is later copied into the
        // AccuseSubmitArg on submit.
        accuseArg = (AccuseArg) getIntent().getSerializableExtra("accuseArg");
        mHandler = new Handler();
        binding.editText.addTextChangedListener(mTextWatcher);
        binding.standardTitleLayout.backIcon.setOnClickListener(v -> {
            if (binding.editText.hasFocus()) {
                KeyboardUtils.hideKeyboard(ReportActivity.this, binding.editText.getWindowToken());
            }
            onBackPressed();
        });
        // Called after initBinding so the binding's report item views exist when listeners are
        // attached.
        observeCheckBoxChange();
    }

    private void observeCheckBoxChange() {
        List<NearCheckBox> checkBoxes = getAllChildCheckBoxFormActivity();
        for (NearCheckBox checkBox : checkBoxes) {
            checkBox.setOnStateChangeListener(mCheckStateChangeListener);
        }
    }

    /**
     * Returns the checkboxes of the seven reportItem views in a fixed order; observeCheckBoxChange
     * attaches the shared state listener to each of them.
     */
    public List<NearCheckBox> getAllChildCheckBoxFormActivity() {
        List<NearCheckBox> childCheckBox = new ArrayList<>();
        childCheckBox.add(binding.reportItem1.checkBox);
        childCheckBox.add(binding.reportItem2.checkBox);
        childCheckBox.add(binding.reportItem3.checkBox);
        childCheckBox.add(binding.reportItem4.checkBox);
        childCheckBox.add(binding.reportItem5.checkBox);
        childCheckBox.add(binding.reportItem6.checkBox);
        childCheckBox.add(binding.reportItem7.checkBox);
        return childCheckBox;
    }

    /**
     * result.second carries the server's success flag; a null result counts as a failure. On
     * success, finish is posted to the handler, so it runs on a later main-loop pass after the
     * toast has been queued.
     */
    private void onAccuseResultArrived(BaseResult<Boolean> result) {
        binding.setIsLoading(false);
        if (result != null && result.second) {
            ToastCompat2.makeText(getApplicationContext(), R.string.submit_success, Toast.LENGTH_SHORT).show();
            mHandler.post(this::finish);
        } else {
            ToastCompat2.makeText(getApplicationContext(), R.string.submit_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the feed's fields into a new AccuseArg. docid takes the styleType argument, styleType
     * is the feed's numeric style as a string, and url takes the url argument. The title argument
     * is not used.
     */
    public static void go2ReportAct(Activity activity, FeedsVideoInterestInfo feedInfo, String styleType, String title, String url) {
        AccuseArg accuseArg = new AccuseArg();
        accuseArg.setChannel_id(feedInfo.getChannelId());
        accuseArg.setDocid(styleType);
        accuseArg.setFromId(feedInfo.getFormId());
        accuseArg.setSource(feedInfo.getSource());
        accuseArg.setStatisticsid(feedInfo.getStatisticsid());
        accuseArg.setStyleType(feedInfo.getStyleType() + "");
        accuseArg.setTitle(feedInfo.getTitle());
        accuseArg.setCategory(feedInfo.getCategory());
        accuseArg.setUrl(url);
        accuseArg.setTransparent(feedInfo.getTransparent());
        accuseArg.setIssuedReason(feedInfo.getIssuedReason());
        go2ReportAct(activity, accuseArg);
    }

    public static void go2ReportAct(Activity activity, AccuseArg arg) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("accuseArg", arg);
        activity.startActivity(intent);
    }

    /**
     * Fills the static reason list and title, and installs the per-item check callback that
     * mirrors each checkbox's state into its ReportInfo.
     */
    private void initBinding(final ActivityReportBinding binding) {
        binding.setTitleName(getResources().getString(R.string.choose_report_reason));
        binding.setReportList(getReportInfo());
        binding.setCheckCallback(new ReportCheckListener() {
            @Override
            public void onCheck(View view, ReportInfo reportInfo) {
                NearCheckBox box = (NearCheckBox) view;
                reportInfo.setChecked(box.isChecked());
                // Report id 0 is the free-text option. Checking it makes the input editable and
                // opens the keyboard 100 ms later, after the edit text has become editable.
                // Unchecking it hides the keyboard at once.
                if (reportInfo.getReportId() == 0) {
                    binding.setInputEditable(reportInfo.isChecked());
                    if (reportInfo.isChecked()) {
                        mHandler.postDelayed(() -> KeyboardUtils.setShowSoftInput(ReportActivity.this, binding.editText, true), 100);
                    } else {
                        KeyboardUtils.setShowSoftInput(ReportActivity.this, binding.editText, false);
                    }
                }
            }
        });

    }

    /**
     * Trims only non-empty text, so an empty field returns "" unchanged.
     */
    private String getInputText() {
        String inputText = binding.editText.getText().toString();
        return TextUtils.isEmpty(inputText) ? inputText : inputText.trim();
    }

    private boolean isChooseReason() {
        for (ReportInfo info : binding.getReportList().getList()) {
            if (info.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when option 0 is checked and the raw, untrimmed field is empty. Whitespace-only
     * input therefore passes, although getInputText later trims it to "".
     */
    private boolean isNeedInput() {
        for (ReportInfo info : binding.getReportList().getList()) {
            if (info.getReportId() == 0) {
                if (info.isChecked() && TextUtils.isEmpty(binding.editText.getText().toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For option 0 with input, that entry's reportText is serialized as "text:input" and restored
     * afterwards, so repeated calls give the same result.
     */
    private String getJsonReason() {
        List<ReportInfo> infos = binding.getReportList().getList();
        List<ReportInfo> choosedInfos = new ArrayList<>();
        ReportInfo rewrittenInfo = null;
        String originalText = null;
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).isChecked()) {
                ReportInfo reportInfo = infos.get(i);
                if (reportInfo.getReportId() == 0) {
                    StringBuilder temp = new StringBuilder();
                    String extra = getInputText();
                    if (!TextUtils.isEmpty(extra)) {
                        rewrittenInfo = reportInfo;
                        originalText = reportInfo.getReportText();
                        reportInfo.setReportText(temp.append(reportInfo.getReportText()).append(":").append(extra.trim()).toString());
                    }
                }
                choosedInfos.add(reportInfo);
            }
        }
        String json = JSON.toJSONString(choosedInfos);
        if (rewrittenInfo != null) {
            rewrittenInfo.setReportText(originalText);
        }
        return json;
    }

    /**
     * Joins the ids of the checked entries in list order. For example, with 57 and 0 checked the
     * builder holds "57,0," and deletLastChar returns "57,0". With nothing checked it returns "".
     */
    private String getReasonId() {
        List<ReportInfo> infos = binding.getReportList().getList();
        StringBuilder reasonId = new StringBuilder();
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).isChecked()) {
                reasonId.append(infos.get(i).getReportId());
                reasonId.append(",");
            }
        }
        return deletLastChar(reasonId.toString(), ",");
    }

    /**
     * Joins the labels of the checked entries in list order, separated by commas, and strips the
     * trailing comma the same way getReasonId does.
     */
    private String getReason() {
        List<ReportInfo> infos = binding.getReportList().getList();
        StringBuilder reason = new StringBuilder();
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).isChecked()) {
                reason.append(infos.get(i).getReportText());
                reason.append(",");
            }
        }
        return deletLastChar(reason.toString(), ",");
    }

    /**
     * Removes exactly one character when str ends with binder. That matches the one-character ","
     * passed by both callers.
     */
    public static String deletLastChar(String str, String binder) {
        if (!TextUtils.isEmpty(str) && str.endsWith(binder)) {
            return str.substring(0, str.length() - 1);
        }
        return str;
    }

    public void onClickSubmit(View view) {
        // The missing-text check runs before the no-choice check. With option 0 checked and the
        // field empty, the user is asked for input rather than for a reason.
        if (isNeedInput()) {
            ToastCompat2.makeText(getApplicationContext(), R.string.input_report_reason, Toast.LENGTH_SHORT).show();
        } else if (!isChooseReason()) {
            ToastCompat2.makeText(getApplicationContext(), R.string.pls_choose_report_reason, Toast.LENGTH_SHORT).show();
        } else {
            KeyboardUtils.hideKeyboard(ReportActivity.this, binding.editText.getWindowToken());
            AccuseSubmitArg arg = new AccuseSubmitArg(accuseArg);
            arg.setFeedback(getInputText());
            arg.setReason(getReason());
            arg.setReasonId(getReasonId());
            // Reason keeps the plain label; only JsonReason carries the input in the option 0
            // text.
            arg.setJsonReason(getJsonReason());
            // A styleType of "48" is reported as "shortVideo"; every other value is reported as
            // "smallVideo".
            String videoClickFromText = arg.getStyleType().equals("48") ? "shortVideo" : "smallVideo";
            FeedStatReporter.reportSubmit(this, "8001",
                    -1, "-1", -1,
                    arg.getDocid(), videoClickFromText, arg.getTitle(), arg.getUrl(), arg.getReason(), arg.getFeedback(), arg.getSource());
            // Shows the loading state until onAccuseResultArrived clears it.
            binding.setIsLoading(true);
            viewModel.accuseSubmit(arg);
        }
    }

    // Cuts input beyond the limit out of the inserted text and keeps the cursor at the cut
    private TextWatcher mTextWatcher = new TextWatcher() {
        // previousLength holds the insertion start from onTextChanged. changeStart holds the text
        // length before the change.
        int previousLength = 0;
        int limit = 200;
        int changeStart;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            changeStart = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            previousLength = start;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            int currentLength = editable.toString().trim().length();
            binding.titleText.setEnabled(currentLength > 0 || checkCount > 0);
            int currentIndex = editable.length();
            if (currentIndex > limit) {
                // Example: with 198 characters and 5 pasted at position 198, currentIndex is 203.
                // That gives 5 inserted and 3 over the limit, so selection = 5 + 198 - 3 = 200 and
                // delete(200, 203) leaves 200 characters. The setText call re-enters this watcher,
                // but the length is then 200, so nothing more is cut.
                int selection = (currentIndex - changeStart) + previousLength - (currentIndex - limit);
                editable.delete((currentIndex - changeStart) + previousLength - (currentIndex - limit), previousLength + (currentIndex - changeStart));
                binding.editText.setText(editable.toString());
                binding.editText.setSelection(selection);
                ToastCompat2.makeText(getApplicationContext(), R.string.max_comment_length).show();
            }
        }
    };

    /**
     * The list order fixes the order of labels and ids in the submitted strings. Id 0 is the entry
     * that enables the text input.
     */
    private ReportList getReportInfo() {
        List<ReportInfo> list = new ArrayList<>();
        list.add(new ReportInfo("低俗色情", 56));
        list.add(new ReportInfo("标题夸张", 57));
        list.add(new ReportInfo("封面令人反感", 58));
        list.add(new ReportInfo("广告软文", 59));
        list.add(new ReportInfo("播放问题", 60));
        list.add(new ReportInfo("侵权（抄袭、侵犯名誉等）", 61));
        list.add(new ReportInfo("内容质量差", 9));
        list.add(new ReportInfo("其他问题，我要吐槽", 0));
        ReportList reportList = new ReportList();
        reportList.setList(list);
        return reportList;
    }


    /**
     * Enables titleText whenever a box becomes fully selected. It disables titleText only when no
     * boxes remain checked and the trimmed input is empty. The count is clamped at 0 so extra
     * unchecks cannot drive it negative.
     */
    private InnerCheckBox.OnStateChangeListener mCheckStateChangeListener = (buttonView, state) -> {
        if (NearCheckBox.Companion.getSELECT_ALL() == state) {
            checkCount++;
            binding.titleText.setEnabled(true);
        } else {
            checkCount--;
            if (checkCount <= 0 && TextUtils.isEmpty(getInputText())) {
                checkCount = 0;
                binding.titleText.setEnabled(false);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The watcher is removed first so that clearing the text does not run afterTextChanged
        // during teardown.
        binding.editText.removeTextChangedListener(mTextWatcher);
        binding.editText.setText("");
        super.onDestroy();
    }

}
