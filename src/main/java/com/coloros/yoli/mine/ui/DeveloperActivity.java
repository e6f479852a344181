/*
 * Runs a developer settings screen. It shows and copies the push id, shows
 * WebServiceFactory.getKKUA(), and toggles three stored flags: image loading, string patching and
 * ACSManagerImpl's unlimited show. It also posts a test notification to a URL the user enters and
 * switches the server environment through a single-choice dialog. During that dialog the chosen
 * index lives in DomainConfig.env, while selectedEnv holds the value to restore if the user backs
 * out.
 */
package com.coloros.yoli.mine.ui;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import color.support.v7.app.AlertDialog;

import com.coloros.mid_kit.common.image.ImageSettings;
import com.coloros.mid_kit.webservice.DomainConfig;
import com.coloros.mid_kit.webservice.WebServiceFactory;
import com.coloros.yoli.R;
import com.coloros.yoli.databinding.ActivityDeveloperBinding;
import com.coloros.yoli.detail.ui.ad.acs.ACSManagerImpl;
import com.coloros.yoli.info.ui.HtmlDetailActivity;
import com.coloros.yoli.login.LoginManager;
import com.coloros.yoli.maintab.ui.BaseActivity;
import com.coloros.yoli.maintab.view.EditTextWithClear;
import com.coloros.yoli.stat.AppPrefs;
import com.coloros.yoli.utils.DensityUtils;
import com.coloros.yoli.utils.NetworkUtils;
import com.coloros.yoli.utils.StatusBarUtils;
import com.coloros.yoli.utils.SwitchButton;
import com.coloros.yoli.utils.ToastUtils;

import java.lang.reflect.Field;

/**
 * 开发者中心
 */
public class DeveloperActivity extends BaseActivity {

