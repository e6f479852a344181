/*
 * Shows a web-based answer card as a fragment inside a container that is inflated lazily into the
 * room's view group, and drives it from bus events. Commands from the Live bus show, hide or close
 * the card, and service state shows it and forwards extended info. Dismiss-dialog parameters close
 * the card and reset the service state, while chat-input and channel events shift or hide it. The
 * animated and duration fields are shared between the command handler and ifAnim, so a command's
 * fade settings apply to what it triggers. When the page finishes loading after a state-driven
 * show, the stored JSON is pushed into the page through exeJs.
 */
package com.yy.live.module.pullperson;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.utils.CompatOptional;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.plugin.main.events.ParamHolder;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.LiveBusHolder;
import com.garvato.core.pullperson.AnswerCardEntity;
import com.garvato.core.pullperson.AnswerCardStateEventArgs;
import com.garvato.core.pullperson.JsonPayload;
import com.garvato.core.pullperson.AnswerCardService;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AnswerCardModule extends ELBasicModule {

    /**
     * View group from the module context that holds the stub and, once inflated, the card
     * container. close acts only while the container sits in it.
     */
    ViewGroup parent;

    RelativeLayout webViewContainer;
    BaseLinkFragment webViewFragment;

    private EventBinder eventBinder;

    public static final String FRAGMENT_TAG = "answercardWebtag";
    /**
     * Placeholder added to parent in init. Inflating it in show puts the card layout in its place.
     */
    ViewStub mViewStub;
    /**
     * Params taken from the inflated container. onOrientationChanges resizes them, and show reuses
     * them if the container has to be re-added.
     */
    RelativeLayout.LayoutParams containerParams;

    /**
     * Fade settings copied from the last command. ifAnim reads these fields, not its own
     * arguments.
     */
    boolean animated = false;
    long duration = 250;

    /**
     * True after a state-driven show(true) and false after a command-driven show(false).
     * onPageFinished pushes the service's stored JSON only when this is true.
     */
    boolean showing = true;

    /**
     * How far the card moves when chat input opens. The portrait layout replaces this default with
     * a value derived from screen size.
     */
    int detaY = ScreenUtil.getInstance().dip2px(-100);

    @Override
    public void init(ELModuleContext context, String s) {
        super.init(context, s);
        parent = context.getView(3);
        mViewStub = new ViewStub(mContext);
        parent.addView(mViewStub);
        // Pulls whatever state the service already holds, so a card that was active before this
        // module started is shown at once.
        DartsApi.getDarts(AnswerCardService.class).notNull(new CompatOptional.Function<AnswerCardService>() {
            @Override
            public void apply(AnswerCardService answerCardService) {
                if(answerCardService.getAnswerCardState() != null){
                    onGetAnswerCardState(answerCardService.getAnswerCardState());
                }
            }
        });
    }

    @BusEvent(busName = "Live",busType = 1)
    public void listenJsInterface(AnswerCardEventArgs args){
        if(args != null){
            this.animated = args.animated;
            this.duration = args.duration;
            if(args.command == AnswerCardEventArgs.SHOW){
                // A SHOW for a card that is already visible drops the fade, so the card is not
                // faded in a second time.
                if(webViewContainer != null && webViewContainer.getVisibility() == View.VISIBLE){
                    animated = false;
                }
                // show(false) reveals the card right away through ifAnim and clears showing, so
                // the stored JSON is not pushed on load.
                show(false);
            }else if(args.command == AnswerCardEventArgs.CLOSE){
                close();
            }else if(args.command == AnswerCardEventArgs.HIDE){
                hide();
            }
        }
    }

    @BusEvent
    public void onDismissWebDialog(ParamHolder event) {
        try {
            String params = event.getParam();
            MLog.info("AnswerCardModule", "->onDismissWebDialog params=%s",params);
            // A param that is missing or is not a JSON object throws here, and the catch below
            // logs it.
            JSONObject jsonObj = new JSONObject(params);
            boolean animated = jsonObj.optBoolean("animated", false);
            long duration = jsonObj.optLong("duration", 250);
            int flag = jsonObj.optInt("flag", 0);

            // Only flag 1 closes the card. Any other value is ignored, including a missing flag,
            // which defaults to 0.
            if (flag != 1) {
                return;
            }

            AnswerCardEventArgs args = new AnswerCardEventArgs(AnswerCardEventArgs.CLOSE);
            args.animated = animated;
            args.duration = duration;
            // Goes through the command handler so that the close uses this event's fade settings.
            listenJsInterface(args);
            DartsApi.getDarts(AnswerCardService.class).notNull(new CompatOptional.Function<AnswerCardService>() {
                @Override
                public void apply(AnswerCardService answerCardService) {
                    answerCardService.resetState();
                }
            });
        } catch (Exception e) {
            MLog.error("ly", "[onDismissWebDialog]. error=" + (e == null ? "null" : e.getMessage()));
        }
    }

    @BusEvent(busName = "Live",busType = 1)
    public void onGetAnswerCardState(AnswerCardEntity answerCardEntity){
        // result 0 with isShow shows the card with showing set, so the page receives the stored
        // JSON once it loads.
        if(answerCardEntity.result == 0 && answerCardEntity.isShow){
            show(true);
        }
        // For activity type 1001 with result 0, the entity's extendInfo is re-posted on the live
        // bus as a state event, whether or not the card is shown.
        if(answerCardEntity.result == 0 && answerCardEntity.activityType == 1001){
            LiveBusHolder.getInstance().post(new AnswerCardStateEventArgs(0,true,answerCardEntity.extendInfo));
        }
    }

    @BusEvent
    public void onShowChatInputBroadcast(ChatInputEmotionEvent event) {
        boolean show = event.getShowChatInput();
        // The card is lifted by detaY only in portrait, only while it is visible, and only when
        // chat input opens. The zero check skips the lift if the card is already moved or moving.
        if(!isLandScape()){
            if(webViewContainer != null && webViewContainer.getVisibility() == View.VISIBLE){
                if(show){
                    if(webViewContainer.getTranslationY() == 0) {
                        webViewContainer.animate().translationY(detaY);
                    }
                }
            }
        }
    }

    @BusEvent
    public void onChatEmotionComponentDismiss(ChatEmotionDismissEvent event) {
        if(!isLandScape()){
            if(webViewContainer != null && webViewContainer.getVisibility() == View.VISIBLE){
                // Returns the card to its rest position. This runs whenever the card is visible in
                // portrait, even if it was never lifted.
                webViewContainer.animate().translationY(0);
            }
        }
    }

    private void show(boolean animated){
        // The argument, not the animated field, sets showing, and the argument shadows that field
        // inside this method.
        showing = animated;
        // Inflation happens on the first show only, and the layout is sized for the current
        // orientation right after it.
        if(webViewContainer == null){
            mViewStub.setLayoutResource(R.layout.layout_answercard);
            webViewContainer = (RelativeLayout) mViewStub.inflate();
            webViewContainer.setId(R.id.webviewcontainer);
            containerParams = (RelativeLayout.LayoutParams) webViewContainer.getLayoutParams();
            onOrientationChanges(isLandScape());
        }
        // Re-adds the container with the saved params if it has left its parent since inflation.
        if(webViewContainer.getParent() == null){
            parent.addView(webViewContainer,containerParams);
        }
        // On a command-driven show the card is revealed here through ifAnim. On a state-driven
        // show it is left invisible at this point.
        if(!animated){
            ifAnim(false);
        }else{
            webViewContainer.setVisibility(View.INVISIBLE);
        }
        // Default page, replaced by the state's URL when both the service and its state exist.
        String url = "https://web.live.example/laren/";
        if(CoreManagerBase.getCore(AnswerCardService.class) != null && CoreManagerBase.getCore(AnswerCardService.class).getAnswerCardState() != null){
            url = CoreManagerBase.getCore(AnswerCardService.class).getAnswerCardState().url;
        }
        // The result is null when the activity is finishing or destroyed or there is no fragment
        // manager, and the cast passes null through.
        webViewFragment = (BaseLinkFragment) getOrCreatWebViewFragment(url,mContext,webViewContainer.getId(),mComponent.getChildFragmentManager(),FRAGMENT_TAG
        );
    }

    private void ifAnim(final boolean hide){
        if(webViewContainer != null){
            if(animated){
                // Hiding fades alpha from 1 to 0.2 and sets INVISIBLE at the end. Showing sets
                // VISIBLE at the start and fades from 0.2 to 1. For example, a duration of 250
                // gives a quarter-second fade.
                float from = hide?1:0.2f;
                float to = !hide?1:0.2f;
                ValueAnimator va = ObjectAnimator.ofFloat(webViewContainer, "alpha", from, to);

                va.setDuration(duration);
                va.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if(!hide){
                            webViewContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if(hide){
                            webViewContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                va.start();
            }else{
                // Without a fade, alpha is reset to 1 on show because an earlier hide fade leaves
                // it at 0.2.
                if(hide){
                    webViewContainer.setVisibility(View.INVISIBLE);
                }else {
                    webViewContainer.setVisibility(View.VISIBLE);
                    webViewContainer.setAlpha(1);
                }
            }
        }
    }

    @BusEvent(busName = "Live",busType = 1)
    public void refreshJSWithData(JsonPayload event) {
        MLog.info("AnswerCardModule", "->refreshJSWithData!");
        // Calls the page function refreshJSWithData with the payload's JSON passed as one string
        // argument.
        exeJs("refreshJSWithData", event.json, "AssistNewer");
    }

    private void exeJs(String jsMethod, String jsonObj, String name) {
        // Nothing runs before the fragment exists, so payloads that arrive earlier are not
        // delivered.
        if (webViewFragment != null) {
            // Input that StringUtils2 reports as empty becomes an empty string before the length
            // checks.
            if (StringUtils2.empty(jsonObj)) {
                jsonObj = "";
            }
            // strip one pair of surrounding double quotes
            if (jsonObj.length() > 1 && jsonObj.startsWith("\"") && jsonObj.endsWith("\"")) {
                // Example: the input "{\"a\":1}" is unquoted to {"a":1}, and JSONObject.quote
                // escapes it again. The page then runs javascript:refreshJSWithData("{\"a\":1}")
                // and receives a string it must parse itself.
                jsonObj = unquoteJsonString(jsonObj);
            }
            ((IWebViewFragmentInterface)webViewFragment).loadJavaScript("javascript:" + jsMethod + "(" + JSONObject.quote(jsonObj.trim()) + ")");
        }
    }

    private String unquoteJsonString(String quoted) {
        try {
            // JSONTokener decodes the escapes inside the literal. If that throws or yields a
            // non-string, only the first and last characters are cut off and the escapes stay as
            // they are.
            Object value = new JSONTokener(quoted).nextValue();
            if (value instanceof String) {
                return (String) value;
            }
        } catch (JSONException e) {
            MLog.error("AnswerCardModule", "->unquoteJsonString error " + e);
        }
        return quoted.substring(1, quoted.length() - 1);
    }

    private void hide(){
        // Hiding only fades or hides the container, and leaves the fragment in place.
        ifAnim(true);
    }

    private void close(){
        // Acts only when the container is attached to parent. It fades the container out, then
        // removes the fragment found by FRAGMENT_TAG, logging any failure.
        if(webViewContainer != null && webViewContainer.getParent() == parent){
            ifAnim(true);
            try{
                ViewUtils2.removeComponent(mContext,mComponent.getChildFragmentManager(),FRAGMENT_TAG,true);
            }catch (Exception e){
                MLog.error("AnswerCardModule","->close error "+e);
            }
        }
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {
        if(webViewContainer != null){
            // the card keeps a 750:730 width-to-height ratio
            int width,height;
            // Landscape example: with widthPixels 1920 and 86dp equal to 258px, height is 1662 and
            // width is 1662*750/730 = 1707 after integer division.
            if(isLandscape){
                height =ScreenUtil.getInstance().getWidthPixels() - ScreenUtil.getInstance().dip2px(86);
                width =height * 750 / 730;
                containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                containerParams.topMargin = ScreenUtil.getInstance().dip2px(41);
            }else{
                // Portrait example: width 1080 gives height 1080*730/750 = 1051. With topMargin
                // 240 and heightPixels 1920, margin is 629 and detaY is -|960-629| = -331.
                width =ScreenUtil.getInstance().getWidthPixels();
                height = width * 730 / 750;
                containerParams.topMargin = ScreenUtil.getInstance().dip2px(80);
                containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL,0);
                int margin = ScreenUtil.getInstance().getHeightPixels() - containerParams.topMargin - height;
                // detaY is always negative, so the card moves up by the gap between the screen's
                // vertical centre and the space below the card.
                detaY = -Math.abs(ScreenUtil.getInstance().getHeightPixels()/2-margin);
            }
            containerParams.width = width;
            containerParams.height = height;
        }
    }

    /**
     * Only onPageStarted, onPageFinished and onReceivedError do anything here; every other
     * callback returns without acting.
     */
    IWebViewEventListener webViewEventListener = new IWebViewEventListener() {
        @Override
        public Animation createAnim(int type, boolean enter, int durationMillis) {
            return null;
        }

        @Override
        public void changeHeight(int height) {
            return ;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            return ;
        }

        @Override
        public void onActWebData(String data) {
            return ;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            MLog.debug("AnswerCardModule", "->onPageFinished url=%s", url);
            // When showing is true and the service holds non-empty JSON, that JSON is pushed into
            // the freshly loaded page.
            if(showing){
                DartsApi.getDarts(AnswerCardService.class).notNull(new CompatOptional.Function<AnswerCardService>() {
                    @Override
                    public void apply(AnswerCardService answerCardService) {
                        if(answerCardService.getAnswerCardState() != null && !StringUtils2.empty(answerCardService.getAnswerCardState().json)){
                            String json = answerCardService.getAnswerCardState().json;
                            MLog.info("AnswerCardModule", "->onPageFinished apply json=%s",json);
                            refreshJSWithData(new JsonPayload(json));
                        }
                    }
                });
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            if (webView != null) {
                // Transparent, so the card layout shows through the page.
                webView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String url) {
            MLog.error("AnswerCardModule", "->onReceivedError errorCode=%d,reson=%s",i,s);
        }

        @Override
        public void shouldOverrideUrlLoading(WebView webView, String url) {
            return ;
        }

        @Override
        public void onViewCreated(View view) {
            return ;
        }

        @Override
        public void handleBackAction() {
            return ;
        }

    };

    private BaseLinkFragment getOrCreatWebViewFragment(String url){
        // Builds a new web view fragment for url, with this module's listener attached.
        return CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).createWebViewFragment(url,true,webViewEventListener,false,false);
    }

    private Fragment getOrCreatWebViewFragment(String url, Activity activity, int containerId, FragmentManager fm, String fmTag) {
        // Returns null without doing anything when the activity is finishing or destroyed, or when
        // fm is null. isDestroyed exists only from API 17, so older devices skip that check.
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return null;
            }
        }
        if (fm == null) {
            return null;
        }

        Fragment fragment = null;
        // An existing fragment with this tag is reused with the new URL rather than created again.
        if (!StringUtils.isEmpty(fmTag)) {
            fragment = fm.findFragmentByTag(fmTag);
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment == null) {
            fragment = getOrCreatWebViewFragment(url);
        } else {
            ((IWebViewFragmentInterface)fragment).setUrl(url);
        }
        // At most one of attach, replace or show is applied, chosen by the fragment's state. A
        // fragment that is added and visible only gets the new URL.
        if (fragment.isDetached()) {
            ft.attach(fragment);
        } else if (!fragment.isAdded()) {
            ft.replace(containerId, fragment, fmTag);
        } else if (fragment.isHidden()) {
            ft.show(fragment);
        }
        // commitAllowingStateLoss lets the commit go through even after the activity's state is
        // saved, and the change may then be lost on restore.
        ft.commitAllowingStateLoss();
        return fragment;
    }

    @BusEvent
    public void leaveCurrentChannel(ChannelInfoEvent channelInfoEvent) {
        MLog.debug("AnswerCardModule", "->leaveCurrentChannel ");
        try{
            // Hides the fragment found by FRAGMENT_TAG. The container and the module's fields are
            // left unchanged, and any failure is logged.
            ViewUtils2.hideComponent(mContext,mComponent.getChildFragmentManager(),FRAGMENT_TAG,true);
        }catch (Exception e){
            MLog.error("AnswerCardModule","->hideComponent error "+e);
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // Clears the listener so the fragment's callbacks no longer reach this disposed module.
        if(webViewFragment != null){
            ((IWebViewFragmentInterface)webViewFragment).setWebViewEventLister(null);
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across rebinds. Its own flag stops a repeated
        // bindEvent from subscribing twice.
        if (eventBinder == null) {
            eventBinder = new AnswerCardModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }


    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (null != eventBinder) {
            eventBinder.unBindEvent();
        }
    }
}
