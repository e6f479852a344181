/*
 * Settings screen that wires data-bound rows to handlers. The cache size comes from a LiveData
 * observer and is cleared on tap. The version row runs an update check and, after a fast tap
 * sequence, reveals a developer entry that is persisted in AppPrefs, and the more row opens the
 * more page through ActivityJumpUtils. Clear-cache taps also count toward packing xlog logs into a
 * zip on a worker thread and offering it through a share chooser on the main thread. In
 * live-environment builds, two dialogs switch the server and account environments: each choice
 * applies as it is picked, and is then either persisted along with a login clear or rolled back.
 */
package com.heytap.yoli.mine.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.login.LoginManager;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.Constants.CacheDirectories;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.base.BaseActivity;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.live.LiveMmkvCache;
import com.heytap.mid_kit.common.stat_impl.MineStatReporter;
import com.heytap.mid_kit.common.taskcenter.task.LocalRepo;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.CacheUtils;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.EnvManager;
import com.heytap.mid_kit.common.utils.FileContentType;
import com.heytap.mid_kit.common.utils.FileUriUtils;
import com.heytap.mid_kit.common.utils.SauUpdateChecker;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.file.ZipFileUtils;
import com.heytap.mid_kit.common.view.RedTipTextView;
import com.heytap.nearx.uikit.widget.dialog.NearAlertDialog;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.mine.setting.webservice.DeveloperReleaseActivity;
import com.heytap.yoli.mine.ui.R;
import com.heytap.yoli.mine.ui.databinding.ActivitySettingBinding;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.utils.StringFormatUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

@Route(path = "/mine_act_lib_yoli/settings")
public class SettingActivity extends BaseActivity {
    /**
     * Static entry point for any caller holding a Context; it starts the screen with a plain
     * explicit intent and no extras.
     */
    public static void startSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    private String TAG = "SettingActivity";
    private ActivitySettingBinding binding;
    private SauUpdateChecker mSauUpdate;
    /**
     * Last size string from the CacheUtils LiveData, also set to "0 B" after a clear;
     * onClickClearCache compares it to pick the toast text.
     */
    private String totalCacheSize;
    /**
     * This is volatile because the worker thread resets it inside the Observable.
     */
    private volatile int mPressCnt = 0;
    /**
     * The version row must be tapped this many times within DURATION milliseconds (2000) to reveal
     * the developer entry.
     */
    private int CLICK_COUNTS = 7;
    private long DURATION = 2000;
    private int mVersionPressCnt = 0;
    /**
     * 0 means no tap sequence is running; onVersionClick starts a new one from the next tap.
     */
    private long mStartPressTime = 0;
    private boolean isShowDeveloper = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtils.enableImmersiveMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        //标题设置
        binding.mineHeader.title.setText(R.string.mine_setting);
        binding.mineHeader.actionButton.setVisibility(View.GONE);
        binding.mineHeader.settingReturn.setOnClickListener(v -> finish());

        binding.settingDescription.setText("");
        binding.settingDescription.setPadding(0, 0, DisplayUtils2.dp2px(getApplicationContext(), 9.0f), 0);
        if (AppPrefs.getAutoplayTip()) {
            binding.settingDescription.setTipVisibility(RedTipTextView.RED_VISIBILITY);
        }else {
            binding.settingDescription.setTipVisibility(RedTipTextView.RED_GONE);
        }

        // The developer-entry flag persisted by onVersionClick is read back, so an entry revealed
        // earlier stays visible on later visits.
        isShowDeveloper = AppPrefs.getShowDeveloper();
        binding.setVersionName(getFullVersionName(this));
        binding.setIsShowDeveloper(isShowDeveloper);
        // 订阅cache size数据发生变化，通知改变缓存大小
        CacheUtils.getTotalCacheSize(getApplicationContext()).observe(this, totalCacheSize -> {
            SettingActivity.this.totalCacheSize = totalCacheSize;
            binding.setCacheSize(SettingActivity.this.totalCacheSize);
        });

