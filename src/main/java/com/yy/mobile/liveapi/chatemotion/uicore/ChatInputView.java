/*
 * Declares the core service behind the chat input box. It has pluggable callbacks for message
 * checking, input-method gating, emotion icons and noble entries; each has a setter, and most also
 * have a getter and a disable method. It also covers the input text, sending and caching messages,
 * quick speech, input-method height, send state and timing, and moral-quality checks.
 * SendMessageInfo is the message record shared by the check callback, checkChatMsg, sendMessage
 * and the send cache.
 */
package com.yy.mobile.liveapi.chatemotion.uicore;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.liveapi.chatemotion.data.QuickSpeechGroup;
import com.yy.mobile.ui.widget.labelView.Label;
import com.garvato.core.CoreService;
import com.garvato.core.basechannel.ChannelChatInfo;

import java.util.List;

public interface ChatInputView extends CoreService {
    /**
     * 消息检验回调。
     */
    interface ChatMsgCheckCallBack {
        /**
         * Receives the message being checked and returns the message to continue with.
         */
        SendMessageInfo getCheckedMsg(SendMessageInfo info);
    }
    interface ImeForbiddenCheckCallBack{
        /**
         * Answers whether the input method may be shown.
         */
        boolean isAllowImeShow();
    }
    interface NormalEmoIconCallBack {
        CompoundButton.OnCheckedChangeListener getNormalEmoIconCheckedChangedListener();
    }
    interface NobleIconEntraceCallBack {
        View getNobleIconEntraceCallBack();
    }
    interface NobleEmotionFragmentCallBack {
        Fragment getNobleEmotionFragment();
    }
    interface NobleIconTipCallBack {
        Fragment getNobleIconTipFragment();
    }
    void initData();
    /**
     * The callback supplies a listener on request, while setOnNormalEmoIconCheckedChangeListener
     * stores a listener directly; each of the two has its own getter.
     */
    void setNormalEmoIconCheckedCallBack(NormalEmoIconCallBack normalEmoIconCheckedCallBack);
    NormalEmoIconCallBack getNormalEmoIconCheckedCallBack();
    void setOnNormalEmoIconCheckedChangeListener(CompoundButton.OnCheckedChangeListener onNormalEmoIconCheckedChangeListener);
    CompoundButton.OnCheckedChangeListener getNormalEmoIconCheckedChangeListener();
    /**
     * The HanHua check box state has a getter and setter, and its listener is set through
     * setHanHuaChkStateChangedListener; the getter and setter names differ slightly.
     */
    CompoundButton.OnCheckedChangeListener getHanHuaChkStateChangeListener();
    void setHanHuaChkState(boolean state);
    boolean getHanHuaChkState();
    void setHanHuaChkStateChangedListener(CompoundButton.OnCheckedChangeListener hanHuaChkStateChangedListener);
    void setNobleIconEntraceCallBack(NobleIconEntraceCallBack nobleIconEntraceCallBack);
    NobleIconEntraceCallBack getNobleIconEntraceCallBack();
    void setNobleEmotionFragmentCallBack(NobleEmotionFragmentCallBack nobleEmotionFragmentCallBack);
    NobleEmotionFragmentCallBack getNobleEmotionFragmentCallBack();
    void setNormalEmotionIconChecked(boolean isChecked);
    void disableNormalEmoIconCheckedChangeListener();
    void disableNormalEmoIconCheckedCallBack();
    void disableImeForbiddenCheckCallBack();
    void disableChatMsgCheckCallBack();
    void disableNobleIconEntraceCallBack();
    void disableNobleEmotionFragmentCallBack();
    void setChatMsgCheckCallBack(ChatMsgCheckCallBack callBack);
    void deleteInputMsg();
    boolean isImeForbidden();
    void setNobleIconTipCallBack(NobleIconTipCallBack callBack);
    NobleIconTipCallBack getNobleIconTipCallBack();
    /**
     * The one-argument form does not say whether to animate; the overload takes that as a flag.
     */
    void showChatInputBroadcast(boolean show);
    void showChatInputBroadcast(boolean show , boolean animation);
    void setImeForbiddenCheckCallBack(ImeForbiddenCheckCallBack callBack);
    List<Label> getExternalChatFastSpeech();
    void addRichTextFilterFeature(RichTextManager.Feature feature);
    List<RichTextManager.Feature> getRichTextFilterFeature();
    String getErrorResultForInvalidChat();
    /**
     * Takes and returns a SendMessageInfo, the same shape as ChatMsgCheckCallBack.getCheckedMsg.
     */
    SendMessageInfo checkChatMsg(SendMessageInfo info);
    boolean chooseChatFastSpeech(Label label);
    void setTextToInput(String content);
    String getTextFromInput();
    void setInputMsgCache(String content);
    void appendTextToInput(String content);
    void setMsgSendState(int state);
    int getMsgSendState();
    void setCurrentInputMsg(String message);
    void sendOwnMessage(String message);
    void sendMessage(SendMessageInfo info);
    String getCurrentInputMsg();
    /**
     * Entries are added as SendMessageInfo, but removeMsgFromCacheList takes a ChannelChatInfo and
     * returns a boolean result.
     */
    void addSendMsgToCacheList(SendMessageInfo info);
    boolean removeMsgFromCacheList(ChannelChatInfo info);
    void clearSengMsgInfoCacheList();
    void sendNoticeToFair(String noticeMsg);
    /**
     * getQuickSpeech returns void, so this cached list is the only quick-speech result these
     * methods return.
     */
    List<QuickSpeechGroup> getQuickSpeechFromCache();
    int getIMEHeight();
    void setIMEHeight(int imeHeight);
    boolean getHanHuaBtnEnable();
    void setHanHuaBtnEnable(boolean enable);
    long getLastSendTime();
    void requestHistoryMsg(long topSid, long subSid);
    void getQuickSpeech();
    void setSendCurrentTime(long time);
    void setChatInputState(boolean state);
    boolean getChatInputState();
    boolean shouldShowMoralQualityToastTime();
    void requestQueryUserMoral();
    void requestMoralQualityState();
    void updateLastMoralQualityToastTime();
    /**
     * Mutable message record passed to sendMessage, checkChatMsg, the check callback and the send
     * cache.
     */
    class SendMessageInfo {

        public String nickname;
        public String content;
        public int msgType;
        public boolean isSelf;
        public boolean needCheck;
        public String extraInfo;
    }

}
