/*
 * Ad red packet result page shown when nothing was won: it inflates two lines of result text,
 * marks the shared item as category C in initViews, and colors both lines from the skin.
 */
package com.yy.mobile.ui.redpacket.adredpacket.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.redpacket.PageCategory;
import com.garvato.core.redpacket.AdSkinConfig;

public class AdRedPacketResultNoneComponent extends AdRedPacketTemplate {
    public static final String TAG = "AdRedPacketResultNoneComponent";

    private TextView tvResult1, tvResult2;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, RelativeLayout rlBg, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.adredpacket_template_result_none, rlBg, false);
        tvResult1 = v.findViewById(R.id.tv_result_1);
        tvResult2 = v.findViewById(R.id.tv_result_2);
        return v;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRedPacketItem.pageCategory = PageCategory.C;
    }

    @Override
    protected void onLoadSkin(String localPath, AdSkinConfig config) {
        // Uses the skin's text RGB rather than the button RGB that the other pages use, with alpha
        // fixed at 255 so the color is opaque.
        int textColor = Color.argb(255, config.textR, config.textG, config.textB);
        tvResult1.setTextColor(textColor);
        tvResult2.setTextColor(textColor);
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
        super.onDestroyView();
    }
}
