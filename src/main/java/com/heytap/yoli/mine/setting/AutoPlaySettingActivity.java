/*
 * Lets the user choose one auto-play mode from a single-choice list and hands the choice to the
 * AutoPlaySetting singleton. onCreate inflates the layout, initView sets up the header and the
 * list, and initData fills the list and checks the current mode. The list position doubles as the
 * auto-play type, so the descriptions must be in the same order as the type values.
 */
package com.heytap.yoli.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.mid_kit.common.base.BaseActivity;
import com.heytap.mid_kit.common.bean.AutoPlaySetting;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.yoli.mine.ui.R;
import com.heytap.yoli.mine.ui.databinding.ActivityAutoPlaySettingBinding;

@Route(path = "/mine_act_lib_yoli/auto_play")
public class AutoPlaySettingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ActivityAutoPlaySettingBinding mBinding;

    /**
     * Does nothing when given a null activity.
     */
    public static void start(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, AutoPlaySettingActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtils.enableImmersiveMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_auto_play_setting);
        initView();
        initData();
    }

    private void initView() {
        mBinding.mineHeader.title.setText(R.string.autoplay_setting);
        mBinding.mineHeader.settingReturn.setOnClickListener(this);
        mBinding.mineHeader.actionButton.setVisibility(View.GONE);
        mBinding.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mBinding.listView.setOnItemClickListener(this);
    }

    private void initData() {
        int autoPlayType = AutoPlaySetting.getInstance().getAutoPlayType();
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, R.layout.item_auto_play, R.id.auto_play_choice, AutoPlaySetting.getInstance().getTypeDescArr(this));
        mBinding.listView.setAdapter(arrayAdapter);
        // The current type is used directly as a row position; for example, type 2 checks the
        // third row.
        mBinding.listView.setItemChecked(autoPlayType, true);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.setting_return) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Tapping a row passes its position as the new type, so the first row gives 0;
        // single-choice mode moves the check mark without further code.
        AutoPlaySetting.getInstance().onTypeChange(i);
    }
}
