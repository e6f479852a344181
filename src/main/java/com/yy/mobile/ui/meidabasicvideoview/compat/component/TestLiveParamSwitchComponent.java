/*
 * Hosts a toggle label and a TestLiveParamComponent in fl_param_container, but only when the
 * PRE_SETTING_JUMP_TO_CHANNELVIEW preference is true. In that case onCreateView adds or finds the
 * panel once. Each click then shows or hides it with a child fragment transaction, and mShowing
 * records the resulting state. When the preference is false, the label is hidden and no panel is
 * added.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.log.MLog;

public class TestLiveParamSwitchComponent extends Component {


	private static final String TAG = "TestLiveParamSwitchComponent";
	private View mRootView;
	private TestLiveParamComponent mParamComponent;
	/**
	 * Records whether the panel is currently shown; the click handler reads it to choose between
	 * hide and show.
	 */
	private boolean mShowing;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.layout_switch_live_param, container, false);
		TextView switchView = mRootView.findViewById(R.id.tv_switch);
		MLog.info(TAG, "onCreateView: shouldShow:%b",shouldShow());
		if (shouldShow()) {
			switchView.setVisibility(View.VISIBLE);
			addParamComponent();
			switchView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean showing = mShowing;
					// A click while the panel is shown hides it; otherwise the click shows it. The
					// label text is switched before the transaction is committed.
					if(showing) {
						switchView.setText("开启参数面板");
						hideParamComponent();
					} else {
						switchView.setText("关闭参数面板");
						showParamComponent();
					}
				}
			});
		} else {
			switchView.setVisibility(View.GONE);
		}
		return mRootView;
	}

	private void addParamComponent() {
		MLog.info(TAG, "addParamComponent: ");
		// The child manager may already hold the panel, for example after a restore. In that case
		// the panel is reused and mShowing comes from its hidden state instead of assuming it is
		// visible. A new panel is added only when none is found.
		if (getChildFragmentManager().findFragmentById(R.id.fl_param_container) instanceof TestLiveParamComponent) {
			mParamComponent = (TestLiveParamComponent) getChildFragmentManager().findFragmentById(R.id.fl_param_container);
			mShowing = !mParamComponent.isHidden();
			return;
		}
		mParamComponent = new TestLiveParamComponent();
		// commitAllowingStateLoss lets the commit go through even after state was saved, at the
		// cost that the change may be lost on restore.
		getChildFragmentManager().beginTransaction().add(R.id.fl_param_container, mParamComponent).commitAllowingStateLoss();
		mShowing = true;
	}

	private void showParamComponent() {
		MLog.info(TAG, "showParamComponent: ");
		getChildFragmentManager().beginTransaction().show(mParamComponent).commitAllowingStateLoss();
		mShowing = true;
	}

	private void hideParamComponent() {
		MLog.info(TAG, "hideParamComponent: ");
		getChildFragmentManager().beginTransaction().hide(mParamComponent).commitAllowingStateLoss();
		mShowing = false;
	}

	/**
	 * Returns false when the preference was never set.
	 */
	private boolean shouldShow() {
		return CommonPref.getInstance().getBoolean("PRE_SETTING_JUMP_TO_CHANNELVIEW", false);
	}

}
