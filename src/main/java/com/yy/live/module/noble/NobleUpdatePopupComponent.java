/*
 * Shows a full-screen, bottom-anchored popup about a noble rank change, in one of two modes chosen
 * by the "isNobleUpDialog" argument. The static showNobleUpdate overloads pack a Bundle and hand
 * it to ViewUtils2.showPopupComponent under the tag "noble_update". onCreateView inflates the
 * layout, and onActivityCreated binds the views, reads the arguments and fills them in. Upgrade
 * mode shows the old and new icons with an arrow through setUpGrade, while the other mode shows
 * one centred icon through setDialogInfo. Each action button opens a web view and then closes the
 * popup with dismissAllowingStateLoss.
 */
package com.yy.live.module.noble;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.memoryrecycle.views.YYButton;
import com.yy.mobile.memoryrecycle.views.YYImageView;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.noble.NobleLevelUtils;
import com.garvato.core.statistic.StatisticReporter2;

public class NobleUpdatePopupComponent extends BasePopupComponent {

	/**
	 * Root view inflated in onCreateView. Every view field below is looked up from it in
	 * onActivityCreated and stays null until then, so updateNoble and the private setters need
	 * that step to have run first.
	 */
	private View view;
	private YYImageView updateNobleTitle;
	private YYTextView updateNobleContext;
	private YYTextView updateNobleSubConetext;
	private YYImageView updateNobleOld;
	private YYImageView updateNobleNew;
	private YYImageView updateNobleTo;
	private YYButton updateBtn;
	private YYImageView nobleCenter;
	private RecycleImageView updateNobleClose;

	/**
	 * Passes the caller's Bundle through unchanged. A Bundle without "isNobleUpDialog" lands in
	 * upgrade mode, because onActivityCreated reads that key with a default of true.
	 */
	public static void showNobleUpdate(FragmentActivity activity, Bundle bundle){
		ViewUtils2.showPopupComponent(activity, activity.getSupportFragmentManager(), bundle, NobleUpdatePopupComponent.class, "noble_update");
	}

	/**
	 * Upgrade-mode entry: the key "isNobleUpDialog" is not written, so the default-true branch
	 * runs. oldType and newType drive the icons and text through setUpGrade.
	 */
	public static void showNobleUpdate(FragmentActivity activity, int oldnoble, int oldlevel,int newnoble,int newlevel) {
		Bundle args = new Bundle();
		args.putInt("oldType", oldnoble);
		args.putInt("oldLevel", oldlevel);
		args.putInt("newType", newnoble);
		args.putInt("newLevel", newlevel);
		ViewUtils2.showPopupComponent(activity, activity.getSupportFragmentManager(), args, NobleUpdatePopupComponent.class, "noble_update");
	}

