/*
 * Password red packet component: shows an input box prefilled with the packet's word and a send
 * button. A click reports a statistic, passes the network and login checks, then hands the text to
 * sendMessage. sendMessage rejects empty, sensitive or mismatched text. A matching word is posted
 * to chat with the user's badge data by sendChatMsg, the item's word requirement is cleared, and
 * the rob request starts. onLoadSkin styles the send button, and the event binder is bound in
 * onViewCreated and unbound in onDestroyView.
 */
package com.yy.mobile.ui.redpacket.adredpacket.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.ComponentClickEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.RichTextEngine;
import com.yy.mobile.richtext.XmlMessageParser;
import com.yy.mobile.ui.actmedal.core.ActMedalCore;
import com.yy.mobile.ui.actmedal.core.ActMedalInfo;
import com.yy.mobile.ui.truelove.TrueLoveMedalHelper;
import com.yy.mobile.ui.utils.DateUtil;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.cavalier.CavalierInfo;
import com.garvato.core.cavalier.CavalierManager;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.cavalier.UserMedalInfo;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.redpacket.AdSkinConfig;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;
import com.garvato.core.statistic.StatisticReporter2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 贴片口令红包
 *
 */
public class AdRedPacketWordComponent extends AdRedPacketTemplate {
    public static final String TAG = "AdRedPacketWordComponent";

    /**
     * 输入框
     */
    private EditText inputBox;

    /**
     * 发送按钮
     */
    private Button btnSend;
    /**
     * Created lazily in onViewCreated and reused when the view is recreated; unbound in
     * onDestroyView.
     */
    private EventBinder mAdRedPacketWordComponentSniperEventBinder;

