/*
 * Screen for editing one text value, with its mode picked by the KEY_SET_ONLY_SIGN extra:
 * signature, description, nickname, artist name, remark, or plain text when the extra is absent.
 * onCreate reads the extras, builds the title bar and input box, and attaches either a
 * weighted-length watcher or a plain length filter. The save button calls resultNewIntent. That
 * method either returns the trimmed text to the caller at once or, for artist names and remarks,
 * sends a request and finishes later from an event handler. Subscriptions made in onCreate are
 * released in onDestroy.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.text;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.EventBus;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.plugin.main.events.ResultExtendInfo3;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist.ArtistNameService;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist.ArtistProtocols;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.ProgressDialog2;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.valid.Validator;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManager;
import com.garvato.core.event.args.UpdateRemarkRequest;
import com.garvato.core.im.event.RemarkArgs;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 文本输入界面（昵称、签名、描述、艺名、备注）
 */
@Route(path = "/User/InputText", name = "填写描述/签名")
public class InputTextActivity extends BaseActivity{

	private static final String TAG = "InputTextActivity";

	public static final String RESULT_INPUT_TEXT = "result_input_text";
	public static final String KEY_ANCHOR_UID = "key_anchor_uid";
	public static final String KEY_ARTIST_UID = "key_artist_uid";
	public static final String KEY_ARTIST_NAME = "key_artist_name";
	public static final String KEY_TIPS_TEXT = "key_tips_text";
	public static final String KEY_ARTIST_NAME_DATA = "key_artist_name_date";
	public static final String KEY_SET_TITLE = "key_set_title";
	public static final String KEY_SET_TEXT = "key_set_text";
	public static final String KEY_SET_HINT = "key_set_hint";
	public static final String KEY_SET_LINES = "key_set_lines";
	public static final String KEY_SET_SINGLE_LINE = "key_set_single_line";
	public static final String KEY_SET_ONLY_SIGN = "key_set_only_sign";
	public static final String KEY_SET_MAX_TEXT_NUM = "key_set_max_text_num";

	/**
	 * Target of a remark update; ADDREMARKS mode only dispatches its request when this is above 0.
	 */
	public long anchorUid;
	/**
	 * Sent as the uid entry with the artist name request; the request carries empty maps when this
	 * is empty or null.
	 */
	public String strUid = "";
	/**
	 * Starts as the initial text. It is overwritten with the submitted artist name before the
	 * request goes out, so the success handler returns that name.
	 */
	public String artistName = "";

	/**
	 * Result codes sent back to the caller; resultNewIntent and the event handlers pick one per
	 * mode.
	 */
	public static final int RESULT_CODE = 2;
	public static final int RESULT_REMARKS_CODE = 5;
	public static final int RESYLT_ADD_CODE = 4;

	public static final int RESULT_DESCRIPTION_CODE = 6;

	/**
	 * Limit read by the weighted-length watcher. onCreate overwrites it from the max-text extra,
	 * and because it is static it holds the value from the most recently created screen.
	 */
	public static int MAX_COUNT = 20;
	private TextView tipsText;
	private EditText mEtInputText;
	private String cacheInputText;
	private String onlySign = "";    //填写签名：SIGNATURE
	private boolean isArtistName = false;

	/**
	 * Set from the extra only when that extra is non-zero; a value of 1 in artist mode makes the
	 * field read-only and hides the save button.
	 */
	private int artistNameDate;

	private int maxTextNum = 20;