        mSauUpdate = new SauUpdateChecker(this);

        //用户协议
        binding.userProtocolLayout.setOnClickListener(v -> {
            MineStatReporter.go2NextModule(SettingActivity.this,"4006","about",0);
            startActivity(new Intent(SettingActivity.this, AboutPrivacyActivity.class));
        });

        //开发者
        if (isApkInDebug(this) || CommonBuildConfig.isEnableDevelopToolsInRelease) {
            binding.developerItem.setVisibility(View.VISIBLE);
            binding.developerItem.setOnClickListener(v -> startActivity(new Intent(SettingActivity.this, DeveloperActivity.class)));
        } else {
            binding.developerItem.setVisibility(View.GONE);
        }

        // The environment rows are only made visible here; in other builds they keep whatever
        // visibility the layout gives them.
        if (CommonBuildConfig.isBuildLiveEnv) {
            binding.liveEnvLayout.setVisibility(View.VISIBLE);
            binding.liveAccountEnvLayout.setVisibility(View.VISIBLE);
        }
        mPressCnt = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 清除缓存
     */
    @SuppressLint("CheckResult")
    public void onClickClearCache(View v) {
        //显示toast
        if (TextUtils.equals("0 B", totalCacheSize)) {
            ToastCompat2.makeText(this, R.string.clean_all_cache).show();
        }else {
            ToastCompat2.makeText(this, StringFormatUtils.getString(this, R.string.clean_cache, totalCacheSize)).show();
        }

        CacheUtils.clearAllCache(getApplicationContext());
        // The field is reset at once instead of waiting for the LiveData to report the new size,
        // so a second tap shows the empty-cache toast.
        totalCacheSize = "0 B";
        //清理
        binding.setCacheSize(totalCacheSize);

        MineStatReporter.go2NextModule(SettingActivity.this,"4006","clearCache",2);
        // Clear-cache taps double as a hidden log export: the 8th tap shares the newest .xlog file
        // zipped, and the 19th shares the whole xlog directory zipped and resets the count on the
        // worker thread.
        mPressCnt++;
        if (mPressCnt == 8 || mPressCnt == 19) {
            // The count is copied to a final local, so the worker branch sees the value of this
            // tap even if later taps change mPressCnt.
            final int pressCnt = mPressCnt;
            Observable.create(emitter -> {
                try {
                    String dir = CacheDirectories.getLogDirPath();
                    File xlogDir = new File(dir, "xlog");
                    String source = zipFile(xlogDir);
                    // On the 19th tap the directory path replaces the single file, so the whole
                    // folder is zipped.
                    if (pressCnt == 19) {
                        mPressCnt = 0;
                        source = xlogDir.getAbsolutePath();
                    }
                    String dest = CacheDirectories.LOG_DIR_PATH + File.separator + "xlog.zip";
                    CommonLog.d(TAG, "dir = " + dir + " , dest = " + dest);
                    // An empty source, such as a missing directory or no .xlog files, ends the
                    // stream with an error that the subscriber only logs.
                    if (!StringUtils.isEmpty(source)) {
                        ZipFileUtils.zip(source , dest);
                        emitter.onNext(dest);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Throwable("dest is empty"));
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }).subscribeOn(Schedulers.from(AppExecutors.worker()))
                    .observeOn(Schedulers.from(AppExecutors.mainThread()))
                    .subscribe(o -> {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // The zip is exposed through a file URI from FileUriUtils and offered in a
                        // share chooser.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileUriUtils.getFileUri(getApplicationContext(), FileContentType.FILE, new File((String) o)));
                        shareIntent.setType("application/*");
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.xlog_share_title)));
                    }, throwable -> CommonLog.i(TAG, "share xlog fail: " + throwable.getMessage()));
        }
    }

    /**
     * Lists only entries whose lowercased name ends in .xlog and returns the path of the one with
     * the latest modification time. It returns an empty string when the listing is null or nothing
     * matches, and on equal times the first one listed wins.
     */
    private String zipFile(File xlog) {
        File[] files = xlog.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.getName().toLowerCase(Locale.getDefault()).endsWith(".xlog")) {
                    return true;
                }
                return false;
            }
        });
        if (files == null) {
            return "";
        }
        File latestFile = null;
        for (int i = 0; i < files.length; i++) {
            File nextFile = files[i];
            if (latestFile == null || nextFile.lastModified() > latestFile.lastModified()) {
                latestFile = nextFile;
            }
        }
        return latestFile == null ? "" : latestFile.getAbsolutePath();
    }

    public void onVersionClick(View view) {
        // Example with CLICK_COUNTS 7 and DURATION 2000: tap 1 starts the timer, sets the count to
        // 1 and checks for updates; taps 2 to 6 within 2 seconds raise the count to 6; tap 7
        // inside the window reveals and persists the developer entry. A tap after the window
        // restarts the sequence as a new tap 1.
        if (!isShowDeveloper) {
            if (mStartPressTime == 0) {
                mStartPressTime = System.currentTimeMillis();
                mVersionPressCnt++;
                checkUpdate();
            } else {
                if (System.currentTimeMillis() - mStartPressTime <= DURATION && mVersionPressCnt == (CLICK_COUNTS - 1)) {
                    isShowDeveloper = true;
                    binding.setIsShowDeveloper(isShowDeveloper);
                    AppPrefs.setShowDeveloper(isShowDeveloper);
                } else if (System.currentTimeMillis() - mStartPressTime <= DURATION && mVersionPressCnt < (CLICK_COUNTS - 1)) {
                    mVersionPressCnt++;
                } else if (System.currentTimeMillis() - mStartPressTime > DURATION) {
                    mVersionPressCnt = 0;
                    mStartPressTime = 0;
                    mStartPressTime = System.currentTimeMillis();
                    mVersionPressCnt++;
                    checkUpdate();
                }
            }
        } else {
            // Once the developer entry is shown, every tap just checks for updates.
            checkUpdate();
        }
    }

    public void go2ReleaseDev(View view) {
        startActivity(new Intent(this, DeveloperReleaseActivity.class));
    }

    /**
     * 执行更新检测
     */
    private void checkUpdate() {
        mSauUpdate.checkUpdate();
        MineStatReporter.go2NextModule(SettingActivity.this, "4006", "appVersion", 1);
    }

    //获取全版名称
    public static String getFullVersionName(Context context) {
        // Debuggable builds with a non-empty BUILD_OWNER get six underscore-joined fields with the
        // owner fourth; every other case gets five: version name, commit, date, origin and brand.
        if (AppInfoUtils.isAppDebuggable(context)) {
            if (StringUtils.isNonEmpty(CommonBuildConfig.BUILD_OWNER)) {
                return String.format(Locale.US, "%s_%s_%s_%s_%s_%s",
                        AppInfoUtils.getVersionName(context),
                        CommonBuildConfig.VERSION_COMMIT,
                        CommonBuildConfig.VERSION_DATE,
                        CommonBuildConfig.BUILD_OWNER,
                        CommonBuildConfig.ORIGIN,
                        CommonBuildConfig.BRAND_SHORT);
            } else {
                return String.format(Locale.US, "%s_%s_%s_%s_%s",
                        AppInfoUtils.getVersionName(context),
                        CommonBuildConfig.VERSION_COMMIT,
                        CommonBuildConfig.VERSION_DATE,
                        CommonBuildConfig.ORIGIN,
                        CommonBuildConfig.BRAND_SHORT);
            }
        } else {
            return String.format(Locale.US, "%s_%s_%s_%s_%s",
                    AppInfoUtils.getVersionName(context),
                    CommonBuildConfig.VERSION_COMMIT,
                    CommonBuildConfig.VERSION_DATE,
                    CommonBuildConfig.ORIGIN,
                    CommonBuildConfig.BRAND_SHORT);
        }
    }

    private boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Reads the FLAG_DEBUGGABLE bit of the installed application; any exception counts as
            // not debuggable.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("CheckResult")
    public void go2MorePage(View v){
        // The autoplay tip is cleared first. The stored free entrances are then loaded on the
        // network pool and posted to the updateTabRedTip channel on the main thread, and errors
        // are only printed.
        AppPrefs.putAutoPlayTip(false);
        DaoProvider.getInstance().freeEntranceDao().getFreeEntrances()
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(i -> LiveDataBus.get().with("updateTabRedTip").postValue(i),
                        Throwable::printStackTrace);
        ActivityJumpUtils.jumpToMorePageActivity(this);
        MineStatReporter.go2NextModule(this,"4006","more",3);
        // The red tip is redrawn from the stored flag after it was cleared above, so it matches
        // what AppPrefs now returns.
        if (AppPrefs.getAutoplayTip()) {
            binding.settingDescription.setTipVisibility(RedTipTextView.RED_VISIBILITY);
        }else {
            binding.settingDescription.setTipVisibility(RedTipTextView.RED_GONE);
        }
    }


    public void chooseEnv(View view) {
        // Returns without a dialog when ScreenUtils.isMonkey() is true.
        if (ScreenUtils.isMonkey()) return;
        String envStr = AppPrefs.getEnvConfig();
        // The stored environment is an integer string; when none is stored, the current
        // YoliDomains.ENV() preselects the list.
        int env = envStr != null ? Integer.valueOf(envStr) : YoliDomains.ENV();
        Dialog dialog = createDialog(env);
        dialog.show();
    }

    private Dialog createDialog(int which) {
        // Picking an item applies it at once through EnvManager. Confirm clears the login, stores
        // the current YoliDomains.ENV() as a string and deletes the LocalRepo config file, while
        // cancel restores the environment index shown when the dialog opened.
        return new NearAlertDialog.Builder(this).setIconAttribute(android.R.attr.alertDialogIcon)
                .setTitle("切换完毕后，务必先清理后台app再重启，方可生效")
                .setCancelable(true)
                .setSingleChoiceItems(getResources().getStringArray(R.array.live_all_env), which, (dialog, which1) -> EnvManager.instance.setEnv(which1))
                .setPositiveButton("确定", (dialog, which12) -> {
                    LoginManager.getInstance().clear();
                    AppPrefs.putEnvConfig(YoliDomains.ENV() + "");
                    LocalRepo.INSTANCE.deleteConfigFile();
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which13) -> {
                    YoliDomains.setENV(which);
                    dialog.dismiss();
                })
                .create();
    }


    public void chooseAccountEnv(View view) {
        boolean isLocalEnv = LiveMmkvCache.Companion.getAccountEnv();
        // Index 0 pairs with a true account-env flag, both when preselecting and when a choice is
        // applied.
        int defaultIndex = isLocalEnv ? 0 : 1;
        // Same flow as createDialog: choices apply immediately, confirm clears the login, stores
        // YoliDomains.accountEnv() and deletes the config file, and cancel restores the flag read
        // above.
        Dialog dialog = new NearAlertDialog.Builder(this).setIconAttribute(android.R.attr.alertDialogIcon)
                .setTitle("切换完毕后，务必先清理后台app再重启，方可生效")
                .setSingleChoiceItems(getResources().getStringArray(R.array.live_account_all_env), defaultIndex, (dialog1, which) -> EnvManager.instance.setAccountEnv(which == 0))
                .setPositiveButton("确定", (dialog12, which) -> {
                    LoginManager.getInstance().clear();
                    LiveMmkvCache.Companion.setAccountEnv(YoliDomains.accountEnv());
                    LocalRepo.INSTANCE.deleteConfigFile();
                    dialog12.dismiss();
                })
                .setNegativeButton("取消", (dialog13, which) -> {
                    EnvManager.instance.setAccountEnv(isLocalEnv);
                    dialog13.dismiss();
                })
                .create();
        dialog.show();
    }
}
