/*
 * Opens the chat input and the hot-word picker. Landscape input is a ChatEmotionPopupComponent
 * dialog, shown through the parent fragment's child FragmentManager after an EmptyEventFu is
 * posted on the EventBus. Portrait input is opened through the ChatInputView core, optionally
 * pre-filled. The hot-word popup is shown and reported to statistics only for logged-in users;
 * other users get the login dialog, if that API is available, and a null result.
 */
package com.yy.mobile.ui.chatemotion;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.plugin.main.events.EmptyEventFu;
import com.yy.mobile.ui.profile.HotwordPopupWindow;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShowChatPresenter {

    private static final String TAG = "ShowChatPresenter";

    /**
     * Landscape uses the fragment's parent for the dialog; portrait ignores the fragment.
     */
    public void showChatComponent(Fragment fragment, boolean isLandScape) {
        if (isLandScape) {
            showLandScapeChatComponent(fragment);

        } else {
            showPortraitChatComponent();
        }
    }

    public void showLandScapeChatComponent(FragmentManager manager) {
        showLandScapeChatComponent(manager, null);
    }

    public void showLandScapeChatComponent(Fragment fragment) {
        showLandScapeChatComponent(fragment, null);
    }

    /**
     * The dialog is attached to the parent fragment's child manager; a fragment without a parent
     * shows nothing.
     */
    public void showLandScapeChatComponent(Fragment fragment, @Nullable CharSequence hint) {
        Fragment fragmentParent = fragment.getParentFragment();
        if (fragmentParent != null)
            showLandScapeChatComponent(fragmentParent.getChildFragmentManager(), hint);
    }

    public void showLandScapeChatComponent(FragmentManager manager, @Nullable CharSequence hint) {

        EventBus.getDefault().post(new EmptyEventFu());
        ChatEmotionPopupComponent fragment ;
        // An empty or null hint uses the no-argument factory, so the dialog keeps its default
        // hint.
        if (TextUtils.isEmpty(hint)) {
            fragment = ChatEmotionPopupComponent.newInstance();
        } else {
            fragment = ChatEmotionPopupComponent.newInstance(hint);
        }
        fragment.show(manager, "ChatEmotionPopupComponent");
    }

    public void showPortraitChatComponent() {
        showPortraitChatComponent(null);
    }

    /**
     * Text is placed in the input only when non-empty, then the core is asked to broadcast that
     * the input should show.
     */
    public void showPortraitChatComponent(@Nullable String txt) {

        if(!TextUtils.isEmpty(txt)) {
            CoreManager.getCore(ChatInputView.class).setTextToInput(txt);
        }

        CoreManager.getCore(ChatInputView.class).showChatInputBroadcast(true);

    }

    /**
     * The popup is sized from hotWordSize and shown at once against anchorView; the caller gets
     * the window to manage it.
     */
    public HotwordPopupWindow showHotWordComponent(@NotNull Activity activity, @NotNull View anchorView, boolean isPortrait, int hotWordSize) {

        HotwordPopupWindow hotwordPopupWindow = new HotwordPopupWindow(activity, hotWordSize);
        hotwordPopupWindow.show(anchorView, isPortrait);
        return hotwordPopupWindow;

    }

    @Nullable
    public HotwordPopupWindow showHotWordComponentWithLogin(@NotNull Activity activity, @NotNull View anchorView, boolean isPortrait, List<String> hotwordList) {

        if (LoginUtil.isLogined()) {
            // The list size sizes the window before the words are set on it.
            HotwordPopupWindow windlow = showHotWordComponent(activity, anchorView, isPortrait, StringUtils2.size(hotwordList));
            windlow.setHotWordsListView(hotwordList);
            Property prop = new Property();
            // The event carries the channel top sid as key1 and the current top mic id as key3,
            // tagged with the user's uid.
            prop.putString("key1", String.valueOf(CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid));
            prop.putString("key3", String.valueOf(CoreManager.getChannelLinkCore().getCurrentTopMicId()));
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51012", "0003", prop);

            return windlow;
        } else {

            if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {

                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(activity);
            }

            return null;
        }
    }


}
