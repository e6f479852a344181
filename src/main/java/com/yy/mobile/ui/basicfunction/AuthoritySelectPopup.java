/*
 * Shows a bottom-anchored, full-width dialog with two buttons. One opens a room setting or
 * management page, chosen by the current channel kind; the other opens the plugin center. Both
 * buttons dismiss the popup and send a statistics event. onCreateDialog sets up the window,
 * onCreateView wires the buttons, and onDismiss removes the fragment and clears the shared static
 * isShow flag. Each button also uses this class as its touch listener, which dims it while
 * pressed.
 */
package com.yy.mobile.ui.basicfunction;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.plugincenter.component.PluginCenterComponent;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.plugincenter.PluginStatistics;
import com.garvato.core.statistic.StatisticReporter2;

public class AuthoritySelectPopup extends PopupComponent implements View.OnTouchListener {
    public static final String TAG = "AuthoritySelectPopup";
    /**
     * Static, so other code can check whether a popup is showing without holding an instance;
     * onDismiss resets it to false.
     */
    public static boolean isShow = false;
    private boolean hasDimBehind = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen, no-title theme; onCreateDialog then narrows the window to full width,
        // content height, anchored at the bottom.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // When hasDimBehind is true, the content behind is darkened at 0.55; otherwise
        // FLAG_DIM_BEHIND is cleared, so no dimming applies even if the theme set it.
        if (hasDimBehind) {
            WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
            windowParams.dimAmount = 0.55f;
            dialog.getWindow().setAttributes(windowParams);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any failure while inflating or wiring is logged and null is returned, leaving the dialog
        // without content instead of throwing.
        try {
            View view = inflater.inflate(R.layout.layout_anthority_select, container);
            View btn = view.findViewById(R.id.img_manager);
            btn.setOnTouchListener(this);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before navigating so the popup is gone when the next page opens.
                    dismiss();
                    long topSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                    long subSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
                    // A channel that is neither kind gets no navigation, but the statistic below
                    // is still sent.
                    if (CoreManagerBase.getChannelLinkCore().isChannelVP()) {
                        CoreApiManager.getInstance().getApi(BasicFunctionApi.class).navToLiveRoomSetting(getActivity(), topSid, subSid);

                    } else if (CoreManagerBase.getChannelLinkCore().isChannelOW()) {
                        CoreApiManager.getInstance().getApi(BasicFunctionApi.class).navToLiveRoomManage(getActivity(), topSid, subSid);
                    }
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0010");
                }
            });

            View btn2 = view.findViewById(R.id.img_plugin);
            btn2.setOnTouchListener(this);
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Property baseProperty = PluginStatistics.getBaseProperty();
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51710", "0002", baseProperty);
                    dismiss();
                    // The plugin center is told whether the channel is OW, built on this
                    // component's root and shown on the same activity.
                    PluginCenterComponent.Builder.create().setIsOw(CoreManagerBase.getChannelLinkCore().isChannelOW()).build(getRoot()).show(getActivity());
                }
            });
            return view;
        } catch (Throwable e) {
            MLog.error(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // commitAllowingStateLoss lets the removal go through even after the host has saved
            // its state, where a plain commit would throw; any other failure is only logged.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (Throwable e) {
            Log.e(TAG, "Empty Catch on onDismiss", e);
        }
        AuthoritySelectPopup.isShow = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.6f);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            view.setAlpha(1f);
        }
        // Returning false leaves the touch unconsumed, so the click listener still fires; alpha
        // drops to 0.6 on press and returns to 1 on release.
        return false;
    }
}
