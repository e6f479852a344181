/*
 * Developer screen listing device and account identifiers. Tapping a row looks up one value and
 * shows it in a dialog whose positive button copies it to the clipboard and shows a toast. The
 * pushId, kkua, ssoid, buuid and uuid rows do their lookup inside a NamedTask passed to
 * AppExecutors.runOnBackground, and all but pushId first stop if isBadShow reports the activity is
 * going away. The duid and ouid rows instead call AppUtilsVideo.getOpenId and build the dialog in
 * its callback. Where a lookup gives an empty value, the dialog shows NO_CONTENT_TIPS and copying
 * shows a failure toast instead of writing the clipboard.
 */
package com.heytap.yoli.mine.setting.webservice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.heytap.browser.tools.KKBrowserIdentity;
import com.heytap.browser.tools.NamedTask;
import com.heytap.browser.tools.util.IdentityUtil;
import com.heytap.login.LoginManager;
import com.heytap.login.UserInfo2;
import com.heytap.mid_kit.common.base.BaseActivity;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.mine.ui.R;
import com.heytap.yoli.mine.ui.databinding.ActivityDeveloperReleaseBinding;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;
import com.heytap.yoli.statistic_api.stat.cache.BuuidCache;

public class DeveloperReleaseActivity extends BaseActivity {

    /**
     * Dialog body shown in place of a value when a lookup returns null or an empty string.
     */
    private final String NO_CONTENT_TIPS = "该手机查询不到";

    private ActivityDeveloperReleaseBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtils.enableImmersiveMode(this);
        // DataBindingUtil both inflates the layout and sets it as content; the returned binding
        // gives typed access to the header and every row container.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_developer_release);
        binding.mineHeader.title.setText(R.string.developer);
        binding.mineHeader.editHistory.setText("");
        initListener();
    }

    private void initListener() {
        binding.mineHeader.settingReturn.setOnClickListener(v -> finish());

        // pushId lookup runs in the background and, unlike the other background rows, has no
        // isBadShow check.
        binding.pushIdContainer.setOnClickListener(v -> AppExecutors.runOnBackground(new NamedTask("") {
            @Override
            protected void execute() {
                String info = AppPrefs.getPushRegisterId();
                new AlertDialog.Builder(DeveloperReleaseActivity.this)
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setTitle("查看pushId")
                        .setMessage(!TextUtils.isEmpty(info) ? info : NO_CONTENT_TIPS)
                        .setPositiveButton("复制", (d, which) -> {
                            // The copy button tests the same captured info as the message, so an
                            // empty value never reaches the clipboard.
                            if (!TextUtils.isEmpty(info)) {
                                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("Label", info));
                                ToastCompat2.makeText(DeveloperReleaseActivity.this, "复制成功" + info).show();
                            } else {
                                ToastCompat2.makeText(DeveloperReleaseActivity.this, "没有内容，复制失败").show();
                            }
                            d.dismiss();
                        })
                        .show();

            }
        }));
        binding.kkuaContainer.setOnClickListener(v -> AppExecutors.runOnBackground(new NamedTask("") {
            @Override
            protected void execute() {
                // Stops when the activity is finishing, destroyed or windowless, so no dialog is
                // built for a page that is going away.
                if (isBadShow()) {
                    return;
                }
                // The user-agent is read with the application context, not the activity.
                String info = KKBrowserIdentity.getInstance().getKKBrowserUA(AppContextHolder.getInstance().getAppContext(), true);
                new AlertDialog.Builder(DeveloperReleaseActivity.this)
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setTitle(R.string.dev_kkua)
                        .setMessage(!TextUtils.isEmpty(info) ? info : NO_CONTENT_TIPS)
                        .setPositiveButton("复制", (d, which) -> {
                            if (!TextUtils.isEmpty(info)) {
                                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("Label", info));
                                ToastCompat2.makeText(DeveloperReleaseActivity.this, "复制成功\n" + info).show();
                            } else {
                                ToastCompat2.makeText(DeveloperReleaseActivity.this, "没有内容，复制失败").show();
                            }
                            d.dismiss();
                        })
                        .show();
            }
        }));

        binding.ssoidContainer.setOnClickListener(v -> AppExecutors.runOnBackground(new NamedTask("") {
            @Override
            protected void execute() {
                if (isBadShow()) {
                    return;
                }
                UserInfo2 userInfo = LoginManager.getInstance().getUserInfoFromMem();
                String uid = userInfo.getUid();
                String session = userInfo.getSession();
                String feedsSession = userInfo.getFeedSession();
                // String concatenation turns null fields into the text "null" (for example
                // "uid:null\nsession:..."), so info is never empty; that is why this copy button
                // has no empty branch.
                String info = "uid:" + uid + "\nsession:" + session + "\nfeedsSession:" + feedsSession;
                new AlertDialog.Builder(DeveloperReleaseActivity.this)
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setTitle("查看ssoid")
                        .setMessage(info)
                        .setPositiveButton("复制", (d, which) -> {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", info));
                            ToastCompat2.makeText(DeveloperReleaseActivity.this, "复制成功\n" + info).show();
                            d.dismiss();
                        })
                        .show();
            }
        }));

        // getOpenId is called with 1 here and 0 for ouid; the dialog is built in its callback with
        // the activity as context, and a null openId shows the tip, while any other value is shown
        // and copied through toString.
        binding.duidContainer.setOnClickListener(v -> AppUtilsVideo.getOpenId(getApplicationContext(), 1, openId -> new AlertDialog.Builder(this)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setTitle("查看duid")
                .setMessage(openId != null ? openId.toString() : NO_CONTENT_TIPS)
                .setPositiveButton("复制", (d, which) -> {
                    if (openId != null) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", openId.toString()));
                        ToastCompat2.makeText(this, "复制成功\n" + openId.toString()).show();
                    } else {
                        ToastCompat2.makeText(this, "没有内容，复制失败").show();
                    }
                    d.dismiss();

                })
                .show()));
        // Same flow as the duid row, but getOpenId is called with 0.
        binding.ouidContainer.setOnClickListener(v -> AppUtilsVideo.getOpenId(getApplicationContext(), 0, openId -> new AlertDialog.Builder(this)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setTitle("查看ouid")
                .setMessage(openId != null ? openId.toString() : NO_CONTENT_TIPS)
                .setPositiveButton("复制", (d, which) -> {
                    if (openId != null) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", openId.toString()));
                        ToastCompat2.makeText(this, "复制成功\n" + openId.toString()).show();
                    } else {
                        ToastCompat2.makeText(this, "没有内容，复制失败").show();
                    }
                    d.dismiss();
                })
                .show()));

        binding.buuidContainer.setOnClickListener(v -> AppExecutors.runOnBackground(new NamedTask("") {
            @Override
            protected void execute() {
                if (isBadShow()) {
                    return;
                }
                // String.valueOf turns a null result into the text "null", which is not empty, so
                // here the tip appears only for an empty string.
                String info = String.valueOf(BuuidCache.INSTANCE.getAsyncBuuid(DeveloperReleaseActivity.this));
                new AlertDialog.Builder(DeveloperReleaseActivity.this)
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setTitle("查看buuid")
                        .setMessage(!TextUtils.isEmpty(info) ? info : NO_CONTENT_TIPS)
                        .setPositiveButton("复制", (d, which) -> {
                            if (!TextUtils.isEmpty(info)) {
                                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("Label", info));
                                ToastCompat2.makeText(DeveloperReleaseActivity.this, "复制成功\n" + info).show();
                            } else {
                                ToastCompat2.makeText(DeveloperReleaseActivity.this, "没有内容，复制失败").show();
                            }
                            d.dismiss();
                        })
                        .show();

            }
        }));

        binding.uuidContainer.setOnClickListener(v -> AppExecutors.runOnBackground(new NamedTask("") {
            @Override
            protected void execute() {
                if (isBadShow()) {
                    return;
                }
                // The uuid is read with the activity as context, after the isBadShow check.
                String info = IdentityUtil.getUuid(DeveloperReleaseActivity.this);
                new AlertDialog.Builder(DeveloperReleaseActivity.this)
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setTitle("查看uuid")
                        .setMessage(!TextUtils.isEmpty(info) ? info : NO_CONTENT_TIPS)
                        .setPositiveButton("复制", (d, which) -> {
                            if (!TextUtils.isEmpty(info)) {
                                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("Label", info));
                                ToastCompat2.makeText(DeveloperReleaseActivity.this, "复制成功\n" + info).show();
                            } else {
                                ToastCompat2.makeText(DeveloperReleaseActivity.this, "没有内容，复制失败").show();
                            }
                            d.dismiss();
                        })
                        .show();
            }
        }));
    }


    /**
     * 页面是否有效
     *
     * @return true 失效; false, 正常
     */
    public final boolean isBadShow() {
        // True when the activity is finishing, destroyed or has no window; each background handler
        // except pushId checks it once, before its lookup.
        return isFinishing() || isDestroyed() || getWindow() == null;
    }

}