    /**
     * 创建红包内容View
     */
    @Override
    protected View onCreateContentView(LayoutInflater inflater, RelativeLayout root, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so root only supplies layout params and the view is returned
        // unattached.
        View contentView = inflater.inflate(R.layout.adredpacket_template_word, root, false);
        inputBox = (EditText) contentView.findViewById(R.id.input_box);
        btnSend = (Button) contentView.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistic is sent on every click before the network and login checks, so
                // taps stopped by those checks are still counted.
                if (mAdRedpacketEntity != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("key1", mAdRedpacketEntity.adRPId);
                    CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),
                            "51040", "0002", map);
                }
                if (!checkNetToast()) return;
                if (!checkLogin()) return;
                // The raw box text is passed on; the empty case is handled inside sendMessage.
                sendMessage(inputBox.getText().toString());
            }
        });

        // Prefilling with the expected word means pressing send unchanged submits the correct
        // word.
        if (mAdRedpacketEntity != null && !StringUtils2.empty(mAdRedpacketEntity.word)) {
            inputBox.setText(mAdRedpacketEntity.word);
        }

        if (mAdRedpacketEntity != null) {
            // With an empty name, the title keeps whatever text the template gave it.
            if (!StringUtils2.empty(mAdRedpacketEntity.name)) {
                tvTitle.setText(mAdRedpacketEntity.name);
            }
        }

        tvTitle.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});

        return contentView;
    }

    /**
     * The steps run in this order: empty check, sensitive check, then exact case-sensitive
     * equality with the entity's word. For example, with word "abc", input "ABC" gets the
     * wrong-word toast. Any Throwable is logged and swallowed, so a failure ends silently.
     */
    public void sendMessage(String content) {
        try {
            if (!StringUtils.isEmpty(content)) {
                // No toast is needed here when the check fails, because isContainSensitiveWords
                // already showed one.
                if (!isContainSensitiveWords(content)) {
                    // With no entity, every non-empty input falls through to the wrong-word toast.
                    if (mAdRedpacketEntity != null && content.equals(mAdRedpacketEntity.word)) {
                        //发送口令完成后点击红包
                        if (isInAnim) {
                            toast("正在抢红包...");
                            return;
                        }
                        MLog.info(TAG, "check message is commond!");
                        // Sends the box's current text rather than the content argument; these
                        // differ only when a caller passes other text.
                        sendChatMsg(inputBox.getText().toString());
                        // Marks the word step done on the shared item before the rob request is
                        // made.
                        mRedPacketItem.isWordRequired = false;
                        robAdRedPacket();
                        InputMethodUtil.hideIME(getActivity());
                    } else {
                        toast("口令输入有误!");
                    }
                }
            } else {
                toast("口令为空!");
            }
        } catch (Throwable e) {
            MLog.error(TAG, "[sendMessage] error! throwable=" + e);
        }
    }

    /**
     * 发送聊天信息
     * @param content
     */
    private void sendChatMsg(String content) {
        ChatInputView.SendMessageInfo sendMessageInfo = new ChatInputView.SendMessageInfo();
        // nickname first holds the plain text so msgType is computed from it; nickname is later
        // replaced with the XML form.
        sendMessageInfo.nickname = content;
        sendMessageInfo.msgType = RichTextEngine.getInstance().parseSpannableLength(content);

        XmlMessageParser.ChannelMessage2 channelMessage = null;
        String uid = String.valueOf(LoginUtil.getUid());
        // Each default below is kept when its source has no data for the user.
        String trueloveLevel = "";
        String trueloveMedalName = "";
        boolean isCBALevel = false;
        String userWantData = null;
        int cavalierLevel = 0;
        int nobleLevel = 0;
        if (TrueLoveMedalHelper.getTrueLoveInfo() != null) {
            trueloveMedalName = TrueLoveMedalHelper.getTrueLoveInfo().actualMedal;
            trueloveLevel = TrueLoveMedalHelper.getTrueLoveInfo().actualFansLevel;
            isCBALevel = TrueLoveMedalHelper.getTrueLoveInfo().isCBA;
        }
        CavalierInfo cavalierInfo = CoreManagerBase.getCore(CavalierManager.class).getCavalierInfoByUid(LoginUtil.getUid());
        if (cavalierInfo != null) {
            // The cavalier level is only sent when DateUtil.timeSub(now, dueTime) is negative;
            // otherwise it stays 0.
            if (DateUtil.timeSub(DateUtil.getNow(), cavalierInfo.dueTime) < 0) {
                cavalierLevel = cavalierInfo.medalLevel;
            }
        }
        // level wins over actNobleType. For example, level 0 with actNobleType 3 gives 3, while
        // level 5 with actNobleType 3 gives 5.
        if (!EntIdentity.isNobleOverDue()) {
            if (EntIdentity.nobleProtocol.level > 0) {
                nobleLevel = EntIdentity.nobleProtocol.level;
            } else if (EntIdentity.nobleProtocol.actNobleType > 0) {
                nobleLevel = EntIdentity.nobleProtocol.actNobleType;
            }
        }
        ActMedalInfo actMedalInfo = CoreManagerBase.getCore(ActMedalCore.class).getActMedalInfoByUid(LoginUtil.getUid());
        // An empty ActMedalInfo lets the level and url reads below proceed when the user has none.
        if (actMedalInfo == null) {
            actMedalInfo = new ActMedalInfo("","");
        }
        channelMessage = new XmlMessageParser.ChannelMessage2(
                nobleLevel, uid,
                trueloveLevel, trueloveMedalName,
                cavalierLevel, userWantData,
                actMedalInfo.level, actMedalInfo.url,
                isCBALevel
        );
        /**
         * 用户勋章墙,扩展发送参数
         */
        UserMedalInfo userMedalInfo = CoreManagerBase.getCore(CavalierService.class).getCurrentUserMedalInfo();
        // The medal wall key is added to the tail only for a positive medal id.
        if (userMedalInfo != null && userMedalInfo.maxPriorityMedalId.intValue() > 0) {
            channelMessage.tailMap.put("UserMedalWallKey", String.valueOf(userMedalInfo.maxPriorityMedalId));
        }
        sendMessageInfo.nickname = XmlMessageParser.creatXmlNobleChannelMessage(
                content, channelMessage);
        // sendMessage gets the info object carrying the XML, and sendOwnMessage gets the same XML
        // string.
        CoreManagerBase.getCore(ChatInputView.class).sendMessage(sendMessageInfo);
        CoreManagerBase.getCore(ChatInputView.class).sendOwnMessage(sendMessageInfo.nickname);
    }

    /**
     * 检测输入口令是否含有高级敏感词或当前频道是否是警务认证频道
     * @param content 待检测字符串
     */
    private boolean isContainSensitiveWords(String content) {
        // Returns true for a finance sensitive word, or for any input at all in a police channel.
        // An exception is logged and counts as not sensitive, so sending continues.
        try {
            if (CoreManagerBase.getCore(ISensitiveWordsCore.class).containFinanceSensitiveWord(content)) {
                MLog.info("containHighSensitiveWord", content);
                ToastUtil.showToast("包含敏感词");
                return true;
            }
            if (CoreManagerBase.getChannelLinkCore().isChannelPOLICE()) {
                MLog.info("containHighSensitiveWord", content);
                // The police toast is shown only while the activity is valid, but the input is
                // blocked either way.
                if (checkActivityValid()) {
                    toast(R.string.str_forbid_send_with_userInfo_channelPolice);
                }
                return true;
            }
        } catch (Throwable e) {
            MLog.error(TAG, "[isContainSensitiveWords] check isContainSensitiveWords error!");
        }
        return false;
    }
    /**
     * 加载主题区域
     *
     * @param path   主题路径
     * @param config 主题配置
     */
    @Override
    protected void onLoadSkin(String path, AdSkinConfig config) {

        // Alpha is fixed at 255, so the config only supplies the RGB channels.
        int btnTextColor = Color.argb(255, config.btnR, config.btnG, config.btnB);
        this.btnSend.setTextColor(btnTextColor);


        // The background image is optional; without button2 the button keeps its layout
        // background.
        if (!StringUtils2.empty(config.button2)) {
            String btnBgBitmapPath = path + File.separator + config.button2;
            ImageLoader2.loadBitmap(getActivity(), btnBgBitmapPath, new ImageLoader2.BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    // On load failure the callback does nothing, and the current background stays.
                    ViewUtils2.setBackground(btnSend, new BitmapDrawable(getResources(), bitmap));
                }

                @Override
                public void onLoadFailed(Exception e) {
                }
            });
        }
    }

    /**
     * Delivered through the binder on the named bus; any component click there hides the soft
     * keyboard.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void componentOnClick(ComponentClickEvent event) {
        InputMethodUtil.hideIME(getActivity());
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is hidden when the view goes away, so it does not stay open over the next
        // screen.
        InputMethodUtil.hideIME(getActivity());
        // Unbinding here pairs with the bindEvent call in onViewCreated for each view lifecycle.
        if (null != mAdRedPacketWordComponentSniperEventBinder) {
            mAdRedPacketWordComponentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        if (null == mAdRedPacketWordComponentSniperEventBinder) {
            mAdRedPacketWordComponentSniperEventBinder = new AdRedPacketWordComponent$$EventBinder();
        }
        // Binding happens before super.onViewCreated, so clicks are received from the moment the
        // view is set up.
        mAdRedPacketWordComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(rootView, savedInstanceState);
    }
}
