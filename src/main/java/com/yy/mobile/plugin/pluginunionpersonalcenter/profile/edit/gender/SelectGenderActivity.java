/*
 * Shows a two-option gender picker and ticks the current gender passed in by the launching screen.
 * A tap on either row returns the choice through setResult, with RESULT_CODE and a
 * RESULT_SELECT_GENDER extra of SELECT_MALE or SELECT_FEMALE, then closes the page.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.gender;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public class SelectGenderActivity extends BaseActivity {
    /**
     * 上一页的传入参数，代表设置当前的性别
     */
    public static final String KEY_SET_CURRENT_GENDER = "key_set_current_gender";
    /**
     * 结果码
     */
    public static final int RESULT_CODE = 3;
    /**
     * Intent extra key under which the chosen gender constant is returned.
     */
    public static final String RESULT_SELECT_GENDER = "result_select_gender";
    /**
     * 选择男性
     */
    public static final int SELECT_MALE = 0;
    /**
     * 选择女性
     */
    public static final int SELECT_FEMALE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gender_select);

        final Intent intent = getIntent();
        final String title = getString(R.string.str_title_select_gender);
        // A missing intent or missing extra falls back to 0, which equals SELECT_MALE, so the male
        // row is ticked by default.
        final int currentGender = intent != null ? intent.getIntExtra(KEY_SET_CURRENT_GENDER, 0) : 0;

        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitlte(title);
        titleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the back button sets no result, so the caller receives the
                // default RESULT_CANCELED and no gender extra.
                finish();
            }
        });

        //设置当前的为打勾状态
        if (currentGender == SELECT_MALE) {
            findViewById(R.id.iv_arrow1).setVisibility(View.VISIBLE);

        } else {
            // Any value other than SELECT_MALE, for example 1 or an unexpected 5, ticks the female
            // row.
            findViewById(R.id.iv_arrow2).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_SELECT_GENDER, SELECT_MALE);
                // The result code is 3, not RESULT_OK, so the caller's onActivityResult must
                // compare against RESULT_CODE to detect a selection.
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
        findViewById(R.id.female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_SELECT_GENDER, SELECT_FEMALE);
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
    }
}
