/*
 * Shows one developer config entry. onCreate inflates the detail layout and binds the title and
 * content views, then calls init. init reads a serialized ConfigModel from the launching intent
 * under KEY_CONTENT, shows its key as the title and its value as the body.
 */
package com.heytap.yoli.mine.setting.developer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.heytap.mid_kit.common.base.BaseActivity;
import com.heytap.yoli.mine.setting.developer.constants.DeveloperConfigKeys;
import com.heytap.yoli.mine.setting.developer.model.ConfigModel;
import com.heytap.yoli.mine.ui.R;

public class ConfigDetailActivity extends BaseActivity {
    private TextView mTitle;
    private TextView mContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_developer_config_detail);

        mTitle = (TextView) findViewById(R.id.title);
        mContent = (TextView) findViewById(R.id.content);

        // Runs only after both findViewById calls, so mTitle and mContent are bound before init
        // writes text to them.
        init();
    }

    protected void init() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        ConfigModel model = (ConfigModel) intent.getSerializableExtra(DeveloperConfigKeys.KEY_CONTENT);
        updateTitle(model.key);
        updateContent(model.value);
    }

    private void updateTitle(String title) {
        // A key such as debug_host is shown as debug_host: with a trailing colon.
        mTitle.setText(String.format("%s:", title));
    }

    private void updateContent(String content) {
        mContent.setText(content);
    }
}
