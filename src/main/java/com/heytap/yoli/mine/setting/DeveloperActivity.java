/*
 * Builds the developer-options screen: onCreate binds the layout and wires every row, where each
 * switch is initialised from a stored flag and its listener writes the new value back, and each
 * info row shows an identifier in a simple dialog. Identifiers that need work off the main thread
 * are fetched with AppExecutors.runOnBackground and then shown through runOnUiThread, after
 * isBadShow confirms the activity can still host a dialog. The environment and KKUA pickers keep
 * their working state in the fields checkItem and envConfig between the click handler that opens
 * the dialog and the dialog callbacks that commit or roll back. The onClick* methods are not
 * referenced here, so they are presumably bound from the layout XML.
 */
package com.heytap.yoli.mine.setting;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.browser.tools.util.ClientIdUtils;
import com.heytap.browser.tools.KKBrowserIdentity;
import com.heytap.browser.tools.NamedTask;
import com.heytap.login.LoginManager;
import com.heytap.login.webservice.KKUAUtils;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.Constants.CacheDirectories;
import com.heytap.mid_kit.common.ad.acs.ACSManagerImpl;
import com.heytap.mid_kit.common.base.BaseActivity;
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.live.LiveMmkvCache;
import com.heytap.mid_kit.common.playback2.PlayerConfig2;
import com.heytap.mid_kit.common.taskcenter.task.LocalRepo;
import com.heytap.mid_kit.common.utils.CommonFlags;
import com.heytap.mid_kit.common.utils.DialogUtils;
import com.heytap.mid_kit.common.utils.EnvManager;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.nearx.uikit.widget.dialog.NearAlertDialog;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.mine.setting.developer.ConfigCenterActivity;
import com.heytap.yoli.mine.setting.model.SwitchSourceModel;
import com.heytap.yoli.mine.ui.R;
import com.heytap.yoli.mine.ui.databinding.ActivityDeveloperBinding;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;
import com.heytap.yoli.statistic_api.stat.cache.BuuidCache;

import java.io.File;

/**
 * @Desciption 开发者选项
 * <p>
 */
public class DeveloperActivity extends BaseActivity {

    private static final String TAG = "DeveloperActivity";

    /**
     * Data-binding object for activity_developer; assigned in onCreate, and every listener below
     * reaches its views through it.
     */
    private ActivityDeveloperBinding binding;
    /**
     * Environment index captured when the environment dialog opens; it is the pre-selected item
     * and the value restored on cancel or negative button.
     */
    private int checkItem;
    /**
     * Working bitmask for the KKUA dialog, loaded from LiveMmkvCache on open, edited per checkbox
     * click and persisted only on confirm.
     */
    private int envConfig;

