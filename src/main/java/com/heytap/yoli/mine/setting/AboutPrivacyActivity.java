/*
 * Shows the About screen with links to the user protocol and the privacy statement, reached
 * through the router path below. onCreate inflates the layout by data binding, sets the shared
 * header's title, hides its action button and wires the back button to close the activity.
 */
package com.heytap.yoli.mine.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.mid_kit.common.base.BaseActivity;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.stat_impl.MineStatReporter;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.yoli.mine.ui.R;
import com.heytap.yoli.mine.ui.databinding.ActivityAboutPrivacyBinding;

@Route(path = "/mine_act_lib_yoli/about_privacy")
public class AboutPrivacyActivity extends BaseActivity {
    private ActivityAboutPrivacyBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtils.enableImmersiveMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_about_privacy);
        mBinding.mineHeader.title.setText(R.string.setting_about);
        mBinding.mineHeader.actionButton.setVisibility(View.GONE);
        mBinding.mineHeader.settingReturn.setOnClickListener(view -> {
            finish();
        });
        // Each link reports a statistics event, then opens the policy screen; the user protocol
        // uses index 0 and the privacy statement uses 1, and the same index is passed to both
        // calls.
        mBinding.userProtocolLayout.setOnClickListener(view -> {
            MineStatReporter.go2NextModule(this, "4008", "userPolicy", 0);
            ActivityJumpUtils.jumpToUserPrivacyActivity(this, 0);
        });
        mBinding.privacyStatementLayout.setOnClickListener(view -> {
            MineStatReporter.go2NextModule(this, "4008", "privatePolicy", 1);
            ActivityJumpUtils.jumpToUserPrivacyActivity(this, 1);
        });
    }
}
