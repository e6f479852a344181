/*
 * Drives the public chat list of a live or replay room. On attach it picks a record or live chat
 * model from modelType, wraps it in a PublicChatController whose view callbacks forward to the
 * attached BasicChatView, and subscribes to a login-guide signal. Chat messages reach
 * flushChatData through onSetChatData and are pushed to the ChatFragmentAdapter, unless the list
 * is frozen; in that case only the latest list is kept until setDataFreeze(false) shows it. Bus
 * events for PK, basketball, revenue marquee, width changes and chat input adjust the layout
 * through the view. detachView disposes the controllers, the adapter and the subscriptions.
 */
package com.yy.mobile.ui.basicvideomodel;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.entlive.events.PkStartEvent;
import com.duowan.mobile.entlive.events.PkStopEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.base.mvp.presenter.BindPresenter;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.StartFlag;
import com.yy.mobile.plugin.main.events.RevenueMarqueCommonBcEvent;
import com.yy.mobile.plugin.main.events.RevenueMarqueEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.followguide.FollowGuideMarker;
import com.yy.mobile.ui.publicchat.MergeChannelMessage;
import com.yy.mobile.ui.publicchat.PublicChatController;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yy.mobile.ui.publicchat.model.PublicChatLiveModel;
import com.yy.mobile.ui.publicchat.model.PublicChatRecordModel;
import com.yy.mobile.ui.publicchat.model.PublicChatView;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.CoreManagerBase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BasicChatPresenter extends BindPresenter<BasicChatView> {

    private static final String TAG = "BasicChatPresenter";

    /**
     * Top margins passed to updateRevenueMarginTop while a PK or basketball mode is running; both
     * are set back to 0 when the mode ends.
     */
    private static final int pkMarginTop = 12;
    private static final int basketballMarginTop = 32;

    protected final PublicChatBaseModel.ModelType modelType;
    protected PublicChatController mController;
    protected PublicChatRevenueController revenueController;
    protected PublicChatBaseModel publicChatModel;
    protected ChatFragmentAdapter chatAdapter;
    protected boolean smallMode;
    /**
     * Latest list received. flushChatData replaces it rather than appending to it, even while the
     * list is frozen.
     */
    private List<ChannelMessage> chatData = new LinkedList<>();
    protected boolean dataFrozen = false; //数据是否被冻结,冻结时只保存新数据,不刷新界面
    /**
     * Subscriptions made by this presenter; all of them are disposed and the list is cleared in
     * releaseChatPresenter.
     */
    protected List<Disposable> mDisposableList =  new ArrayList<>();

    public BasicChatPresenter(PublicChatBaseModel.ModelType modelType) {
        this.modelType = modelType;
    }

    /**
     * The view must already be attached, because attach uses view.getChatActivity(). Unless
     * publicChatModel is already a live model, it is reassigned to a new one, so a replay
     * presenter's record model is swapped out here; the object already handed to mController is
     * not changed by that reassignment.
     */
    public void createChatRevenueController(Bundle savedInstanceState, ViewGroup revenueViewGroup) {
        if (publicChatModel == null || !(publicChatModel instanceof PublicChatLiveModel)) {
            publicChatModel = new PublicChatLiveModel(1);
        }

        revenueController = new PublicChatRevenueController(publicChatModel);
        revenueController.attach(view.getChatActivity());
        revenueController.create(savedInstanceState, revenueViewGroup);
    }

    /**
     * Built lazily on the first call and reused afterwards. It is destroyed and nulled on detach,
     * so the first call after a reattach builds a new one. flushChatData and onOrientationChange
     * use the adapter without a null check, so this must have been called before data arrives.
     */
    public ChatFragmentAdapter getChatFragmentAdapter() {
        if (chatAdapter == null) {
            chatAdapter = new ChatFragmentAdapter(view.getChatActivity());
        }

        return chatAdapter;
    }

    /**
     * 设置跑道文本宽度
     */
    public void setMarqueWidth(int width) {
        if (revenueController != null) {
            revenueController.setMarqueWidth(width);
        }
    }

    /**
     * Handed to mController, which reports layout requests and new data through it; each callback
     * forwards to the view or to this presenter.
     */
    protected PublicChatView publicChatViewListener = new PublicChatView() {
        @Override
        public void onMeasureUILocation(boolean isForešxceedScreen) {
            view.measureUILocation(isForešxceedScreen);
        }

        @Override
        public void onSetChatListLayoutParams(boolean callByPkChange) {
            view.setChatListLayoutParams(callByPkChange);
        }

        @Override
        public void onSetSmallChatListLayoutParams(boolean trueForshrink, int marginRight) {
            view.setSmallChatListLayoutParams(trueForshrink, marginRight);
        }

        @Override
        public int onGetLayoutWidth(boolean isTopLayout) {
            return view.getLayoutWidth(isTopLayout);
        }

        @Override
        public void onSetChatData(List<ChannelMessage> chatData) {
            MLog.debug(TAG, "onSetChatData:" + StringUtils2.size(chatData));
            flushChatData(chatData);
        }

        @Override
        public void onUpdateGiftDrawable(GiftChannelMessage giftMessage) {
            updateGiftDrawable(giftMessage);
        }

        @Override
        public void onUpdateMergeMessage(MergeChannelMessage message) {
            updateMergeMessage(message);
        }

        @Override
        public void onUpdateLayoutParams(RelativeLayout.LayoutParams layoutParams) {
            // Null params, or params with zero height, fall back to recomputing the location
            // instead of applying a size.
            if (layoutParams == null || layoutParams.height == 0) {
                view.measureUILocation(false);
            } else {
                view.setLayoutWidthAndHeight(layoutParams.width, layoutParams.height);
            }
        }
    };

    @Override
    public void attachView(BasicChatView v) {
        // super.attachView comes first because initPublicChatController reads view.
        super.attachView(v);
        initPublicChatController();
    }

    @Override
    public void detachView() {
        super.detachView();
        releaseChatPresenter();
    }

    protected void initPublicChatController() {
        // An existing model is reused only if it is the right subclass. For example, a replay
        // presenter that was given a live model by createChatRevenueController gets a fresh record
        // model here.
        if (modelType == PublicChatBaseModel.ModelType.REPLAY) {
            //回放模块业务逻辑
            if (publicChatModel == null || !(publicChatModel instanceof PublicChatRecordModel)) {
                publicChatModel = new PublicChatRecordModel();
            }
        } else {
            //直播模块业务逻辑
            if (publicChatModel == null || !(publicChatModel instanceof PublicChatLiveModel)) {
                publicChatModel = new PublicChatLiveModel(1);
            }
        }

        // A new controller is built on every attach, and it is given the listener before any data
        // can flow.
        mController = new PublicChatController(publicChatModel);
        mController.init(view.getChatActivity());
        mController.setPublicChatViewListener(publicChatViewListener);
        // Subscribed again on each attach; the subscription is released on detach through
        // mDisposableList.
        registerLoginGuideEvent();
    }

    private void releaseChatPresenter(){

        // The controllers are disposed but not nulled, unlike the adapter below.
        if(mController != null){
            mController.onDispose();
        }

        if(revenueController != null){
            revenueController.onDispose(false);
        }

        if (chatAdapter != null) {
            chatAdapter.destory();
            chatAdapter = null;
        }

        //取消RxJava订阅的数据
        if(!StringUtils2.empty(mDisposableList)){
            for (Disposable disposable : mDisposableList) {
                if(disposable != null && !disposable.isDisposed()){
                    disposable.dispose();
                }
            }
            mDisposableList.clear();
        }
    }

    /**
     * 刷新聊天消息列表
     */
    public void flushChatData(List<ChannelMessage> newData) {
        if(newData == null) {
            newData = new ArrayList<>();
        }

        //空数据时解除冻结;冻结时只保存数据,不刷新界面
        MLog.info(TAG, "flushChatData " + newData.size() + ", mFreezeData = " + dataFrozen);

        // An empty list always unfreezes the chat and is shown, which clears the list on screen. A
        // non-empty list is only stored while frozen. For example, 5 messages arriving while
        // frozen are saved without being shown, and setDataFreeze(false) later flushes those same
        // 5 and scrolls to the bottom.
        if(newData.isEmpty()){
            dataFrozen = false;
        }else if(dataFrozen){
            chatData = newData;
            return;
        }

        chatData = newData;
        // If the view is not ready, chatData is still updated, so a later unfreeze or switch to
        // landscape pushes it to the adapter.
        if(view.isReadyForChangData()) {
            chatAdapter.setChatData(chatData);
            view.scrollToBottom(true);
        }else{
            MLog.error(TAG, "flushChatData but view is not ready.");
        }
    }


    @BusEvent(sync = true)
    public void onShowRevenueMarque(RevenueMarqueEvent event) {
        // Both marquee events only toggle the visibility of the revenue layout, using the flag
        // carried by the event.
        boolean isShow = event.getIsShow();
        view.setRevenueLayoutVisible(isShow);
    }

    @BusEvent(sync = true)
    public void onShowRevenueMarqueByCommonBc(RevenueMarqueCommonBcEvent event) {
        boolean isShow = event.getIsShow();
        view.setRevenueLayoutVisible(isShow);
    }

    public void onOrientationChange(boolean isPortrait){
        // Only the switch to landscape re-sends the stored list to the adapter; portrait leaves
        // the adapter as it is.
        if(!isPortrait){
            chatAdapter.setChatData(chatData);
        }

    }

    public void updateGiftDrawable(GiftChannelMessage giftMessage) {
        if(chatAdapter != null) {
            chatAdapter.onUpdateGiftDrawable(giftMessage);
        }
    }

    public void updateMergeMessage(MergeChannelMessage mergeMessage) {
        if(chatAdapter != null) {
            chatAdapter.onUpdateMergeMessage(mergeMessage);
        }
    }

    /**
     * 冻结聊天列表,暂停添加新数据
     */
    public void setDataFreeze(boolean freeze) {
        MLog.info(TAG, "setDataFreeze freeze = " + freeze);
        dataFrozen = freeze;
        if (!dataFrozen) {
            // dataFrozen is already false at this point, so a stored non-empty list is shown
            // rather than being stored again.
            flushChatData(chatData == null ? Collections.<ChannelMessage>emptyList() : chatData);
        }
    }

    public boolean isDataFreeze() {
        return dataFrozen;
    }

    public boolean isSmallMode() {
        return smallMode;
    }

    @BusEvent(sync = true)
    public void onPKStart(PkStartEvent event) {
        // Entering PK applies the small layout with false and 0, then moves the revenue marquee
        // down by pkMarginTop.
        view.setSmallChatListLayoutParams(false,0);
        view.updateRevenueMarginTop(pkMarginTop);
    }

    @BusEvent(sync = true)
    public void onPKStop(PkStopEvent event) {
        //PK结束之后恢复到原来的大小
        if (CoreManagerBase.getMediaCore().getStreamListSize() >= 2) {
            view.measureUILocation(false);
        } else {
            view.setChatListLayoutParams(false);
        }
        view.updateRevenueMarginTop(0);
    }

    @BusEvent(sync = true)
    public void onBasketballStateChanged(StartFlag event) {
        // Start and stop mirror the PK handlers, with basketballMarginTop in place of pkMarginTop.
        if (event.getIsStart()) {
            view.setSmallChatListLayoutParams(false,0);
            view.updateRevenueMarginTop(basketballMarginTop);
        } else {
            if (CoreManagerBase.getMediaCore().getStreamListSize() >= 2) {
                view.measureUILocation(false);
            } else {
                view.setChatListLayoutParams(false);
            }
            view.updateRevenueMarginTop(0);
        }
    }

    @BusEvent
    public void basicChatComponentWidthChangeEventAccept(BasicChatWidthChangeArgs arg) {
        MLog.info(TAG, "basicChatComponentWidthChangeEventAccept() : arg=" + arg);
        // smallMode changes only when the key is present. parseBoolean yields true only for
        // "true", ignoring case, and false for any other value, including null.
        if (arg.extendInfo.containsKey("small_mode")) {
            smallMode = Boolean.parseBoolean(arg.extendInfo.get("small_mode"));
        }
        // Wide size passes 0 as the right margin. Otherwise the screen width minus 140 dp is
        // passed: on a 1080-pixel screen where 140 dp converts to 420 px, that is 660.
        if (arg.useWideSize) {
            view.setSmallChatListLayoutParams(true,0);
        } else {
            //屏幕宽度减去140dp
            view.setSmallChatListLayoutParams(true,
                    view.getScreenWidth() - DisplayUtils2
                            .dip2px(view.getChatActivity(), 140.0f)
            );
        }
    }

    private FragmentManager getChildFragmentManager() {
        FragmentManager fm = view.getViewFragmentManager();
        // Falls back to the component's child manager only when the view returns null and is a
        // BasicChatPluginComponent; in any other case the view's value is returned, possibly null.
        return (fm == null && view instanceof BasicChatPluginComponent) ?
                ((BasicChatPluginComponent)view).getChildFragmentManager() : fm;
    }

    /**
     * 如果登录引导关注提示悬浮窗已经显示出来了，则聊天输入框弹出的时候，将悬浮窗移除掉
     */
    @BusEvent(sync = true)
    public void onChatInputSwitch(ChatInputSwitchEvent event) {
        boolean switchOn = event.getChatInputSwitch();
        MLog.info(TAG, "onChatInputSwitch: " + switchOn);
        // Acts only when the input opens. A transaction is begun even when no follow-guide
        // fragment is found, but it is committed only if one is removed. commitAllowingStateLoss
        // avoids the exception a plain commit throws after the host has saved its state.
        if (switchOn) {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.rl_follow_guide_chat_container);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * 通过PluginBus监听事件,显示登录引导悬浮窗
     */
    protected void registerLoginGuideEvent() {
        // Every FollowGuideMarker posted on PluginBus shows the login guide on the main thread.
        // Errors go to the logging consumer, so an error ends the subscription without crashing.
        Disposable disposable = PluginBus.INSTANCE.get()
                .register(FollowGuideMarker.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowGuideMarker>() {
                    @Override
                    public void accept(FollowGuideMarker followGuideMarker) throws Exception {
                        view.showLoginGuideFlower();
                    }
                }, RxUtils.errorConsumer(TAG, "registerShowLiveLoginGuideEvent: ShowLoginGuideFlowerEventArgs: error"));

        mDisposableList.add(disposable);
    }

    /**
     * Created on the first bind and reused across later bind and unbind cycles.
     */
    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if(eventBinder == null) {
            eventBinder = new BasicChatPresenter$$EventBinder();
        }
        // Calling this again without unbinding registers nothing extra, because the binder's
        // compareAndSet guard lets only its first bind through.
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Skipped when no bind has ever happened, since the binder is only created in onEventBind.
        if(eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
