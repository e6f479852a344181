/*
 * Shows one-to-one chat inside a channel as a dialog docked to the bottom of the screen, 300dp
 * high. initData picks the chat peer (toUid and toNickname) before the dialog is shown.
 * onCreateView inflates the layout, wires the listeners and the emoticon panel, and fills the list
 * with the latest 100 messages held by PrivateChatCore. Sending runs sendMessage() checks, then
 * sendMessage(String), then PrivateChatCore; results come back as bus events through the generated
 * binder attached in onEventBind. Touching the input enters keyboard mode, and a layout listener
 * attached after a delay restores the normal layout once the keyboard's height gap disappears.
 */
package com.yy.mobile.ui.privatechat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duowan.mobile.entlive.events.ChatMessageBatchEvent;
import com.duowan.mobile.entlive.events.ChatMessageListEvent;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore;
import com.yy.mobile.ui.widget.emoticons.EmoticonsView;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.Validator;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelMessageFilter;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.IDataReportCore;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线私聊（1对1）主界面
 */
public abstract class AbstractPrivateChatComponent extends BasePopupComponent implements EventCompat {
	public static final String TAG = "AbstractPrivateChatComponent";
	/**
	 * Counted on trimmed text. For example, 503 characters are refused and the toast reports 3
	 * over the limit.
	 */
	public static final int LIMIT_LENGTH = 500;
	protected EditText etInput;
	private Button btnSend;
	protected Button btnKeyboard;
	protected Button btnEmoticon;
	private PrivateChatAdapter privateChatAdapter;
	protected ListView lvChat;
	private LinearLayout bgProfileWhiteBtnSlector;
	private FrameLayout inputContainerListview;
	private LinearLayout parentBg;
	public boolean isShow = false;
	/**
	 * Set true by setFullScreen and cleared by setOldWindow and by setViewHide(false).
	 */
	public boolean isFullScreen = false;
	/**
	 * 列表最多显示的消息条数
	 */
	private final int MAX_MESSAGE_COUNT = 100;
	protected String toNickname;
	private Handler handler;
	private View rootView;
	protected EmoticonsView emoticonsView;
	private View dive;

	/**
	 * Kept from initData and read in onCreateView only when openBySelf is true, to work out the
	 * peer.
	 */
	private ChannelOneChat0neMessage singlechannelOneChat0neMessage;
	/**
	 * Static, so it holds the last toast made by makeText across every instance.
	 */
	public static Toast toast;
	private BaseChannelCore channelCore;
	/**
	 * Cleared in onDismiss.
	 */
	public static boolean AbstractPrivateIsShowTag = false;
	/**
	 * True when initData received the logged-in user's own uid. The peer is then taken from the
	 * stored message when the view is created.
	 */
	private boolean openBySelf = false;
	/**
	 * Root view size captured on the first setFullScreen. setOldWindow zeroes it, so the next
	 * touch captures it again.
	 */
	private int oldWidth = 0;
	/** 没有键盘出现的时候的dialog高度 **/
	private int oldHeight = 0;
	/**
	 * 需要聊天的对象uid
	 */
	protected long toUid;

	/**
	 * Created lazily in onEventBind and reused on later binds.
	 */
	private EventBinder mAbstractPrivateChatComponentSniperEventBinder;
	/**
	 * Tapping a message makes its other party the peer. If the logged-in user sent it, the peer is
	 * the recipient; if the user received it, the peer is the sender. Messages that involve
	 * neither leave the peer unchanged.
	 */
	private PrivateChatAdapter.OnMessageClickListener mSendUid = new PrivateChatAdapter.OnMessageClickListener() {
		@Override
		public void backData(View view, int fromWhere, ChannelOneChat0neMessage bean) {
			if (bean.formUid != 0 && LoginUtil.isLogined() && bean.formUid == LoginUtil.getUid()) {
				toUid = bean.toUid;
				toNickname = bean.toNickname;
				etInput.setHint("私聊 " + getStageName(toUid, toNickname));
			} else if (bean.toUid != 0 && LoginUtil.isLogined() && bean.toUid == LoginUtil.getUid()) {
				toUid = bean.formUid;
				toNickname = bean.formNickname;
				etInput.setHint("私聊 " + getStageName(toUid, toNickname));
			}
		}
	};

