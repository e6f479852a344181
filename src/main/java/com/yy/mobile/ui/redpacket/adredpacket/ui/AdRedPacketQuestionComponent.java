/*
 * Ad red packet page that asks a multiple-choice question and lets the viewer grab the packet by
 * picking the right answer. onCreateContentView inflates three hidden answer buttons and loads the
 * normal and wrong backgrounds into res. initViews fills the title and reveals one button per
 * usable answer, tagging each with its answer object. A choice must pass the network, login and
 * isInAnim checks, and then checkAnswer compares the tagged id with the right answer. A match
 * marks the item handled and grabs the packet, and a miss paints that button with the wrong
 * background.
 */
package com.yy.mobile.ui.redpacket.adredpacket.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreManager;
import com.garvato.core.redpacket.AdRedPacketAnswer;
import com.garvato.core.redpacket.AdRedpacketEntity;
import com.garvato.core.redpacket.AdSkinConfig;
import com.garvato.core.statistic.StatisticReporter2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AdRedPacketQuestionComponent extends AdRedPacketTemplate {
    public static final String TAG = "AdRedPacketQuestionComponent";

    public static final int RES_NORMAL = 0;
    public static final int RES_ERROR = 2;

    RadioGroup rg;
    RadioButton rb1, rb2, rb3;

    /**
     * Holds the current normal (RES_NORMAL) and wrong-answer (RES_ERROR) backgrounds; skin loading
     * overwrites these entries, and later background updates read them from here.
     */
    ArrayMap<Integer, BitmapDrawable> res = new ArrayMap<>();

    @Override
    protected View onCreateContentView(LayoutInflater inflater, RelativeLayout rlBg, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.adredpacket_template_question, rlBg, false);
        res.put(RES_NORMAL, ImageLoader2.getBitmapDrawableFromResource(R.drawable.adredpacket_btn_normal, ImageConfigs.defaultARGBImageConfig()));

        res.put(RES_ERROR, ImageLoader2.getBitmapDrawableFromResource(R.drawable.adredpacket_btn_fault, ImageConfigs.defaultARGBImageConfig()));

        rg = v.findViewById(R.id.rg);
        rb1 = v.findViewById(R.id.rb1);
        rb2 = v.findViewById(R.id.rb2);
        rb3 = v.findViewById(R.id.rb3);
        rb1.setVisibility(View.GONE);
        rb2.setVisibility(View.GONE);
        rb3.setVisibility(View.GONE);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (!checkNetToast()) {
                    return;
                }
                if (!checkLogin()) {
                    return;
                }

                // While isInAnim is set a grab is already under way, so the choice is refused with
                // a toast instead of being judged again.
                if (isInAnim) {
                    toast("正在抢红包...");
                    return;
                }

                if (checkedId == rb1.getId()) {
                    checkAnswer(rb1);
                } else if (checkedId == rb2.getId()) {
                    checkAnswer(rb2);
                } else if (checkedId == rb3.getId()) {
                    checkAnswer(rb3);
                }
            }
        });
        // Caps the question title at 20 characters; longer text set later in initViews is cut by
        // the filter.
        tvTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        return v;
    }

    private void checkAnswer(RadioButton rb) {
        if (mAdRedpacketEntity == null) {
            return;
        }
        if (mAdRedpacketEntity.choiceQuestion == null) {
            return;
        }

        // Buttons without an AdRedPacketAnswer tag are ignored; the statistic is sent for every
        // tagged choice, right or wrong, before it is judged.
        if (rb.getTag() instanceof AdRedPacketAnswer) {
            Map<String, String> params = new HashMap<>();
            params.put("key1", mAdRedpacketEntity.adRPId);
            CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(
                    LoginUtil.getUid(), "51040", "0002", params);

            if (((AdRedPacketAnswer) rb.getTag()).id == mAdRedpacketEntity.choiceQuestion.rightAnswer) {
                // The item is marked not pending before the grab, so this packet is recorded as no
                // longer needing to be shown.
                mRedPacketItem.pending = false;
                robAdRedPacket();
                loadNormalBg();
            } else {
                // A wrong button keeps the error background and text. RadioGroup only reports
                // changes, so tapping that same button again does nothing until another button is
                // checked.
                ViewUtils2.setBackground(rb, res.get(RES_ERROR));
                rb.setText("你的选择不对哦");
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (mAdRedpacketEntity == null || mAdRedpacketEntity.choiceQuestion == null) {
            return;
        }
        AdRedpacketEntity.ChoiceQuestion c = mAdRedpacketEntity.choiceQuestion;

        if (c.question != null) {
            tvTitle.setText(c.question);
        }
        // With no answers only the title is shown and all three buttons stay hidden.
        if (c.answers == null || c.answers.size() <= 0) {
            return;
        }
        // Up to three answers fill rb1 to rb3 in order; an answer with null text leaves its button
        // hidden and untagged, and any answers past the third are ignored.
        AdRedPacketAnswer answer = c.answers.get(0);
        if (answer.answer != null) {
            rb1.setText(answer.answer);
            rb1.setVisibility(View.VISIBLE);
            rb1.setTag(answer);
        }
        if (c.answers.size() > 1) {
            answer = c.answers.get(1);
            if (answer.answer != null) {
                rb2.setText(answer.answer);
                rb2.setVisibility(View.VISIBLE);
                rb2.setTag(answer);
            }
        }
        if (c.answers.size() > 2) {
            answer = c.answers.get(2);
            if (answer.answer != null) {
                rb3.setText(answer.answer);
                rb3.setVisibility(View.VISIBLE);
                rb3.setTag(answer);
            }
        }
    }

    /**
     * Gives each button its own new selector, which also clears the wrong-answer look left on any
     * button.
     */
    private void loadNormalBg() {
        ViewUtils2.setBackground(rb1, getBackground());
        ViewUtils2.setBackground(rb2, getBackground());
        ViewUtils2.setBackground(rb3, getBackground());
    }

    private StateListDrawable getBackground() {
        StateListDrawable sd = new StateListDrawable();//背景选择器
        BitmapDrawable pressed = res.get(RES_ERROR);//按下的图片
        BitmapDrawable unPressed = res.get(RES_NORMAL);//没按下的图片
        //注意该处的顺序，只要有一个状态与之相配，背景就会被换掉
        //所以不要把大范围放在前面了，如果都不匹配，则不会换掉
        sd.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // Pressed shows the wrong-answer image and the default shows the normal one. Both are read
        // from res when the selector is built, so later changes to res only reach selectors built
        // afterwards.
        sd.addState(new int[]{}, unPressed);
        return sd;
    }

    @Override
    protected void onLoadSkin(String localPath, AdSkinConfig config) {
        if (!StringUtils2.empty(config.button2)) {
            ImageLoader2.loadBitmap(getActivity(), localPath + File.separator + config.button2, new ImageLoader2.BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    // A skinned normal background is applied at once to all three buttons through
                    // loadNormalBg.
                    res.put(RES_NORMAL, new BitmapDrawable(getResources(), bitmap));
                    loadNormalBg();
                }

                @Override
                public void onLoadFailed(Exception e) {
                }
            });
        }

        if (!StringUtils2.empty(config.button3)) {
            ImageLoader2.loadBitmap(getActivity(), localPath + File.separator + config.button3, new ImageLoader2.BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    // A skinned wrong background only replaces the map entry; it appears on the
                    // next wrong answer or the next selector rebuild.
                    res.put(RES_ERROR, new BitmapDrawable(getResources(), bitmap));
                }

                @Override
                public void onLoadFailed(Exception e) {
                }
            });
        }
        // Alpha is fixed at 255, so the skin's btnR, btnG and btnB always give an opaque text
        // color.
        int textColor = Color.argb(255, config.btnR, config.btnG, config.btnB);
        rb1.setTextColor(textColor);
        rb2.setTextColor(textColor);
        rb3.setTextColor(textColor);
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
