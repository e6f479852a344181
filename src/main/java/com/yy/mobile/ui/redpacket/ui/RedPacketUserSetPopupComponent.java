/*
 * Bottom-anchored dialog in which a user types a red packet total amount and, optionally, a
 * passphrase, then sends a red packet request. Text watchers on the amount and passphrase fields
 * clamp and check the input and set the isPriceLimit and isCmdLimit flags, which together decide
 * whether the send button is enabled. Preset info passed in the arguments, read by releasePreInfo,
 * supplies the minimum amount, the popularity value, a top-sender banner and a list of suggested
 * passphrases. The send click validates its inputs, calls reqRedPacket and shows a loading overlay
 * with a 5 second timeout. The bus events delivered through the generated binder hide that overlay
 * and then toast, dismiss or open a pay dialog.
 */
package com.yy.mobile.ui.redpacket.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.entlive.events.DismissEvent;
import com.duowan.mobile.entlive.events.PreRedPacketErrorEvent;
import com.duowan.mobile.entlive.events.RedPacketReqErrorEvent;
import com.duowan.mobile.entlive.events.RedPacketSendAckEvent;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.pay.PayComponentDelegation;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.redpacket.PageCategory;
import com.yy.mobile.ui.redpacket.RedPacketItem;
import com.yy.mobile.ui.redpacket.RedPacketPropertyProvider;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.utils.DiamondFormatter;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.widget.keyboard.KeyboardRadioView;
import com.yy.mobile.ui.widget.keyboard.KeyboardSelectLayout;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.redpacket.PreSetPacketInfo;
import com.garvato.core.redpacket.RedPacketApi;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;
import com.garvato.core.statistic.StatisticReporter2;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The send button is turned on only in branches that have just checked that both isPriceLimit and
 * isCmdLimit are false; any branch that finds a limit turns it off along with its background and
 * text color.
 */
public class RedPacketUserSetPopupComponent extends BasePopupComponent implements EventCompat, RedPacketPropertyProvider {
    private static final String TAG = "RedPacketUserSetPopupComponent";
    /**
     * Static, so every instance shares it; onCreateView overwrites key1 with the current channel's
     * topSid, and the send-button statistic reports it.
     */
    public static final com.yy.hiidostatis.defs.obj.Property HIIDO_CHANNEL_PROPERTY = new com.yy.hiidostatis.defs.obj.Property();

    private View view;
    private RecycleImageView closeBtn;
    private RecycleImageView setInfoBtn;

    private EditText rpSetPriceValue;
    private TextView rpSetPriceInfo;
    private TextView rpSetCmdTxt;
    private RecycleImageView rpSetCmdSelect;
    private EditText rpSetCmdValue;
    private TextView rpSetCmdInfo;
    private RelativeLayout rpSetCmdLayout;

    private TextView rpSetPrice;
    private TextView rpSetTopInfo;
    private TextView rpSendBtn;
    private RelativeLayout loadingLayout;

    private RelativeLayout rpUserLayout;

    /**
     * Preset info read from the fragment arguments in onCreateView; it is only set when that
     * argument is present.
     */
    private PreSetPacketInfo info;
    private KeyboardSelectLayout keyboardSelectLayout;
    private RelativeLayout rpSetCmdLSelectLayout;

