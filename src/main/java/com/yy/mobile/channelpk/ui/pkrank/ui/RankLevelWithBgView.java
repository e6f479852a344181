/*
 * Compound view that shows a rank badge on a background with an optional phase numeral and, in one
 * mode, a row of stars, inflated from view_pk_rank_level_with_bg. The two public setters store
 * level, stage and star count into fields, then pick one of three drawing paths. Star mode (V1
 * backgrounds plus stars) runs when ChannelPkState.isRankForDialog holds. Growth mode (V2
 * backgrounds, no stars) runs when ChannelPkRankRules.isRankForDialog holds instead, and revenge
 * mode always runs for setRevengeLevelData. All paths share createRankLevelView, which reads the
 * fields.
 */
package com.yy.mobile.channelpk.ui.pkrank.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.mobile.channelpk.coremodule.ChannelPkRankRules;
import com.yy.mobile.channelpk.coremodule.ChannelPkState;
import com.yy.mobile.channelpk.ui.pkrank.levels.RankLevelResources;
import com.yy.mobile.memoryrecycle.drawable.DrawableHelper;
import com.yy.mobile.plugin.telleren.R;

public class RankLevelWithBgView extends LinearLayout {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View rootView;
    private RelativeLayout lyRankLevel;
    private ImageView ivRankLevelNum;
    private LinearLayout lyStar;
    /**
     * Count of filled stars; only createRankLevelStarView reads it.
     */
    private int starNum;
    private int division;
    private int phase;

    public RankLevelWithBgView(Context context) {
        this(context,null);
    }

    public RankLevelWithBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RankLevelWithBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initRootView();
        initView();

    }

    private void initRootView() {
        rootView = mLayoutInflater.inflate(R.layout.view_pk_rank_level_with_bg, null);
        addView(rootView);
    }

    private void initView() {
        lyRankLevel = rootView.findViewById(R.id.ly_rank_level);
        ivRankLevelNum = rootView.findViewById(R.id.iv_rank_level_num);
        lyStar = rootView.findViewById(R.id.ly_star);
    }

    /**
     * 创建带背景的段位视图
     */
    private void createRankLevelViewWithStar() {
        createRankLevelView(RankLevelResources.getRankLevelWithBgResIdV1(division));
        createRankLevelStarView();
    }
    private void createRankLevelViewWithGroth() {
        createRankLevelView(RankLevelResources.getRankLevelWithBgResIdV2(division));
    }

    private void createRankLevelViewWithRevenge() {
        createRankLevelView(RankLevelResources.getRevengeLevelWithBgResId(division));
    }

    private void createRankLevelView(int levelBg) {
        // Only division hides the content here; phase -1 just falls outside 1 to 4 and hides the
        // numeral.
        if (division == -1) {
            rootView.setVisibility(INVISIBLE);
            return;
        }
        rootView.setVisibility(VISIBLE);
        lyRankLevel.setBackgroundResource(levelBg);
        if (phase >= 1 && phase <= 4) {
            ivRankLevelNum.setVisibility(VISIBLE);
            ivRankLevelNum.setImageDrawable(DrawableHelper.getDrawable(RankLevelResources.getRankLevelNumberResId(phase)));
        } else {
            ivRankLevelNum.setVisibility(INVISIBLE);
        }
    }

    /**
     * 创建段位对应的几颗小星视图
     */
    private void createRankLevelStarView() {
        // Cleared first so repeated setRankLevelData calls do not pile up star views.
        lyStar.removeAllViews();
        if (division == 0 || division == -1) {
            return;
        }
        // Level 5 shows a single filled star followed by a count, for example starNum 12 gives a
        // star then "x12"; padding is in pixels and the text size of 10 is in sp.
        if (division == 5) {
            ImageView image = new ImageView(mContext);
            image.setImageDrawable(DrawableHelper.getDrawable(R.drawable.rank_level_star_0));
            image.setPadding(4, 0, 0, 0);
            lyStar.addView(image);
            TextView text = new TextView(mContext);
            text.setText("x" + starNum);
            text.setTextSize(10);
            text.setTextColor(Color.WHITE);
            lyStar.addView(text);
            return;
        }

        // Levels 1 to 4 get their own empty-star image; any other level, such as 6, leaves 0 and
        // shows no stars.
        int starBg = 0;
        switch (division) {
            case 1:
                starBg = R.drawable.rank_level_star_1;
                break;
            case 2:
                starBg = R.drawable.rank_level_star_2;
                break;
            case 3:
                starBg = R.drawable.rank_level_star_3;
                break;
            case 4:
                starBg = R.drawable.rank_level_star_4;
                break;
            default:
                break;
        }
        if (starBg == 0) {
            return;
        }

        // Always four slots, with the first starNum filled; for example level 3 with starNum 2
        // gives two rank_level_star_0 then two rank_level_star_3, starNum 4 or more fills all
        // four, and a negative count leaves all empty.
        for (int i = 0; i < 4; i++) {
            if (starNum >= i + 1) {
                ImageView image = new ImageView(mContext);
                image.setImageDrawable(DrawableHelper.getDrawable(R.drawable.rank_level_star_0));
                image.setPadding(4, 0, 0, 0);
                lyStar.addView(image);
            }
            else {
                ImageView image = new ImageView(mContext);
                image.setImageDrawable(DrawableHelper.getDrawable(starBg));
                image.setPadding(4, 0, 0, 0);
                lyStar.addView(image);
            }

        }
    }

    /**
     * 设置段位
     */
    public void setRankLevelData(int level, int stage, int starNum) {
        this.division = level;
        this.phase = stage;
        this.starNum = starNum;
        // The ChannelPkState check wins when both flags hold; when neither holds, the fields
        // change but nothing is redrawn.
        if (ChannelPkState.isRankForDialog()) {
            createRankLevelViewWithStar();
        } else if (ChannelPkRankRules.isRankForDialog()) {
            createRankLevelViewWithGroth();
        }
    }

    public void setRevengeLevelData(int level, int stage, int starNum) {
        this.division = level;
        this.phase = stage;
        this.starNum = starNum;
        createRankLevelViewWithRevenge();
    }

}
