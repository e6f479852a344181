/*
 * Holds the views of one betting-amount button in a RecyclerView list: a background image, a
 * container for digit images, and two icons built in code. Neither icon gets a parent here; the
 * adapter appends them to the container when it binds a row.
 */
package com.yy.mobile.ui.swivelChair;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * 自由选择，下注的钻石值的holder
 */
public class BettingDataHolder extends RecyclerView.ViewHolder {
    /** 按钮背景 */
    public RecycleImageView buttonBg;

    /** 按钮数字的布局容器 */
    public LinearLayout dataLayout;

    /** 按钮数字的蓝钻icon */
    public RecycleImageView blueDiamondIcon;

    /** 按钮数字的万字icon */
    public RecycleImageView milionIcon;

    public BettingDataHolder(View rootView) {
        super(rootView);
        dataLayout = (LinearLayout) rootView.findViewById(R.id.data_ll);

        buttonBg = (RecycleImageView) rootView.findViewById(R.id.btn_bg);

        // Each holder owns one instance of each icon. This lets the adapter check with
        // indexOfChild whether an icon is already attached before adding it again.
        blueDiamondIcon = new RecycleImageView(rootView.getContext());
        ImageLoader2.loadImageBackgroundResource(R.drawable.swivelchair_blue_diamonda, blueDiamondIcon,
                ImageConfigs.defaultImageConfig());

        milionIcon = new RecycleImageView(rootView.getContext());
        ImageLoader2.loadImageBackgroundResource(R.drawable.sc_milion, milionIcon, ImageConfigs.defaultImageConfig());
    }
}
