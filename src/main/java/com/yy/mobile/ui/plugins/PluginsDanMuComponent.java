/*
 * Shows public chat messages as on-screen danmu in a plugin screen. onCreate builds a
 * PublicChatController over a live chat model and registers an inline PublicChatView listener, in
 * which only onSetChatData does any work. That method feeds new messages to appendDamMu, which
 * skips notice, enter and merge messages and passes the rest to the DanmuManager singleton. The
 * other overrides drive that singleton and the canvas view: they open and enable it on init, join,
 * resume and portrait, and close it on pause and landscape. onDestroyView detaches and clears it.
 * lastChannelMessage links successive onSetChatData calls so that messages already handled are not
 * appended again.
 */
package com.yy.mobile.ui.plugins;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.live.module.giftdanmu.DanmuManager;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.basicfunction.danmu.filter.DanMuCommentFilter;
import com.yy.mobile.ui.basicgunview.BaseDanMuComponent;
import com.yy.mobile.ui.basicgunview.danmucanvas.view.DanmuViewCanvas;
import com.yy.mobile.ui.publicchat.EnterChannelMessage;
import com.yy.mobile.ui.publicchat.MergeChannelMessage;
import com.yy.mobile.ui.publicchat.PublicChatController;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yy.mobile.ui.publicchat.model.PublicChatLiveModel;
import com.yy.mobile.ui.publicchat.model.PublicChatView;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.NoticeMessage;
import com.garvato.core.gift.GiftChannelMessage;

import java.util.List;

public class PluginsDanMuComponent extends BaseDanMuComponent {
    private static final String KEY_BACKRES = "key_backlres";
	private static final String KEY_HEIGHT = "key_height";
	private static final String KEY_WIDTH = "key_width";

	/**
	 * The last message passed to appendDamMu. onSetChatData compares against it by reference to
	 * find where new messages begin.
	 */
	private ChannelMessage lastChannelMessage = null;
    private static final String TAG = "PluginsDanMuComponent";
    private PublicChatController mController;
    private PublicChatBaseModel publicChatModel;

	private PublicChatView publicChatViewListener = new PublicChatView() {

		@Override
		public void onSetChatData(List<ChannelMessage> messages) {
			// Only append messages after the last one shown; if it is not found, append all
			boolean needOpt = false;
			// For example, with lastChannelMessage B and messages [A, B, C, D], A and B are
			// skipped and C and D are appended. If B is the final element, needOpt turns true but
			// nothing is appended. If B is absent, needOpt stays false and the second loop appends
			// all four.
			for (ChannelMessage tmpMessage : messages) {
				if (needOpt) {
					appendDamMu(tmpMessage);
				} else if (lastChannelMessage == tmpMessage) {
					needOpt = true;
				}
			}

			if (!needOpt) {
				for (ChannelMessage tmpMessage : messages) {
					appendDamMu(tmpMessage);
				}
			}
		}

		@Override
		public void onUpdateMergeMessage(MergeChannelMessage message) {

		}

		@Override
		public void onSetChatListLayoutParams(boolean isLandscape) {

		}

		@Override
		public void onSetSmallChatListLayoutParams(boolean isLandscape, int offsetHeight) {

		}

		@Override
		public int onGetLayoutWidth(boolean isFullScene) {
			// Reports zero width; this listener takes no part in chat list layout.
			return 0;
		}

		@Override
		public void onUpdateLayoutParams(RelativeLayout.LayoutParams layoutParams) {

		}

		@Override
		public void onUpdateGiftDrawable(GiftChannelMessage message) {

		}

		@Override
		public void onMeasureUILocation(boolean isPortrait) {

		}
	};

	/**
	 * Delegates with -1 for height, and the next overload adds -1 for width.
	 */
	public static PluginsDanMuComponent newInstance(int resid) {
		return newInstance(resid, -1);
	}

	public static PluginsDanMuComponent newInstance(int resid, int height) {
		return newInstance(resid, height, -1);
	}

	/**
	 * Stores the background resource and sizes as fragment arguments under the KEY_ constants.
	 */
	public static PluginsDanMuComponent newInstance(int resid, int height, int width) {
		Bundle arguments = new Bundle();
		arguments.putInt(KEY_BACKRES,resid);
		arguments.putInt(KEY_HEIGHT, height);
		arguments.putInt(KEY_WIDTH, width);
		PluginsDanMuComponent fragment = new PluginsDanMuComponent();
		fragment.setArguments(arguments);
		return fragment;
	}

    @Override
    protected void setDanmuViewLayoutForShowView() {
        if(tanmuView!=null){
            // Shows the canvas inside rootView, sized by the full-size params below.
            tanmuView.showView(rootView, getDanMuViewLayoutParams());
        }
    }

