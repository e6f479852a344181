/*
 * Shows the gift-PK creation screen as a bottom-anchored, non-cancelable dialog. It hosts child
 * fragments in R.id.layout_pk_main, starting with the main component and swapping in the
 * team-selection fragment on request. Child screens drive it by posting PkComponentBridge events,
 * and the subscription set up in initViews maps each command string to a navigation step, a
 * loading-overlay change, a toast or a dismissal. GiftPkCore holds the state the child screens
 * share, and it is reset in onDestroy.
 */
package com.yy.mobile.creategiftpk.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.yy.mobile.creategiftpk.ComponentHelper;
import com.yy.mobile.creategiftpk.PkBasePopupComponent;
import com.yy.mobile.creategiftpk.PkComponentBridge;
import com.yy.mobile.creategiftpk.R;
import com.yy.mobile.creategiftpk.core.GiftPkCore;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreManager;
import com.garvato.liveapi.plugincenter.PluginApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 直播间创建礼物pk
 */
public class GiftPkCreateComponent extends PkBasePopupComponent{

    static final String TAG_MAIN = "fragment_main";
    static final String TAG_SELECT = "fragment_selelct";

    private View mRootView;

    private View layoutLoading;

    public GiftPkCreateComponent() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is built in onCreateDialog, so
        // it runs here.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Neither outside touches nor cancel requests close the dialog; the event handler below
        // closes it through dismissAllowingStateLoss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.slide_dialog_animation);
        // A zero-color drawable makes the window background transparent, so only the inflated
        // layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // In landscape the dialog window is also made full screen.
        if (ActivityUtilsKt.isLandScape(YYActivityManager.INSTANCE.getCurrentActivity())) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // No dimming behind the panel; it sits at the bottom at full width and its own content
        // height, with the keyboard hidden on open and the window panned rather than resized when
        // the keyboard shows.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //屏蔽返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back-key event is consumed; auto-repeat events (repeat count
                // above zero) return false and fall through to the dialog's normal key handling.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    if(event.getRepeatCount() == 0){
                        return true;
                    }
                }
                return false;
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_gift_pk_create, container, false);
        initViews();
        return mRootView;
    }

    private void initViews(){
        //默认显示主界面
        FragmentTransaction fmt = getChildFragmentManager().beginTransaction();
        // commitAllowingStateLoss avoids an exception if this runs after the host has saved its
        // state, at the cost of the transaction not being restored.
        fmt.replace(R.id.layout_pk_main, GiftPKMainComponent.instance(), TAG_MAIN).commitAllowingStateLoss();

        // Setting a listener makes the view clickable, so taps on it are consumed here even though
        // the handler is empty.
        mRootView.findViewById(R.id.click_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //阻止穿透
            }
        });

        layoutLoading = mRootView.findViewById(R.id.layout_loading);

        // Commands are observed on the main thread because every branch touches views, toasts or
        // fragment transactions.
        register(PkComponentBridge.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PkComponentBridge>() {
                    @Override
                    public void accept(@NonNull PkComponentBridge event) {
                        // Exceptions, such as one from getActivity() being null after detach, are
                        // caught and logged so a single bad event does not end the Rx
                        // subscription.
                        try {
                            if ("close_pk_selected".equals(event.command)) {
                                ComponentHelper.hideComponent(getActivity(), getChildFragmentManager(), TAG_SELECT);
                            } else if ("close_pk".equals(event.command)) {
                                // The dialog is dismissed first; the PK plugin is then closed
                                // through the plugin API, and that step is skipped when the API is
                                // absent.
                                dismissAllowingStateLoss();
                                // 关闭 PK 插件
                                if (CoreApiManager.getInstance().getApi(PluginApi.class) != null) {
                                    CoreApiManager.getInstance().getApi(PluginApi.class).closePlugin(101L);
                                }
                            } else if ("create_pk_selected".equals(event.command)) {
                                Bundle bundle = new Bundle();
                                // event.data carries the team label, which the select fragment
                                // reads under TEAM_TAG to pick blue or yellow.
                                bundle.putString(GiftPkSelectTeamComponent.TEAM_TAG, event.data);
                                ComponentHelper.loadFragment(getActivity(), R.id.layout_pk_main, getChildFragmentManager(),
                                        bundle, GiftPkSelectTeamComponent.class,
                                        TAG_SELECT);
                            } else if ("start_pk_to_server".equals(event.command)) {
                                // A server reply ends the loading state whatever the result; value
                                // 0 shows success and closes the dialog, while any other value
                                // keeps it open and shows event.data, or a default failure text
                                // when that is empty.
                                layoutLoading.setVisibility(View.GONE);
                                if (event.value == 0) {
                                    if (MLog.isLogLevelAboveDebug()) {
                                        MLog.debug("GiftPkCreateComponent", "->accept " + event);
                                    }
                                    ToastUtil.showToast(getActivity().getApplicationContext(), "创建成功!");
                                    dismissAllowingStateLoss();
                                } else {
                                    String msg = event.data;
                                    if (StringUtils.isEmpty(msg)) {
                                        msg = "创建失败!";
                                    }
                                    ToastUtil.showToast(getActivity().getApplicationContext(), msg);
                                }
                            } else if ("start_pk_timeout".equals(event.command)) {
                                ToastUtil.showToast(getActivity().getApplicationContext(), "请求超时!");
                                layoutLoading.setVisibility(View.GONE);
                            } else if ("start_pk_loading".equals(event.command)) {
                                layoutLoading.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            MLog.error("GiftPkCreateComponent", e);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the GiftPkCore state that the child screens read their team selections from, once
        // this dialog is destroyed.
        CoreManager.getCore(GiftPkCore.class).clearData();
    }
}