    /**
     * Returned through getRedPacketProperty; releasePreInfo fills in its fields once preset info
     * arrives.
     */
    RedPacketItem mRedPacketItem = new RedPacketItem();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
		// Changes the host activity's window, not the dialog's: resize for the keyboard and keep
		// it hidden initially. onCreateDialog separately sets the dialog window's mode in
		// portrait.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard for the amount field is requested 300 ms later rather than at once; the
        // null check guards the posted task in case the field was never found.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rpSetPriceValue != null) {
                    InputMethodUtil.showIME(getActivity(), rpSetPriceValue);
                }
            }
        }, 300);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Written before inflation, so the statistics property carries the current channel even
        // when inflation fails.
        HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid));
        Bundle bundle = getArguments();
        try {
            view = inflater.inflate(com.yy.mobile.plugin.pluginunionlive.R.layout.redpacket_set_layout_user, container, false);
        } catch (Throwable e) {
            MLog.error(TAG, e.getMessage());
            // On inflation failure no view exists and none of the listeners below are installed.
            return null;
        }

        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_container);
        // An empty listener makes the overlay consume taps, so while loading they reach neither
        // the controls beneath nor the root view's keyboard-hiding listener.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rpUserLayout = (RelativeLayout) view.findViewById(R.id.redpacket_user_layout);

        closeBtn = (RecycleImageView) view.findViewById(R.id.redpacket_set_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setInfoBtn = (RecycleImageView) view.findViewById(R.id.redpacket_set_info);
        setInfoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //展示规则
                ViewUtils2.showPopupComponent(getActivity(), getFragmentManager(), RedPacketInfoPopupComponet.class, TAG);
            }
        });

        rpSetPriceValue = (EditText) view.findViewById(R.id.redpacket_set_money_value);
        rpSetPriceInfo = (TextView) view.findViewById(R.id.redpacket_set_money_info);

        ((TextView) view.findViewById(R.id.tv_currency)).setText(ServiceLocator.string(R.string.red_packet_price_unit_user));

        // Normalizes the amount text and re-evaluates the price limit on every change; each
        // setText call below re-enters this watcher with the corrected text before the outer call
        // returns.
        rpSetPriceValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps at most one decimal digit: for "12.34" the dot is at index 2 and 5-1-2 = 2
                // > 1, so the text becomes "12.3".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        rpSetPriceValue.setText(s);
                        rpSetPriceValue.setSelection(s.length());
                        return;
                    }
                }
                // A lone "." becomes "0.", with the caret placed after the 0.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    rpSetPriceValue.setText(s);
                    rpSetPriceValue.setSelection(1);
                    return;
                }
                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" passes.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        rpSetPriceValue.setText(s.subSequence(0, 1));
                        rpSetPriceValue.setSelection(1);
                        return;
                    }
                }

				// While isOverTime is set, the text is only mirrored into the total display and no
				// limit checks run.
				if (s.toString().isEmpty() || isOverTime) {
					if (isOverTime) {
						rpSetPrice.setText(s.toString());
					} else {
						// An empty amount sets isPriceLimit, so later passphrase changes cannot
						// enable the button, and the total display shows "0".
						isPriceLimit = true;
						rpSetPrice.setText("0");
                        rpSetPriceInfo.setTextColor(getResources().getColor(R.color.redpacket_price_hint));
                        rpSetPriceInfo.setGravity(Gravity.START);
                        rpSetPriceInfo.setPadding(0,0,0,0);
                        rpSetPriceInfo.setText(getResources().getString(R.string.red_packet_price_info_lt, redPacketMinAmount));
					}
				} else {
                    // Over the maximum, the text is cut to 4 characters, or to 3 if those 4 still
                    // exceed it: with 8888, "88889" becomes "8888" and "9000" becomes "900". The
                    // nested watcher call runs first, so the warning written afterwards replaces
                    // the hint it set.
                    if (StringUtils.safeParseFloat(s.toString()) > maxPrice) {
                        if (StringUtils.safeParseFloat(s.subSequence(0, 4).toString()) > maxPrice) {
                            rpSetPriceValue.setText(s.subSequence(0, 3));
                            rpSetPriceValue.setSelection(3);
                        } else {
                            rpSetPriceValue.setText(s.subSequence(0, 4));
                            rpSetPriceValue.setSelection(4);
                        }
                        rpSetPriceInfo.setTextColor(getResources().getColor(R.color.redpacket_warn_txt));
                        rpSetPriceInfo.setGravity(Gravity.END);
                        rpSetPriceInfo.setPadding(0,0, (int) DisplayUtils2.convertDpToPixel(8f,getActivity()),0);
                        rpSetPriceInfo.setText(getResources().getString(R.string.red_packet_price_warn_lt, (int)maxPrice));
                    } else {

                        // Below the minimum (20 unless preset info sets another value), the button
                        // is disabled and the warning names the minimum.
                        if (StringUtils.safeParseFloat(s.toString()) < redPacketMinAmount) {
                            isPriceLimit = true;
                            rpSetPriceInfo.setTextColor(getResources().getColor(R.color.redpacket_warn_txt));
                            rpSetPriceInfo.setGravity(Gravity.END);
                            rpSetPriceInfo.setPadding(0,0, (int) DisplayUtils2.convertDpToPixel(8f,getActivity()),0);
                            rpSetPriceInfo.setText(getResources().getString(R.string.red_packet_price_warn_low_int_lt, redPacketMinAmount));
                            rpSetPrice.setText(s.toString());
                            rpSendBtn.setBackgroundResource(R.drawable.red_btn_dis);
                            rpSendBtn.setEnabled(false);
                            updateSendBtnColor(false);
                        } else {
                            // In range: isPriceLimit is cleared, but the button is enabled only if
                            // the passphrase side is not limited as well.
                            isPriceLimit = false;
                            rpSetPriceInfo.setTextColor(getResources().getColor(R.color.redpacket_price_hint));
                            rpSetPriceInfo.setGravity(Gravity.START);
                            rpSetPriceInfo.setPadding(0,0,0,0);
                            rpSetPriceInfo.setText(getResources().getString(R.string.red_packet_price_info_lt, redPacketMinAmount));
                            if (!isCmdLimit) {
                                rpSendBtn.setBackgroundResource(R.drawable.red_btn_nor);
                                rpSendBtn.setEnabled(true);
                                updateSendBtnColor(true);
                            }
                        }
                    }

                    // May still hold the over-limit text; the watcher on rpSetPrice applies the
                    // same cut to the displayed total.
                    rpSetPrice.setText(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                MLog.info(TAG, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                MLog.info(TAG, s.toString());
            }
        });
        rpSetPriceValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rpSetCmdTxt = (TextView) view.findViewById(R.id.redpacket_set_cmd_txt);
        rpSetCmdSelect = (RecycleImageView) view.findViewById(R.id.redpacket_set_cmd_select);
        rpSetCmdValue = (EditText) view.findViewById(R.id.redpacket_set_cmd_value);
        rpSetCmdInfo = (TextView) view.findViewById(R.id.redpacket_set_cmd_info);

        rpSetCmdLayout = (RelativeLayout) view.findViewById(R.id.redpacket_cmd_layout);
        rpSetCmdLSelectLayout = (RelativeLayout) view.findViewById(R.id.redpacket_set_select_cmd_layout);
        // Toggles whether a passphrase is required; isCmdSelect starts true, so the first tap
        // turns it off.
        rpSetCmdLSelectLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Restores the neutral price hint only when the amount is below the maximum and
                // not flagged, leaving any over-limit or too-low warning visible.
                if (StringUtils.safeParseFloat(rpSetPriceValue.getText().toString()) < maxPrice && !isPriceLimit) {
                    rpSetPriceInfo.setTextColor(getResources().getColor(R.color.redpacket_price_hint));
                    rpSetPriceInfo.setGravity(Gravity.START);
                    rpSetPriceInfo.setPadding(0,0,0,0);
                    rpSetPriceInfo.setText(getResources().getString(R.string.red_packet_price_info_lt, redPacketMinAmount));
                }
                // Clearing the text fires the passphrase watcher with "", which sets isCmdLimit
                // and disables the button. This must happen before the branch below, which then
                // sets the final flag and button state.
                rpSetCmdValue.setText("");
                if (isCmdSelect) {
                    // Passphrase off: the field is disabled and grayed, isCmdLimit no longer
                    // blocks sending, and the button depends only on isPriceLimit.
                    isCmdLimit = false;
                    rpSetCmdValue.setEnabled(false);
                    rpSetCmdSelect.setImageResource(R.drawable.adredpacket_send_check_normal);
                    rpSetCmdTxt.setBackgroundColor(getResources().getColor(R.color.redpacket_size_alpha));
                    rpSetCmdValue.setBackgroundColor(getResources().getColor(R.color.redpacket_size_alpha));
                    rpSetCmdTxt.setTextColor(getResources().getColor(R.color.redpacket_price_txt_gray));
                    rpSetCmdValue.setHintTextColor(getResources().getColor(R.color.redpacket_price_hint_gray));
                    rpSetCmdLayout.setBackgroundResource(R.drawable.bg_red_packet_txt_gray);
                    rpSetCmdInfo.setTextColor(getResources().getColor(R.color.redpacket_price_hint));
                    rpSetCmdInfo.setGravity(Gravity.START);
                    rpSetCmdInfo.setPadding(0,0,0,0);
                    rpSetCmdInfo.setText(getResources().getString(R.string.red_packet_cmd_info_ns));
                    isCmdSelect = false;
                    if (!isPriceLimit) {
                        rpSendBtn.setBackgroundResource(R.drawable.red_btn_nor);
                        rpSendBtn.setEnabled(true);
                        updateSendBtnColor(true);
                    }
                    return;
                } else {
                    // Passphrase on with an empty field: sending is blocked until the watcher sees
                    // non-empty text.
                    isCmdLimit = true;
                    rpSetCmdValue.setEnabled(true);
                    rpSetCmdSelect.setImageResource(R.drawable.adredpacket_send_check_selected);
                    rpSetCmdTxt.setBackgroundColor(getResources().getColor(R.color.white));
                    rpSetCmdValue.setBackgroundColor(getResources().getColor(R.color.white));
                    rpSetCmdTxt.setTextColor(getResources().getColor(R.color.redpacket_price_txt));
                    rpSetCmdValue.setHintTextColor(getResources().getColor(R.color.redpacket_price_hint));
                    rpSetCmdLayout.setBackgroundResource(R.drawable.bg_red_packet_txt);
                    rpSetCmdInfo.setTextColor(getResources().getColor(R.color.redpacket_price_hint));
                    rpSetCmdInfo.setGravity(Gravity.START);
                    rpSetCmdInfo.setPadding(0,0,0,0);
                    rpSetCmdInfo.setText(getResources().getString(R.string.red_packet_cmd_info));
                    isCmdSelect = true;
                    rpSendBtn.setBackgroundResource(R.drawable.red_btn_dis);
                    rpSendBtn.setEnabled(false);
                    updateSendBtnColor(false);
                    return;
                }
            }
        });

        rpSetCmdValue.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the caret at the end, which also covers text set by code, such as a picked
                // suggestion.
                rpSetCmdValue.setSelection(s.length());
                // A finance-sensitive word blocks sending and shows a warning. Otherwise empty
                // text blocks sending with the neutral hint, and non-empty text unblocks the
                // passphrase side.
                if (CoreManagerBase.getCore(ISensitiveWordsCore.class).containFinanceSensitiveWord(s.toString())) {
                    isCmdLimit = true;
                    rpSetCmdInfo.setTextColor(getResources().getColor(R.color.redpacket_warn_txt));
                    rpSetCmdInfo.setGravity(Gravity.END);
                    rpSetCmdInfo.setPadding(0,0, (int) DisplayUtils2.convertDpToPixel(8f,getActivity()),0);
                    rpSetCmdInfo.setText(getResources().getText(R.string.red_packet_cmd_warn));
                    rpSendBtn.setBackgroundResource(R.drawable.red_btn_dis);
                    rpSendBtn.setEnabled(false);
                    updateSendBtnColor(false);
                } else {
                    if (s.toString().equals("")) {
                        isCmdLimit = true;
                        rpSetCmdInfo.setTextColor(getResources().getColor(R.color.redpacket_price_hint));
                        rpSetCmdInfo.setGravity(Gravity.START);
                        rpSetCmdInfo.setPadding(0,0,0,0);
                        rpSetCmdInfo.setText(getResources().getText(R.string.red_packet_cmd_info));
                        rpSendBtn.setBackgroundResource(R.drawable.red_btn_dis);
                        rpSendBtn.setEnabled(false);
                        updateSendBtnColor(false);
                    } else {
                        isCmdLimit = false;
                        rpSetCmdInfo.setTextColor(getResources().getColor(R.color.redpacket_price_hint));
                        rpSetCmdInfo.setGravity(Gravity.START);
                        rpSetCmdInfo.setPadding(0,0,0,0);
                        rpSetCmdInfo.setText(getResources().getText(R.string.red_packet_cmd_info));
                        if (!isPriceLimit) {
                            rpSendBtn.setBackgroundResource(R.drawable.red_btn_nor);
                            rpSendBtn.setEnabled(true);
                            updateSendBtnColor(true);
                        }
                    }
                }
            }
        });

        rpSetPrice = (TextView) view.findViewById(R.id.redpacket_set_money_price_value);
        // Display-only guard that applies the same 4- or 3-character cut as the amount watcher,
        // for example "9000" is shown as "900"; setText re-enters it with the shorter text.
        rpSetPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (StringUtils.safeParseFloat(s.toString()) > maxPrice) {
                    if (StringUtils.safeParseFloat(s.subSequence(0, 4).toString()) > maxPrice) {
                        rpSetPrice.setText(s.subSequence(0, 3));
                    } else {
                        rpSetPrice.setText(s.subSequence(0, 4));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rpSendBtn = (TextView) view.findViewById(R.id.redpacket_set_send_btn);
        rpSendBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is reported before any check, so it is counted even when the send is
                // rejected.
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(
                        LoginUtil.getUid(),
                        "51027",
                        "0003",
                        HIIDO_CHANNEL_PROPERTY);//点击发送按钮

                //当前是否登录
                if (!isLogined()) {
                    //展示登录弹窗
                    if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null)
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
                    return;
                }
                if (rpSetPriceValue.getText().toString().equals("")) {
                    //请输入红包总金额
                    toast(R.string.red_packet_price_not_write);
                    return;
                } else {

                    // While isOverTime is set, a tap only clears the flag and returns, so only a
                    // later tap can send.
                    if (isOverTime) {
                        isOverTime = false;
                        return;
                    } else if (StringUtils.safeParseFloat(rpSetPriceValue.getText().toString()) < redPacketMinAmount) {
                        //低于最小金额，请输入正确红包总金额
                        toast(R.string.red_packet_price_limit_low);
                        return;
                    } else if (StringUtils.safeParseFloat(rpSetPriceValue.getText().toString()) > maxPrice) {
                        //最大>8888，请输入正确红包总金额
                        toast(R.string.red_packet_price_limit);
                        return;
                    }
                }
                // A passphrase is required only when the passphrase option is on.
                if (isCmdSelect && rpSetCmdValue.getText().toString().equals("")) {
                    //请输入暗号
                    toast(R.string.red_packet_cmd_not_write);
                    return;
                }
                if (CoreManagerBase.getCore(ISensitiveWordsCore.class).containFinanceSensitiveWord(rpSetCmdValue.getText().toString())) {
                    //暗号不合法，请重新输入
                    toast(R.string.red_packet_cmd_limit);
                    return;
                }
                // Sending needs a positive top mic id; that same id is passed as the first
                // argument of the request.
                if (CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() <= 0) {
                    //没有首麦时无法发红包
                    toast(R.string.red_packet_mic_top_limit);
                    return;
                }
                // cmdType is 1 without a passphrase and 2 with one.
                int cmdType;
                if (!isCmdSelect) {
                    cmdType = 1;
                } else {
                    cmdType = 2;
                }
                //发送红包请求
                CoreManagerBase.getCore(RedPacketApi.class).reqRedPacket(
                        CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),
                        1,
                        realPopularity,
                        cmdType,
                        (long) (StringUtils.safeParseFloat(rpSetPriceValue.getText().toString()) * 1000),
                        0,
                        rpSetCmdValue.getText().toString());
                // Shows the overlay and starts the 5 s timeout. The ack or error event, or the
                // timeout itself, hides it again.
                showLoading(true);

            }
        });
        rpSetTopInfo = (TextView) view.findViewById(R.id.redpacket_set_top_info);
        // Hidden until releasePreInfo finds a nickname and a positive amount.
        rpSetTopInfo.setVisibility(View.GONE);

        // Tapping outside the form hides the keyboard.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtil.hideIME(getActivity(), keyboardSelectLayout);
            }
        });

        // An empty listener keeps taps on the form itself from reaching the root's keyboard-hiding
        // listener.
        rpUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (bundle != null && bundle.getParcelable("presetpckateinfo") != null) {
            // Read only when the argument holds a parcelable under that key; without it the
            // defaults stay in force, including isOverTime being true.
            info = (PreSetPacketInfo) bundle.getParcelable("presetpckateinfo");
            releasePreInfo(info);
        }

        // Added as the last child, aligned to the bottom, so it draws over the form.
        createKeyboardLayout(view);

        // isCmdSelect starts true with an empty passphrase, so the dialog opens with the button
        // disabled.
        if (isCmdSelect && rpSetCmdValue.getText().toString().equals("")) {
            rpSendBtn.setBackgroundResource(R.drawable.red_btn_dis);
            rpSendBtn.setEnabled(false);
            updateSendBtnColor(false);
        }

        return view;
    }

    /**
     * Only sets the text color; callers set the background and the enabled state themselves.
     */
    private void updateSendBtnColor(boolean enabled) {
        int color1;
        if (enabled) {
            color1 = Color.parseColor("#fee2b2");
        } else {
            color1 = Color.parseColor("#f8efe1");
        }
        rpSendBtn.setTextColor(color1);
    }

    /**
     * Passed as the third argument of reqRedPacket; it stays 0 unless preset info supplies a value
     * of zero or more.
     */
    private long realPopularity;
    private boolean isCmdSelect = true;
	/**
	 * Minimum amount shown in the hints and checked on send; replaced only by a positive preset
	 * value.
	 */
	private int redPacketMinAmount = 20;
	/**
	 * Starts true, which suspends the amount checks in the price watcher. releasePreInfo and
	 * onPreRedPacketReqError clear it.
	 */
	private boolean isOverTime = true;
    /**
     * Upper bound for the amount, checked in the watchers, in the passphrase toggle and on send.
     */
    private float maxPrice = 8888;
    /**
     * Both limit flags start true, so sending stays blocked until the watchers have judged each
     * field valid.
     */
    private boolean isPriceLimit = true;
    private boolean isCmdLimit = true;

    /**
     * Applies preset info to the fields and views, so it must run after onCreateView has found
     * them; a null argument changes nothing.
     */
    public void releasePreInfo(PreSetPacketInfo mInfo) {

        if (mInfo != null) {
            if (mInfo.getRealPopularity() >= 0) {
                realPopularity = mInfo.getRealPopularity();
            }
            if (mInfo.getRedPacketMinAmount() > 0) {
                redPacketMinAmount = mInfo.getRedPacketMinAmount();
                rpSetPriceInfo.setText(getResources().getString(R.string.red_packet_price_info_lt, redPacketMinAmount));
            }
            if (mInfo.getYesterdayUserNick() != null && mInfo.getYesterdayMaxYBAmount() > 0) {
                String yesterdayMaxYBAmount = mInfo.getYesterdayUserNick();
                // Nicknames longer than 8 characters are cut to 7 plus an ellipsis: "abcdefghij"
                // becomes "abcdefg…".
                if (yesterdayMaxYBAmount.length() > 8) {
                    yesterdayMaxYBAmount = yesterdayMaxYBAmount.substring(0, 7) + "…";
                }
                SpannableStringBuilder style = null;
                String topString = getResources().getString(R.string.red_packet_send_top_lt, yesterdayMaxYBAmount, DiamondFormatter.rediamondToYb(mInfo.getYesterdayMaxYBAmount()));
                style = new SpannableStringBuilder(topString);
                // Colors the characters from index 5 for the nickname's length, which relies on
                // the nickname starting at index 5 of the formatted string.
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.redpacket_price_hint)), 5, 5 + yesterdayMaxYBAmount.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                rpSetTopInfo.setText(style);
                rpSetTopInfo.setVisibility(View.VISIBLE);
            } else {
                rpSetTopInfo.setVisibility(View.GONE);
            }

            // Suggested passphrases are added only when a keyboard layout exists; picking one
            // writes it into the passphrase field, which runs that field's watcher.
            if (mInfo.getWords() != null && keyboardSelectLayout != null) {

                KeyboardRadioView mKeyboardRadioView = new KeyboardRadioView(getActivity());
                keyboardSelectLayout.addKeyboardView(mKeyboardRadioView);
                mKeyboardRadioView.setOnItemClick(new KeyboardRadioView.OnItemClickListener() {
                    @Override
                    public void onClick(int position, String data) {
                        rpSetCmdValue.setText(data);
                    }
                });
                List<String> words = mInfo.getWords();
                // Removes empty strings from the preset list in place, through the iterator,
                // before handing it to the view.
                Iterator<String> it = words.iterator();
                while (it.hasNext()) {
                    String x = it.next();
                    if ("".equals(x)) {
                        it.remove();
                    }
                }
                mKeyboardRadioView.setSelectList(words);
            }

            // Turns on the amount checks from here on and marks the page item as not pending.
            isOverTime = false;
            mRedPacketItem.className = getClass().getCanonicalName();
            mRedPacketItem.pending = false;
            mRedPacketItem.redPacketId = null;
            mRedPacketItem.pageCategory = PageCategory.S;
        }

    }

    /**
     * Setting true suspends the amount checks and makes the next send tap only clear the flag.
     */
    public void setOverTime(boolean isOverTime) {
        this.isOverTime = isOverTime;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside closes the dialog, while the key listener below consumes the back key.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.slide_shake_animation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏时全屏
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The soft input mode is set only in portrait; in landscape the window is fullscreen
        // instead.
        if (!isLandScape()) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back presses are consumed for every key action, so the back key never closes the
				// dialog.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the dialog only if no fragment already has the tag, so repeated calls do not stack
        // copies.
        if (manager.findFragmentByTag(tag) == null) {
            try {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(this, tag);
                // commitAllowingStateLoss lets the add go through even after state was saved; if
                // it throws, the error is logged and the dialog is not shown.
                transaction.commitAllowingStateLoss();
            } catch (IllegalStateException obj) {
                MLog.error(TAG, "checkFragmentManager IllegalStateException " + obj);
            } catch (Exception obj) {
                MLog.error(TAG, "checkFragmentManager Exception " + obj);
            }
        }
    }

    /**
     * Builds the suggestion keyboard bound to the passphrase field and adjusts the form's position
     * as the keyboard shows or hides.
     */
    private void createKeyboardLayout(View parent) {
        keyboardSelectLayout = new KeyboardSelectLayout(getActivity(), rpSetCmdValue);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((ViewGroup) parent).addView(keyboardSelectLayout, params);
        keyboardSelectLayout.setOnKeyboardListener(new KeyboardSelectLayout.OnKeyboardListener() {

            @Override
            public void onVisible(boolean isVisible) {
                if (isVisible) {
                    // In landscape the form moves from center to top, 80 dp higher when the
                    // keyboard layout is visible, so it stays above the keyboard; addRule with 0
                    // removes a rule.
                    if (isLandScape()) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rpUserLayout.getLayoutParams();
                        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        if (keyboardSelectLayout.getVisibility() == View.VISIBLE) {
                            params.topMargin = DisplayUtils2.dip2px(getActivity(), -80);
                        }
                        rpUserLayout.requestLayout();
                    }
                } else {
                    // When hidden, the form returns to the center with no top margin; portrait
                    // layout is never changed here.
                    if (isLandScape()) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rpUserLayout.getLayoutParams();
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                        params.topMargin = 0;
                        rpUserLayout.requestLayout();
                    }

                }
            }
            @Override
            public void onFocus(View view, boolean hasFocus) {

                if (hasFocus) {
                    // On focus, clears the price warning only when the amount is below the maximum
                    // and not flagged.
                    if (StringUtils.safeParseFloat(rpSetPriceValue.getText().toString()) < maxPrice && !isPriceLimit) {
                        rpSetPriceInfo.setTextColor(getResources().getColor(R.color.redpacket_price_hint));
                        rpSetPriceInfo.setGravity(Gravity.START);
                        rpSetPriceInfo.setPadding(0,0,0,0);
                        rpSetPriceInfo.setText(getResources().getString(R.string.red_packet_price_info_lt, redPacketMinAmount));
                    }
                }

            }

        });
    }

    private boolean isLandScape() {
        // Returns false when the fragment is detached, before getResources is reached.
        return getActivity()!=null &&  getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onRedPacketReqError(RedPacketReqErrorEvent event) {
        // Shares its handling with the send timeout.
        onRedPacketReqError();
    }

    /**
     * Shows a fixed timeout toast and hides the overlay, which also cancels any pending timeout.
     */
    public void onRedPacketReqError() {
        toast("连接超时,请重试");
        showLoading(false);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onSendRedPacketRsp(RedPacketSendAckEvent event) {
        int result = event.mResult;
		long Yb = event.value;
        Map<String, String> extend = event.mExtend;
        // The overlay is hidden before the result is read, so any other result code only hides it.
        showLoading(false);
        if (result == 0) {
            //红包发送成功
            toast(R.string.red_packet_send_success, 0);
            dismiss();
        } else if (result == 1) {
            //红包发送失败
            if (null != extend
                    && extend.get("errmsg") != null) {
                toast(extend.get("errmsg"));
            } else {
                toast(R.string.red_packet_send_fail);
            }
        } else if (result == 2) {
			// Result 2 hides the keyboard and opens the pay dialog with value/1000 as an int:
			// 20500 gives 20.
			InputMethodUtil.hideIME(getActivity(), keyboardSelectLayout);
            final WeakReference<Context> contextWeakReference = new WeakReference<>(getContext());
			PayComponentDelegation.getInstances().showPayDialog(contextWeakReference.get(), (int) (Yb / 1000), false);

        }
    }

    @Override
    public void dismiss() {
        // Announces the dismissal on the plugin bus and cancels the timeout so it cannot fire
        // after the dialog closes.
        PluginBus.INSTANCE.get().post(new DismissEvent());
        getHandler().removeCallbacks(sendTargetTimeout);
        super.dismiss();

    }

    //发送请求超时处理
    Runnable sendTargetTimeout = new Runnable() {

        @Override
        public void run() {
            onRedPacketReqError();
        }
    };

    private void showLoading(boolean show) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (show) {
            // Each show posts another copy; removeCallbacks drops every pending copy at once.
            getHandler().postDelayed(sendTargetTimeout, 5 * 1000);
        } else {
            getHandler().removeCallbacks(sendTargetTimeout);
        }
    }

    @Override
    public RedPacketItem getRedPacketProperty() {
        return mRedPacketItem;
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onPreRedPacketReqError(PreRedPacketErrorEvent event) {
        if (view != null) {
            setOverTime(false);
        }
    }

    @Override
    public void onDestroy() {
        // With the reference cleared, releasePreInfo skips adding suggested passphrases.
        keyboardSelectLayout = null;
        super.onDestroy();
    }

	/**
	 * Created on first bind and reused; the binder itself ignores repeat binds while it is already
	 * bound.
	 */
	private EventBinder mRedPacketUserSetPopupComponentSniperEventBinder;

	@Override
    public void onEventBind() {
		super.onEventBind();
		if (mRedPacketUserSetPopupComponentSniperEventBinder == null) {
			mRedPacketUserSetPopupComponentSniperEventBinder =
					new RedPacketUserSetPopupComponent$$EventBinder();
		}
        mRedPacketUserSetPopupComponentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
		super.onEventUnBind();
		if (mRedPacketUserSetPopupComponentSniperEventBinder != null) {
			mRedPacketUserSetPopupComponentSniperEventBinder.unBindEvent();
		}
    }
}