    /**
     * All listeners are registered here and read their initial state once, so a value changed
     * elsewhere while this screen is open is not reflected until it is recreated.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtils.enableImmersiveMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_developer);
        binding.developerHeader.title.setText(R.string.developer);
        binding.developerHeader.actionButton.setVisibility(View.GONE);
        binding.developerHeader.settingReturn.setOnClickListener(v -> {
            finish();
        });

        // Shows the push registration id and offers to copy it; the id is re-read from AppPrefs
        // for the clipboard and the toast rather than captured once.
        binding.traceLogLayout.setOnClickListener(v -> {
            new AlertDialog.Builder(DeveloperActivity.this)
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setTitle("查看pushId")
                    .setMessage(AppPrefs.getPushRegisterId())
                    .setPositiveButton("复制", (dialog, which) -> {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", AppPrefs.getPushRegisterId()));
                        ToastCompat2.makeText(DeveloperActivity.this, "复制成功" + AppPrefs.getPushRegisterId()).show();
                        dialog.dismiss();
                    })
                    .show();
        });

        // Switch reflects and sets the H265 downgrade flag in PlayerConfig2; calling setChecked
        // with the value it already has does not re-trigger the listener, because CompoundButton
        // only notifies on a real state change.
        binding.keepScreenOnVideoSwitch.setChecked(PlayerConfig2.isH265Downgrade());
        binding.keepScreenOnVideoSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PlayerConfig2.setH265Downgrade(isChecked);
            buttonView.setChecked(isChecked);
        });

        // Building the KKUA user-agent string runs on a background executor; the dialog itself
        // must be created on the UI thread, hence the runOnUiThread hop.
        binding.videoDebugInfoLayout.setOnClickListener(v -> AppExecutors.runOnBackground(new NamedTask("") {
            @Override
            protected void execute() {
                // Skips the work when the activity is finishing, destroyed or has no window, so no
                // dialog is attached to a dead activity.
                if (isBadShow()) {
                    return;
                }
                String kdbBrowse = KKBrowserIdentity.getInstance().getKKBrowserUA(
                        AppContextHolder.getInstance().getAppContext(), true);
                DeveloperActivity.this.runOnUiThread(() -> new AlertDialog.Builder(DeveloperActivity.this)
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setTitle(R.string.dev_kkua)
                        .setMessage(kdbBrowse)
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show());
            }
        }));

        // Asks AppUtilsVideo for an id asynchronously and shows it in the callback; a null result
        // shows the fallback text meaning the phone could not be queried.
        binding.videoDetailsLayout3.setOnClickListener(v -> AppUtilsVideo.getOpenId(getApplicationContext(), 1, o -> {
            new AlertDialog.Builder(DeveloperActivity.this)
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setTitle("查看duid")
                    .setMessage(o != null ? o.toString() : "该手机查询不到")
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        }));

        binding.loginLayout.setOnClickListener(v -> AppExecutors.runOnBackground(new NamedTask("") {
            @Override
            protected void execute() {
                if (isBadShow()) {
                    return;
                }
                // Read on the background thread; String.valueOf turns a null result into the text
                // "null" instead of failing.
                Object result = BuuidCache.INSTANCE.getAsyncBuuid(DeveloperActivity.this);
                String buuid = String.valueOf(result);
                DeveloperActivity.this.runOnUiThread(() -> new AlertDialog.Builder(DeveloperActivity.this)
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setTitle("查看buuid")
                        .setMessage(buuid)
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show());
            }
        }));

        // Same flow as the duid row, only with a different id argument and the ouid title.
        binding.videoHdrLayout.setOnClickListener(v -> {
            AppUtilsVideo.getOpenId(getApplicationContext(), 0, o -> {
                new AlertDialog.Builder(DeveloperActivity.this)
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setTitle("查看ouid")
                        .setMessage(o != null ? o.toString() : "该手机查询不到")
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
            });
        });


        // The empty-string concatenation guarantees a String message even if getClientId returns
        // null, which would display as "null".
        binding.videoCodecLayout.setOnClickListener(v -> {
            new AlertDialog.Builder(DeveloperActivity.this)
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setTitle("查看imei")
                    .setMessage("" + ClientIdUtils.getClientId(this))
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        });

        // Each switch of this pattern mirrors one boolean in AppPrefs: its initial checked state
        // comes from the getter and every toggle writes through the matching put method.
        if (AppPrefs.getIgnoreHttps()) {
            binding.detectionAdSwitch.setChecked(true);
        } else {
            binding.detectionAdSwitch.setChecked(false);
        }
        binding.detectionAdSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                AppPrefs.putIgnoreHttps(true);
                binding.detectionAdSwitch.setChecked(true);
            } else {
                AppPrefs.putIgnoreHttps(false);
                binding.detectionAdSwitch.setChecked(false);
            }
        });

        binding.videoDetailsSwitchLayout5.setChecked(AppPrefs.getHttpsConfig());
        binding.videoDetailsSwitchLayout5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                AppPrefs.putHttpsConfig(true);
                binding.videoDetailsSwitchLayout5.setChecked(true);
            } else {
                AppPrefs.putHttpsConfig(false);
                binding.videoDetailsSwitchLayout5.setChecked(false);
            }
        });

        binding.videoHdrSwitch.setChecked(AppPrefs.getMainPagePluginPriorConfig());
        binding.videoHdrSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                AppPrefs.putMainPagePluginPriorConfig(true);
                binding.videoHdrSwitch.setChecked(true);
            } else {
                AppPrefs.putMainPagePluginPriorConfig(false);
                binding.videoHdrSwitch.setChecked(false);
            }
        });

        binding.guidanceLoginSwitch.setChecked(AppPrefs.getActivityPluginPriorConfig());
        binding.guidanceLoginSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                AppPrefs.putActivityPluginPriorConfig(true);
                binding.guidanceLoginSwitch.setChecked(true);
            } else {
                AppPrefs.putActivityPluginPriorConfig(false);
                binding.guidanceLoginSwitch.setChecked(false);
            }
        });

        // Opens the MCS test dialog provided by DialogUtils, using the clicked view's context.
        binding.videoLoopLayout.setOnClickListener(v -> DialogUtils.showMCSTestDialog(v.getContext()));

        // Lets a tester type a deep link and route it in-app; the EditText is pre-filled with a
        // sample link so only the ids need editing.
        binding.keepScreenOnTimeLayout.setOnClickListener(v -> {
            final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setTitle("请输入路由路径");
            final EditText editText = new EditText(v.getContext());
            editText.setText("yoli://yoli.com/yoli/videodetail?linkValue=467937257580482560&title=菲梦少女&videoEid=467937262336823296");
            builder.setView(editText);

            // 设置按钮
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 获取EditView中的输入内容
                    final String linkValue = editText.getText().toString();
                    // Only links with the app's own scheme and path prefix are passed to
                    // DeepLinkHelper; anything else shows a toast explaining the required prefix.
                    if (linkValue.startsWith("yoli://yoli.com/yoli/")) {
                        DeepLinkHelper.processDplCommon(DeveloperActivity.this, linkValue, "", "", false, "");
                    } else {
                        Toast.makeText(DeveloperActivity.this, "你输入的规则不对: 要以 yoli://yoli.com/yoli/ 开头 ", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });
            builder.setCancelable(true);
            // Built with create() so canceling by touching outside can be enabled on the dialog
            // instance before showing it.
            final AlertDialog b = builder.create();
            b.setCanceledOnTouchOutside(true);
            b.show();
        });

        // Toggles the ACS manager's unlimited-show flag directly on its singleton rather than
        // through AppPrefs.
        binding.developerEnvironmentSwitch.setChecked(ACSManagerImpl.getInstance().isUnLimitedShow());
        binding.developerEnvironmentSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.developerEnvironmentSwitch.setChecked(isChecked);
            ACSManagerImpl.getInstance().setUnLimitedShow(isChecked);
        });

        // Writes a static field in CommonFlags instead of AppPrefs, so this switch changes
        // in-memory state only.
        binding.videoLoopSwitch.setChecked(CommonFlags.cpEnabled);
        binding.videoLoopSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.videoLoopSwitch.setChecked(isChecked);
            CommonFlags.cpEnabled = isChecked;
        });

        binding.videoDetailsSwitchLayout6.setChecked(AppPrefs.getLeakCanary());
        binding.videoDetailsSwitchLayout6.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.videoDetailsSwitchLayout6.setChecked(isChecked);
            AppPrefs.putLeakCanary(isChecked);
        });

        binding.playerInfoSwitch.setChecked(AppPrefs.getCrashHandler());
        binding.playerInfoSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.playerInfoSwitch.setChecked(isChecked);
            AppPrefs.putCrashHandler(isChecked);
        });

        // Current source, read once with "toutiao" as the default; both the source dialog's
        // pre-selection and the label below use this snapshot.
        final String source = AppPrefs.getSource("toutiao");

        binding.videoPreloadLayout.setOnClickListener(v -> {
            // Finds the index of the stored source in the resource array to pre-select it; the
            // local checkItem shadows the field of the same name, and if no entry matches, index 0
            // stays selected.
            final String sourceArray[] = getResources().getStringArray(R.array.source_array);
            int checkItem = 0;
            for (int i = 0, size = sourceArray.length; i < size; i++) {
                if (source.equals(sourceArray[i])) {
                    checkItem = i;
                    break;
                }
            }
            AlertDialog singleDialog = new AlertDialog.Builder(DeveloperActivity.this)
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setSingleChoiceItems(sourceArray, checkItem, (dialog, which) -> {
                        // Choosing an item immediately requests the switch through
                        // SwitchSourceModel and closes the dialog; there is no confirm step.
                        new SwitchSourceModel(sourceArray[which]).requestSwitch();
                        dialog.dismiss();
                    }).create();
            singleDialog.show();
        });

        binding.memorySettingSwitch.setChecked(AppPrefs.isWebViewDebuggingEnabled());
        binding.memorySettingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.memorySettingSwitch.setChecked(isChecked);
            AppPrefs.setWebViewDebuggingEnabled(isChecked);
        });

        // Shows the source snapshot taken above as this view's text.
        binding.randomTestAdSwitch.setText(source);

        binding.videoDetailsSwitch3.setChecked(AppPrefs.isGSLBTestEnabled());
        binding.videoDetailsSwitch3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // During monkey runs the toggle is ignored and nothing is persisted, although the
            // switch may already show the new position.
            if (ScreenUtils.isMonkey()) {
                Log.i("Developer", "isMonkey state");
                return;
            }
            binding.videoDetailsSwitch3.setChecked(isChecked);
            AppPrefs.switchGSLB(isChecked);
            // The GSLB change only takes effect after the process is restarted, which the toast
            // tells the tester.
            ToastUtils.showToast(DeveloperActivity.this, String.format("GSLB开关已%s，请杀进程后生效", isChecked ? "打开" : "关闭"),
                    true);

        });

        // Same restart requirement as GSLB, here for the software-decoding flag.
        binding.videoHardwareSwitch.setChecked(AppPrefs.isSoftSolutionTestEnabled());
        binding.videoHardwareSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.videoHardwareSwitch.setChecked(isChecked);
            AppPrefs.switchSoftSolution(isChecked);
            ToastUtils.showToast(DeveloperActivity.this, String.format("软解开关已%s，请杀进程后生效",
                    isChecked ? "打开" : "关闭"), true);
        });

        // The push, credit and market-update switches each flip one test-environment flag in
        // AppPrefs with no toast or restart notice.
        binding.videoStreamAutoPlaySwitch.setChecked(AppPrefs.isPushTestEnv());
        binding.videoStreamAutoPlaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.videoStreamAutoPlaySwitch.setChecked(isChecked);
            AppPrefs.switchPushTestEnv(isChecked);
        });

        binding.videoInnerSwitch.setChecked(AppPrefs.isCreditTestEnv());
        binding.videoInnerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.videoInnerSwitch.setChecked(isChecked);
            AppPrefs.switchCreditTestEnv(isChecked);
        });

        binding.videoUrlTestSwitch.setChecked(AppPrefs.isMarketUpdateTestEnv());
        binding.videoUrlTestSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.videoUrlTestSwitch.setChecked(isChecked);
            AppPrefs.switchMarketUpdateTestEnv(isChecked);
        });

        binding.videoFloatSwitch.setChecked(AppPrefs.isShowLoginStatus());
        binding.videoFloatSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppPrefs.putShowLoginStatus(isChecked);
            binding.videoFloatSwitch.setChecked(isChecked);
        });

        // Navigates through the ARouter path "/flutter/app_list" with this activity as the
        // context.
        binding.videoDetailsLayout4.setOnClickListener(v -> {
            ARouter.getInstance().build("/flutter/app_list").navigation(this);
        });

    }

    /**
     * Click handler for the config-center row; simply starts ConfigCenterActivity.
     */
    public void onClickGo2ConfigCenterAct(View view) {
        startActivity(new Intent(DeveloperActivity.this, ConfigCenterActivity.class));
    }

