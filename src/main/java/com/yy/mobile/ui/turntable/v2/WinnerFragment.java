/*
 * Hosts the big-winner game panel inside a tab. Each time its view is created it binds its bus
 * events and asks BigWinnerService to reset and then query the game status. The BigWinnerComponent
 * child is built lazily on the first visible call and then receives every later visibility change.
 * A successful action result with status 1 posts a tab-change event, and destroying the view drops
 * the component and unbinds the events.
 */
package com.yy.mobile.ui.turntable.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerService;
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinnerActionEvent;
import com.yy.mobile.ui.turntable.v2.bigwinner.BigWinnerComponent;
import com.yy.mobile.ui.turntable.v2.event.TurnTableTabChangedEventArgs;
import com.yy.mobile.ui.widget.BaseFragment;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

/**
 * 大富翁Fragment
 */
public class WinnerFragment extends BaseFragment {

	private static final String TAG = "WinnerFragment";
	private View mRootView;

	private Component mBigWinnerComponent;

	private EventBinder mWinnerFragmentSniperEventBinder;

	/**
	 * The path is stored in the arguments bundle under the key "filePath", so it survives fragment
	 * re-creation.
	 */
	public static WinnerFragment newInstance(String filePath) {
		WinnerFragment fragment = new WinnerFragment();
		Bundle b = new Bundle();
		b.putString("filePath", filePath);
		fragment.setArguments(b);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent; the fragment framework attaches the returned view to the
		// container.
		mRootView = inflater.inflate(R.layout.winnerpannel_layout_v2, null);
		mRootView.setBackgroundResource(R.drawable.bg_bigwinner);
		return mRootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

		// The binder is created once and reused; each bind here is paired with the unbind in
		// onDestroyView.
		if (mWinnerFragmentSniperEventBinder == null) {
			mWinnerFragmentSniperEventBinder = new WinnerFragment$$EventBinder();
		}
		mWinnerFragmentSniperEventBinder.bindEvent(this);

		super.onViewCreated(view, savedInstanceState);
		initBigWinnerGame();
	}

	private void initBigWinnerGame() {
		// The reset runs before the query each time the view is created.
		CoreManager.getCore(BigWinnerService.class).resetGameStatus();
		CoreManager.getCore(BigWinnerService.class).queryGameStatus();
	}

	@BusEvent(scheduler = 2)
	public void onGameActionResult(BigWinnerActionEvent event) {
		// A successful action with status 1 notifies the tab
		if (event.getResult() == 0) {
			if (event.getStatus() == 1) {
				EventBus.getDefault().post(new TurnTableTabChangedEventArgs(1));
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// The component is only created on a visible call; calls before that, while it is still
		// null, are not forwarded.
		if (isVisibleToUser && mBigWinnerComponent == null) {
			createBigWinnerComponent();
		}

		if (mBigWinnerComponent != null){
			mBigWinnerComponent.setUserVisibleHint(isVisibleToUser);
		}
	}

	private void createBigWinnerComponent() {
		MLog.debug(TAG, "create BigWinnerComponent");
		try {
			mBigWinnerComponent = BigWinnerComponent.newInstance();
			// It replaces whatever sits in R.id.root through the child fragment manager, and
			// commitAllowingStateLoss lets the commit proceed even after state has been saved.
			getChildFragmentManager().beginTransaction().replace(R.id.root, mBigWinnerComponent).commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
			MLog.info(TAG, "replace BigWinnerComponent error:" + e);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the field makes the next visible call after a new view build a fresh component.
		mBigWinnerComponent = null;
		if (mWinnerFragmentSniperEventBinder != null) {
			mWinnerFragmentSniperEventBinder.unBindEvent();
		}
	}
}
