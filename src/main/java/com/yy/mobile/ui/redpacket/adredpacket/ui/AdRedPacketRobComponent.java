/*
 * Shows the grab screen for an ad red packet, with a single button as the whole content view. A
 * click first sends a statistic event. It then passes the animation, network and login guards.
 * Finally it starts an endlessly repeating 3D spin on the button and calls the inherited
 * robAdRedPacket. The spin is cleared when a response arrives, when the request fails or when the
 * view is destroyed. The skin asynchronously replaces the default root background and the button
 * image when the config names them.
 */
package com.yy.mobile.ui.redpacket.adredpacket.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.widget.Rotate3dAnimation;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.redpacket.AdSkinConfig;
import com.garvato.core.redpacket.GrabRedPacketInfo;
import com.garvato.core.statistic.StatisticReporter2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AdRedPacketRobComponent extends AdRedPacketTemplate implements View.OnClickListener {

    public static final String TAG = "AdRedPacketRobComponent";

    /**
     * This is both the returned content view and the target of the spin animation.
     */
    Button mBtnRob;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, RelativeLayout container, @Nullable Bundle savedInstanceState) {

        // Sets the default background. It stays unless the skin's background1 image loads.
        root.setBackgroundResource(R.drawable.adredpacket_bg);
        mBtnRob = (Button) inflater.inflate(R.layout.adredpacket_template_common, container, false);
        mBtnRob.setOnClickListener(this);
        return mBtnRob;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The margins are changed only when the inherited views sit in a RelativeLayout. Other
        // layout param types are left untouched.
        if (ivLogo.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) ivLogo.getLayoutParams()).topMargin = dp(21);
        }

        if (tvTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) tvTitle.getLayoutParams()).topMargin = dp(7);
        }

        // The length filter also applies to text set through setText. A 30-character packet name
        // is therefore shown as its first 24 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(24)};
        tvTitle.setFilters(filters);

        // When the entity or its name is missing, the template's existing title text is kept.
        if (mAdRedpacketEntity != null && !StringUtils2.empty(mAdRedpacketEntity.name)) {
            tvTitle.setText(mAdRedpacketEntity.name);
        }
    }

    @Override
    protected void onLoadSkin(String skinPath, AdSkinConfig skinConfig) {

        // The image path joins the skin folder and the file name, for example "skin" + "/" +
        // "bg.png". A failed load is ignored and the default background stays.
        if (!StringUtils2.empty(skinConfig.background1)) {
            ImageLoader2.loadBitmap(getActivity(), skinPath + File.separator + skinConfig.background1, new ImageLoader2.BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    ViewUtils2.setBackground(root, new BitmapDrawable(getResources(), bitmap));
                }

                @Override
                public void onLoadFailed(Exception e) {

                }
            });
        }

        // This image replaces the button's background, not the root's. It is likewise skipped when
        // button1 is empty.
        if (!StringUtils2.empty(skinConfig.button1)) {
            ImageLoader2.loadBitmap(getActivity(), skinPath + File.separator + skinConfig.button1, new ImageLoader2.BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    ViewUtils2.setBackground(mBtnRob, new BitmapDrawable(getResources(), bitmap));
                }

                @Override
                public void onLoadFailed(Exception e) {

                }
            });
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clearing before super stops the repeating spin on the button before the view goes away.
        if (mBtnRob != null) {
            mBtnRob.clearAnimation();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // The statistic is sent on every click with the packet id, including clicks that the
        // guards below then reject.
        if (v == mBtnRob) {
            if (mAdRedpacketEntity != null) {
                Map<String, String> map = new HashMap<>();
                map.put("key1", mAdRedpacketEntity.adRPId);
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51040", "0002", map);
            }

            // The guards run in order: animation in progress, then network, then login. Each one
            // stops the grab early.
            if (isInAnim) {
                return;
            }

            if (!checkNetToast()) {
                return;
            }

            if (!checkLogin()) {
                return;
            }

            // The spin starts before the request so it is already visible while the response is
            // pending.
            mRedPacketItem.pending = false;
            rotate3d();
            robAdRedPacket();
        }
    }

    @Override
    protected void onAdRedPacketRsp(GrabRedPacketInfo info) {
        // Both the response path and the error path let super handle the result first and then
        // stop the spin.
        super.onAdRedPacketRsp(info);
        if (mBtnRob != null) {
            mBtnRob.clearAnimation();
        }
    }

    @Override
    protected void onAdRedPacketReqError() {
        super.onAdRedPacketReqError();
        if (mBtnRob != null) {
            mBtnRob.clearAnimation();
        }
    }

    private void rotate3d() {

        // The pivot is the button's centre from integer halving, so a 201x80 button pivots at 100
        // and 40. The size is read at click time, when the button is already laid out.
        final Rotate3dAnimation rotation = new Rotate3dAnimation(0, 360, mBtnRob.getWidth() / 2, mBtnRob.getHeight() / 2, 20, false);
        rotation.setDuration(1000);
        // The repeat count is effectively unbounded, so only the clearAnimation calls in this
        // class end the spin.
        rotation.setRepeatCount(Integer.MAX_VALUE);
        rotation.setRepeatMode(Animation.INFINITE);
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBtnRob.startAnimation(rotation);
    }
}