	/**
	 * 支持的关键字，占位符
	 */
	protected List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>() {
		{
			// Emoticons are the only rich-text feature applied when the input text changes.
			add(RichTextManager.Feature.EMOTICON);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
		setCancelable(true);
		// Main-thread handler that runs the delayed keyboard check and layout restore.
		handler = new Handler(Looper.getMainLooper());
		channelCore = CoreManager.getChannelLinkCore();
		// toUid is expected to have been set by initData already. The reply arrives in
		// onRequestDetailUserInfo, which fills in the nickname and the hint.
		if (TextUtils.isEmpty(toNickname)) {
			// 昵称为空时向服务器请求用户信息
			CoreManager.getUserCore().requestDetailUserInfo(toUid, false);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// 点击外部区域是否销毁dialog
		dialog.setCanceledOnTouchOutside(true);
		// 去除标题栏
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setWindowAnimations(R.style.slide_shake_animation);
		dialog.getWindow().setBackgroundDrawableResource(R.color.half_transparant_gray);
		// The keyboard pans the window rather than resizing it.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		return dialog;
	}

	/**
	 * Overridable; the layout must contain every view id looked up in onCreateView.
	 */
	protected int getLayoutResId() {
		return R.layout.fragment_whisper_main;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Unread counting is paused while the dialog is open; onDismiss turns it back on.
		CoreManager.getCore(PrivateChatCore.class).resetUnReadMessageCount();
		CoreManager.getCore(PrivateChatCore.class).unReadMessageCountState(false);
		rootView = inflater.inflate(getLayoutResId(), container);
		parentBg = (LinearLayout) rootView.findViewById(R.id.parent_bg);
		inputContainerListview = (FrameLayout) rootView.findViewById(R.id.input_container_listview);
		bgProfileWhiteBtnSlector = (LinearLayout) rootView.findViewById(R.id.layout_fragment_lineat);
		dive = (View) rootView.findViewById(R.id.divider1);
		btnSend = (Button) rootView.findViewById(R.id.btn_send);
		etInput = (EditText) rootView.findViewById(R.id.et_input);
		etInput.setText("");
		btnEmoticon = (Button) rootView.findViewById(R.id.btn_emoticon);
		btnKeyboard = (Button) rootView.findViewById(R.id.btn_keyboard);
		lvChat = (ListView) rootView.findViewById(R.id.lv_chat);

		// Overridable factory, which may return null given the checks below.
		privateChatAdapter = createAdapter();
		lvChat.setAdapter(privateChatAdapter);
		if (privateChatAdapter != null) {
			privateChatAdapter.setSendUid(mSendUid);
		}

		initViewListener();
		initEmoticonsView(rootView);
		scrollToBottom();
		// Same peer rule as mSendUid, but both uids of the stored message must be nonzero.
		if (openBySelf) {
			if (singlechannelOneChat0neMessage != null) {
				if (singlechannelOneChat0neMessage.formUid != 0 && singlechannelOneChat0neMessage.toUid != 0
					&& LoginUtil.isLogined() && singlechannelOneChat0neMessage.formUid == LoginUtil.getUid()) {
					toUid = singlechannelOneChat0neMessage.toUid;
					toNickname = singlechannelOneChat0neMessage.toNickname;
					etInput.setHint("私聊 " + getStageName(toUid, toNickname));
				} else if (singlechannelOneChat0neMessage.toUid != 0 && singlechannelOneChat0neMessage.formUid != 0
					&& LoginUtil.isLogined() && singlechannelOneChat0neMessage.toUid == LoginUtil.getUid()) {
					toUid = singlechannelOneChat0neMessage.formUid;
					toNickname = singlechannelOneChat0neMessage.formNickname;
					etInput.setHint("私聊 " + getStageName(toUid, toNickname));
				}
			}
		} else {
			// The hint is set only when both the peer uid and the nickname are known.
			if (toUid != 0 && !TextUtils.isEmpty(toNickname)) {
				etInput.setHint("私聊 " + getStageName(toUid, toNickname));
			}
		}

		if (privateChatAdapter != null
			&& CoreManager.getCore(PrivateChatCore.class).getChannelOneChat0neMessageList() != null
			&& CoreManager.getCore(PrivateChatCore.class).getChannelOneChat0neMessageList().size() != 0) {
			List<ChannelOneChat0neMessage> channelOneChat0neMessageList =
				CoreManager.getCore(PrivateChatCore.class).getChannelOneChat0neMessageList();
			int count = channelOneChat0neMessageList.size();
			// Shows only the tail of the core's list. For example, 130 messages give subList(30,
			// 130), the latest 100; 40 messages give subList(0, 40).
			privateChatAdapter.setChatData(channelOneChat0neMessageList.subList(Math.max(count - MAX_MESSAGE_COUNT, 0),
				count));
			scrollToBottom();
		}

		return rootView;
	}

	protected PrivateChatAdapter createAdapter() {
		return new PrivateChatAdapter(getActivity());
	}

	/**
	 * 跳到列表底部
	 */
	public void scrollToBottom() {
		// Selects the last row so the newest message is visible.
		if (privateChatAdapter.getCount() > 0)
			lvChat.setSelection(privateChatAdapter.getCount() - 1);
	}

	private void initEmoticonsView(View rootView) {
		emoticonsView = new EmoticonsView(getContext(), rootView.findViewById(R.id.emoticon_layout),
			new EmoticonsView.EmoticonSendListener() {
				@Override
				public void sendMessageFromEmoticon(String message) {
					// The emoticon callback ignores its argument and sends whatever is in the
					// input field.
					sendMessage();
				}
			}, etInput);
	}

	protected void sendMessage() {
		// Checks run in this order: peer chosen, text non-empty, length, network, login, then link
		// rules. The length, network and login failures return early and keep the typed text.
		// Every other path clears the input and hides the keyboard, including the link-restriction
		// toasts and the empty-input hint.
		String message = etInput.getText().toString().trim();
		// The peer counts as missing only when the uid is 0 and the nickname is also blank.
		if (toUid == 0 && Validator.isBlank(toNickname)) {
			Toast.makeText(getContext(), "请选择私聊对象", Toast.LENGTH_SHORT).show();
			etInput.setText("");
			return;
		}
		if (!TextUtils.isEmpty(message)) {
			long strLength = message.length();
			if (strLength > LIMIT_LENGTH) {
				makeText(String.format("超出限制%s个字符", strLength - LIMIT_LENGTH));
				return;
			}
			if (isNetworkAvailable()) {
				if (LoginUtil.isLogined()) {
					// Only text that contains a URL or a channel or group ticket is checked
					// against the channel's link restrictions.
					if (ChannelMessageFilter.matchUrl(message) || ChannelTicketFilter.isChannelTicketMessage(message)
						|| YGroupTicketFilter.isYGroupTicketMessage(message)) {
						// A guest-limited channel that forbids links from both guests and members
						// blocks users who are guests or members.
						if (channelCore.getCurrentChannelInfo().isGuestLimited
							&& channelCore.getCurrentChannelInfo().forbidGuestSendUrl
							&& channelCore.getCurrentChannelInfo().forbidMemberSendUrl
							&& (isChannelGuest() || isChannelMember())) {
							Toast.makeText(getActivity(), getString(R.string.str_channel_forbid_member_send_url),
								Toast.LENGTH_SHORT).show();
						} else if (channelCore.getCurrentChannelInfo().isGuestLimited
							&& channelCore.getCurrentChannelInfo().forbidGuestSendUrl
							&& !channelCore.getCurrentChannelInfo().forbidMemberSendUrl && isChannelGuest()) {
							Toast.makeText(getActivity(), getString(R.string.str_channel_forbid_guest_send_url),
								Toast.LENGTH_SHORT).show();
						} else {
							sendMessage(message);
						}
					} else {
						sendMessage(message);
					}
				} else {
					MLog.info(TAG, "sendmsg but im not login");
					Toast.makeText(getContext(), getActivity().getString(R.string.str_send_im_message_failed),
						Toast.LENGTH_SHORT).show();
					return;
				}
			} else {
				checkNetToast();
				return;
			}
		} else {
			Toast.makeText(getContext(), getActivity().getString(R.string.str_chat_input_tip), Toast.LENGTH_SHORT)
				.show();
		}
		etInput.setText("");
		hideSofKeyboard();
	}

	@Override
	public void onResume() {
		super.onResume();
		Window window = getDialog().getWindow();
		if (window != null) {
			WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

			Display display = window.getWindowManager().getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);

			// The height is 300dp converted to pixels; a density of 3.0 gives 900 px. The width
			// fills the screen.
			window.setLayout(wlp.width, (int) (300 * dm.density));
			window.setGravity(Gravity.BOTTOM);
		}
	}

	/**
	 * 子类重写发送消息，处理特殊约束
	 */
	protected void sendMessage(String message) {
		// Overridable final step. A user with police power in the current channel is refused. An
		// empty nickname is filled from the user cache if possible, then a success report is made
		// and the message is handed to PrivateChatCore.
		if (CoreManager.getChannelLinkCore()
			.getCurrentChannelLoginUserPowerInfo()
			.isChannelPOLICE(CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
				CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid)) {
			toast(R.string.str_forbid_chat_with_userInfo_channelPolice);
			return;
		}

		if (TextUtils.isEmpty(toNickname)) {
			UserInfo userInfo = CoreManager.getUserCore().getCacheUserInfoByUid(toUid);
			if (userInfo != null) {
				toNickname = userInfo.nickName;
			}
		}

		IDataReportCore dataReportCore = ServiceLocator.ofOrNull(IDataReportCore.class);
		if (null != dataReportCore) {
			dataReportCore.reportOnPrivateChatSuccess();
		}
		CoreManager.getCore(PrivateChatCore.class).sendChannelOneChat0ne(toUid, toNickname, message);
	}

	/**
	 * 初始化点击事件
	 */
	private void initViewListener() {
		// Tapping the background hides the keyboard and stops the keyboard check before
		// dismissing, so a pending check cannot attach the layout listener afterwards.
		bgProfileWhiteBtnSlector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!checkActivityValid()) {
					return;
				}
				InputMethodUtil.hideIME(getActivity(), etInput);
				stopSoftKeyboardStateListener();
				dismissAllowingStateLoss();
			}
		});
		btnKeyboard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showKeyBoardView();
			}
		});
		btnEmoticon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showEmoticonsView();
			}
		});

		etInput.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				setFullScreen();
				// Returning false lets the EditText still handle the touch for focus and cursor.
				return false;
			}
		});

		etInput.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			public void afterTextChanged(Editable s) {
				if (!checkActivityValid()) {
					return;
				}
				// The send button looks inactive while the input is empty. With text it switches
				// style and warns on every change while the trimmed text is over LIMIT_LENGTH.
				if (TextUtils.isEmpty(s)) {
					btnSend.setTextColor(getActivity().getResources().getColor(R.color.common_color_9));
					btnSend.setBackgroundResource(R.drawable.bg_chat_input);
				} else {
					btnSend.setBackgroundResource(R.drawable.btn_yellow_selector_corner_90);
					btnSend.setTextColor(ServiceLocator.color(R.color.txt_color_unfollow));
					RichTextManager.getInstance().getSpannableString(getActivity(), s, features);
					long strLength = etInput.getText().toString().trim().length();
					if (strLength > LIMIT_LENGTH) {
						makeText(String.format("超出限制%s个字符", strLength - LIMIT_LENGTH));
					}
				}
			}
		});
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendMessage();
			}
		});
	}

	/**
	 * Also stores the toast in the static field.
	 */
	protected void makeText(String message) {
		toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 显示表情区域
	 */
	protected void showEmoticonsView() {
		// Swaps the buttons every time, but opens the panel and hides the keyboard only if the
		// panel is not already visible.
		btnKeyboard.setVisibility(View.VISIBLE);
		btnEmoticon.setVisibility(View.GONE);
		if (emoticonsView != null && emoticonsView.getVisibility() != View.VISIBLE) {
			emoticonsView.setVisibility(View.VISIBLE);
			InputMethodUtil.hideIME(getActivity(), etInput);
		}
		initSoftInputSetting();
	}

	private void initSoftInputSetting() {
		// Makes the list always scroll to its newest item when data changes.
		lvChat.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
	}

	private void resetUserInfo() {
		toUid = 0;
		toNickname = "";
	}

	/**
	 * 初始化操作建议在这里，在Component使用initData
	 * 外部调用一对一设置目标用户
	 */
	public void initData(ChannelOneChat0neMessage singlechannelOneChat0neMessage, long mUid) {
		// Peer selection has three cases. With mUid 0, the peer is the message side that is not
		// the logged-in user: toUid unless that equals the user, else formUid. With mUid equal to
		// the user's own uid, openBySelf defers the choice to onCreateView. Otherwise mUid is the
		// peer, and the nickname is taken from the cache, else from the matching side of the
		// message, else left empty.
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "initData " + singlechannelOneChat0neMessage + " mUid = " + mUid);
		}
		resetUserInfo();
		// A null message leaves any previously stored message in place.
		if (singlechannelOneChat0neMessage != null) {
			this.singlechannelOneChat0neMessage = singlechannelOneChat0neMessage;
		}
		if (mUid == 0) {
			if (singlechannelOneChat0neMessage != null) {
				if (singlechannelOneChat0neMessage.toUid != LoginUtil.getUid()) {
					toUid = singlechannelOneChat0neMessage.toUid;
					toNickname = singlechannelOneChat0neMessage.toNickname;
				} else {
					toUid = singlechannelOneChat0neMessage.formUid;
					toNickname = singlechannelOneChat0neMessage.formNickname;
				}
			} else {
				toNickname = "";
			}
			openBySelf = false;
		} else {
			if (LoginUtil.getUid() == mUid) {// 自己点自己
				openBySelf = true;
			} else {
				UserInfo mUserInfo = CoreManager.getUserCore().getCacheUserInfoByUid(mUid);
				toUid = mUid;
				if (mUserInfo != null) {
					toNickname = mUserInfo.nickName;
				} else if (singlechannelOneChat0neMessage != null) {
					if (toUid == singlechannelOneChat0neMessage.toUid) {
						toNickname = singlechannelOneChat0neMessage.toNickname;
					} else if (toUid == singlechannelOneChat0neMessage.formUid) {
						toNickname = singlechannelOneChat0neMessage.formNickname;
					} else {
						toNickname = "";
					}
				} else {
					toNickname = "";
				}
				openBySelf = false;
			}
		}
	}

	/**
	 * Maps event.code to a toast. Any code not listed, including 0, 5 and 6, gets the generic
	 * retry message.
	 */
	@BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
	public void onChatSendChannelOneChat0neMessageFeedbackTips(ChatMessageBatchEvent event) {
		int reason = event.code;
		SparseArray props = event.dataArray;
		ChannelOneChat0neMessage channelOneChat0neMessage = event.message;
		List<ChannelOneChat0neMessage> oneChat0neMessagesList = event.messageList;

		MLog.info(TAG, "[xxf-kaede] onChatSendChannelOneChat0neMessageFeedbackTips reason=" + reason);
		if (props == null) {
			MLog.debug(TAG, "[kaede] props==null");
		} else {
			MLog.debug(TAG, "[kaede] props != null");
		}
		switch (reason) {
			case 1:
				toast("频道私聊发失败");
				break;
			case 2:
				toast("私聊对象已经离开频道");
				break;
			case 3:
				toast("禁止向管理员以下的人发起私聊");
				break;
			case 4:
				if (props != null) {
					// The limit is read from key 1 as bytes and decoded with the platform default
					// charset.
					byte[] limitBytes = (byte[]) props.get(1);
					toast(String.format("管理员限制游客字数，只可以发送%s个字符", new String(limitBytes)));
				} else {
					toast(String.format("频道私信长度超过管理员限制的字数"));
				}
				break;
			case 7:
				toast("你被管理员禁止打字");
				break;
			case 8:
				toast("发言间隔超过该频道的限制");
				break;
			case 9:
				toast("管理员规定了游客私聊时间，请稍后重试。");
				break;
			case 10:
				toast("频道已设置为黄马及以上管理员不接受游客私聊。");
				break;
			case 11:
				toast("管理员已设置不接受游客私聊。");
				break;
			case 12:
				toast("录入文字含有敏感词，不允许发送。");
				break;
			case 13:
				toast("当前用户未登录，私聊失败");
				break;
			default:
				toast("私聊发送失败，请稍后重试。");
				break;
		}
	}

	/**
	 * 全屏
	 */
	private void setFullScreen() {
		// Captures the size only when either stored dimension is zero. This enters keyboard mode
		// by hiding the emoticon panel and showing the emoticon button, then schedules the
		// keyboard check; it does not resize the window.
		if (oldHeight <= 0 || oldWidth <= 0) {
			oldHeight = rootView.getHeight();
			oldWidth = rootView.getWidth();
		}

		if (emoticonsView != null) {
			if (emoticonsView.getVisibility() == View.VISIBLE) {
				emoticonsView.setVisibility(View.GONE);
			}
		}
		btnKeyboard.setVisibility(View.GONE);
		btnEmoticon.setVisibility(View.VISIBLE);
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "setFullScreen zs --- oldWidth " + oldWidth + " oldHeight" + oldHeight);
		}
		isFullScreen = true;
		startSoftKeyboardStateListener();
	}

	/**
	 * 退出全屏模式
	 */
	private void setOldWindow() {
		// Does nothing until a size has been captured. After 120 ms it shows the input area and
		// white background again. Zeroing oldWidth makes repeated layout callbacks return here
		// early until the next setFullScreen.
		if (oldWidth == 0 || oldHeight == 0)
			return;
		if (emoticonsView != null) {
			if (emoticonsView.getVisibility() == View.VISIBLE) {
				emoticonsView.setVisibility(View.GONE);
			}
		}
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "zs --- oldWidth " + oldWidth + " oldHeight" + oldHeight);
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setViewHide(false);
			}
		}, 120);
		isFullScreen = false;
		oldWidth = 0;
	}

	/**
	 * 开始Soft Keyboard state 检测监听器
	 */
	private void startSoftKeyboardStateListener() {
		// Clears any earlier check first. The layout listener is attached only after 600 ms, so
		// layouts before then are not examined.
		stopSoftKeyboardStateListener();
		handler.postDelayed(mCheckSoftKeyboardTask, 600);
	}

	/**
	 * 停止Soft Keyboard state 检测监听器
	 */
	private void stopSoftKeyboardStateListener() {
		// Does nothing before the view exists. Removes the listener, using the older method name
		// below API 16, and drops any pending attach task.
		if (rootView == null) {
			return;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(mRootViewGlobalLayoutListener);
		} else {
			rootView.getViewTreeObserver().removeOnGlobalLayoutListener(mRootViewGlobalLayoutListener);
		}
		handler.removeCallbacks(mCheckSoftKeyboardTask);
	}

	/**
	 * A gap under 100 px between the window's root height and this view's height counts as the
	 * keyboard being closed. For example, 1920 - 1900 = 20 restores the layout, while 1920 - 1100
	 * = 820 means the keyboard is still open. It restores only in keyboard mode: panel hidden and
	 * emoticon button shown.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener mRootViewGlobalLayoutListener =
		new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (rootView != null) {
					// 高度差小于100时认为软键盘已收起
					if (rootView.getRootView().getHeight() - rootView.getHeight() < 100) {
						if ((emoticonsView == null || emoticonsView.getVisibility() == View.GONE)
							&& btnEmoticon != null && btnEmoticon.getVisibility() == View.VISIBLE) {
							setOldWindow();
						}
					}
				}
			}
		};

	/**
	 * Attaches the layout listener, which stays attached until stopSoftKeyboardStateListener runs.
	 */
	private Runnable mCheckSoftKeyboardTask = new Runnable() {
		@Override
		public void run() {
			if (rootView != null) {
				rootView.getViewTreeObserver().addOnGlobalLayoutListener(mRootViewGlobalLayoutListener);
			}
		}
	};

	/**
	 * true hides the input and list container and the divider over a transparent background; false
	 * shows them on white and clears isFullScreen.
	 */
	public void setViewHide(boolean bo) {
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "zs--- bo " + bo);
		}
		if (bo) {
			inputContainerListview.setVisibility(View.INVISIBLE);
			dive.setVisibility(View.INVISIBLE);
			parentBg.setBackgroundResource(R.color.transparent);
		} else {
			inputContainerListview.setVisibility(View.VISIBLE);
			dive.setVisibility(View.VISIBLE);
			parentBg.setBackgroundResource(R.color.white);
			isFullScreen = false;
		}
	}

	/**
	 * 隐藏输入法
	 */
	public void hideSofKeyboard() {
		// Closes the emoticon panel as well as the keyboard.
		if (emoticonsView != null) {
			if (emoticonsView.getVisibility() == View.VISIBLE) {
				emoticonsView.setVisibility(View.GONE);
			}
		}
		InputMethodUtil.hideIME(getActivity(), etInput);
	}

	/**
	 * 显示键盘操作
	 */
	protected void showKeyBoardView() {
		// Only when the emoticon panel is open does this switch to the keyboard: it closes the
		// panel, enters keyboard mode, focuses the input, shows the keyboard and restarts the 600
		// ms check. Otherwise it just swaps the buttons.
		btnKeyboard.setVisibility(View.GONE);
		btnEmoticon.setVisibility(View.VISIBLE);
		if (emoticonsView != null) {
			if (emoticonsView.getVisibility() == View.VISIBLE) {
				emoticonsView.setVisibility(View.GONE);
				btnEmoticon.setVisibility(View.VISIBLE);
				setFullScreen();
				etInput.setFocusableInTouchMode(true);
				etInput.requestFocus();
				InputMethodUtil.showIME(getActivity(), etInput);
				startSoftKeyboardStateListener();
			}
		}
	}

	/**
	 * Clears the input when the event's message is the user's own and matches the current trimmed
	 * input, which treats it as the echo of what was just sent. It then shows the latest 100
	 * messages of the event's list, using the same tail rule as onCreateView.
	 */
	@BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
	public void updateChannelOneChat0neMessage(ChatMessageListEvent event) {
		ChannelOneChat0neMessage channelOneChat0neMessage = event.getChannelOneChat0neMessage();
		List<ChannelOneChat0neMessage> oneChat0neMessagesList = event.getOneChat0neMessagesList();
		if (channelOneChat0neMessage != null && LoginUtil.isLogined()
			&& channelOneChat0neMessage.formUid == LoginUtil.getUid()
			&& channelOneChat0neMessage.text.equals(etInput.getText().toString().trim())) {
			etInput.setText("");
		}
		if (privateChatAdapter != null && oneChat0neMessagesList != null && oneChat0neMessagesList.size() != 0) {
			int count = oneChat0neMessagesList.size();
			privateChatAdapter.setChatData(oneChat0neMessagesList.subList(Math.max(count - MAX_MESSAGE_COUNT, 0),
				count));
			scrollToBottom();
		}
	}

	/**
	 * The keyboard is hidden while the activity window still has the decor view's token.
	 */
	@Override
	public void onDestroyView() {
		keyBoardCancle();
		super.onDestroyView();
	}

	private void keyBoardCancle() {
		View view = getActivity().getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Resumes unread counting that onCreateView paused.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		CoreManager.getCore(PrivateChatCore.class).unReadMessageCountState(true);
		AbstractPrivateIsShowTag = false;
	}

	/**
	 * Both role checks use the current channel's top and sub ids.
	 */
	private boolean isChannelGuest() {
		return CoreManager.getChannelLinkCore()
			.getCurrentChannelLoginUserPowerInfo()
			.isChannelGuest(channelCore.getCurrentChannelInfo().topSid, channelCore.getCurrentChannelInfo().subSid);
	}

	private boolean isChannelMember() {
		return CoreManager.getChannelLinkCore()
			.getCurrentChannelLoginUserPowerInfo()
			.isChannelMember(channelCore.getCurrentChannelInfo().topSid, channelCore.getCurrentChannelInfo().subSid);
	}

	/**
	 * 用户信息返回结果
	 */
	@BusEvent
	public void onRequestDetailUserInfo(UserInfoLoadResult result) {
		// Applies only to the current peer, and only when user info is present. The hint is
		// updated only while the input is empty, so typed text is not disturbed.
		long uid = result.getUserId();

		UserInfo userInfo = result.getInfo();
		result.getIsLocalData();
		result.getError();

		if (toUid != 0 && uid == toUid) {
			if (userInfo != null) {
				toNickname = userInfo.nickName;
				if (etInput.getText().length() == 0) {
					etInput.setHint("私聊 " + getStageName(uid, toNickname));
				}
			}
		}
	}

	/**
	 * 替换作用名
	 */
	protected String getStageName(long uid, String defaultName) {
		// A non-empty reserve1 in the cached user info replaces defaultName; otherwise defaultName
		// is returned unchanged.
		String reserve1 = "";

		if (null != CoreManager.getCore(UserInfoCore.class)) {
			if (null != CoreManager.getCore(UserInfoCore.class).getCacheUserInfoByUid(uid)) {
				reserve1 =
					CoreManager.getCore(UserInfoCore.class).getCacheUserInfoByUid(uid).reserve1;
			}
		}

		return TextUtils.isEmpty(reserve1) ? defaultName : reserve1;
	}

	/**
	 * The binder subscribes only while it is not already bound, so repeated calls are harmless.
	 */
	@Override
	public void onEventBind() {
		super.onEventBind();
		if (mAbstractPrivateChatComponentSniperEventBinder == null) {
			mAbstractPrivateChatComponentSniperEventBinder = new AbstractPrivateChatComponent$$EventBinder();
		}
		mAbstractPrivateChatComponentSniperEventBinder.bindEvent(this);
	}

	/**
	 * No binder exists if onEventBind never ran, so there is nothing to unbind.
	 */
	@Override
	public void onEventUnBind() {
		super.onEventUnBind();
		if (mAbstractPrivateChatComponentSniperEventBinder != null) {
			mAbstractPrivateChatComponentSniperEventBinder.unBindEvent();
		}
	}
}