    @Override
	public void initView() {
		// DanmuManager is a single shared instance. This points it at this component's view and
		// surface flag before opening it.
		DanmuManager.getInstance().setSurfaceView(isSurfaceView);
		DanmuManager.getInstance().setDanmuView(tanmuView);
		// shouldDanmuShow returns true in this class, so the else branch runs only if a subclass
		// overrides it.
		if(this.shouldDanmuShow()) {
			DanmuManager.getInstance().open(true);
			DanmuManager.getInstance().setDanmuEnabled(true);
			DanMuCommentFilter.INSTANCE.setCanFilterUserInfo(false);
		} else {
			DanmuManager.getInstance().open(false);
			DanmuManager.getInstance().setDanmuEnabled(false);
			DanmuManager.getInstance().setDanmuEnabled(false);
		}
		DanmuManager.getInstance().setIgnoreOrientation(true);
		DanmuManager.getInstance().setDanmuTextSize(14);
		tanmuView.queryDanmuOpenStatus(DanmuManager.getInstance().getDanmuOpenStatus(1));
		// The transparent background is applied only when the danmu view is an actual View.
		if (tanmuView instanceof View) {
			((View) tanmuView).setBackgroundResource(android.R.color.transparent);
		}
	}

	@Override
	protected void onLandscape() {
		DanmuManager.getInstance().open(false);
	}

	@Override
	protected void doBgShow(boolean configurePortrait) {

	}

	@Override
	protected void onPortrait() {
		DanmuManager.getInstance().open(true);
		DanmuManager.getInstance().setDanmuEnabled(true);
		DanmuManager.getInstance().setDanmuEnabled(true);
	}

	@Override
	protected RelativeLayout.LayoutParams getDanMuViewLayoutParams() {
		return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Resets the shared manager so it no longer refers to this component's view once that view
		// is destroyed.
		DanmuManager.getInstance().setSurfaceView(false);
		DanmuManager.getInstance().open(false);
		DanmuManager.getInstance().stopDanmu();
		DanmuManager.getInstance().setDanmuView(null);
		DanmuManager.getInstance().clear();
	}

	@Override
	protected boolean isReplayDanmuConfig() {
		return false;
	}

	@Override
	protected boolean doSuperJoinChannelSuccess() {
		return true;
	}

	@Override
	protected void initDanmuView() {
		// initView and initJoinChannelSuccess call tanmuView without a null check, so this must
		// have run before them.
		this.tanmuView = new DanmuViewCanvas(getContext());
	}

	@Override
	protected void initJoinChannelSuccess() {
		if(this.shouldDanmuShow()) {
			DanmuManager.getInstance().open(true);
		}
		DanmuManager.getInstance().setSurfaceView(isSurfaceView);
		DanmuManager.getInstance().setDanmuView(tanmuView);
		tanmuView.queryDanmuOpenStatus(DanmuManager.getInstance().getDanmuOpenStatus(1));
	}

	@Override
	protected boolean shouldDanmuShow() {
		return true;
	}

	@Override
	protected void initDanmuParameter() {
		if(tanmuView!=null) {
			// The width comes from totalWidth, and the layout is applied after all other
			// parameters are set.
			tanmuView.setScreenWidth(totalWidth);
			tanmuView.setLineSpace(0);
			tanmuView.setSpeed(60.0F);
			tanmuView.setDrawTime(4000);
			tanmuView.setOnClickListener(null);
			tanmuView.setLines(2);
			setDanmuViewLayoutForShowView();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(this.shouldDanmuShow()) {
			DanmuManager.getInstance().open(true);
			DanmuManager.getInstance().setDanmuEnabled(true);
			DanMuCommentFilter.INSTANCE.setCanFilterUserInfo(false);
		} else {
			DanmuManager.getInstance().open(false);
			DanmuManager.getInstance().setDanmuEnabled(false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Danmu is closed and stopped while paused, and onResume reopens it.
		DanmuManager.getInstance().open(false);
		DanmuManager.getInstance().stopDanmu();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The model and controller are created only on the first call, but init and the listener
		// are applied on every onCreate.
		if (publicChatModel == null) {
			publicChatModel = new PublicChatLiveModel();
		}
		if (mController == null) {
			mController = new PublicChatController(publicChatModel);
		}
		mController.init(getContext());
		mController.setPublicChatViewListener(publicChatViewListener);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (null != mController) {
			// Clears the chat controller's messages each time a new view is created.
			mController.resetMessage();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != mController) {
			// Releases the chat controller set up in onCreate.
			mController.onDispose();
		}
	}


	private void appendDamMu(ChannelMessage message) {
		// Notice, enter and merge messages are never drawn, but they still become
		// lastChannelMessage below, so onSetChatData resumes after them.
		if (!(message instanceof NoticeMessage
				|| message instanceof EnterChannelMessage
                || message instanceof MergeChannelMessage
		)){
			// Builds the debug string only when debug logging is on.
			if(MLog.isLogLevelAboveDebug()){
				MLog.debug("aa", "appendDamMu: "
						+ message.getClass().getName() + ", " + message);
			}
			DanmuManager.getInstance().appendSpannableDanMu(message, BasicConfig.getInstance().getAppContext());
		}
		lastChannelMessage = message;
	}
}