    private ActivityDeveloperBinding binding;
    /**
     * Environment index as it was when the dialog opened. Negative and cancel put DomainConfig.env
     * back to this value.
     */
    private int selectedEnv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_developer);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.viewPushId.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The message shows the push id read when the dialog opens. The copy handler reads
                // it again.
                new AlertDialog.Builder(DeveloperActivity.this).setIconAttribute(android.R.attr.alertDialogIcon).setTitle("查看pushId").setMessage(AppPrefs.getPushId())
                        .setPositiveButton("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据） 第一个参数只是一个标记，随便传入
                                ClipData clipData = ClipData.newPlainText("Label", AppPrefs.getPushId());
                                cm.setPrimaryClip(clipData);
                                ToastUtils.makeText(DeveloperActivity.this, "复制成功" + AppPrefs.getPushId()).show();
                            }
                        }).show();
            }
        });


        binding.kkua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button only dismisses the dialog; nothing is changed.
                new AlertDialog.Builder(DeveloperActivity.this).setIconAttribute(android.R.attr.alertDialogIcon).setTitle(R.string.dev_kkua).setMessage(WebServiceFactory.getKKUA())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
            }
        });
        // 设置了图片加载开关
        if (ImageSettings.isImageLoadEnabled()) {
            // The switch is set from the stored value before its listener is attached, so this
            // first setChecked does not write anything back.
            binding.imageLoadSwitch.setChecked(true);
        } else {
            binding.imageLoadSwitch.setChecked(false);
        }
        binding.imageLoadSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // Each change is stored in ImageSettings right away, with no confirmation
                    // step.
                    ImageSettings.setImageLoadEnabled(true);
                    binding.imageLoadSwitch.setChecked(true);
                } else {
                    ImageSettings.setImageLoadEnabled(false);
                    binding.imageLoadSwitch.setChecked(false);
                }
            }
        });
        if (AppPrefs.isStringPatchEnabled()) {
            binding.stringPatchSwitch.setChecked(true);
        } else {
            binding.stringPatchSwitch.setChecked(false);
        }
        binding.stringPatchSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    AppPrefs.setStringPatchEnabled(true);
                    binding.stringPatchSwitch.setChecked(true);
                    patchStringLiteral();
                } else {
                    AppPrefs.setStringPatchEnabled(false);
                    binding.stringPatchSwitch.setChecked(false);
                }
            }
        });
        binding.pushTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field starts with a default URL and gets 22dp of side padding and 20dp of
                // bottom padding, converted to pixels.
                final EditTextWithClear editText = new EditTextWithClear(DeveloperActivity.this);
                editText.setText("http://www.baidu.com");
                editText.setPadding(DensityUtils.dp2px(DeveloperActivity.this, 22), 0, DensityUtils.dp2px(DeveloperActivity.this, 22), DensityUtils.dp2px(DeveloperActivity.this, 20));
                new AlertDialog.Builder(DeveloperActivity.this).setIconAttribute(android.R.attr.alertDialogIcon).setTitle(R.string.push).setMessage(R.string.push_url)
                        .setView(editText)
                        .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The text is trimmed first. If it ends up empty,
                                // showPushNotification falls back to its default URL.
                                showPushNotification(editText.getText().toString().trim());
                            }
                        })
                        .show();
            }
        });

        // The switch reads the ACSManagerImpl singleton through the application context, and the
        // listener writes each change straight back to it.
        binding.unlimitedShowSwitch.setChecked(ACSManagerImpl.getInstance(getApplicationContext()).isUnlimitedShow());
        binding.unlimitedShowSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.unlimitedShowSwitch.setChecked(isChecked);
            ACSManagerImpl.getInstance(getApplicationContext()).setUnlimitedShow(isChecked);
        });
    }

    /**
     * The stored index string takes priority over DomainConfig.env. For example, a stored "1"
     * checks the second entry. A non-numeric string makes Integer.valueOf throw
     * NumberFormatException.
     */
    public void onClickDeveloper(View view) {
        String str = AppPrefs.getEnvIndex();
        if (str != null) {
            selectedEnv = Integer.valueOf(str);
        } else {
            selectedEnv = DomainConfig.env;
        }
        Dialog type_dialog = createEnvDialog();
        type_dialog.show();
    }

    private Dialog createEnvDialog() {
        // Entry positions 0, 1 and 2 are written into DomainConfig.env unchanged, so this order
        // must match the indices DomainConfig uses.
        String[] envList = new String[]{"正式环境", "测试环境", "开发环境"};
        AlertDialog mDialog = new AlertDialog.Builder(this).setIconAttribute(android.R.attr.alertDialogIcon).setTitle("切换完毕后，务必先清理后台app再重启，方可生效").setSingleChoiceItems(envList, selectedEnv,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Each tap writes DomainConfig.env at once, before the user confirms.
                        DomainConfig.env = which;
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming logs out first, then stores the index as a string, for example "2".
                // onClickDeveloper reads it back from there.
                LoginManager.getInstance().logout();//退出登录
                AppPrefs.setDomainEnv("" + DomainConfig.env);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Restores the value from when the dialog opened, undoing any taps.
                DomainConfig.env = selectedEnv;
            }
        }).create();
        // Back or an outside touch also restores the value. Without this, a tapped but unconfirmed
        // choice would stay in DomainConfig.env.
        mDialog.setOnCancelListener(dialog -> DomainConfig.env = selectedEnv);
        return mDialog;
    }

    // 通过反射改写驻留字符串常量的字符数组
    private void patchStringLiteral() {
        try {
            Field field = String.class.getDeclaredField("value");
            field.setAccessible(true);
            String url = "https://i.videoapp.example/";
            char[] chars = (char[]) field.get(url);
            chars[4] = 'a';
            String newUrl = url.toString();
            System.out.println(newUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPushNotification(String url) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // If there is no notification service, the method returns without any message to the user.
        if (manager == null) {
            return;
        }
        // When notifications are disabled for the app, it offers a shortcut to the app's details
        // settings and returns without posting anything.
        if (!NetworkUtils.isNotificationEnabled(getApplicationContext())) {
            new AlertDialog.Builder(this).setIconAttribute(android.R.attr.alertDialogIcon).setTitle(R.string.push_notice).setMessage(R.string.push_noticeNO)
                    .setPositiveButton("确定", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        // The package URI points the system settings at this app's own details
                        // page.
                        Intent intent = new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                        startActivity(intent);
                    })
                    .show();
            return;
        }
        // The channel id "push" matches the channel created below on Android O and later.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "push");
        Intent intent = new Intent(this, HtmlDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null or empty URL falls back to the default address.
        if (url == null || url.equals("")) {
            intent.putExtra("url", "http://www.baidu.com");
        } else {
            intent.putExtra("url", url);
        }
        // The flag is passed as the string "true", not as a boolean extra.
        intent.putExtra("fromPush", "true");
        // The cast keeps only the low 32 bits, so a value of 2^32 + 5 becomes 5. The same number
        // serves as the PendingIntent request code and the notification id, so sends made at
        // different milliseconds do not replace each other.
        int notifyNum = (int) System.currentTimeMillis();
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that has the same
        // request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notifyNum, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.d("这是一条测试消息");
        notification.e("这里是消息描述");
        notification.aX(2);
        //顶部栏显示处理
        notification.H(true);
        notification.aW(R.drawable.app_icon);
        notification.i(System.currentTimeMillis());
        notification.G(true);
        notification.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.test));
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle().c(BitmapFactory.decodeResource(this.getResources(), R.drawable.test));
        notification.setStyle(style);
        notification.a(pendingIntent);
        notification.M("push");

        // The channel is created only on Android O and later, with high importance, lights,
        // vibration and public lock-screen visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("push", "优哩视频通知栏", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setDescription("push");
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);
        }
        // The notification is posted under notifyNum, and a toast then tells the user to pull down
        // the notification shade.
        manager.notify(notifyNum, notification.build());
        ToastUtils.makeText(this, "已发送下拉通知栏查看").show();

    }

}
