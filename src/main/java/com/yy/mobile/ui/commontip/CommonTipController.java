/*
 * Shows a dismissible tip banner at the bottom center of its container when a CommonTipEvent
 * arrives, and hides it again after eight seconds. A tip carrying a URL is drawn in a highlight
 * color with a trailing ">". Tapping such a tip opens a web popup sized full-screen or by
 * orientation. A JsCloseWebEvent dismisses that popup by its fragment tag. Events arrive through
 * the generated binder, attached in onEventBind and detached in onEventUnBind. The view must exist
 * before a tip arrives, since the handler writes to tipTextView.
 */
package com.yy.mobile.ui.commontip;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.CommonTipEvent;
import com.duowan.mobile.entlive.events.JsCloseWebEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.commontip.core.CommonTipInfo;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.StringUtils;

public class CommonTipController extends AbstractViewController implements EventCompat {
    /**
     * Fragment tag shared by the popup show in onViewCreated and the lookup in onJsCallCloseWeb;
     * both must use the same string.
     */
    private static final String WEB_POPUP_TAG = "COMMON_TIP_WEB_POPUP_TAG";
    private EventBinder eventBinder;

    private FragmentActivity mContext;
    private TextView tipTextView;
    private RecycleImageView ivClose;
    int pendingState;
    private boolean fullScreen;
    private String url;

    public CommonTipController(FragmentActivity activity) {
        this.mContext = activity;
    }

    @Override
    protected void onCreatePrepare(Bundle savedInstanceState) {
        super.onCreatePrepare(savedInstanceState);
        // Sets the superclass flag isInitHidden before creation, so the banner stays hidden until
        // the first tip calls show.
        isInitHidden=true;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_common_tip,container,false);
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        tipTextView=(TextView) findViewById(R.id.tv_tip_info);
        tipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tip without a URL does nothing on tap. With a URL, the banner hides first and
                // the popup opens, using the url and fullScreen stored by the latest tip.
                if (!StringUtils.isEmpty(url)) {
                    hide();
                    WebSpec webSpec=bulidWebSpec(fullScreen);
                    CommonWebPopupComponent component=new CommonWebPopupComponent();
                    component.setUrl(url).setWidth(webSpec.width).setHeight(webSpec.height).show(mContext.getSupportFragmentManager(),WEB_POPUP_TAG);
                }
            }
        });
        ivClose = (RecycleImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        // Applies the bottom-center placement once the view exists, for the orientation at
        // creation time.
        onOrientationChanged(isLandScape());
    }
    @Override
    protected void onOrientationChanged(boolean isLand) {
        super.onOrientationChanged(isLand);
        // The placement needs a parent, and the cast assumes that parent lays its children out
        // with RelativeLayout.LayoutParams. Without a parent, nothing changes.
        if (mRootView != null && mRootView.getParent() != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The bottom margin is 75dp in landscape and 44dp in portrait; dip2px turns dp into
            // pixels for mContext's display.
            if(isLand){
                lp.bottomMargin = DisplayUtils2.dip2px(mContext, 75f);
            }else{
                lp.bottomMargin = DisplayUtils2.dip2px(mContext, 44f);
            }
            mRootView.setLayoutParams(lp);
        }
    }
    @Override
    public void show() {
        super.show();
        // Removing before posting restarts the 8000 ms auto-hide on each show, so a second tip
        // four seconds in stays the full eight seconds instead of hiding at the first timer.
        getHandler().removeCallbacks(hideRunnable);
        getHandler().postDelayed(hideRunnable,8000);
    }
    private Runnable hideRunnable=new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onCommonTipBroadcast(CommonTipEvent event){
        onCommonTipBroadcast(event.tip);
    }

    /**
     * Stores url and fullScreen for a later tap. An empty or null url chooses the plain white text
     * branch.
     */
    public void onCommonTipBroadcast(CommonTipInfo tip) {
        url = tip.url;
        fullScreen=tip.webView;
        if (!StringUtils.isEmpty(tip.url)) {
            tipTextView.setText(tip.text + ">");
            // #fac200 marks a tappable tip; plain tips use the white color resource.
            tipTextView.setTextColor(Color.parseColor("#fac200"));
        } else {
            tipTextView.setText(tip.text);
            tipTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        show();
    }
    /**
     * 判断当前屏幕的方向
     *
     * @param context 用于获取资源文件
     * @return true 表示屏幕处于竖屏；false 表示屏幕处于横屏
     */
    private boolean isScreenPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Picks the popup size in pixels. Full-screen fills both ways. Otherwise, portrait uses full
     * width by 301dp, and landscape uses 375dp by 302dp.
     */
    private WebSpec bulidWebSpec(boolean fullScreen){
        WebSpec webSpec=new WebSpec();
        if(fullScreen){
            webSpec.width=ViewGroup.LayoutParams.MATCH_PARENT;
            webSpec.height=ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            if(isScreenPortrait(mContext)){
                webSpec.width=ViewGroup.LayoutParams.MATCH_PARENT;
                webSpec.height= DisplayUtils2.dip2px(mContext,301f);
            }else{
                webSpec.width=DisplayUtils2.dip2px(mContext,375f);
                webSpec.height= DisplayUtils2.dip2px(mContext,302f);
            }

        }
        return webSpec;
    }
    /**
     * Plain holder for the two popup dimensions; values are pixels or
     * ViewGroup.LayoutParams.MATCH_PARENT.
     */
    static class WebSpec{
        int width;
        int height;
    }
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onJsCallCloseWeb(JsCloseWebEvent event){
        // Finds the popup by WEB_POPUP_TAG. If none is showing, the call is ignored.
        // dismissAllowingStateLoss still dismisses after the activity state has been saved.
        final CommonWebPopupComponent msgDialog =(CommonWebPopupComponent) (mContext.getSupportFragmentManager().findFragmentByTag(WEB_POPUP_TAG));
        if(msgDialog != null){
            msgDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so repeated binds do not create new binders.
        if (eventBinder == null) {
            eventBinder = new CommonTipController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            // Unbinding is skipped when bind never ran.
            eventBinder.unBindEvent();
        }
    }
}
