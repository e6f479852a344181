/*
 * Runs the terms-and-privacy screen: a back button, plus two entries that each open
 * UserPrivacyActivity.
 */
package com.coloros.yoli.mine.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.coloros.yoli.R;
import com.coloros.yoli.analytics.EventReporter;
import com.coloros.yoli.databinding.ActivityAboutPrivacyBinding;
import com.coloros.yoli.maintab.ui.BaseActivity;
import com.coloros.yoli.utils.StatusBarUtils;

/**
 * 关于条款与隐私界面
 */
public class AboutPrivacyActivity extends BaseActivity {
    private ActivityAboutPrivacyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is made transparent before setContentView inflates the layout.
        StatusBarUtils.setTransparentStatusBar(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_privacy);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.termsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two entry handlers differ only in the event name they report and the
                // flag_privacy value they pass.
                EventReporter.reportEvent(AboutPrivacyActivity.this, "termsOfService");
                Intent intent = new Intent(AboutPrivacyActivity.this, UserPrivacyActivity.class);
                // Terms of service sends 0 and the privacy policy entry sends 1. This value is the
                // only thing that tells UserPrivacyActivity's two launches apart.
                intent.putExtra("flag_privacy", 0);
                startActivity(intent);
            }
        });

        binding.privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportEvent(AboutPrivacyActivity.this, "privacyPolicy");
                Intent intent = new Intent(AboutPrivacyActivity.this, UserPrivacyActivity.class);
                intent.putExtra("flag_privacy", 1);
                startActivity(intent);
            }
        });
    }

}
