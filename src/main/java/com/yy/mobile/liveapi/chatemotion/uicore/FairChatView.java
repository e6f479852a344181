/*
 * Service contract for a chat panel. It feeds messages, labels, fair infos and rich-text features
 * into the panel, and exposes the panel's open, visibility, unread and feature state through
 * paired getters and setters. Callers plug in behaviour through the nested single-method
 * interfaces: views, fragments, listeners, a visibility checker and a text transformer. Each of
 * these is installed by a setter, and several can be read back by a getter. ChatFairInfo is the
 * mutable entry that the add, remove and transform methods pass around.
 */
package com.yy.mobile.liveapi.chatemotion.uicore;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.yy.mobile.liveapi.chatemotion.model.ChatEmotionWords;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.widget.labelView.LabelItem;
import com.garvato.core.CoreService;
import com.garvato.core.basechannel.ChannelChatMessage;

import java.util.List;

public interface FairChatView extends CoreService {

    /**
     * Both add methods return a boolean outcome, so callers can tell whether the label item or
     * message was taken.
     */
    boolean addLabelItem(LabelItem item);
    boolean addChatMessage(ChannelChatMessage msg);
    void removeCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener);
    void addFairInfo(ChatFairInfo info);
    void addFeature(RichTextManager.Feature feature);
    void showFairPanel();
    void hideFairPanel();
    void resetFairPanel();
    boolean isFairEnabled();
    ViewSupplier getViewSupplier();
    boolean isNoticeShown();
    CompoundButton.OnCheckedChangeListener getCheckedChangeListener();
    boolean isChatTextEnabled();
    String getHintText();
    String getButtonText();
    int getFeatureCount();
    void refreshFeatures();
    CompoundButton.OnCheckedChangeListener getSwitchListener();
    FragmentSupplier getFragmentSupplier();
    List<RichTextManager.Feature> getFeatures();
    void clearFeatures();
    void scrollToBottom();
    int getUnreadCount();
    void markAllRead();
    List<ChatEmotionWords> getEmotionWords();
    List<LabelItem> getLabelItems();
    boolean isLabelVisible();
    void showLabels();
    void hideLabels();
    void clearLabels();
    ContentFragmentProvider getContentFragmentProvider();
    void onPanelOpened();
    void onPanelClosed();
    boolean isPanelOpen();
    long getTopSid();
    String getUserNickname();
    /**
     * Takes a ChatFairInfo and returns one, which may be the same object or a new one;
     * ChatTextTransformer has the same shape.
     */
    ChatFairInfo transformFairInfo(ChatFairInfo info);
    void removeFairInfo(ChatFairInfo info);
    void setTopSid(long sid);
    void setFairEnabled(boolean enabled);
    void setChatTextEnabled(boolean enabled);
    void setPanelVisible(boolean visible);
    void setViewSupplier(ViewSupplier supplier);
    void setVisibilityChecker(VisibilityChecker checker);
    void setLabelVisible(boolean visible);
    void setContentFragmentProvider(ContentFragmentProvider provider);
    void setTextTransformer(ChatTextTransformer transformer);
    void setUnreadCount(int count);
    void setHintText(String text);
    void setButtonText(String text);
    void setFragmentSupplier(FragmentSupplier supplier);
    void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener);
    void setFeatureIndex(int index);
    void setTitleText(String text);
    void setSubtitleText(String text);
    void setSubtitleVisible(boolean visible);
    void setNoticeText(String text);
    void setListenerSupplier(ListenerSupplier supplier);
    ListenerSupplier getListenerSupplier();
    /**
     * Sets the open state and the keyboard flag in one call, so the two are updated together
     * rather than through separate setters.
     */
    void setPanelState(boolean isOpen, boolean isKeyboard);
    /**
     * History is requested by both top and sub sid, whereas setTopSid and getTopSid hold only the
     * top one.
     */
    void requestHistoryMsg(long topSid, long subSid);
    void setNickname(String nickname);
    void initData();

    /**
     * Answers visibility on demand each time it is asked, rather than as a stored flag; it is
     * installed through setVisibilityChecker.
     */
    interface VisibilityChecker {
        boolean isVisible();
    }

    /**
     * Mutable entry with public fields. It carries the text, nickname and extra strings, hidden
     * and pinned flags, and a count.
     */
    class ChatFairInfo {
        public String text;
        public String nickname;
        public String extra;
        public boolean hidden;
        public boolean pinned;
        public int count;
    }

    interface ContentFragmentProvider {
        Fragment getContentFragment();
    }

    /**
     * Maps one ChatFairInfo to another and is installed through setTextTransformer; an
     * implementation may return the same instance it was given.
     */
    interface ChatTextTransformer {
        ChatFairInfo transform(ChatFairInfo info);
    }

    /**
     * Supplies the panel view when asked. It is set through setViewSupplier and read back through
     * getViewSupplier.
     */
    interface ViewSupplier {
        View getView();
    }

    interface FragmentSupplier {
        Fragment getFragment();
    }

    /**
     * Supplies a checked-change listener when asked, in addition to the listener set directly
     * through setCheckedChangeListener.
     */
    interface ListenerSupplier {
        CompoundButton.OnCheckedChangeListener getListener();
    }
}