    /**
     * Opens the environment picker, first loading checkItem with the stored environment, or the
     * current YoliDomains environment when none is stored.
     */
    public void onClickDeveloper(View view) {
        // 如果是Monkey测试时
        if (ScreenUtils.isMonkey()) {
            return;
        }
        final String envConfig = AppPrefs.getEnvConfig();
        if (envConfig != null) {
            // The stored value is the decimal string written by createDialog; Integer.valueOf
            // throws NumberFormatException if it is not numeric.
            checkItem = Integer.valueOf(envConfig);
        } else {
            checkItem = YoliDomains.ENV();
        }
        createDialog().show();
    }

    /**
     * Loads the persisted KKUA mask and expands it into three checkbox states, one per KKUA flag,
     * in the order the kkua_checkbox array lists them.
     */
    public void onClickKkuaCheckBox(View view) {
        envConfig = LiveMmkvCache.Companion.getKKUAConfig();
        createKkuaCheckBoxDialog(
                new boolean[]{(envConfig & KKUAUtils.INSTANCE.getFLAG_KKUA_V1()) != 0,
                        (envConfig & KKUAUtils.INSTANCE.getFLAG_KKUA_V2()) != 0,
                        (envConfig & KKUAUtils.INSTANCE.getFLAG_KKUA_V3()) != 0}).show();
    }

