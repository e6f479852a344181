/*
 * Debug screen that loads the app's environment choices from Env, CommonPref, PrefHelper, a config
 * file on external storage and YYStore, and shows them as radio groups, check boxes and text
 * fields. Changes are written back in two ways. Many listeners persist at once. The shared radio
 * listener and the text fields only update member fields, which applySetting copies into Env on
 * every onPause; notifyEnvSettingChange then posts an EnvSettingModel. initView must assign views
 * before it checks radio buttons, because listeners attached earlier fire on those checks and
 * touch other views. Channel and plugin launchers, crash and ANR triggers, a fake task-entry
 * provider and a token copier live here too.
 */
package com.yy.mobile.ui.setting;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.google.gson.JsonObject;
import com.teldafen.mobile.heytap.api.EntryInfo;
import com.teldafen.mobile.heytap.api.EntryState;
import com.teldafen.mobile.heytap.api.TaskEntryCallback;
import com.teldafen.mobile.heytap.api.YY2OPUserTaskAction;
import com.yy.android.small.Small;
import com.yy.mobile.ApplicationHolder;
import com.yy.mobile.EventBus;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.facade.annotation.RouteDoc;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.baseapi.model.store.action.YYState_UseSmallTestServerAction;
import com.yy.mobile.bizmodel.accesstoken.UnionLoginToken;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.bridge.RepluginBridge;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.hiido.HiidoAppKeyProvider;
import com.yy.mobile.ipc.IpcApiSetting;
import com.yy.mobile.ipc.IpcApiPrefs;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.sdkwrapper.yylive.media.H264DecoderHelper;
import com.yy.mobile.sdkwrapper.yylive.media.MediaEngine;
import com.yy.mobile.sdkwrapper.yylive.utils.CodecUtils;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.setting.widget.SwitchButton;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.fps.FpsView;
import com.yy.mobile.ui.widget.reportbug.ReportBugView;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.uniondif.LiveKitAppidManager;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.FileUtils2;
import com.garvato.core.BaseEnv;
import com.garvato.core.CoreManager;
import com.garvato.core.Env;
import com.garvato.core.EnvSettingModel;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.ServiceTypeConfig;
import com.garvato.core.event.args.DropImDbAction;
import com.garvato.core.media.VideoCodecType;
import com.garvato.core.utils.HiidoStatisticCache;
import com.garvato.core.webview.WebViewConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


/**
 * 环境设置，内置 debug 版本。
 */
