/*
 * Base activity for settings pages: onCreate loads a shared template layout, sets up the title bar
 * with the subclass's title and a back button that finishes the activity, then finds the content
 * container before calling initContent so subclasses can add their rows.
 */
package com.yy.mobile.ui.setting.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

/**
 * 设置页activity基类
 */
public class BaseSettingActivity extends BaseActivity {
    private static final String TAG = "BaseSettingActivity";
    private SimpleTitleBar mTitleBar;
    protected LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_template);
        initTitleBar();
        // content must be assigned before initContent runs, because subclasses fill it there.
        content = (LinearLayout)findViewById(R.id.setting_content);
        initContent();
    }

    private void initTitleBar(){
        mTitleBar = (SimpleTitleBar)findViewById(R.id.title_bar);
        mTitleBar.setTitlte(title());
        mTitleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initContent(){

    }

    protected String title(){
        return "设置";
    }
}