    /**
     * Trace-log entry currently only shows a toast saying the feature is disabled during
     * integration testing.
     */
    public void onClickGo2TraceLogAct(View view) {
        ToastUtils.showToast(view.getContext(),"集成测试阶段功能停用", false);
    }

    /**
     * Routes to an H5 test page through PluginBridge, with both boolean options off.
     */
    public void openH5JsTest(View view){
        PluginBridge.requestRoute(this,"yoli://yoli.com/yoli/h5/dev?url=https://h5-dev.example/yoliinterface/index#/index", false,false);
    }

    /**
     * True when a dialog can no longer be shown safely: the activity is finishing, destroyed, or
     * has no window.
     */
    public final boolean isBadShow() {
        return isFinishing() || isDestroyed() || getWindow() == null;
    }

    /**
     * Directory under the cache log path used for trace logs, ending with a separator so file
     * names can be appended directly.
     */
    public static String getTraceLogPath() {
        return CacheDirectories.LOG_DIR_PATH + "trace_log" + File.separator;
    }

    /**
     * Single-choice environment dialog; tapping an item switches the environment through
     * EnvManager at once, so confirm persists that choice and cancel must undo it.
     */
    private Dialog createDialog() {
        final Dialog dialog = new NearAlertDialog.Builder(this)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setTitle("切换完毕后，务必先清理后台app再重启，方可生效")
                .setSingleChoiceItems(getResources().getStringArray(R.array.all_env), checkItem,
                        (dialog1, which) -> EnvManager.instance.setEnv(which))
                .setPositiveButton("确定", (dialog1, which) -> {
                    // Confirm clears the login state, stores the now-current environment index as
                    // a string and deletes the local config file, so nothing cached for the old
                    // environment is reused.
                    LoginManager.getInstance().clear();
                    AppPrefs.putEnvConfig(YoliDomains.ENV() + "");
                    LocalRepo.INSTANCE.deleteConfigFile();
                    dialog1.dismiss();
                })
                .setNegativeButton("取消", (dialog12, which) -> {
                    // Negative button and cancel both restore the environment captured in
                    // checkItem when the dialog opened, reverting any item the user tapped.
                    YoliDomains.setENV(checkItem);
                    dialog12.dismiss();
                })
                .create();
        dialog.setOnCancelListener(dialog1 -> YoliDomains.setENV(checkItem));
        return dialog;
    }