@Route(path = "/PersonalCenter/Setting")
@RouteDoc(desc="开发实验室", minVer="7.4.0")
public class EnvSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Key in the default PrefHelper preferences for the A/B test environment. Its value is TEST or
     * PRODUCT, and isABTestTestServer treats any other non-empty value as test as well.
     */
    public static final String ABTEST_ENV_SETTING = "ABTEST_ENV_SETTING";
    /**
     * File name of the SDK connection config inside the mYYSdkPath folder at the root of external
     * storage. Whether the file exists and has text decides whether the SDK radio group shows test
     * or product.
     */
    public static String mYYSdkConfigPath = "config.txt";
    /**
     * Text written into the SDK config file when the SDK test radio is chosen. saveYYSDKEnt skips
     * writing when the file already exists, so this text only lands in a file that is absent at
     * that moment.
     */
    public static String mYYsdkTestString = "signal:203.0.113.10:90";
    private static final String TAG = "EnvSettingActivity";
    /**
     * Value stored under the RN and A/B keys when their test radio is selected.
     */
    public static final String TEST = "TEST";
    /**
     * Value stored for product. It is also the default passed when reading those keys, so a key
     * that was never written reads as product.
     */
    public static final String PRODUCT = "PRODUCT";
    private ArrayAdapter<String> mArrAdapter;
    private List<String> mDataList;

    /**
     * Pending choices from the radio groups. initView seeds them from Env,
     * mRadioButtonOnCheckListener changes them, and they reach Env only when applySetting runs in
     * onPause, so nothing outside this screen sees them before the screen pauses.
     */
    private int mUdbSetting;
    private EnvUriSetting mUriSetting;
    private BaseEnv.SvcSetting mSvcSetting;
    private BaseEnv.SvcFlavorSetting mSvcFlavor;
    private BaseEnv.TurnTableSetting mTrunTableSetting;
    private Env.PushSetting mPushSetting;
    private Env.WebSetting mWebSetting;
    private IpcApiSetting mIpcApiSetting;

    private RadioButton ipcApiNone;
    private RadioButton ipcApiClinet;
    private RadioButton ipcApiServer;
    private EditText ipcapiConnectApp;
    private RadioButton mPushSettingProductRb;
    private RadioButton mPushSettingTestRb;
    private RadioButton mYYSdkSettingProductRb;
    private RadioButton mYYSdkSettingTestRb;
    private RadioGroup mUriSettingRg;
    private RadioGroup mHiidoSettingRg;
    private RadioGroup mSvcFlavorRg;
    private RadioGroup mSvcSettingRg;
    private RadioGroup mYYSdkSettingRg;
    private RadioGroup mYYIpcApiSettingRg;
    private RadioGroup mPushSettingRg;
    private RadioGroup mTurnTableSettingRg;
    private RadioGroup rgSmallSettings;
    private CheckBox mWebSettingRg;
    private RadioGroup rgRnSettings;
    private RadioGroup mRGUdbSetting;
    private EditText mSvcTypeEdit;
    private EditText mYYSdkSettingType;
    private SimpleTitleBar mTitleBar;
    private Spinner spinner;
    private CheckBox cbEnableFastPlayHighQualityMode;
    private SwitchButton cbDanMuSwitch;
    private CheckBox cbTestWrongVideoView;
    private CheckBox cbTestVerifyError;
    private CheckBox cbMobileLiveProductChannel;
    private CheckBox cbHardwareDecodeCrashTest;
    private CheckBox cbForceHardwareEncode;
    private EditText etHardwareDecodeNoFrameCount;
    private Button mYYSdkSettingTypeEnsure;
    private CheckBox leakcanaryCheck;
    private SwitchButton btnGtEnv;
    private SwitchButton btnHiidoEnv;
    private EditText etHiidoHost;
    private Button btnDropImDb;

    private RadioGroup mEncoderTypeRg;
    private EditText mInputBitRateMin;
    private EditText mInputBitRateMax;
    private EditText mInputRevolutionWidth;
    private EditText mInputRevolutionHeight;
    private EditText mInputFrameRate;
    private RadioGroup mBeautifyLevelGroup;
    private EditText mInputBeautyFilterFrameRate;
    private int[] devAppids;
    private CheckBox mForbidServerEncoderType;
    private RadioButton mBeautifyLevel0;
    private RadioButton mBeautifyLevel1;
    private RadioButton mBeautifyLevel2;
    private RadioButton mBeautifyLevel3;
    private CheckBox mOpenUploadRetry;
    private EditText mVideoUploadRetryTimeInterval;
    private EditText mVideoUploadRetryCounts;
    private CheckBox mOpenCrf;
    private CheckBox mVideoCameraLimitedRequest;
    private CheckBox mOpenVideoDNS;
    private CheckBox mOpenVideoRecordResolution;
    private CheckBox mColorimetricCardEncoderType;
    private EditText mVideoRecordResolutionWidth;
    private EditText mVideoRecordResolutionHeight;
    private EditText mVideoLongitude;
    private EditText mVideoLatitude;
    private EditText mRecordCrf;
    private EditText mRecordBitRate;
    private EditText mRecordCaptureMaxTime;
    private EditText mRecordUploadMaxTime;
    private EditText mCaptureFrameRate;
    private CheckBox mDescantLiveEntranceCb;
    private CheckBox mMobileLiveControlCb;
    private CheckBox mNearByLiveLocateFailCb;
    /**
     * Encode preset index 0 to 7 matching the eight preset radios. initView seeds it from Env,
     * mPresetRadioButtonOnCheckListener updates it, and applySetting saves it through
     * Env.setVideoEncodePreset.
     */
    private int mVideoEncodePresetValue = 0;
    private EditText mRecordFrameRate;
    private RadioGroup mRGAppidSetting;
    private RadioButton mRBYYAppidSetting;
    private RadioButton mRBMPTestAppidSetting;
    private RadioButton mRBMPProductAppidSetting;

    private RadioButton rdoDev;
    private RadioButton rdoProduct;
    private RadioButton rdoTest;
    private RadioGroup rgImSettings ;
    private boolean isStart;
    /**
     * Statistics environment picked in rg_hiido_setting: 1 for product, 2 for test. The group
     * listener is attached before initView checks a button, and one button is checked in either
     * branch, so this always holds 1 or 2 by the time onPause can save it.
     */
    private int mHiidoSetting;
    private CheckBox mRecordRtmpStreamCb;
    /**
     * Folder under the external storage root that holds the SDK config file named by
     * mYYSdkConfigPath.
     */
    private String mYYSdkPath = "yysdk";


    /**
     * initView runs before setDebuggable(true). Its isDebuggable checks for the URL arrow and the
     * loading check box therefore see the flag as it was before this screen forced it on, while
     * the toast shows the forced value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_env_setting);
        initView();
        initReactSetting();
        BasicConfig.getInstance().setDebuggable(true);
        Toast.makeText(this, "isDebuggable = " + BasicConfig.getInstance().isDebuggable(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the whole screen in one pass. Order matters: many groups get their listener before
     * their button is checked from saved state, so the listener runs during setup, and any view it
     * touches, such as spinner and mSvcTypeEdit, must already be assigned. Groups whose listener
     * is attached after the first check write nothing at startup. These are the small, RN, A/B,
     * beautify, video-lib and encode-preset groups.
     */
    private void initView() {
        initRGAppidSetting();
        //init login mode setting
        initLoginModeSetting();

        ((TextView) findViewById(R.id.setting_yysdk_version)).setText("YYSDK版本：1.10.0-5866-null");
        findViewById(R.id.btn_go_to_channel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText tv = findViewById(R.id.et_channel_sid);
                // A negative parse result falls back to a fixed channel id, and the sub-channel id
                // is always 0, so only the sid text field decides which channel the started action
                // targets.
                long sid = StringUtils.safeParseLong(tv.getText().toString());
                if (sid < 0) {
                    sid = 22490906;
                }
                long ssid = 0;
                Intent intent = new Intent("MAIN_ACTIVITY_ON_NEW_INTENT")
                        .putExtra("channel_sid", sid)
                        .putExtra("channel_ssid", Long.valueOf(ssid))
                        .putExtra("notify_channel_from_foreground", "notify_channel_from_foreground").putExtra("KEY", "Fuck");
                Small.startAction(intent, EnvSettingActivity.this);
            }
        });
        findViewById(R.id.debug_yy_user_info).setOnClickListener(this);

        initSpinner();

        findViewById(R.id.yyui_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The product group shares mRadioButtonOnCheckListener, which maps its three buttons to
        // WebViewConstants.flags, modeOne and modeTwo. The buttons are checked further down, once
        // mUdbSetting has been read from Env.
        mRGUdbSetting = (RadioGroup) findViewById(R.id.rg_udb_setting);
        mRGUdbSetting.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton rbMeipai = (RadioButton) findViewById(R.id.rb_udb_setting_meipai);
        RadioButton rbVivo = (RadioButton) findViewById(R.id.rb_udb_setting_vivo);
        RadioButton rbOppo = (RadioButton) findViewById(R.id.rb_udb_setting_oppo);

        // init hiido setting
        mHiidoSettingRg = (RadioGroup) findViewById(R.id.rg_hiido_setting);
        // This group has its own listener. It maps product to 1 and test to 2 in mHiidoSetting,
        // which applySetting later hands to Env.setHiidoEnvSetting.
        mHiidoSettingRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_hiido_setting_product) {
                    mHiidoSetting = 1;
                } else if (checkedId == R.id.rb_hiido_setting_test) {
                    mHiidoSetting = 2;
                }
            }
        });
        RadioButton rbHiidoProduct = (RadioButton) findViewById(R.id.rb_hiido_setting_product);
        RadioButton rbHiidoTest = (RadioButton) findViewById(R.id.rb_hiido_setting_test);
        // The listener above is already attached, so this check also seeds mHiidoSetting from Env.
        // Exactly one of the two buttons is checked here.
        if (Env.instance().isHiidoEnvDebug()) {
            rbHiidoTest.setChecked(true);
        } else {
            rbHiidoProduct.setChecked(true);
        }

        // The URI, service and flavor groups all share mRadioButtonOnCheckListener. Their buttons
        // are only looked up here and are checked below, after the saved values are read from Env.
        mUriSettingRg = (RadioGroup) findViewById(R.id.rg_uri_setting);
        mUriSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton rbDev = (RadioButton) findViewById(R.id.rb_uri_setting_dev);
        RadioButton rbUriProduct = (RadioButton) findViewById(R.id.rb_uri_setting_product);
        RadioButton rbUriTest = (RadioButton) findViewById(R.id.rb_uri_setting_test);
        mSvcSettingRg = (RadioGroup) findViewById(R.id.rg_svc_setting);
        mSvcSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton rbSvcDev = (RadioButton) findViewById(R.id.rb_svc_setting_dev);
        RadioButton rbSvcProduct = (RadioButton) findViewById(R.id.rb_svc_setting_product);
        RadioButton rbSvcTest = (RadioButton) findViewById(R.id.rb_svc_setting_test);
        mSvcFlavorRg = (RadioGroup) findViewById(R.id.rg_svc_flavor_setting);
        mSvcFlavorRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton rbSvcFlavorYY = (RadioButton) findViewById(R.id.rb_svc_flavor_setting_yy);
        RadioButton rbSvcFlavorVivo = (RadioButton) findViewById(R.id.rb_svc_flavor_setting_vivo);
        RadioButton rbSvcFlavorHeytap = (RadioButton) findViewById(R.id.rb_svc_flavor_setting_oppo);
        findViewById(R.id.cleanCookieBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every WebView cookie and then calls sync on the CookieSyncManager
                // created just before, so the removal is flushed rather than left in memory.
                CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getContext());
                CookieManager cookieManager2 = CookieManager.getInstance();
                cookieManager2.removeAllCookie();
                cookieSyncManager.sync();
            }
        });

        // Both check boxes below read their state from CommonPref and write it back on every
        // toggle, without waiting for onPause.
        boolean isLocalDemoPro = CommonPref.getInstance().getBoolean("isLocalDemoPro", false);
        ((CheckBox) findViewById(R.id.is_localDemo_pro)).setChecked(isLocalDemoPro);
        ((CheckBox) findViewById(R.id.is_localDemo_pro)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonPref.getInstance().putBoolean("isLocalDemoPro", isChecked);
            }
        });
        boolean isYBugPro = CommonPref.getInstance().getBoolean("isYBugPro", false);
        ((CheckBox) findViewById(R.id.ybug_pro)).setChecked(isYBugPro);
        ((CheckBox) findViewById(R.id.ybug_pro)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonPref.getInstance().putBoolean("isYBugPro", isChecked);
            }
        });
        // SDK group. Checking product deletes the config file on external storage, and checking
        // test writes mYYsdkTestString into it when no file exists (see
        // mRadioButtonOnCheckListener). These radios change storage immediately, not at onPause.
        mYYSdkSettingRg = (RadioGroup) findViewById(R.id.rg_yysdk_setting);
        mYYSdkSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        mYYSdkSettingProductRb = (RadioButton) findViewById(R.id.rb_yysdk_setting_product);
        mYYSdkSettingTestRb = (RadioButton) findViewById(R.id.rb_yysdk_setting_test);
        mYYSdkSettingType = (EditText) findViewById(R.id.et_yysdk_setting_type);
        mYYSdkSettingTypeEnsure = (Button) findViewById(R.id.btn_yysdk_setting_type_ensure);

        mYYIpcApiSettingRg = (RadioGroup) findViewById(R.id.rg_ipcapi);
        mYYIpcApiSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        ipcApiNone = (RadioButton) findViewById(R.id.rb_ipcapi_setting_none);
        ipcApiClinet = (RadioButton) findViewById(R.id.rb_ipcapi_setting_client);
        ipcApiServer = (RadioButton) findViewById(R.id.rb_ipcapi_setting_server);
        ipcapiConnectApp = (EditText) findViewById(R.id.et_ipcapi_package);
        // Shows the saved connect-app package, or the default string resource when none is saved.
        // The field's text is read again in applySetting and passed to Env together with
        // mIpcApiSetting.
        String appPack = IpcApiPrefs.instance.getIpcApiConnectApp();
        if (TextUtils.isEmpty(appPack)) {
            appPack = getResources().getString(R.string.setting_info_ipc_api_connect_app_package);
        }
        ipcapiConnectApp.setText(appPack);

        mPushSettingRg = (RadioGroup) findViewById(R.id.rg_push_setting);
        mPushSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);

        mPushSettingProductRb = (RadioButton) findViewById(R.id.rb_push_setting_product);
        mPushSettingTestRb = (RadioButton) findViewById(R.id.rb_push_setting_test);

        mTurnTableSettingRg = (RadioGroup) findViewById(R.id.rg_turntable_setting);
        mTurnTableSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton rbTurnTableTest = (RadioButton) findViewById(R.id.rb_turntable_setting_test);
        RadioButton rbTurnTableProduct = (RadioButton) findViewById(R.id.rb_turntable_setting_product);

        // Removes three keys from CommonPref so they read as unset again; the toast reports that
        // the change takes effect at once.
        findViewById(R.id.btn_zhangyu4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPref.getInstance().remove("subscribed_jsonarray");
                CommonPref.getInstance().remove("last_time_to_show_dialog");
                CommonPref.getInstance().remove("total_show_subscribed_dialog");
                toast("已修改！立即生效");
            }
        });
        // Removes six tip and pop-up keys from CommonPref. Unlike the button above, it shows no
        // toast.
        findViewById(R.id.btn_super_zhangyu4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPref.getInstance().remove("LIVEROOM_FOLLOW_TIP_HAS_SHOWN");
                CommonPref.getInstance().remove("MOBILE_LIVE_SHOW_SHARE_TIP");
                CommonPref.getInstance().remove("POP_ENABLE_PUSH");
                CommonPref.getInstance().remove("POP_START_LIVE");
                CommonPref.getInstance().remove("POP_IM");
                CommonPref.getInstance().remove("POP_FOLLOW_INFO");
            }
        });

        mWebSettingRg = (CheckBox) findViewById(R.id.rg_web_setting);
        // Only mWebSetting changes here. Env learns the choice in applySetting, and
        // notifyEnvSettingChange turns it into the string Debug or Normal.
        mWebSettingRg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mWebSetting = Env.WebSetting.Debug;
                } else {
                    mWebSetting = Env.WebSetting.Normal;
                }
            }
        });
        findViewById(R.id.btn_web_test_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the page in webTestUrl in the JS-supported WebView, titled WEB实验室.
                NavigationHelper.toJSSupportedWebView(EnvSettingActivity.this, webTestUrl, "WEB实验室");
            }
        });

        // Must be assigned before the service radios are checked below. The shared listener sets
        // its visibility whenever a service button changes, and that happens during this method.
        mSvcTypeEdit = (EditText) findViewById(R.id.et_svc_type);

        // Each saved value is mirrored into its matching button. A value that matches no branch
        // leaves the group unchecked and the field holds the Env value, so applySetting writes the
        // same value back.
        mUriSetting = Env.instance().getUriSetting();
        if (mUriSetting == EnvUriSetting.Dev) {
            rbDev.setChecked(true);
        } else if (mUriSetting == EnvUriSetting.Product) {
            rbUriProduct.setChecked(true);
        } else if (mUriSetting == EnvUriSetting.Test) {
            rbUriTest.setChecked(true);
        }

        // Checking Dev here runs the shared listener, which shows the spinner and hides
        // mSvcTypeEdit; Product or Test do the reverse. The visibility at startup therefore
        // follows the saved service setting.
        mSvcSetting = Env.instance().getSvcSetting();
        if (mSvcSetting == BaseEnv.SvcSetting.Dev) {
            rbSvcDev.setChecked(true);
        } else if (mSvcSetting == BaseEnv.SvcSetting.Product) {
            rbSvcProduct.setChecked(true);
        } else if (mSvcSetting == BaseEnv.SvcSetting.Test) {
            rbSvcTest.setChecked(true);
        }

        mSvcFlavor = Env.instance().getSvcFlavor();
        if (mSvcFlavor == BaseEnv.SvcFlavorSetting.YY) {
            rbSvcFlavorYY.setChecked(true);
        } else if (mSvcFlavor == BaseEnv.SvcFlavorSetting.VIVO) {
            rbSvcFlavorVivo.setChecked(true);
        } else if (mSvcFlavor == BaseEnv.SvcFlavorSetting.HEYTAP) {
            rbSvcFlavorHeytap.setChecked(true);
        }

        // The IPC mode is mirrored the same way. The enum constants are compared exactly as Env
        // returns them.
        mIpcApiSetting = Env.instance().getIpcApiSetting();
        if (mIpcApiSetting == IpcApiSetting.None) {
            ipcApiNone.setChecked(true);
        } else if (mIpcApiSetting == IpcApiSetting.Clinet) {
            ipcApiClinet.setChecked(true);
        } else if (mIpcApiSetting == IpcApiSetting.Server) {
            ipcApiServer.setChecked(true);
        }

        // mUdbSetting is compared against the three WebViewConstants values. initQuickSwitch
        // repeats the same comparison to preselect its own product group.
        mUdbSetting = Env.instance().getUdbSetting();
        if (mUdbSetting == WebViewConstants.flags) {
            rbMeipai.setChecked(true);
        } else if (mUdbSetting == WebViewConstants.modeOne) {
            rbVivo.setChecked(true);
        } else if (mUdbSetting == WebViewConstants.modeTwo) {
            rbOppo.setChecked(true);
        }

        // Loads the SDK config into the group and the text field. Because the group listener is
        // attached, the check made inside re-enters the listener. A product check deletes any file
        // and reloads; a test check tries to save mYYsdkTestString, which is skipped because the
        // file exists, and reloads. The nested reload finds the same button already checked, so it
        // does not recurse again.
        initYYSDKEnt();

        // Saves the typed text as the SDK config and reloads the field from the file. saveYYSDKEnt
        // writes only when no file exists, so typing over an existing address leaves the file as
        // it is and the reload puts the file's text back. Empty input does nothing.
        mYYSdkSettingTypeEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mYYSdkSettingType.getText() != null) {
                    if (!TextUtils.isEmpty(mYYSdkSettingType.getText().toString())) {
                        saveYYSDKEnt(mYYSdkSettingType.getText().toString());
                        initYYSDKEnt();
                        hideIME();
                    }
                }
            }
        });
        // Push and turntable settings are mirrored into their buttons; both groups share the
        // listener, so these checks also re-seed the pending fields.
        mPushSetting = Env.instance().getPushSetting();
        if (mPushSetting == Env.PushSetting.Product) {
            mPushSettingProductRb.setChecked(true);
        } else if (mPushSetting == Env.PushSetting.Test) {
            mPushSettingTestRb.setChecked(true);
        }

        mTrunTableSetting = Env.instance().getTurnTableSetting();
        if (mTrunTableSetting == BaseEnv.TurnTableSetting.Test) {
            rbTurnTableTest.setChecked(true);
        } else if (mTrunTableSetting == BaseEnv.TurnTableSetting.Product) {
            rbTurnTableProduct.setChecked(true);
        }

        // The small test-server flag lives in YYStore, not in a preference. The button is checked
        // before the listener is attached, so setup dispatches nothing.
        rgSmallSettings = (RadioGroup) findViewById(R.id.rg_small_setting);
        RadioButton rbSmallTest = (RadioButton) findViewById(R.id.rb_small_test);
        RadioButton rbSmallProduct = (RadioButton) findViewById(R.id.rb_small_product);
        if (isUseTestServer()) {
            rbSmallTest.setChecked(true);
        } else {
            rbSmallProduct.setChecked(true);
        }
        rgSmallSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_small_product) {
                    setUseTestServer(false);
                } else if (checkedId == R.id.rb_small_test) {
                    setUseTestServer(true);
                }
            }
        });

        rgRnSettings = (RadioGroup) findViewById(R.id.rg_rn_setting);
        RadioButton rbRnTest = (RadioButton) findViewById(R.id.rb_rn_test);
        RadioButton rbRnProduct = (RadioButton) findViewById(R.id.rb_rn_product);
        if (isRnTestServer()) {
            rbRnTest.setChecked(true);
        } else {
            rbRnProduct.setChecked(true);
        }

        // The RN choice is written with commit, a synchronous write, while the A/B group below
        // uses apply, which writes in the background.
        rgRnSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_rn_product) {
                    PrefHelper.getDefaultPrf().edit().putString("RN_ENV_SETTING", PRODUCT).commit();
                } else if (checkedId == R.id.rb_rn_test) {
                    PrefHelper.getDefaultPrf().edit().putString("RN_ENV_SETTING", TEST).commit();
                }
            }
        });

        initABTestSettings();

        //opengl 设置
        try {
            boolean glRenderDisabled = false;
            if ((CodecUtils.isHw264DecodeEnabled() && H264DecoderHelper.isAvailable()) || !CodecUtils.isGLES20Supported()) {
                glRenderDisabled = true;
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "get OpenGL setting: HwCodecConfig.isHw264DecodeEnabled():" + CodecUtils.isHw264DecodeEnabled() + ", H264DecRender.IsAvailable():" + H264DecoderHelper.isAvailable() + ", GLVersionUtils.isGLES20Supported():" + CodecUtils.isGLES20Supported());
            }
            TextView tvOpenGL = ((TextView) findViewById(R.id.tv_opengl_state));
            tvOpenGL.setText("直播视频OpenGL渲染是否开启：" + (glRenderDisabled ? "否" : "是"));
        } catch (Throwable e) {
            MLog.error(TAG, "get opengl state error! " + e);
        }
        // The field is assigned directly as well as through the check box, because
        // setChecked(false) on a box that is already unchecked does not fire its listener.
        mWebSetting = Env.instance().getWebSetting();
        if (mWebSetting == Env.WebSetting.Debug) {
            mWebSettingRg.setChecked(true);
        } else if (mWebSetting == Env.WebSetting.Normal) {
            mWebSettingRg.setChecked(false);
        }

        // Fills the service-type field once the service radios have set its visibility.
        updateView();

        // The URL arrow is bound only when debuggable, and this reads the flag as it was before
        // onCreate forced it on. The push-channel arrow is always bound and only shows an
        // input-error toast.
        if (BasicConfig.getInstance().isDebuggable()) {
            findViewById(R.id.iv_arrow).setOnClickListener(this);

            findViewById(R.id.iv_onepiece_arrow).setOnClickListener(this);

        }
        findViewById(R.id.iv_push_channel_arrow).setOnClickListener(this);

        // 上传配置
        mOpenUploadRetry = (CheckBox)findViewById(R.id.video_upload_video_retry_switcher);
        boolean openUploadRetry = Env.instance().isPreUploadVideoRetry();
        mOpenUploadRetry.setChecked(openUploadRetry);

        mVideoUploadRetryTimeInterval = (EditText)findViewById(R.id.video_upload_video_retry_time_interval);
        int retryTimeinterval = Env.instance().getPreUploadVideoRetryInterval();
        mVideoUploadRetryTimeInterval.setText(String.valueOf(retryTimeinterval));

        mVideoUploadRetryCounts = (EditText)findViewById(R.id.video_upload_video_retry_counts);
        int retryCounts = Env.instance().getPreUploadVideoRetryCounts();
        mVideoUploadRetryCounts.setText(String.valueOf(retryCounts));

        mVideoCameraLimitedRequest = (CheckBox)findViewById(R.id.video_camera_limited_request);
        boolean mVideoCameraRequset = Env.instance().isPreVideoCameraLimitedRequest();
        mVideoCameraLimitedRequest.setChecked(mVideoCameraRequset);

        mOpenVideoDNS = (CheckBox)findViewById(R.id.video_upload_video_dns);
        boolean mVideoDNS = Env.instance().isPreUploadVideoDns();
        mOpenVideoDNS.setChecked(mVideoDNS);

        mOpenVideoRecordResolution = (CheckBox)findViewById(R.id.record_open_custom_resolution);
        boolean mVideoRecordResolution = Env.instance().isPreCameraRecordResolution();
        mOpenVideoRecordResolution.setChecked(mVideoRecordResolution);

        mVideoRecordResolutionWidth = (EditText)findViewById(R.id.input_camera_record_resolution_width);
        int recordWidth = Env.instance().getPreCameraRecordResolutionWidth();
        mVideoRecordResolutionWidth.setText(String.valueOf(recordWidth));

        mVideoRecordResolutionHeight = (EditText)findViewById(R.id.input_camera_record_resolution_height);
        int recordHeight = Env.instance().getPreCameraRecordResolutionHeight();
        mVideoRecordResolutionHeight.setText(String.valueOf(recordHeight));

        mVideoLongitude = (EditText)findViewById(R.id.video_upload_video_longitude);
        double longitude = Env.instance().getCameraVideoLongitude();
        mVideoLongitude.setText(String.valueOf(longitude));

        mVideoLatitude = (EditText)findViewById(R.id.video_upload_video_latitude);
        double latitude = Env.instance().getCameraVideoLatitude();
        mVideoLatitude.setText(String.valueOf(latitude));

        mRecordCrf = (EditText)findViewById(R.id.input_camera_record_crf);
        int crf = Env.instance().getPreCameraRecordCrf();
        mRecordCrf.setText(String.valueOf(crf));

        mOpenCrf = (CheckBox)findViewById(R.id.record_open_crf_mode);
        boolean openCrfCB = Env.instance().isPreCameraRecordCrfCb();
        mOpenCrf.setChecked(openCrfCB);

        mRecordBitRate = (EditText)findViewById(R.id.input_camera_record_bit_rate);
        int bitRate = Env.instance().getPreCameraRecordBitRate();
        // The bit rate is shown in thousands. For example, a stored 1500000 shows 1500. A stored
        // 1500500 also shows 1500, because integer division drops the remainder.
        mRecordBitRate.setText(String.valueOf(bitRate / 1000));

        mRecordFrameRate = (EditText)findViewById(R.id.input_camera_record_frame_rate);
        int frameRate = Env.instance().getPreCameraRecordFrameRate();
        mRecordFrameRate.setText(String.valueOf(frameRate));

        mCaptureFrameRate = (EditText)findViewById(R.id.input_camera_capture_frame_rate);
        int captureFrameRate = Env.instance().getPreCameraCaptureFrameRate();
        mCaptureFrameRate.setText(String.valueOf(captureFrameRate));

        mRecordCaptureMaxTime = (EditText)findViewById(R.id.input_camera_capture_max_time);
        int captureMaxTime = Env.instance().getPreCameraRecordCaptureMaxTime();
        mRecordCaptureMaxTime.setText(String.valueOf(captureMaxTime));

        mRecordUploadMaxTime = (EditText)findViewById(R.id.input_camera_upload_max_time);
        int uploadMaxTime = Env.instance().getPreCameraRecordUploadMaxTime();
        mRecordUploadMaxTime.setText(String.valueOf(uploadMaxTime));

        // The live bit-rate bounds shown here are saved together in applySetting, and only when
        // min is not greater than max.
        mInputBitRateMin = (EditText) findViewById(R.id.input_mobile_live_bit_rate_min);
        int bitRateMin = Env.instance().getPreMobileLiveBitRateMin();
        mInputBitRateMin.setText(String.valueOf(bitRateMin));
        mInputBitRateMax = (EditText) findViewById(R.id.input_mobile_live_bit_rate_max);
        int bitRateMax = Env.instance().getMobileLiveBitRateMax();
        mInputBitRateMax.setText(String.valueOf(bitRateMax));
        mInputRevolutionWidth = (EditText) findViewById(R.id.input_mobile_live_revolution_width);
        int revolutionWidth = Env.instance().getMobileLiveRevolutionWidth();
        mInputRevolutionWidth.setText(String.valueOf(revolutionWidth));
        mInputRevolutionHeight = (EditText) findViewById(R.id.input_mobile_live_revolution_height);
        int revolutionHeight = Env.instance().getMobileLiveRevolutionHeight();
        mInputRevolutionHeight.setText(String.valueOf(revolutionHeight));
        mInputFrameRate = (EditText) findViewById(R.id.input_mobile_live_frame_rate);
        int frameRates = Env.instance().getMobileLiveFrameRate();
        mInputFrameRate.setText(String.valueOf(frameRates));

        mInputBeautyFilterFrameRate =
                (EditText) findViewById(R.id.input_live_beauty_filter_fps_tips);
        int beautyFilterFrameRate =
                Env.instance().getPreMobileLiveBeautyFilterTipsFrameRate();
        mInputBeautyFilterFrameRate.setText(String.valueOf(beautyFilterFrameRate));

        RadioGroup encodePresetRadioGroup =
                (RadioGroup) findViewById(R.id.input_mobile_live_video_encode_preset_radio_group);
        int encodePreset =
                Env.instance().getMobileLiveVideoEncodePreset();
        // Maps preset 0 to 7 to the matching radio. Any other value checks none, but it still
        // becomes mVideoEncodePresetValue, so applySetting saves it unchanged. The preset listener
        // is attached only after this switch, so the check writes nothing.
        switch (encodePreset) {
            case 0:
                RadioButton encodePreset0 =
                        (RadioButton) encodePresetRadioGroup.findViewById(R.id.input_mobile_live_video_encode_preset_radio_default);
                encodePreset0.setChecked(true);
                break;
            case 1:
                RadioButton encodePreset1 =
                        (RadioButton) encodePresetRadioGroup.findViewById(R.id.input_mobile_live_video_encode_preset_radio_ultrafast);
                encodePreset1.setChecked(true);
                break;
            case 2:
                RadioButton encodePreset2 =
                        (RadioButton) encodePresetRadioGroup.findViewById(R.id.input_mobile_live_video_encode_preset_radio_superfast);
                encodePreset2.setChecked(true);
                break;
            case 3:
                RadioButton encodePreset3 =
                        (RadioButton) encodePresetRadioGroup.findViewById(R.id.input_mobile_live_video_encode_preset_radio_veryfast);
                encodePreset3.setChecked(true);
                break;
            case 4:
                RadioButton encodePreset4 =
                        (RadioButton) encodePresetRadioGroup.findViewById(R.id.input_mobile_live_video_encode_preset_radio_faster);
                encodePreset4.setChecked(true);
                break;
            case 5:
                RadioButton encodePreset5 =
                        (RadioButton) encodePresetRadioGroup.findViewById(R.id.input_mobile_live_video_encode_preset_radio_fast);
                encodePreset5.setChecked(true);
                break;
            case 6:
                RadioButton encodePreset6 =
                        (RadioButton) encodePresetRadioGroup.findViewById(R.id.input_mobile_live_video_encode_preset_radio_medium);
                encodePreset6.setChecked(true);
                break;
            case 7:
                RadioButton encodePreset7 =
                        (RadioButton) encodePresetRadioGroup.findViewById(R.id.input_mobile_live_video_encode_preset_radio_slow);
                encodePreset7.setChecked(true);
                break;
        }
        mVideoEncodePresetValue = encodePreset;
        encodePresetRadioGroup.setOnCheckedChangeListener(mPresetRadioButtonOnCheckListener);

        // These check boxes have no listener. Their state is read only in applySetting, so a
        // toggle is stored at the next onPause.
        cbEnableFastPlayHighQualityMode = (CheckBox) findViewById(R.id.cb_enable_fast_play_high_quality_mode);
        cbEnableFastPlayHighQualityMode.setChecked(CommonPref.getInstance().getBoolean("PREF_ENABLE_FAST_PLAY_HIGH_QUALITY_MODE", false));

        cbTestWrongVideoView = (CheckBox) findViewById(R.id.cb_test_wrong_video_view);
        cbTestWrongVideoView.setChecked(CommonPref.getInstance().getBoolean("PREF_TEST_WRONG_VIDEO_VIEW", false));

        cbTestVerifyError = (CheckBox) findViewById(R.id.cb_test_verify_error);
        cbTestVerifyError.setChecked(CommonPref.getInstance().getBoolean("PREF_TEST_VERIFY_ERROR", false));

        cbMobileLiveProductChannel = (CheckBox) findViewById(R.id.cb_mobile_live_product_channel);
        cbMobileLiveProductChannel.setChecked(CommonPref.getInstance().getBoolean("PREF_MOBILE_LIVE_PRODUCT_CHANNEL", false));

        cbHardwareDecodeCrashTest = (CheckBox) findViewById(R.id.cb_hardware_decode_crash);
        cbHardwareDecodeCrashTest.setChecked(CommonPref.getInstance().getBoolean("PREF_HARDWARE_DECODE_CRASH_TEST", false));

        cbForceHardwareEncode = (CheckBox) findViewById(R.id.cb_force_hardware_encode);
        boolean forceHardwareEncode = CommonPref.getInstance().getBoolean("PREF_FORCE_HARDWARE_ENCODE", false);
        cbForceHardwareEncode.setChecked(forceHardwareEncode);

        // Unlike the boxes above, the danmu switch writes CommonPref on every change. It reads the
        // switch's own state rather than the isChecked argument, and applySetting stores it again.
        cbDanMuSwitch = (SwitchButton) findViewById(R.id.sb_danmu_switch);
        boolean danmuSimulation = CommonPref.getInstance().getBoolean("PREF_SETTING_DANMU_SIMULATION", false);
        cbDanMuSwitch.setChecked(danmuSimulation);
        cbDanMuSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked, boolean byUser) {
                CommonPref.getInstance().putBoolean("PREF_SETTING_DANMU_SIMULATION", cbDanMuSwitch.isChecked());
            }
        });

        MediaEngine.MediaEngineHolder.get();

        // An integer count shown as text. It is parsed back and stored under the same key in
        // applySetting, and defaults to 0.
        etHardwareDecodeNoFrameCount = (EditText) findViewById(R.id.et_hardware_decode_no_frame);
        int hardwareDecodeNoFrameCount = CommonPref.getInstance().getInt("PREF_HARDWARE_DECODE_NO_FRAME_COUNT", 0);
        etHardwareDecodeNoFrameCount.setText(String.valueOf(hardwareDecodeNoFrameCount));

        // The FPS and report-bug boxes also add or remove a floating overlay when toggled, while
        // the channel box only stores its flag. Report-bug defaults to on; the other two default
        // to off.
        CheckBox cbFps = findViewById(R.id.cb_env_setting_fps);
        cbFps.setChecked(CommonPref.getInstance().getBoolean("PRE_SETTING_JUMP_TO_FPS", false));
        cbFps.setOnCheckedChangeListener(mSwithOnChangelistenerFps);

        CheckBox cbReportBug = findViewById(R.id.cb_env_setting_report_bug);
        cbReportBug.setChecked(CommonPref.getInstance().getBoolean("PRE_SETTING_JUMP_TO_REPORT_BUG", true));
        cbReportBug.setOnCheckedChangeListener(mSwithOnChangelistenerReportBug);

        CheckBox cbChannel = findViewById(R.id.cb_env_setting_channel);
        cbChannel.setChecked(CommonPref.getInstance().getBoolean("PRE_SETTING_JUMP_TO_CHANNELVIEW", false));
        cbChannel.setOnCheckedChangeListener(mSwithOnChangelistenerChanelInfo);

        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        // The title includes the current uid from LoginUtil.
        mTitleBar.setTitlte("环境设置(uid = " + LoginUtil.getUid() + ")");
        mTitleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.btn_entlie_module).setOnClickListener(this);

        // initLeakcanaryCheck attaches the listener first and then syncs the box with the stored
        // flag.
        leakcanaryCheck = (CheckBox) findViewById(R.id.leakcanary_choose_check);
        initLeakcanaryCheck();
        // These boxes are routed to the activity's own onCheckedChanged, which stores each one
        // under its CommonPref key at once.
        mMobileLiveControlCb = (CheckBox) findViewById(R.id.cb_enable_mobile_live_video_control);
        mMobileLiveControlCb.setChecked(CommonPref.getInstance().getBoolean("PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL", false));
        mMobileLiveControlCb.setOnCheckedChangeListener(this);

        mColorimetricCardEncoderType = (CheckBox) findViewById(R.id.cb_colorimetric_card_encoder_type);
        mColorimetricCardEncoderType.setChecked(CommonPref.getInstance().getBoolean("PREF_COLORIMETRIC_CARD_ENCODER_TYPE", false));
        mColorimetricCardEncoderType.setOnCheckedChangeListener(this);

        mDescantLiveEntranceCb = (CheckBox) findViewById(R.id.cb_descant_entrance_force_on);
        mDescantLiveEntranceCb.setChecked(CommonPref.getInstance().getBoolean("PREF_DESCANT_LIVE_ENTRANCE_FORCE_ON", false));
        mDescantLiveEntranceCb.setOnCheckedChangeListener(this);

        mRecordRtmpStreamCb = (CheckBox) findViewById(R.id.cb_record_rtmp_stream);
        mRecordRtmpStreamCb.setChecked(CommonPref.getInstance().getBoolean("PREF_ENABLE_RECORD_RTMP_STREAM", false));
        mRecordRtmpStreamCb.setOnCheckedChangeListener(this);

        mNearByLiveLocateFailCb = (CheckBox) findViewById(R.id.cb_near_by_live_locate_fail);
        mNearByLiveLocateFailCb.setOnCheckedChangeListener(this);

        // Besides the encoder check box and group, this also sets up the IM environment group and
        // the IM database drop button.
        initEncoderType();

        TextView tvLibsInfo = (TextView) findViewById(R.id.tv_show_libs);
        if (null != tvLibsInfo) {
            tvLibsInfo.setText(getLibsInfo());
        }

        mUriSettingRg = (RadioGroup) findViewById(R.id.rg_uri_setting);
        // Beautify levels 0 to 3 map to buttons beatify_level_1 to beatify_level_4. A stored value
        // outside 0 to 3 leaves all four unchecked. The group listener is attached after these
        // checks, so loading writes nothing.
        int beautifyLevel = CommonPref.getInstance().getInt("BEAUTIFY_LEVEL_KEY");
        mBeautifyLevel0 = (RadioButton) findViewById(R.id.beatify_level_1);
        mBeautifyLevel1 = (RadioButton) findViewById(R.id.beatify_level_2);
        mBeautifyLevel2 = (RadioButton) findViewById(R.id.beatify_level_3);
        mBeautifyLevel3 = (RadioButton) findViewById(R.id.beatify_level_4);
        mBeautifyLevel0.setChecked(beautifyLevel == 0);
        mBeautifyLevel1.setChecked(beautifyLevel == 1);
        mBeautifyLevel2.setChecked(beautifyLevel == 2);
        mBeautifyLevel3.setChecked(beautifyLevel == 3);
        mBeautifyLevelGroup = (RadioGroup) findViewById(R.id.beatify_level_setting);
        mBeautifyLevelGroup.setOnCheckedChangeListener(mRadioButtonOnCheckListener);

        // 使用新的视频解析库
        int userNewVideo = CommonPref.getInstance().getInt("USE_NEW_VIDEO_LIB");
        RadioButton userNewVideoRb = (RadioButton) findViewById(R.id.user_new_video);
        userNewVideoRb.setChecked(userNewVideo==1);
        RadioButton userOldVideoRb = (RadioButton) findViewById(R.id.user_old_video);
        userOldVideoRb.setChecked(userNewVideo==0);
        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.user_new_video_lib_setting);
        radioGroup.setOnCheckedChangeListener(mRadioButtonOnCheckListener);

        // The crash, native crash and ANR buttons are handled in onClick.
        findViewById(R.id.btn_crash_test).setOnClickListener(this);
        findViewById(R.id.btn_native_crash_test).setOnClickListener(this);
        findViewById(R.id.btn_anr_test).setOnClickListener(this);

        initStatisticHiidoServerInfo();

        findViewById(R.id.btn_native_javascript_api_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons open a fixed JS API test page with the same extra arguments (17,
                // false, false, true); only the page differs.
                NavigationHelper.toJSSupportedWebView(EnvSettingActivity.this, "http://jsapi-test.example:8099/onlinekf/page/mobile_api_v4.html", 17, false, false, true);
            }
        });
        findViewById(R.id.btn_native_javascript_voice_api_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.toJSSupportedWebView(EnvSettingActivity.this, "http://jsapi-test.example:8099/onlinekf/page/mobile_api_v5.html", 17, false, false, true);
            }
        });
        findViewById(R.id.btn_clear_taste).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast("清除成功");
            }
        });

        // Writes through to Env on every toggle instead of waiting for applySetting.
        CheckBox cbKeepSourceSmallVideoFileAfterExported = (CheckBox) findViewById(R.id.cb_keep_source_small_video_after_exported);
        cbKeepSourceSmallVideoFileAfterExported.setChecked(Env.instance().isKeepSourceSmallVideoFileAfterExported());
        cbKeepSourceSmallVideoFileAfterExported.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Env.instance().setKeepSourceSmallVideoFileAfterExported(isChecked);
            }
        });
        // Bound only when debuggable. Otherwise the box keeps its layout state and toggling it
        // stores nothing.
        CheckBox cbShowLoadingWhenEnterChannel = (CheckBox) findViewById(R.id.cb_show_loading_when_enter_channel);
        if (BasicConfig.getInstance().isDebuggable()) {
            cbShowLoadingWhenEnterChannel.setChecked(CommonPref.getInstance().getBoolean("showLoadingWhenEnterChannel", true));
            cbShowLoadingWhenEnterChannel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CommonPref.getInstance().putBoolean("showLoadingWhenEnterChannel", isChecked);
                }
            });
        }
        ((TextView)findViewById(R.id.tv_show_build_model)).setText(String.format("Build.MODEL：%s", Build.MODEL));


        // TestCoreNewInstance defaults to true and is written on every toggle.
        CheckBox cbOpenBug  = (CheckBox) findViewById(R.id.cb_open_bug);
        cbOpenBug.setChecked(CommonPref.getInstance().getBoolean("TestCoreNewInstance", true));
        cbOpenBug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonPref.getInstance().putBoolean("TestCoreNewInstance", isChecked);
            }
        });

        initGtSdkTest();

        initQuickSwitch();

        findViewById(R.id.bt_user_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects state|first|second. For example, 3|10|20 gives TASK_LIST with 10 and 20.
                // State codes 1 to 4 map to OPEN, EMPTY, TASK_LIST and TASK_LIST_WITH_DOT, and any
                // other code stays CLOSE. Input that does not split into exactly three parts is
                // ignored, with no toast.
                TextView et_user_task_view = findViewById(R.id.tv_user_task);
                String data = et_user_task_view.getText().toString().trim();
                // 输入格式：状态|数值|数值
                String[] arr = data.split("\\|");
                if(arr.length == 3){
                    int stateCode = StringUtils.safeParseInt(arr[0]);
                    int firstNumber = StringUtils.safeParseInt(arr[1]);
                    int secondNumber = StringUtils.safeParseInt(arr[2]);
                    EntryState entryState = EntryState.CLOSE;
                    switch (stateCode){
                        case 1:
                           entryState = EntryState.OPEN;
                           break;
                        case 2:
                            entryState = EntryState.EMPTY;
                            break;
                        case 3:
                            entryState = EntryState.TASK_LIST;
                            break;
                        case 4:
                            entryState = EntryState.TASK_LIST_WITH_DOT;
                            break;
                    }
                    // The entry id is always "1". The toast is shown before the provider is
                    // registered.
                    EntryInfo entryInfo = new EntryInfo("1", entryState, firstNumber, secondNumber);
                    ToastUtil.showToast("设置成功");
                    // Registers with RepluginBridge a factory for YY2OPUserTaskAction. Its
                    // getTaskEntryInfo answers synchronously with the entry built here, and its
                    // dialog call only shows a toast with the dialog id, state and seconds. Each
                    // press registers again with a factory built around that press's entry.
                    RepluginBridge.INSTANCE.register(YY2OPUserTaskAction.class, new Function0<YY2OPUserTaskAction>() {
                        @Override public YY2OPUserTaskAction invoke() {
                            return new YY2OPUserTaskAction() {
                                @Override
                                public void getTaskEntryInfo(@NotNull TaskEntryCallback callback) {
                                    callback.onEntryResult(entryInfo);
                                }

                                @Override
                                public void showMyTaskDialog(@NotNull Context context, @NotNull String dialogId, @NotNull EntryState state, int currentSec) {
                                    ToastUtil.showToast("模拟弹出我的任务弹框id="+dialogId+"，state="+state+"，currentSec="+currentSec);
                                }
                            };
                        }
                    });
                }
            }
        });

        initToken2Clipboard();
    }

    /**
     * Preselects the product group from the saved udb value and the environment group from the URI
     * setting, where Dev counts as product. The switch button writes no settings itself. It checks
     * buttons in the detailed groups, whose listeners update pending fields, set the appid channel
     * at once and rewrite or delete the SDK config file. Env receives the pending fields on the
     * next onPause.
     */
    private void initQuickSwitch() {
        RadioGroup rgProduct = (RadioGroup) findViewById(R.id.rg_quick_switch_product);
        RadioGroup rgEnv = (RadioGroup) findViewById(R.id.rg_quick_switch_env);
        Button btnSwitch = (Button) findViewById(R.id.btn_quick_switch);

        int udbSetting = Env.instance().getUdbSetting();
        if (udbSetting == WebViewConstants.flags) {
            rgProduct.check(R.id.rb_quick_switch_meipai);
        } else if (udbSetting == WebViewConstants.modeOne) {
            rgProduct.check(R.id.rb_quick_switch_vivo);
        } else if (udbSetting == WebViewConstants.modeTwo) {
            rgProduct.check(R.id.rb_quick_switch_oppo);
        }

        EnvUriSetting uriSetting = Env.instance().getUriSetting();
        if (uriSetting == EnvUriSetting.Dev || uriSetting == EnvUriSetting.Product) {
            rgEnv.check(R.id.rb_quick_switch_product);
        } else if (uriSetting == EnvUriSetting.Test) {
            rgEnv.check(R.id.rb_quick_switch_test);
        }

        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 marks a group with no checked button. If either value stays -1, no branch
                // below matches.
                int product = -1;
                int env = -1;
                if (rgProduct.getCheckedRadioButtonId() == R.id.rb_quick_switch_meipai) {
                    product = 0;
                } else if (rgProduct.getCheckedRadioButtonId() == R.id.rb_quick_switch_vivo) {
                    product = 1;
                } else if (rgProduct.getCheckedRadioButtonId() == R.id.rb_quick_switch_oppo) {
                    product = 2;
                }
                if (rgEnv.getCheckedRadioButtonId() == R.id.rb_quick_switch_product) {
                    env = 0;
                } else if (rgEnv.getCheckedRadioButtonId() == R.id.rb_quick_switch_test) {
                    env = 1;
                }

                // Each product and environment pair checks seven groups together so they stay
                // consistent. For example, product 1 with env 1 picks modeOne for udb, that
                // product's test appid, test URI, test statistics, its service flavor, test
                // service and test SDK. RadioGroup.check on a button that is already checked does
                // not fire the listener, so groups that are already right do nothing.
                if (product == 0 && env == 0) {
                    mRGUdbSetting.check(R.id.rb_udb_setting_meipai);
                    mRGAppidSetting.check(R.id.rb_appid_setting_mp_product);
                    mUriSettingRg.check(R.id.rb_uri_setting_product);
                    mHiidoSettingRg.check(R.id.rb_hiido_setting_product);
                    mSvcFlavorRg.check(R.id.rb_svc_flavor_setting_yy);
                    mSvcSettingRg.check(R.id.rb_svc_setting_product);
                    mYYSdkSettingRg.check(R.id.rb_yysdk_setting_product);
                } else if (product == 0 && env == 1) {
                    mRGUdbSetting.check(R.id.rb_udb_setting_meipai);
                    mRGAppidSetting.check(R.id.rb_appid_setting_mp_test);
                    mUriSettingRg.check(R.id.rb_uri_setting_test);
                    mHiidoSettingRg.check(R.id.rb_hiido_setting_test);
                    mSvcFlavorRg.check(R.id.rb_svc_flavor_setting_yy);
                    mSvcSettingRg.check(R.id.rb_svc_setting_test);
                    mYYSdkSettingRg.check(R.id.rb_yysdk_setting_test);
                } else if (product == 1 && env == 0) {
                    mRGUdbSetting.check(R.id.rb_udb_setting_vivo);
                    mRGAppidSetting.check(R.id.rb_vivo_appid_setting_mp_product);
                    mUriSettingRg.check(R.id.rb_uri_setting_product);
                    mHiidoSettingRg.check(R.id.rb_hiido_setting_product);
                    mSvcFlavorRg.check(R.id.rb_svc_flavor_setting_vivo);
                    mSvcSettingRg.check(R.id.rb_svc_setting_product);
                    mYYSdkSettingRg.check(R.id.rb_yysdk_setting_product);
                } else if (product == 1 && env == 1) {
                    mRGUdbSetting.check(R.id.rb_udb_setting_vivo);
                    mRGAppidSetting.check(R.id.rb_vivo_appid_setting_mp_test);
                    mUriSettingRg.check(R.id.rb_uri_setting_test);
                    mHiidoSettingRg.check(R.id.rb_hiido_setting_test);
                    mSvcFlavorRg.check(R.id.rb_svc_flavor_setting_vivo);
                    mSvcSettingRg.check(R.id.rb_svc_setting_test);
                    mYYSdkSettingRg.check(R.id.rb_yysdk_setting_test);
                } else if (product == 2 && env == 0) {
                    mRGUdbSetting.check(R.id.rb_udb_setting_oppo);
                    mRGAppidSetting.check(R.id.rb_oppo_appid_setting_mp_product);
                    mUriSettingRg.check(R.id.rb_uri_setting_product);
                    mHiidoSettingRg.check(R.id.rb_hiido_setting_product);
                    mSvcFlavorRg.check(R.id.rb_svc_flavor_setting_oppo);
                    mSvcSettingRg.check(R.id.rb_svc_setting_product);
                    mYYSdkSettingRg.check(R.id.rb_yysdk_setting_product);
                } else if (product == 2 && env == 1) {
                    mRGUdbSetting.check(R.id.rb_udb_setting_oppo);
                    mRGAppidSetting.check(R.id.rb_oppo_appid_setting_mp_test);
                    mUriSettingRg.check(R.id.rb_uri_setting_test);
                    mHiidoSettingRg.check(R.id.rb_hiido_setting_test);
                    mSvcFlavorRg.check(R.id.rb_svc_flavor_setting_oppo);
                    mSvcSettingRg.check(R.id.rb_svc_setting_test);
                    mYYSdkSettingRg.check(R.id.rb_yysdk_setting_test);
                }
                // The toast is shown in every case, including when no branch matched.
                ToastUtil.showToast("环境切换成功，重启APP后生效");
            }
        });
    }

    /**
     * Preselects the appid group from LiveKitAppidManager's current channel, falling back to the
     * last button for any other channel. The listener is attached after the check, so loading does
     * not set the channel again.
     */
    private void initRGAppidSetting() {
        mRGAppidSetting = (RadioGroup) findViewById(R.id.rg_appid_setting);
        LiveKitAppidManager.CHANNEL curChannel = LiveKitAppidManager.INSTANCE.getCurChannel();
        if (curChannel == LiveKitAppidManager.CHANNEL.MPTEST) {
            mRGAppidSetting.check(R.id.rb_appid_setting_mp_test);
        } else if (curChannel == LiveKitAppidManager.CHANNEL.MPPRODUCT) {
            mRGAppidSetting.check(R.id.rb_appid_setting_mp_product);
        } else if (curChannel == LiveKitAppidManager.CHANNEL.VIVOTEST) {
            mRGAppidSetting.check(R.id.rb_vivo_appid_setting_mp_test);
        } else if (curChannel == LiveKitAppidManager.CHANNEL.VIVOPRODUCT) {
            mRGAppidSetting.check(R.id.rb_vivo_appid_setting_mp_product);
        } else if (curChannel == LiveKitAppidManager.CHANNEL.OPPOTEST) {
            mRGAppidSetting.check(R.id.rb_oppo_appid_setting_mp_test);
        } else if (curChannel == LiveKitAppidManager.CHANNEL.OPPOPRODUCT) {
            mRGAppidSetting.check(R.id.rb_oppo_appid_setting_mp_product);
        } else {
            mRGAppidSetting.check(R.id.rb_appid_setting_yy);
        }
        mRGAppidSetting.setOnCheckedChangeListener(mRGAppidSettingListener);
    }

    private void initLoginModeSetting() {
        RadioGroup rg = (RadioGroup) findViewById(R.id.rg_login_mode_setting);
        // A stored 1 or 2 picks the two named login buttons; 0 or any other value shows the none
        // button. The listener is attached after this check, so loading writes nothing.
        int loginMode = PrefHelper.getDefaultPrf().getInt("magnetLoginMode", 0);
        if (loginMode == 1) {
            rg.check(R.id.rb_north_login);
        } else if (loginMode == 2) {
            rg.check(R.id.rb_south_login);
        } else {
            rg.check(R.id.rb_none_login);
        }
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                int loginMode = 0;
                if (checkedId == R.id.rb_north_login) {
                    loginMode = 1;
                } else if (checkedId == R.id.rb_south_login) {
                    loginMode = 2;
                } else {
                    loginMode = 0;
                }

                // Any id other than the two named buttons stores 0. The write uses apply.
                PrefHelper.getDefaultPrf().edit().putInt("magnetLoginMode", loginMode).apply();
            }
        });
    }
    private void initABTestSettings() {
        RadioGroup rgAbTestSettings = (RadioGroup) findViewById(R.id.rg_abtest_setting);
        RadioButton rbAbTestTest = (RadioButton) findViewById(R.id.rb_abtest_test);
        RadioButton rbAbTestProduct = (RadioButton) findViewById(R.id.rb_abtest_product);
        // Reflects isABTestTestServer. Any stored value other than PRODUCT shows the test button.
        if (isABTestTestServer()) {
            rbAbTestTest.setChecked(true);
        } else {
            rbAbTestProduct.setChecked(true);
        }

        rgAbTestSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_abtest_test) {
                    PrefHelper.getDefaultPrf().edit().putString(ABTEST_ENV_SETTING, TEST).apply();
                } else if (checkedId == R.id.rb_abtest_product) {
                    PrefHelper.getDefaultPrf().edit().putString(ABTEST_ENV_SETTING, PRODUCT).apply();
                }
            }
        });

        // Sets a fixed CommonPref flag to true.
        findViewById(R.id.btn_tesssst_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPref.getInstance().putBoolean("teeeeeeest", true);
            }
        });
    }

    /**
     * Changes the small test-server flag by dispatching an action to YYStore. isUseTestServer
     * reads the same flag back from the store's state, so the two stay in step with the store
     * rather than with any preference.
     */
    public static void setUseTestServer(boolean isTest) {
        YYStore.INSTANCE.dispatch(new YYState_UseSmallTestServerAction(isTest));
    }

    public static boolean isUseTestServer() {
        return YYStore.INSTANCE.getState().isUseSmallTestServer();
    }

    private void setBeautifyLevel(int level) {
        CommonPref.getInstance().putInt("BEAUTIFY_LEVEL_KEY", level);
    }

    /**
     * Reads the config file inside mYYSdkPath on external storage. No mounted storage, or a
     * missing or empty file, means product with a blank field and the signal:ip:port hint; any
     * content means test, with that text in the field. The returned string is always empty.
     */
    private String initYYSDKEnt() {
        String targetPn = "";
        String path = getSDPath();
        if (!TextUtils.isEmpty(path)) {
            String folderPath = path + "/" + mYYSdkPath + "/" + mYYSdkConfigPath;
            if (FileUtils2.isFileExist(folderPath)) {
                File file = new File(path + "/" + mYYSdkPath, mYYSdkConfigPath);
                byte[] cont = FileUtils2.readBytes(file);
                if (cont != null && cont.length > 0) {
                    // The bytes are decoded with the platform default charset.
                    targetPn = new String(cont);
                }
            }
        }
        if (TextUtils.isEmpty(targetPn)) {
            this.mYYSdkSettingProductRb.setChecked(true);
            this.mYYSdkSettingType.setHint("signal:ip:port");
            this.mYYSdkSettingType.setText("");
        } else {
            this.mYYSdkSettingTestRb.setChecked(true);
            this.mYYSdkSettingType.setText(targetPn);
        }
        return "";
    }

    /**
     * Writes pn as the config file only when pn is non-empty, storage is mounted and no config
     * file exists yet; an existing file is kept whatever it holds. getSDPath may return null, so
     * the path strings can be built from null, but the write itself requires a non-empty path.
     */
    private void saveYYSDKEnt(String pn) {
        if (!TextUtils.isEmpty(pn)) {
            String path = getSDPath();
            String folderPath = path + "/" + mYYSdkPath;
            boolean isSuccess = false;
            String srcPath = folderPath + "/" + mYYSdkConfigPath;
            if (FileUtils2.isFileExist(srcPath)) {
                isSuccess = true;
            }
            if (!TextUtils.isEmpty(path)) {
                if (!isSuccess) {
                    byte[] cont = pn.getBytes();
                    FileUtils2.writeBytes(folderPath, mYYSdkConfigPath, cont);
                }
            }
        }
    }

    /**
     * Deletes the config file when storage is mounted and the file exists. Switching the SDK group
     * to product calls this, and initYYSDKEnt then shows the blank field.
     */
    private void delYYSDKEnt() {
        String path = getSDPath();
        if (!TextUtils.isEmpty(path)) {
            String folderPath = path + "/" + mYYSdkPath + "/" + mYYSdkConfigPath;
            if (FileUtils2.isFileExist(folderPath)) {
                FileUtils2.deleteFile(path + "/" + mYYSdkPath, mYYSdkConfigPath);
            }
        }
    }

    /**
     * Returns the external storage root when its state is MEDIA_MOUNTED, and null otherwise. Each
     * SDK config helper builds its paths from this value.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        if (sdDir != null) {
            return sdDir.toString();
        } else {
            return null;
        }
    }

    private void initEncoderType() {
        mForbidServerEncoderType = (CheckBox) findViewById(R.id.cb_forbid_server_encoder_type);
        // The forbid box is routed to the activity's onCheckedChanged, which stores it at once
        // under PREF_FORBID_SERVER_ENCODER_TYPE.
        mForbidServerEncoderType.setChecked(CommonPref.getInstance().getBoolean("PREF_FORBID_SERVER_ENCODER_TYPE", false));
        mForbidServerEncoderType.setOnCheckedChangeListener(this);
        mEncoderTypeRg = (RadioGroup) findViewById(R.id.rg_encoder_type);
        mEncoderTypeRg.setOnCheckedChangeListener(mEncoderTypeChangeListener);
        mEncoderTypeRg.setEnabled(false);

        rgImSettings = findViewById(R.id.rg_im_setting);
        rdoDev =  findViewById(R.id.rb_im_dev);
        rdoProduct = findViewById(R.id.rb_im_product);
        rdoTest = findViewById(R.id.rb_im_test);

        // 1 = dev, 2 = product, 3 = test
        int imServerSetting  =CommonPref.getInstance().getInt("IM_ENV_SETTINGS_PREF_KEY", 2);
        // Any stored value other than 1 or 2 shows the test button. The group listener is attached
        // later in this method, so this check writes nothing.
        if (imServerSetting == 1) {
            rdoDev.setChecked(true);
        } else if (imServerSetting == 2) {
            rdoProduct.setChecked(true);
        } else {
            rdoTest.setChecked(true);
        }
        btnDropImDb =  findViewById(R.id.btn_drop_im_db);
        btnDropImDb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user must confirm in a dialog; cancel does nothing.
                if (LoginUtil.isLogined()) {
                    getDialogLinkManager().showDialog(new OkCancelColorDialog("确定删除当前用户的IM数据库吗？", true, new OkCancelListener() {
                        @Override
                        public void onOk() {
                            if(MLog.isLogLevelAboveDebug()){
                                MLog.debug(TAG,"[btnDropImDb] dropImDb onClick");
                            }
                            // Dispatches the drop action, clears stored credit for the current
                            // uid, then finishes this screen. onPause still runs on finish, so
                            // applySetting saves the pending choices too.
                            YYStore.INSTANCE.dispatch(new DropImDbAction());
                            LoginProcessor.LoginProcessorFactory.get().clearCredit(LoginUtil.getUid());
                            EnvSettingActivity.this.finish();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }));
                } else {
                    // Without a login, opens the login screen instead, since the drop targets the
                    // current user's data.
                    NavigationHelper.toLogin(EnvSettingActivity.this, true, false);
                }
            }
        });

        rgImSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_im_dev) {
                    CommonPref.getInstance().putInt("IM_ENV_SETTINGS_PREF_KEY", 1);
                } else if (checkedId == R.id.rb_im_product) {
                    CommonPref.getInstance().putInt("IM_ENV_SETTINGS_PREF_KEY", 2);
                } else if (checkedId == R.id.rb_im_test) {
                    CommonPref.getInstance().putInt("IM_ENV_SETTINGS_PREF_KEY", 3);
                }
            }
        });
    }

    private void initSpinner() {
        spinner = (Spinner) findViewById(R.id.spinner);
    }

    /**
     * Settings are written into Env before the model is posted, so Env already holds the new
     * values when the event goes out.
     */
    @Override
    protected void onPause() {
        super.onPause();
        applySetting();
        notifyEnvSettingChange();
    }

    /**
     * Puts the app id of ServiceTypeConfig.DEV_APP_ID_CONFIG into mSvcTypeEdit. The shared radio
     * listener calls this after every change, so the field is refreshed whichever group fired.
     */
    @SuppressLint("SetTextI18n")
    private void updateView() {
        mSvcTypeEdit.setText(ServiceTypeConfig.DEV_APP_ID_CONFIG.getAppId() + "");
    }

    /**
     * Copies every pending choice and text field into Env and CommonPref. It runs on each
     * onPause, so it also runs when another screen is opened from here, not only when leaving.
     */
    private void applySetting() {
        // mHiidoSetting holds 1 or 2, set by the statistics group listener.
        Env.instance().setHiidoEnvSetting(mHiidoSetting);
        Env.instance().setUriSetting(mUriSetting);
        Env.instance().saveSvcSetting(mSvcSetting, mSvcFlavor);
        Env.instance().setUdbSetting(mUdbSetting);
        Env.instance().setPushSetting(mPushSetting);
        Env.instance().setTurnTableSetting(mTrunTableSetting);
        Env.instance().setWebSetting(mWebSetting);

        // The connect-app package text is saved on every pause together with the IPC mode, even
        // when only one of them changed.
        Env.instance().setIpcApiSetting(mIpcApiSetting, ipcapiConnectApp.getText().toString());

        try {
            int minBitRate= StringUtils.safeParseInt(mInputBitRateMin.getText().toString());
            int maxBitRate= StringUtils.safeParseInt(mInputBitRateMax.getText().toString());
            // Both bounds are saved or neither is. For example, min 800 and max 600 keep the
            // previous values. The try only catches a Throwable from these calls and logs it.
            if( minBitRate<=maxBitRate ) {
                Env.instance().setPreMobileLiveBitRateMin(minBitRate);
                Env.instance().setPreMobileLiveBitRateMax(maxBitRate);
            }
        }
        catch( Throwable e) {
            MLog.error(TAG,e);
        }

        // Any service setting other than Product, such as Dev or Test, marks the media core as a
        // test environment. The call is skipped when no media core exists yet.
        if( CoreManager.getMediaCore()!=null ) {
            CoreManager.getMediaCore().setMobileLiveTestEnv( mSvcSetting != BaseEnv.SvcSetting.Product );
        }
        Env.instance().setPreMobileLiveRevolutionWidth(StringUtils.safeParseInt(mInputRevolutionWidth.getText().toString()));
        Env.instance().setPreMobileLiveRevolutionHeight(StringUtils.safeParseInt(mInputRevolutionHeight.getText().toString()));
        Env.instance().setPreMobileLiveFrameRate(StringUtils.safeParseInt(mInputFrameRate.getText().toString()));
        Env.instance().setVideoEncodePreset(mVideoEncodePresetValue);
        Env.instance().setPreMobileLiveBeautyFilterTipsFrameRate(StringUtils.safeParseInt(mInputBeautyFilterFrameRate.getText().toString()));

        Env.instance().setPreCameraRecordUploadMaxTime(StringUtils.safeParseInt(mRecordUploadMaxTime.getText().toString()));
        Env.instance().setPreCameraRecordCaptureMaxTime(StringUtils.safeParseInt(mRecordCaptureMaxTime.getText().toString()));
        // The shown value is multiplied back by 1000: 1500 in the field saves 1500000.
        Env.instance().setPreCameraRecordBitRate(StringUtils.safeParseInt(mRecordBitRate.getText().toString()) * 1000);
        Env.instance().setPreCameraRecordFrameRate(StringUtils.safeParseInt(mRecordFrameRate.getText().toString()));
        Env.instance().setPreCameraRecordCrf(StringUtils.safeParseInt(mRecordCrf.getText().toString()));
        Env.instance().setPreCameraRecordCrfCb(mOpenCrf.isChecked());
        Env.instance().setPreCameraCaptureFrameRate(StringUtils.safeParseInt(mCaptureFrameRate.getText().toString()));
        Env.instance().setPreCameraRecordResolution(mOpenVideoRecordResolution.isChecked());
        Env.instance().setPreCameraRecordResolutionWidth(StringUtils.safeParseInt(mVideoRecordResolutionWidth.getText().toString()));
        Env.instance().setPreCameraRecordResolutionHeight(StringUtils.safeParseInt(mVideoRecordResolutionHeight.getText().toString()));
        Env.instance().setCameraVideoLongitude(StringUtils.safeParseDouble(mVideoLongitude.getText().toString()));
        Env.instance().setCameraVideoLatitude(StringUtils.safeParseDouble(mVideoLatitude.getText().toString()));
        Env.instance().setPreVideoCameraLimitedRequest(mVideoCameraLimitedRequest.isChecked());
        Env.instance().setPreUploadVideoDns(mOpenVideoDNS.isChecked());
        Env.instance().setPreUploadVideoRetry(mOpenUploadRetry.isChecked());
        Env.instance().setPreUploadVideoRetryInterval(StringUtils.safeParseInt(mVideoUploadRetryTimeInterval.getText().toString()));
        Env.instance().setPreUploadVideoRetryCounts(StringUtils.safeParseInt(mVideoUploadRetryCounts.getText().toString()));

        // Check boxes that have no listener are stored here. The danmu switch is stored again,
        // although its listener has already written it.
        CommonPref.getInstance().putBoolean("PREF_ENABLE_FAST_PLAY_HIGH_QUALITY_MODE", cbEnableFastPlayHighQualityMode.isChecked());
        CommonPref.getInstance().putBoolean("PREF_TEST_WRONG_VIDEO_VIEW", cbTestWrongVideoView.isChecked());
        CommonPref.getInstance().putBoolean("PREF_TEST_VERIFY_ERROR", cbTestVerifyError.isChecked());
        CommonPref.getInstance().putBoolean("PREF_MOBILE_LIVE_PRODUCT_CHANNEL", cbMobileLiveProductChannel.isChecked());
        CommonPref.getInstance().putBoolean("PREF_HARDWARE_DECODE_CRASH_TEST", cbHardwareDecodeCrashTest.isChecked());
        CommonPref.getInstance().putInt("PREF_HARDWARE_DECODE_NO_FRAME_COUNT", StringUtils.safeParseInt(etHardwareDecodeNoFrameCount.getText().toString()));
        CommonPref.getInstance().putBoolean("PREF_FORCE_HARDWARE_ENCODE", cbForceHardwareEncode.isChecked());
        CommonPref.getInstance().putBoolean("PREF_SETTING_DANMU_SIMULATION", cbDanMuSwitch.isChecked());
    }

    /**
     * Turns the four enum choices into strings for EventBus subscribers. A value that matches no
     * branch, including null, leaves that model field at its default. The model is posted on every
     * pause, whether or not anything changed.
     */
    private void notifyEnvSettingChange() {
        EnvSettingModel model = new EnvSettingModel();
        if (mUriSetting == EnvUriSetting.Dev) {
            model.uriSetting = "Dev";
        } else if (mUriSetting == EnvUriSetting.Product) {
            model.uriSetting = "Product";
        } else if (mUriSetting == EnvUriSetting.Test) {
            model.uriSetting = "Test";
        }
        if (mSvcSetting == BaseEnv.SvcSetting.Dev) {
            model.svcSetting = "Dev";
        } else if (mSvcSetting == BaseEnv.SvcSetting.Product) {
            model.svcSetting = "Product";
        } else if (mSvcSetting == BaseEnv.SvcSetting.Test) {
            model.svcSetting = "Test";
        }
        if (mTrunTableSetting == BaseEnv.TurnTableSetting.Dev) {
            model.trunTableSetting = "Dev";
        } else if (mTrunTableSetting == BaseEnv.TurnTableSetting.Product) {
            model.trunTableSetting = "Product";
        } else if (mTrunTableSetting == BaseEnv.TurnTableSetting.Test) {
            model.trunTableSetting = "Test";
        }
        if (mWebSetting == Env.WebSetting.Debug) {
            model.webSetting = "Debug";
        } else if (mWebSetting == Env.WebSetting.Normal) {
            model.webSetting = "Normal";
        }
        EventBus.getDefault().post(model);
    }

    /**
     * 1 means the new library and 0 the old one; the log prints true only for 1.
     */
    private void setUserNewVideoLib(int isUseNewVideo) {
        CommonPref.getInstance().putInt("USE_NEW_VIDEO_LIB", isUseNewVideo);
        MLog.info(TAG, "set userNewVideo lib = %b", (isUseNewVideo == 1));
    }

    /**
     * Shared handler for the check boxes registered with this activity. Each known id stores
     * isChecked under its own CommonPref key at once, and ids without a branch are ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == null) {
            return;
        }

        int vId = buttonView.getId();
        if (vId == R.id.cb_force_hardware_encode) {
        } else if (vId == R.id.cb_enable_mobile_live_video_control) {
            if (isChecked) {
                CommonPref.getInstance().putBoolean("PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL", true);
            } else {
                CommonPref.getInstance().putBoolean("PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL", false);
            }
        }else if( vId==R.id.cb_forbid_server_encoder_type ) {
            CommonPref.getInstance().putBoolean("PREF_FORBID_SERVER_ENCODER_TYPE", isChecked);
        } else if (vId == R.id.cb_descant_entrance_force_on) {
            CommonPref.getInstance().putBoolean("PREF_DESCANT_LIVE_ENTRANCE_FORCE_ON", isChecked);
        } else if (vId == R.id.cb_colorimetric_card_encoder_type) {
            CommonPref.getInstance().putBoolean("PREF_COLORIMETRIC_CARD_ENCODER_TYPE", isChecked);
        } else if (vId == R.id.cb_record_rtmp_stream) {
            CommonPref.getInstance().putBoolean("PREF_ENABLE_RECORD_RTMP_STREAM", isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        if(v==null) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.iv_arrow) {
            String url = ((TextView) findViewById(R.id.tv_title)).getText().toString();
            if (url != null && url.length() > 0) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
            }
            if (URLUtil.isValidUrl(url)) {
                NavigationHelper.toJSSupportedWebView(EnvSettingActivity.this, url);
            } else {
                toast("invalid url!");
            }
        }  else if (vId == R.id.iv_push_channel_arrow) {
            Toast.makeText(this,"输入错误",Toast.LENGTH_SHORT).show();
        } else if(vId==R.id.btn_crash_test) {
            // Throws on purpose so that crash capture can be tested; the exception leaves the
            // click handler uncaught.
            throw new NullPointerException("环境设置里“点我Java崩溃”测试");
        } else if(vId==R.id.btn_native_crash_test) {

        } else if(vId==R.id.btn_anr_test) {
            // Blocks the main thread for 10 seconds to provoke an ANR.
            SystemClock.sleep(10000);
        } else if (vId == R.id.debug_yy_user_info) {
            // Shows the user info dialog fragment under the tag debug_info.
            new DebugUserInfoDialogFragment().show(getSupportFragmentManager(), "debug_info");
        }
    }



    /**
     * Stores the flag, then always removes any existing overlay before adding one, so turning the
     * box on twice never stacks two. The overlay is placed with 0 and with 50, 100 and 50 dp
     * converted to pixels.
     */
    private CheckBox.OnCheckedChangeListener mSwithOnChangelistenerFps = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CommonPref.getInstance().putBoolean("PRE_SETTING_JUMP_TO_FPS", isChecked);
            FpsView.instance(getApplicationContext(), getApplicationContext().getPackageName()).removeFormStage();
            if (isChecked)
                FpsView.instance(getApplicationContext(), getApplicationContext().getPackageName()).addToStage(0, (int) DisplayUtils2.convertDpToPixel(50, EnvSettingActivity.this), (int) DisplayUtils2.convertDpToPixel(100, EnvSettingActivity.this), (int) DisplayUtils2.convertDpToPixel(50, EnvSettingActivity.this));
        }
    };
    /**
     * Same remove-then-add pattern as the FPS overlay, but built from the application in
     * ApplicationHolder.
     */
    private CheckBox.OnCheckedChangeListener mSwithOnChangelistenerReportBug = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CommonPref.getInstance().putBoolean("PRE_SETTING_JUMP_TO_REPORT_BUG", isChecked);
            ReportBugView.instance(ApplicationHolder.application, ApplicationHolder.application.getPackageName()).removeFormStage();
            if (isChecked)
                ReportBugView.instance(ApplicationHolder.application, ApplicationHolder.application.getPackageName()).addToStage(0, (int) DisplayUtils2.convertDpToPixel(50, EnvSettingActivity.this), (int) DisplayUtils2.convertDpToPixel(100, EnvSettingActivity.this), (int) DisplayUtils2.convertDpToPixel(50, EnvSettingActivity.this));
        }
    };
    /**
     * Stores only the flag; no overlay is touched.
     */
    private CheckBox.OnCheckedChangeListener mSwithOnChangelistenerChanelInfo = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked)
                CommonPref.getInstance().putBoolean("PRE_SETTING_JUMP_TO_CHANNELVIEW", true);
            else
                CommonPref.getInstance().putBoolean("PRE_SETTING_JUMP_TO_CHANNELVIEW", false);
        }
    };

    /**
     * Writes the chosen channel to LiveKitAppidManager at once, unlike the pending fields. Any id
     * without a branch selects the CHANNEL.YY channel.
     */
    private RadioGroup.OnCheckedChangeListener mRGAppidSettingListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            if (checkedId == R.id.rb_appid_setting_mp_test) {
                LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.MPTEST);
            } else if (checkedId == R.id.rb_appid_setting_mp_product) {
                LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.MPPRODUCT);
            } else if (checkedId == R.id.rb_vivo_appid_setting_mp_test) {
                LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.VIVOTEST);
            } else if (checkedId == R.id.rb_vivo_appid_setting_mp_product) {
                LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.VIVOPRODUCT);
            } else if (checkedId == R.id.rb_oppo_appid_setting_mp_test) {
                LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.OPPOTEST);
            } else if (checkedId == R.id.rb_oppo_appid_setting_mp_product) {
                LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.OPPOPRODUCT);
            } else {
                LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.YY);
            }
        }
    };

    /**
     * Maps the four encoder buttons to a VideoCodecType and stores it in Env at once.
     */
    private RadioGroup.OnCheckedChangeListener mEncoderTypeChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            if (checkedId == R.id.rb_encoder_hw_h264) {
                Env.instance().setVideoEncoderType(VideoCodecType.HARD_CODEC_H264);
            } else if (checkedId == R.id.rb_encoder_hw_h265) {
                Env.instance().setVideoEncoderType(VideoCodecType.HARD_CODEC_H265);
            } else if (checkedId == R.id.rb_encoder_sw_x264) {
                Env.instance().setVideoEncoderType(VideoCodecType.SOFT_CODEC_X264);
            } else if (checkedId == R.id.rb_encoder_sw_x265) {
                Env.instance().setVideoEncoderType(VideoCodecType.SOFT_CODEC_X265);
            }
        }
    };

    /**
     * Shared by most radio groups. Each id either updates a pending field saved at onPause, or
     * acts at once: the SDK file, the beautify level and the video library. updateView runs after
     * every call, whichever group fired.
     */
    private RadioGroup.OnCheckedChangeListener mRadioButtonOnCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_uri_setting_dev) {
                mUriSetting = EnvUriSetting.Dev;
            } else if (checkedId == R.id.rb_uri_setting_product) {
                mUriSetting = EnvUriSetting.Product;
            } else if (checkedId == R.id.rb_uri_setting_test) {
                mUriSetting = EnvUriSetting.Test;
            } else if (checkedId == R.id.rb_svc_setting_dev) {
                mSvcSetting = BaseEnv.SvcSetting.Dev;
                // Dev shows the spinner and hides the service-type field; Product and Test do the
                // opposite.
                spinner.setVisibility(View.VISIBLE);
                mSvcTypeEdit.setVisibility(View.GONE);
            } else if (checkedId == R.id.rb_svc_setting_product) {
                mSvcSetting = BaseEnv.SvcSetting.Product;
                spinner.setVisibility(View.GONE);
                mSvcTypeEdit.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rb_svc_setting_test) {
                mSvcSetting = BaseEnv.SvcSetting.Test;
                spinner.setVisibility(View.GONE);
                mSvcTypeEdit.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rb_svc_flavor_setting_vivo) {
                mSvcFlavor = BaseEnv.SvcFlavorSetting.VIVO;
            } else if (checkedId == R.id.rb_svc_flavor_setting_yy) {
                mSvcFlavor = BaseEnv.SvcFlavorSetting.YY;
            } else if (checkedId == R.id.rb_svc_flavor_setting_oppo) {
                mSvcFlavor = BaseEnv.SvcFlavorSetting.HEYTAP;
            } else if (checkedId == R.id.rb_svc_setting_custom) {

            } else if (checkedId == R.id.rb_turntable_setting_test) {
                mTrunTableSetting = BaseEnv.TurnTableSetting.Test;
            } else if (checkedId == R.id.rb_turntable_setting_product) {
                mTrunTableSetting = BaseEnv.TurnTableSetting.Product;
            } else if (checkedId == R.id.rb_yysdk_setting_product) {
                //生产环境 默认 删除SD卡yysdk路径下的地址信息，null
                delYYSDKEnt();
                // Reloads after the delete so the field is cleared and the hint restored. The
                // nested check on the product button changes nothing because it is already
                // checked.
                initYYSDKEnt();
            } else if (checkedId == R.id.rb_yysdk_setting_test) {
                //测试环境 默认 写入SD卡yysdk路径下的地址信息，不是null
                if (TextUtils.isEmpty(mYYsdkTestString)) {
                    toast("请手动输入sdk连接的IP,如无必要请勿设置");
                }
                saveYYSDKEnt(mYYsdkTestString);
                initYYSDKEnt();
            } else if (checkedId == R.id.rb_push_setting_product) {
                mPushSetting = Env.PushSetting.Product;
            } else if (checkedId == R.id.rb_push_setting_test) {
                mPushSetting = Env.PushSetting.Test;
            } else if (checkedId == R.id.beatify_level_1) {
                setBeautifyLevel(0);
            } else if (checkedId == R.id.beatify_level_2) {
                setBeautifyLevel(1);
            } else if (checkedId == R.id.beatify_level_3) {
                setBeautifyLevel(2);
            } else if (checkedId == R.id.beatify_level_4) {
                setBeautifyLevel(3);
            } else if (checkedId == R.id.user_new_video) {
                setUserNewVideoLib(1);
            } else if (checkedId == R.id.user_old_video) {
                setUserNewVideoLib(0);
            } else if (checkedId == R.id.rb_udb_setting_meipai) {
                // The three udb buttons map to WebViewConstants.flags, modeOne and modeTwo, the
                // same values initView compares against.
                mUdbSetting = WebViewConstants.flags;
            } else if (checkedId == R.id.rb_udb_setting_vivo) {
                mUdbSetting = WebViewConstants.modeOne;
            } else if (checkedId == R.id.rb_udb_setting_oppo) {
                mUdbSetting = WebViewConstants.modeTwo;
            } else if (checkedId == R.id.rb_ipcapi_setting_none) {
                mIpcApiSetting = IpcApiSetting.None;
            } else if (checkedId == R.id.rb_ipcapi_setting_client) {
                mIpcApiSetting = IpcApiSetting.Clinet;
            } else if (checkedId == R.id.rb_ipcapi_setting_server) {
                mIpcApiSetting = IpcApiSetting.Server;
            }
            updateView();
        }
    };

    private RadioGroup.OnCheckedChangeListener mPresetRadioButtonOnCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The buttons map in order default, ultrafast, superfast, veryfast, faster, fast,
            // medium and slow to 0 to 7. The value waits for applySetting.
            if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_default) {
                mVideoEncodePresetValue = 0;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_ultrafast) {
                mVideoEncodePresetValue = 1;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_superfast) {
                mVideoEncodePresetValue = 2;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_veryfast) {
                mVideoEncodePresetValue = 3;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_faster) {
                mVideoEncodePresetValue = 4;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_fast) {
                mVideoEncodePresetValue = 5;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_medium) {
                mVideoEncodePresetValue = 6;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_slow) {
                mVideoEncodePresetValue = 7;
            }
        }
    };

    /**
     * 泄露检测开关
     */
    private void initLeakcanaryCheck() {
        // The listener is attached first, so the setChecked below fires it only when the stored
        // flag is true. With the explicit puts, the stored flag is rewritten with its own value
        // and the box mirrors it.
        leakcanaryCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CommonPref.getInstance().putBoolean("leakcanaryCheck", true);
                } else {
                    CommonPref.getInstance().putBoolean("leakcanaryCheck", false);
                }

            }
        });
        if (CommonPref.getInstance().getBoolean("leakcanaryCheck", false)) {
            leakcanaryCheck.setChecked(true);
            CommonPref.getInstance().putBoolean("leakcanaryCheck", true);
            MLog.info(TAG, "dk initLeakcanaryCheck() == true");
        } else {
            leakcanaryCheck.setChecked(false);
            CommonPref.getInstance().putBoolean("leakcanaryCheck", false);
            MLog.info(TAG, "dk initLeakcanaryCheck() == false");
        }
    }

    private void initGtSdkTest() {
        btnGtEnv = (SwitchButton) findViewById(R.id.sb_gt_test_switch);
        // Same pattern as the leak check: the listener is attached first, then the box is synced
        // with is_open_gt_test, which is rewritten with its own value.
        btnGtEnv.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked, boolean fromUser) {
                if (isChecked) {
                    CommonPref.getInstance().putBoolean("is_open_gt_test", true);
                } else {
                    CommonPref.getInstance().putBoolean("is_open_gt_test", false);
                }
            }
        });
        if (CommonPref.getInstance().getBoolean("is_open_gt_test", false)) {
            btnGtEnv.setChecked(true);
            CommonPref.getInstance().putBoolean("is_open_gt_test", true);
            MLog.info(TAG, "dana GT initGtSdkTest() == true");
        } else {
            btnGtEnv.setChecked(false);
            CommonPref.getInstance().putBoolean("is_open_gt_test", false);
            MLog.info(TAG, "dana GT initGtSdkTest() == false");
        }
    }

    private void initStatisticHiidoServerInfo() {
        // Read once here, so clearing the host field later restores this starting value rather
        // than the last text typed.
        final String hiidoServerInput = HiidoStatisticCache.getHiidoStatisticInputTestServer(getContext(), "input_hiido_statistic_server");
        btnHiidoEnv = (SwitchButton) findViewById(R.id.sb_hiido_statistic_switch);
        // 1 = product, 2 = test
        int environment = CommonPref.getInstance().getInt("HIIDO_ENV_SETTINGS_PREF_KEY", 1);
        // Any value other than 1 turns the switch on. The listener is attached after this, so
        // loading writes nothing.
        if (environment == 1) {
            btnHiidoEnv.setChecked(false);
        } else {
            btnHiidoEnv.setChecked(true);
        }
        btnHiidoEnv.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked, boolean fromUser) {
                // Ignores changes not made by the user, so programmatic setChecked calls never
                // write the key or toggle the host field.
                if (!fromUser) {
                    return;
                }
                CommonPref.getInstance().putInt("HIIDO_ENV_SETTINGS_PREF_KEY", isChecked ? 2 : 1);
                etHiidoHost.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        etHiidoHost = (EditText) findViewById(R.id.tv_hiido_statistic_host);
        // The hint shows the saved custom host, or HiidoAppKeyProvider.testServerUrl when none was
        // saved. The field is visible only while the switch is on.
        etHiidoHost.setHint(TextUtils.isEmpty(hiidoServerInput) ? HiidoAppKeyProvider.testServerUrl : hiidoServerInput);
        etHiidoHost.setVisibility(!btnHiidoEnv.isChecked() ? View.GONE : View.VISIBLE);
        etHiidoHost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field restores the host read when the screen opened, or clears the
                // cache when there was none. Any other text is saved as typed, on every keystroke.
                if (s.length() == 0) {
                    if (TextUtils.isEmpty(hiidoServerInput)) {
                        HiidoStatisticCache.clearHiidoStatisticInputTestServerCache(getContext());
                    } else {
                        HiidoStatisticCache.setHiidoStatisticInputTestServer(getContext(), "input_hiido_statistic_server", hiidoServerInput);
                    }
                } else {
                    HiidoStatisticCache.setHiidoStatisticInputTestServer(getContext(), "input_hiido_statistic_server", s.toString());
                }
            }
        });
    }

    /**
     * Returns only the heading line.
     */
    private String getLibsInfo() {
        Pattern p = Pattern.compile("(.+):(.+):(.+)");
        StringBuilder sb = new StringBuilder();
        sb.append("第三方库信息：\n");
        return sb.toString();
    }

    private void initReactSetting() {
        // Reads debug_http_host from the package's own _preferences file and prefills the server
        // field with it.
        final SharedPreferences prefs = PrefHelper.getSharedPreferences(this, getPackageName() + "_preferences", Context.MODE_PRIVATE);
        final String host = prefs.getString("debug_http_host", "");
        final EditText id = (EditText) findViewById(R.id.et_rn_id);
        final EditText module = (EditText) findViewById(R.id.et_rn_module);
        final EditText server = (EditText) findViewById(R.id.et_rn_server);
        if (!TextUtils.isEmpty(host)) {
            server.setText(host);
        }
        Button btn = (Button) findViewById(R.id.btn_rn_entry);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String plid = id.getText().toString();
                String mod = module.getText().toString();
                String hs = server.getText().toString();
                // The host is saved only when it differs from the stored one. The plugin id and
                // module are sent with the RN_PLUGIN action as typed, even when empty.
                if (!hs.equals(prefs.getString("debug_http_host", ""))) {
                    prefs.edit().putString("debug_http_host", hs).apply();
                }
                Intent intent = new Intent();
                intent.setAction("RN_PLUGIN");
                intent.putExtra("pluginId", plid);
                intent.putExtra("module", mod);
                Small.startAction(intent, EnvSettingActivity.this);
            }
        });
    }

    /**
     * The PRODUCT default makes an unset key read as product. Any other non-empty value, not only
     * TEST, reads as test.
     */
    private boolean isRnTestServer() {
        String env = PrefHelper.getDefaultPrf().getString("RN_ENV_SETTING", PRODUCT);
        return !StringUtils.isEmpty(env) && !env.equals(PRODUCT);
    }
    /**
     * Same rule as isRnTestServer, applied to the ABTEST_ENV_SETTING key.
     */
    private boolean isABTestTestServer() {
        String env = PrefHelper.getDefaultPrf().getString(ABTEST_ENV_SETTING, PRODUCT);
        return !StringUtils.isEmpty(env) && !env.equals(PRODUCT);
    }

    /**
     * Page opened by the web-lab button.
     */
    private String webTestUrl = "http://webtest.example/app_doc/";

    private void initToken2Clipboard() {
        findViewById(R.id.btn_copy_token_to_clipboard).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Fetches the union token on the io scheduler and maps it to its access token. On
                // the main thread it then copies a JSON object with openId and token to the
                // clipboard and shows it in a toast. Any error in the chain shows a failure toast
                // instead.
                LoginUtil.getUnionToken().map(new Function<UnionLoginToken, String>() {
                    @Override public String apply(UnionLoginToken unionLoginToken) throws Exception {
                        return unionLoginToken.getAccessToken();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override public void accept(String token) throws Exception {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("openId", LoginUtil.getUnionOpenId());
                        jsonObject.addProperty("token", token);
                        clipboard.setPrimaryClip(ClipData.newPlainText("data", jsonObject.toString()));
                        ToastUtil.showToast("已经放到剪贴板中data="+jsonObject.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("获取token失败");
                    }
                });
            }
        });
    }
}
