/*
 * Compound view that shows one rank badge image with an optional phase numeral drawn over it,
 * inflated from view_pk_rank_level into itself. Callers pass a level and stage through one of
 * three setters. Each setter stores them in division and phase, then asks a ChannelPkRankRules
 * flag for its context (dialog, left or right of the PK bar) whether to use the revenge or the
 * normal badge from RankLevelResources. createRankLevelView then draws from those fields, so the
 * fields must be set before it runs.
 */
package com.yy.mobile.channelpk.ui.pkrank.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.yy.mobile.channelpk.coremodule.ChannelPkRankRules;
import com.yy.mobile.channelpk.ui.pkrank.levels.RankLevelResources;
import com.yy.mobile.memoryrecycle.drawable.DrawableHelper;
import com.yy.mobile.plugin.telleren.R;

/**
 * 段位视图
 */
public class RankLevelView extends LinearLayout {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View rootView;
    private ImageView ivRankLevelNum;
    private ImageView ivRankLevel;
    /**
     * -1 in either this or division means no rank data and hides the content.
     */
    private int phase;
    private int division;

    public RankLevelView(Context context) {
        this(context,null);
    }

    public RankLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RankLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initRootView();
        initView();

    }

    private void initRootView() {
        // Inflated with a null parent, so the XML root's layout params are not applied; addView
        // then attaches it with default params.
        rootView = mLayoutInflater.inflate(R.layout.view_pk_rank_level, null);
        addView(rootView);
    }

    private void initView() {
        ivRankLevelNum = rootView.findViewById(R.id.iv_rank_level_num);
        ivRankLevel = rootView.findViewById(R.id.iv_rank_level);
    }

    private void createRankLevelView(int levelBg) {
        // INVISIBLE rather than GONE keeps the view's space reserved, so surrounding layout does
        // not shift when rank data is missing.
        if (division == -1 || phase == -1) {
            rootView.setVisibility(INVISIBLE);
            return;
        }
        rootView.setVisibility(VISIBLE);
        ivRankLevel.setBackgroundResource(levelBg);
        // Phase 3 shows rank_level_num_3; phase 0 or 5 hides the numeral but keeps its space.
        if (phase >= 1 && phase <= 4) {
            ivRankLevelNum.setVisibility(VISIBLE);
            ivRankLevelNum.setImageDrawable(DrawableHelper.getDrawable(RankLevelResources.getRankLevelNumberResId(phase)));
        } else {
            ivRankLevelNum.setVisibility(INVISIBLE);
        }
    }

    public void setRankLevelData(int level, int stage) {
        this.division = level;
        this.phase = stage;
        // The level is passed unclamped; RankLevelResources caps it at 6.
        if (ChannelPkRankRules.isRevengeForDialog()) {
            createRankLevelView(RankLevelResources.getRevengeLevelResId(level));
        } else {
            createRankLevelView(RankLevelResources.getRankLevelResId(level));
        }
    }

    public void setRevengeOrRankLevelDataForLeftSize(int level, int stage) {
        this.division = level;
        this.phase = stage;
        if (ChannelPkRankRules.isRevengeForPkBarInLeftSize()) {
            createRankLevelView(RankLevelResources.getRevengeLevelResId(level));
        } else {
            createRankLevelView(RankLevelResources.getRankLevelResId(level));
        }
    }

    public void setRevengeOrRankLevelDataForRightSize(int level, int stage) {
        this.division = level;
        this.phase = stage;
        if (ChannelPkRankRules.isRevengeForPkBarInRightSize()) {
            createRankLevelView(RankLevelResources.getRevengeLevelResId(level));
        } else {
            createRankLevelView(RankLevelResources.getRankLevelResId(level));
        }
    }
}