    /**
     * Multi-choice dialog whose click handler edits envConfig in place; nothing is saved until the
     * positive button.
     */
    private Dialog createKkuaCheckBoxDialog(final boolean[] boolArray) {
        final Dialog dialog = new NearAlertDialog.Builder(this)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setTitle("选择kkua，v1，v2，v3")
                .setMultiChoiceItems(getResources().getStringArray(R.array.kkua_checkbox), boolArray,
                        (dialog1, which, isChecked) -> {
                            if (isChecked) { // 用户选中了当前选项
                                // Item index maps to bit which*4: index 0 sets value 1, index 1
                                // sets 16, index 2 sets 256.
                                envConfig = envConfig | (1 << (which * 4));
                            } else { // 用户取消了当前选项
                                // XOR flips the same bit; since the item was checked before this
                                // click, the flip clears that bit when it is set.
                                envConfig = envConfig ^ (1 << (which * 4));
                            }
                        })
                .setPositiveButton("确定", (dialog1, which) -> {
                    // Only the confirm button persists the mask; canceling just dismisses, and the
                    // edited envConfig is reloaded from LiveMmkvCache the next time the dialog
                    // opens.
                    LiveMmkvCache.Companion.setKKUAConfig(envConfig);
                    dialog1.dismiss();
                })
                .setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss())
                .create();
        return dialog;
    }
}
