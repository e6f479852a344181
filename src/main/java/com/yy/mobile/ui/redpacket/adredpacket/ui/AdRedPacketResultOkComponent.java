/*
 * Shows the outcome of a successful ad red packet grab. onCreate reads an AdRedPacketResult
 * parcelable from the fragment arguments. onCreateContentView inflates the body, sets the
 * inherited title and blanks the result line. initViews then writes the won amount into that line.
 * onLoadSkin recolours the line. initViews and onLoadSkin both dereference mTvResult1, so they
 * depend on onCreateContentView having run first.
 */
package com.yy.mobile.ui.redpacket.adredpacket.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.redpacket.PageCategory;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.redpacket.AdRedPacketResult;
import com.garvato.core.redpacket.AdSkinConfig;

public class AdRedPacketResultOkComponent extends AdRedPacketTemplate {

    public static final String TAG = "AdRedPacketResultOkComponent";

    /**
     * Holds the amount line. It stays empty unless initViews finds a positive amount.
     */
    private TextView mTvResult1;

    /**
     * This is null when the fragment has no arguments or no parcelable under "ad". In that case
     * initViews leaves the result line blank.
     */
    AdRedPacketResult mAdRedPacketResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAdRedPacketResult = bundle.getParcelable("ad");
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, RelativeLayout container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.adredpacket_template_result_ok, container, false);

        // tvTitle comes from the template. Its text and size are set here to a fixed greeting at
        // 17sp.
        tvTitle.setText("恭喜你获得");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvResult1 = view.findViewById(R.id.tv_result_1);
        // Clearing the text means any placeholder text in the layout never shows when there is no
        // positive amount to display.
        mTvResult1.setText("");

        return view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Marks the shared item as a category C page, unlike the send dialog, which uses category
        // S.
        mRedPacketItem.pageCategory = PageCategory.C;

        if (mAdRedPacketResult != null) {
            // A zero or negative amount leaves the line blank.
            if (mAdRedPacketResult.giftGrabRediamond > 0) {
                String redDiamond;
                // If the separator formatter throws, the plain decimal form is used instead, so
                // 12345 becomes "12345".
                try {
                    redDiamond = StringUtils.formatCommonSeperate(mAdRedPacketResult.giftGrabRediamond);
                } catch (Exception e) {
                    redDiamond = String.valueOf(mAdRedPacketResult.giftGrabRediamond);
                }
                // The suffix is appended only when the formatted text is non-empty.
                if (!StringUtils2.empty(redDiamond)) {
                    mTvResult1.setText(redDiamond + "活动红钻");
                }

            }
        }
    }

    @Override
    protected void onLoadSkin(String skinPath, final AdSkinConfig skinConfig) {
        // Alpha is fixed at 255, so the skin config can only change the RGB of the amount text.
        mTvResult1.setTextColor(Color.argb(255, skinConfig.textR, skinConfig.textG, skinConfig.textB));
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