	/**
	 * With value false, setDialogInfo handles the popup. With true, the upgrade branch reads
	 * oldType, oldLevel, newType and newLevel, which this overload never writes, so Bundle.getInt
	 * returns 0 for each of them.
	 */
	public static void showNobleUpdate(FragmentActivity activity, int nobleType, int dialogType, boolean value){
		Bundle args = new Bundle();
		args.putBoolean("isNobleUpDialog",value);
		args.putInt("nobleType",nobleType);
		args.putInt("dialogType",dialogType);
		ViewUtils2.showPopupComponent(activity, activity.getSupportFragmentManager(), args, NobleUpdatePopupComponent.class, "noble_update");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies to the host activity's window, not the dialog's, and keeps the soft keyboard
		// hidden there.
		setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
		getActivity().getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.noble_update_dialog, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		updateNobleTitle = (YYImageView) view.findViewById(R.id.noble_update_title);
		updateNobleContext = (YYTextView) view.findViewById(R.id.noble_update_content);
		updateNobleSubConetext = (YYTextView) view.findViewById(R.id.noble_update_sub_content);
		updateNobleOld = (YYImageView) view.findViewById(R.id.noble_old);
		updateNobleNew = (YYImageView) view.findViewById(R.id.noble_new);
		updateNobleTo = (YYImageView) view.findViewById(R.id.noble_to);
		updateBtn = (YYButton) view.findViewById(R.id.noble_update_btn);
		nobleCenter = (YYImageView) view.findViewById(R.id.noble_center);
		updateNobleClose = (RecycleImageView) view.findViewById(R.id.noble_update_close);
		updateNobleClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		Bundle bundle = getArguments();
		if(bundle != null){
			// setNobleUpDialogType must run before updateNoble. It makes the old icon and the
			// arrow visible, and setUpGrade then hides them when oldType is 0; if the two calls
			// were swapped, they would stay visible.
			if(bundle.getBoolean("isNobleUpDialog",true)){
				setNobleUpDialogType(true);
				// Example: oldType 0 and newType 3 show only the new icon, with the "可以晋升" text
				// and the "去升级" button.
				updateNoble(bundle.getInt("oldType"),bundle.getInt("oldLevel"),bundle.getInt("newType"),bundle.getInt("newLevel"));
			} else {
				setNobleUpDialogType(false);
				// Only dialogType 1 or 2 sets the text and a click target. Any other value keeps
				// the layout's text, and the button then just dismisses.
				setDialogInfo(bundle.getInt("nobleType"),bundle.getInt("dialogType"));
			}
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Touches outside the window don't cancel the popup either.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// swallow the back key so the dialog only closes through its own buttons
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		// requestWindowFeature must be called before the dialog's content is set, so it belongs
		// here and not in a later lifecycle step.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setWindowAnimations(R.style.slide_shake_animation);
		dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		// The fullscreen flag is applied only in landscape; in any other orientation the status bar
		// stays above the dialog window.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			dialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		}
		// The window is transparent and does not dim what lies behind it, so only the inflated
		// layout is visible over the screen.
		dialog.getWindow().clearFlags(LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN | LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return dialog;
	}

	/**
	 * Regret styling: the text names the new identity and is grey. It is moved 75 dp down and
	 * centred horizontally, using layout params copied from its current ones. The sub-text is
	 * shown, and both icons are filled in.
	 */
	private void setDownGrade(int oldnoble, int newlevel) {
		updateNobleTitle.setImageResource(R.drawable.pop_noble_regret_bg1);
		updateNobleContext.setText("您已降级为“" + NobleLevelUtils.getIdentityStr(newlevel) + "”");
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(updateNobleContext.getLayoutParams());
		lp.setMargins(0, (int)DisplayUtils2.convertDpToPixel(75f, getActivity()), 0, 0);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		updateNobleContext.setLayoutParams(lp);
		updateNobleContext.setTextColor(getResources().getColor(R.color.noble_context_gray));
		updateNobleSubConetext.setVisibility(View.VISIBLE);
		updateNobleOld.setImageResource(NobleResolver.getIconResId(oldnoble, 120));
		updateNobleNew.setImageResource(NobleResolver.getIconResId(newlevel, 120));
		updateBtn.setText("知道了");
		updateBtn.setBackgroundResource(R.drawable.pop_noble_regret_btn);
		updateNobleTo.setImageResource(R.drawable.pop_noble_regret_right);
	}

	/**
	 * newlevel receives the new noble type from updateNoble. A value of 2 gets one text and button
	 * pair and anything above 2 gets another, while smaller values keep the layout's text. An
	 * oldnoble of 0 means there was no previous rank, so the old icon and the arrow are hidden.
	 */
	private void setUpGrade(int oldnoble, int newlevel){
		updateNobleTitle.setImageResource(R.drawable.pop_noble_congratulate_bg1);
		if(newlevel == 2){
			updateNobleContext.setText("您有机会晋升" + NobleLevelUtils.getIdentityStr(newlevel) + "了");
			updateBtn.setText("查看我的贵族");
		}else if(newlevel > 2){
			updateNobleContext.setText("可以晋升" + NobleLevelUtils.getIdentityStr(newlevel));
			updateBtn.setText("去升级");
		}
		updateNobleContext.setTextColor(getResources().getColor(R.color.noble_context));
		updateNobleSubConetext.setVisibility(View.GONE);
		if(oldnoble != 0 ){
			updateNobleOld.setVisibility(View.VISIBLE);
			updateNobleOld.setImageResource(NobleResolver.getIconResId(oldnoble, 120));
			updateNobleTo.setVisibility(View.VISIBLE);
		} else {
			updateNobleOld.setVisibility(View.GONE);
			updateNobleTo.setVisibility(View.GONE);
		}
		updateNobleNew.setImageResource(NobleResolver.getIconResId(newlevel, 120));
		updateBtn.setBackgroundResource(R.drawable.pop_noble_congratulate_btn);
		updateNobleTo.setImageResource(R.drawable.pop_noble_congratulate_right);
	}

	/**
	 * The click sends a statistic event for the current uid, then opens the noble page in a
	 * JS-enabled web view, with mContext cast to Activity. dismissAllowingStateLoss still closes
	 * the popup after the activity state has been saved.
	 */
	public void updateNoble(int oldNoble, int oldLevel,int newNoble, int newLevel){
		setUpGrade(oldNoble,newNoble);
		updateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(
						LoginUtil.getUid(), "51716", "0007");
				CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView((Activity) mContext,
						"https://web.example/noble/user.html");
				dismissAllowingStateLoss();
			}
		});
	}

	/**
	 * true shows the old/new/arrow trio and hides the centre icon, and false does the reverse.
	 * Only visibility changes, so later setters can still override single views.
	 */
	private void setNobleUpDialogType(boolean value){
		if(value){
			updateNobleOld.setVisibility(View.VISIBLE);
			updateNobleNew.setVisibility(View.VISIBLE);
			updateNobleTo.setVisibility(View.VISIBLE);
			nobleCenter.setVisibility(View.GONE);
		} else {
			updateNobleOld.setVisibility(View.GONE);
			updateNobleNew.setVisibility(View.GONE);
			updateNobleTo.setVisibility(View.GONE);
			nobleCenter.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The parameters are final because the click listener captures dialogType. dialogType chooses
	 * both the text and the destination: 1 opens nobleDukeRankUrl and 2 opens nobleDukeUrl.
	 */
	private void setDialogInfo(final int nobleType, final int dialogType) {
		updateNobleTitle.setImageResource(R.drawable.pop_noble_congratulate_bg1);
		if(dialogType == 1){
			updateNobleContext.setText("进入了" + NobleLevelUtils.getIdentityStr(nobleType) + "直通车TOP5");
			updateBtn.setText("查看榜单");
		}else if(dialogType == 2){
			updateNobleContext.setText("获得晋级" + NobleLevelUtils.getIdentityStr(nobleType) + "的机会");
			updateBtn.setText("激活公爵");
		}
		nobleCenter.setImageResource(NobleResolver.getIconResId(nobleType, 120));
		updateBtn.setBackgroundResource(R.drawable.pop_noble_congratulate_btn);
		updateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dialogType == 1){
					CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView((Activity) mContext,
							MobileLiveUrls.nobleDukeRankUrl);
				}else if(dialogType == 2){
					CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView((Activity) mContext,
							MobileLiveUrls.nobleDukeUrl);
				}
				dismissAllowingStateLoss();
			}
		});
	}
}