	private DialogLinkManager mDialogLinkManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subscribes to remark results before the layout is built; this works because
		// mEventDisposable is created by its field initializer, which has already run.
		registerEvent();
		setContentView(R.layout.layout_input_text_activity);
		String title = getString(R.string.str_input_text_activity_title);
		String hint = "";
		String text = "";
		// Defaults used when the intent or an extra is missing: 100 lines, multi-line, and a limit
		// of 20.
		int lines = 100;
		boolean singleLine = false;// 默认不是单行
		// 获取参数
		Intent intent = getIntent();
		if (intent != null) {
			anchorUid = intent.getLongExtra(KEY_ANCHOR_UID, 0);
			strUid = intent.getStringExtra(KEY_ARTIST_UID);
			if (intent.getStringExtra(KEY_SET_TITLE) != null) {
				title = intent.getStringExtra(KEY_SET_TITLE);
			}
			hint = intent.getStringExtra(KEY_SET_HINT);
			onlySign = intent.getStringExtra(KEY_SET_ONLY_SIGN);
			isArtistName = intent.getBooleanExtra(KEY_ARTIST_NAME, false);
			singleLine = intent.getBooleanExtra(KEY_SET_SINGLE_LINE, false);
			maxTextNum = intent.getIntExtra(KEY_SET_MAX_TEXT_NUM, 20);
			MAX_COUNT = maxTextNum;
			lines = intent.getIntExtra(KEY_SET_LINES, 100);
			// The initial text also seeds artistName, so saving an unchanged artist name is
			// rejected.
			if(!StringUtils.isEmpty(intent.getStringExtra(KEY_SET_TEXT))) {
				text = intent.getStringExtra(KEY_SET_TEXT);
				artistName = text;
			}
			if(intent.getIntExtra(KEY_ARTIST_NAME_DATA, 0) != 0) {
				artistNameDate = intent.getIntExtra(KEY_ARTIST_NAME_DATA, 0);
			}
		}// end if
		SimpleTitleBar mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTitlte(title);
		mTitleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputTextActivity.this.finish();
			}
		});
		View right = getLayoutInflater().inflate(R.layout.layout_titlebar_right_text_extra, null);
		TextView tvSave = (TextView) right.findViewById(R.id.tv_right_button);
		tvSave.setText("保存");
		tvSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Outside signature and description modes, line breaks are removed before saving,
				// e.g. "ab\ncd" becomes "abcd". No watcher is attached in those modes, so this
				// setText triggers no trimming.
				if (!("SIGNATURE".equals(onlySign)) && !("DESCRIPTION".equals(onlySign))){
					String content = mEtInputText.getText().toString();
					String newContent = content.replaceAll("\n", "");
					mEtInputText.setText(newContent);
				}
				resultNewIntent();
			}
		});
		mTitleBar.setRightView(right);
		tipsText = (TextView) findViewById(R.id.tips_text);
		if ("ARTIST".equals(onlySign)) {
			tipsText.setVisibility(View.VISIBLE);
			tipsText.setText("温馨提示：每个月仅可修改一次，仅支持中文、英文、数字和下划线(最多5个汉字)");
		}

		mEtInputText = (EditText) findViewById(R.id.edt_input_text);

		if(!StringUtils2.empty(hint))
			mEtInputText.setHint(hint);

		// Signature and description check the watcher's weighted count against MAX_COUNT; every
		// other mode caps the raw char count with LengthFilter.
		if (onlySign != null && (onlySign.equals("SIGNATURE") || onlySign.equals("DESCRIPTION"))) {
			mEtInputText.addTextChangedListener(mTextWatcher);
		} else {
			//设置最大可输入字符数
			mEtInputText.setFilters(new InputFilter[]{new  InputFilter.LengthFilter(maxTextNum)});
		}
		//设置输入框占用行数
		mEtInputText.setLines(lines);
		//是否单行
		mEtInputText.setSingleLine(singleLine);
		//设置原值
		mEtInputText.setText(text);
		//设置光标到文字末尾
		mEtInputText.setSelection(mEtInputText.length());
		// Resizing the window keeps the input box above the soft keyboard.
		this.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		//艺名不能修改
		if(isArtistName) {
			if(artistNameDate == 1) {
				tvSave.setVisibility(View.GONE);
				mEtInputText.setEnabled(false);
			}
		}
		// Binds onSetUserArtistPropRsp to ResultExtendInfo3; the binder's own flag keeps repeated
		// bindEvent calls from registering twice.
		if (mInputTextActivitySniperEventBinder == null) {
			mInputTextActivitySniperEventBinder = new InputTextActivity$$EventBinder();
		}
		mInputTextActivitySniperEventBinder.bindEvent(this);
	}


	private void registerEvent() {
		// A remark update finishes this screen with RESULT_REMARKS_CODE and the remark carried by
		// the event; this is how ADDREMARKS mode completes after dispatching its request. Errors
		// go to the error consumer tagged TAG.
		Disposable dispo = EventBus.getDefault().register(RemarkArgs.class,this).subscribe(new Consumer<RemarkArgs>() {
			@Override
			public void accept(@NonNull RemarkArgs updateRemarkInfo) throws Exception {
				Intent intent = new Intent();
				intent.putExtra(RESULT_INPUT_TEXT, updateRemarkInfo.getRemark());
				setResult(RESULT_REMARKS_CODE, intent);
				finish();
			}
		}, RxUtils.errorConsumer(TAG));
		mEventDisposable.add(dispo);
	}

	private EventBinder mInputTextActivitySniperEventBinder;

	/**
	 * Disposes each live subscription and empties the list, so a second call has nothing left to
	 * dispose.
	 */
	private void unregisterEvent() {
		if(mEventDisposable != null) {
			for (Disposable disposable : mEventDisposable) {
				if (disposable != null && !disposable.isDisposed())
					disposable.dispose();
			}
			mEventDisposable.clear();
		}
	}

	List<Disposable> mEventDisposable = new ArrayList<>();

	/**
	 * Attached only in signature and description modes. After each edit it shows the remaining
	 * weighted count, hides the tip when the text is empty, and trims any overflow.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {
		
		String tips = "还可以输入";

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if(s.length() != 0){
				tipsText.setText(tips + (MAX_COUNT - calculateLength(s.toString())) + "字");
				tipsText.setVisibility(View.VISIBLE);
			}else{
				tipsText.setVisibility(View.GONE);
			}
			// Drops characters from the end until the weighted length fits. For example, with a
			// limit of 2, "abcde" (2.5 rounds to 3) loses "e" and becomes "abcd" (2). The setText
			// below fires this watcher again, but the text then fits, so no further trimming
			// happens.
			if(calculateLength(s.toString()) > MAX_COUNT) {
				// The cursor end is saved before setText resets it, then restored and clamped to
				// the length of the shorter text.
				int tempEnd = Selection.getSelectionEnd(s);
				String tempStr = s.toString();
				while(calculateLength(tempStr) > MAX_COUNT){
					tempStr = tempStr.substring(0, tempStr.length() - 1);
				}
				mEtInputText.setText(tempStr);
				Editable newEt = mEtInputText.getText();
				int newLen = newEt.length();
				// 恢复原来的光标所在位置
				Selection.setSelection(newEt, tempEnd > newLen ? newLen : tempEnd);
			}
		}
	};

	/**
	 * 计算输入内容的字数，一个英文算半个字，一个中文算一个字
	 */
	private long calculateLength(CharSequence c) {
		// Chars 1 to 126 add 0.5 and all others, including 0 and 127, add 1; the total is rounded
		// half up. For example, "ab中" gives 0.5+0.5+1 = 2, and "a" gives 0.5, which rounds to 1.
		double len = 0;
		for (int i = 0; i < c.length(); i++) {
			int tmp = (int) c.charAt(i);
			if (tmp > 0 && tmp < 127) {
				len += 0.5;
			} else {
				len++;
			}
		}
		return Math.round(len);
	}

	/**
	 * 「返回」，保存用户输入
	 */
	public void resultNewIntent() {
		if ( MLog.isLogLevelAboveDebug() ) {
			MLog.debug(TAG, "jd--resultNewIntent=" + onlySign);
		}
			// Each mode ends differently. Signature, description, nickname and the no-mode case
			// finish at once with codes 4, 6, 2 and 2. Artist and remark modes send a request and
			// finish from an event handler. A non-null mode that matches no branch does nothing.
			if (onlySign != null && onlySign.equals("SIGNATURE")) {// 设置签名
				String signature = mEtInputText.getText().toString().trim();
				if ( MLog.isLogLevelAboveDebug() ) {
					MLog.debug(TAG, "mk-- resultNewIntent " + signature);
				}
				Intent intent = new Intent();
				intent.putExtra(RESULT_INPUT_TEXT, signature);
				setResult(RESYLT_ADD_CODE, intent);
				finish();
			}else if (onlySign != null && onlySign.equals("DESCRIPTION")) {// 设置描述
				String description = mEtInputText.getText().toString().trim();
				if ( MLog.isLogLevelAboveDebug() ) {
					MLog.debug(TAG, "mk-- resultNewIntent " + description);
				}
				Intent intent = new Intent();
				intent.putExtra(RESULT_INPUT_TEXT, description);
				setResult(RESULT_DESCRIPTION_CODE, intent);
				finish();
			}
			else 
				if (onlySign != null && onlySign.equals("NICKNAME")) {// 设置昵称

					String nickname = mEtInputText.getText().toString().trim();
					// A blank nickname keeps the screen open and shows a toast.
					if(com.yy.mobile.util.valid.Validator.isBlank(nickname)){
						Toast.makeText(this,"昵称不能为空", Toast.LENGTH_SHORT).show();
						return ;
					}
					Intent intent = new Intent();
					intent.putExtra(RESULT_INPUT_TEXT, nickname);
					setResult(RESULT_CODE, intent);
					finish();
				} else if(onlySign != null && onlySign.equals("ARTIST")){//设置艺名
					// Checks run in this order: network, blank, unchanged, allowed characters,
					// weighted length. The first failure shows a toast and returns.
					if(!checkNetToast()){
						return;
					}
					String newArtistName = mEtInputText.getText().toString().trim();
					if(com.yy.mobile.util.valid.Validator.isBlank(newArtistName)){
						Toast.makeText(this,"艺名不能为空", Toast.LENGTH_SHORT).show();
						return ;
					}

					if(newArtistName.equals(artistName)){
						Toast.makeText(this,"艺名没有修改", Toast.LENGTH_SHORT).show();
						return ;
					}

					boolean isMatcher = InputTextActivity.validateUserName(newArtistName);
					if (!isMatcher) {
						MLog.info("isArtistName validateUserName", newArtistName);
						Toast.makeText(this,"艺名不能包含非法字符", Toast.LENGTH_SHORT).show();
						return;
					}
					// The limit of 10 counts each non-ASCII char twice, e.g. "中文ab" counts 4 + 2 =
					// 6.
					if(!characterCheck("艺名",10,newArtistName)){
						return;
					}
					artistName = newArtistName;
					if(mDialogLinkManager == null)
						mDialogLinkManager = getDialogLinkManager();
					// The progress dialog is shown only if one is not already up;
					// onSetUserArtistPropRsp or onDestroy dismisses it.
					if (!mDialogLinkManager.isDialogShowing()) {
						mDialogLinkManager.showDialog(new ProgressDialog2("正在保存", false, true,
								0, null));
					}
					saveArtistNameFile(artistName);
				} else if ((onlySign != null && onlySign.equals("ADDREMARKS"))) {// 添加备注

					String remark = mEtInputText.getText().toString().trim();
					// This check counts raw chars, not the weighted count.
					if(remark.length() > maxTextNum){
						Toast.makeText(this,"修改备注不能超过%d个字", Toast.LENGTH_SHORT).show();
						return ;
					}

					if(!NetworkUtils2.isNetworkAvailable(getContext())){

						Toast.makeText(InputTextActivity.this, getString(R.string.str_network_not_capable), Toast.LENGTH_SHORT).show();
						return;
					}
					// With no positive uid nothing is dispatched and the screen stays open;
					// otherwise the RemarkArgs subscription finishes it.
					if (anchorUid > 0) {
						MLog.info(this, "nova --  updateRemark  Uid = " + anchorUid + ", remark=" + remark);
						YYStore.INSTANCE.dispatch(new UpdateRemarkRequest(anchorUid, remark));
					}
				} else if (onlySign == null) {
					// Without a mode, the trimmed text is returned as it is, with no validation.
					String inputText = mEtInputText.getText().toString().trim();
					Intent intent = new Intent();
					intent.putExtra(RESULT_INPUT_TEXT, inputText);
					setResult(RESULT_CODE, intent);
					finish();
			}
	}

	/**
	 * Shows a toast and returns false when the weighted count, with non-ASCII chars counted twice,
	 * exceeds maxCharacterlen.
	 */
	private boolean characterCheck(String contentName,int maxCharacterlen,String inputText){
		int len = getCharacterNum(inputText);
		if(len > maxCharacterlen){
			Toast.makeText(this,String.format("修改%s不能超过%d个字符，一个中文等于两个字符",contentName,maxCharacterlen), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 判断用户名中是否只含有允许的字符
	 */
	public static boolean validateUserName(String nick) {
		// The pattern must match the whole string and needs at least one character, so an empty
		// name fails.
		return matcher("^[\\w\\-\uff0d\uff3f[0-9]\u4e00-\u9fbb\uff21-\uff3a\uff41-\uff5a]+$", nick);
	}

	private static boolean matcher(String regex, String nick) {
		// The pattern is compiled again on each call.
		Pattern pattern = Pattern.compile(regex);
		java.util.regex.Matcher matcher = pattern.matcher(nick);
		return matcher.matches();
	}
	/**
	 * 保存艺名到后台
	 * @param input
	 */
	private void saveArtistNameFile(String input) {
		// Both maps stay empty when the name or strUid is empty, but the request is still sent.
		Map<Uint32, String> newProps = new HashMap<>();
		Map<String,String> extMap = new HashMap<>();
		if(!StringUtils.isEmpty(input) && !StringUtils.isEmpty(strUid)){
			extMap.put("uid",strUid);
			extMap.put("artistName",input);
			newProps.put(ArtistProtocols.SetUserArtistPropReq.propKeyFirst, input);
		}
		CoreManager.getCore(ArtistNameService.class).setUserArtistPropReq(newProps,extMap);
	}
	//修改艺名返回
	@BusEvent(sync = true)
	public void onSetUserArtistPropRsp(ResultExtendInfo3 event) {
		// Runs synchronously from the event bus through the generated binder. The dialog is closed
		// first in every case; a response that arrives while the screen is not resumed is then
		// ignored.
		long code = event.getResult();
		event.getExtendInfo();
		if(mDialogLinkManager != null&&mDialogLinkManager.isDialogShowing()) {
			mDialogLinkManager.hideProgressDialog();
			mDialogLinkManager.dismissDialog();
		}if (!isResume()) {
			return;
		}

		// Result 0 counts as success and returns the saved artistName; any other code selects a
		// toast.
		if (code == 0) {
			Intent intent = new Intent();
			intent.putExtra(RESULT_INPUT_TEXT, artistName);
			setResult(RESULT_CODE, intent);
			finish();
		} else {
			showArtistFailToast((int) code);
		}
	}
    //显示修改艺名后错误内容
	private void showArtistFailToast(int result){
		MLog.info(TAG, "showArtistFailToast result:%s", result);
		// Codes 1 to 8 each have their own message string; any other value uses the default
		// message.
		switch (result){
			case 1 :
				Toast.makeText(InputTextActivity.this, getString(R.string.arist_fail1_tips), Toast.LENGTH_SHORT).show();
				break;
			case 2 :
				Toast.makeText(InputTextActivity.this, getString(R.string.arist_fail2_tips), Toast.LENGTH_SHORT).show();
				break;
			case 3 :
				Toast.makeText(InputTextActivity.this, getString(R.string.arist_fail3_tips), Toast.LENGTH_SHORT).show();
				break;
			case 4 :
				Toast.makeText(InputTextActivity.this, getString(R.string.arist_fail4_tips), Toast.LENGTH_SHORT).show();
				break;
			case 5 :
				Toast.makeText(InputTextActivity.this, getString(R.string.arist_fail5_tips), Toast.LENGTH_SHORT).show();
				break;
			case 6 :
				Toast.makeText(InputTextActivity.this, getString(R.string.arist_fail6_tips), Toast.LENGTH_SHORT).show();
				break;
			case 7 :
				Toast.makeText(InputTextActivity.this, getString(R.string.arist_fail7_tips), Toast.LENGTH_SHORT).show();
				break;
			case 8 :
				Toast.makeText(InputTextActivity.this, getString(R.string.arist_fail8_tips), Toast.LENGTH_SHORT).show();
				break;
			default :
				Toast.makeText(InputTextActivity.this, getString(R.string.arist_fail_default_tips), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 计算字符长度,一个中文等于两个字符
	 */
	public static int getCharacterNum(final String content) {
		// Null or empty gives 0; otherwise the result is the length plus one per non-ASCII char,
		// e.g. "中a" gives 2 + 1 = 3.
		if (null == content || "".equals(content)){
			return 0;
		}

		return content.length() + getChineseNum(content);
	}

	public static int getChineseNum(String s) {
		int num = 0;
		char[] myChar = s.toCharArray();
		for (int i = 0; i < myChar.length; i++) {
			// Casting to byte and back leaves only values 0 to 127 unchanged. For example, 0x4E2D
			// becomes 0x2D after the byte cast, which differs from the original, so it is counted.
			if ((char) (byte) myChar[i] != myChar[i]) {
				num++;
			}
		}
		return num;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a still-open progress dialog so it does not outlive the activity, then drops each
		// subscription and unbinds the artist response handler.
		if(mDialogLinkManager != null&&mDialogLinkManager.isDialogShowing()) {
			mDialogLinkManager.hideProgressDialog();
			mDialogLinkManager.dismissDialog();
		}
		mDialogLinkManager = null;
		unregisterEvent();
		if(mInputTextActivitySniperEventBinder != null) {
			mInputTextActivitySniperEventBinder.unBindEvent();
		}
	}
}
