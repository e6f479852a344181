/*
 * Shows whether parents mode is on and lets the user switch it through a web verification page.
 * onCreate reads the starting state from the intent extras, binds to the event bus and builds
 * every view in code, and onDestroy unbinds. The button opens a web view at a URL built from login
 * data. Results come back as CallbackResult events: a callback URL is parsed, and its code,
 * message and token are sent as JSON to a plugin command, or a mode result updates the button and
 * status text.
 */
package com.yy.mobile.ui.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.event.CallbackResult;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.Proxy.PluginProxy;
import com.garvato.core.UriProvider;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家长模式界面入口
 */
public class ParentsModeActivity extends BaseActivity implements EventCompat {

    /**
     * Intent extra holding the starting on/off state; if the extras bundle or the key is absent,
     * the screen starts in the off state.
     */
    public static final String BundleKey = "IsParentsModeOpen";
    
    private RelativeLayout parentContainer;
    private TextView parentModeStateTv;
    private TextView parentsModeBtn;
    private SimpleTitleBar simpleTitleBar;
    
    /**
     * These sizes are converted from dp to pixels once, when the activity object is created, using
     * the application context rather than the activity.
     */
    private int titleBarHeight = (int) DisplayUtils2.convertDpToPixel(48,BasicConfig.getInstance().getAppContext());
    private int iconSizeW = (int) DisplayUtils2.convertDpToPixel(94,BasicConfig.getInstance().getAppContext());
    private int iconSizeH = (int) DisplayUtils2.convertDpToPixel(90,BasicConfig.getInstance().getAppContext());
    private int btnH = (int) DisplayUtils2.convertDpToPixel(44,BasicConfig.getInstance().getAppContext());
    private int btnMargin = (int) DisplayUtils2.convertDpToPixel(30,BasicConfig.getInstance().getAppContext());

    /**
     * Set only from the intent; onVerifyPwsResult changes the visible texts but never this field.
     */
    private boolean isParentsModeOpen = false;
    
    private Pattern pattern;
    /**
     * Matches a query piece shaped key=value with no whitespace: "resCode=0" matches, while "flag"
     * and "a b=c" do not and are skipped by parserUrlConfig.
     */
    private String reg = "[^\\s]*=[^\\s]*";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onEventBind();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            isParentsModeOpen = bundle.getBoolean(BundleKey, false);
        }
        parentContainer = new RelativeLayout(getContext());
        LayoutParams layLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The container is added over whatever content BaseActivity already set, so every later
        // view goes into it.
        addContentView(parentContainer, layLp);
        
        pattern = Pattern.compile(reg);
        // Must run before initContainer, which reads sb for the description text.
        initContentInfo();
        initTitileBar();
        initContainer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription so no further results reach this activity once it is
        // destroyed.
        onEventUnBind();
    }

    /**
     * Builds the fixed-height title bar at the top of the container; its back button just finishes
     * the activity.
     */
    private void initTitileBar() {
        simpleTitleBar = new SimpleTitleBar(getContext(),null);
        LayoutParams titleLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight);
        simpleTitleBar.setTitlte("家长模式");
        simpleTitleBar.setLeftBtn(R.drawable.icon_nav_back, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        parentContainer.addView(simpleTitleBar,titleLp);
    }

    /**
     * Places the views with fixed top margins measured from the container top (icon 108dp, status
     * 232dp, description 292dp), while the button is anchored 60dp above the bottom edge.
     */
    private void initContainer(){
        RecycleImageView icon = new RecycleImageView(getContext());
        LayoutParams iconLp = new LayoutParams(iconSizeW, iconSizeH);
        icon.setImageDrawable(getContext().getResources().getDrawable((R.drawable.parents_mode_icon)));
        iconLp.topMargin = (int) DisplayUtils2.convertDpToPixel(108,BasicConfig.getInstance().getAppContext());
        iconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        parentContainer.addView(icon,iconLp);

        parentModeStateTv = new TextView(getContext());
        LayoutParams statusLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        parentModeStateTv.setTextSize(20);
        parentModeStateTv.setTextColor(Color.parseColor("#1d1d1d"));
        parentModeStateTv.getPaint().setFakeBoldText(true);
        String text="家长模式未开启";
        // The status text reflects only the state passed in through the intent.
        if(isParentsModeOpen){
            text="家长模式已开启";
        }
        parentModeStateTv.setText(text);
        statusLp.topMargin = (int)DisplayUtils2.convertDpToPixel(232,BasicConfig.getInstance().getAppContext());
        statusLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        parentModeStateTv.setSingleLine();
        parentContainer.addView(parentModeStateTv,statusLp);

        TextView desInfo = new TextView(getContext());
        LayoutParams infoLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        desInfo.setTextSize(13);
        desInfo.setTextColor(Color.parseColor("#1d1d1d"));
        desInfo.setText(text);
        infoLp.topMargin = (int)DisplayUtils2.convertDpToPixel(292,BasicConfig.getInstance().getAppContext());
        infoLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        desInfo.setLines(4);
        // The final text is the four-line description from initContentInfo; setLines(4) makes the
        // view exactly four lines tall.
        desInfo.setText(sb.toString());
        parentContainer.addView(desInfo,infoLp);

        parentsModeBtn = new TextView(getContext());
        LayoutParams btnLp = new LayoutParams(LayoutParams.MATCH_PARENT, btnH);
        btnLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnLp.bottomMargin = (int)DisplayUtils2.convertDpToPixel(60,BasicConfig.getInstance().getAppContext());
        btnLp.leftMargin = btnLp.rightMargin = btnMargin;
        parentsModeBtn.setBackgroundDrawable(getContext().getResources().getDrawable((R.drawable.bg_parents_mode_btn)));
        // The button names the opposite action to the current state.
        String btnText = isParentsModeOpen ? "关闭家长模式" : "打开家长模式";
        parentsModeBtn.setText(btnText);
        parentsModeBtn.setGravity(Gravity.CENTER);
        parentsModeBtn.setTextColor(Color.WHITE);
        parentsModeBtn.setTextSize(15);
        parentsModeBtn.getPaint().setFakeBoldText(true);
        parentsModeBtn.setLayoutParams(btnLp);
        parentsModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is rebuilt on every tap, so each request carries the current uid and a
                // newly requested ticket.
                String url = createVerifyUrl();
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class)
                    .toJSSupportedWebView(ParentsModeActivity.this,url);
            }
        });
        parentContainer.addView(parentsModeBtn,btnLp);
    }
    
    StringBuilder sb = new StringBuilder();
    
    private void initContentInfo(){
        sb.append("该模式用于指引未成年人正确使用直播工具，形成正\n");
        sb.append("确价值观。在家长模式开启后，无法使用消费相关的\n");
        sb.append("服务，如送礼物、充值、提现、兑换、借贷等相关操\n");
        sb.append("作。");
    }
    
    /**
     * 创建Url
     */
    private String createVerifyUrl() {
        // Fixed query values are concatenated with the uid, a ticket taken from the login
        // processor's getOTP, and device data, which is sent as both devid and state.
        return UriProvider.PARENTS_MODE_VERIFY_URL 
            + "?appid=" + "YOUR_APP_ID" 
            + "&ticketType=" + "1"
            + "&methods=" + 536870912
            + "&purpose=" + "parentmode"
            + "&endType=" + "android" 
            + "&yyuid=" + LoginUtil.getUid() 
            + "&ticket="+LoginProcessor.LoginProcessorFactory.get()
                            .getOTP("YOUR_TICKET_APP_ID") 
                            + "&ticketAppid=" + "YOUR_TICKET_APP_ID"
            + "&devid=" + LoginProcessor.LoginProcessorFactory.get().getDeviceData()
            + "&state=" + LoginProcessor.LoginProcessorFactory.get().getDeviceData()
            + "&callbackUrl=" + UriProvider.PARENTS_MODE_CALLBACK_URL;
    }

    /**
     * Handles only UNKNOWN_STATE, which carries a callback URL, and DEFAULT_STATE, which carries a
     * mode result; other states are ignored.
     */
    @BusEvent
    public void onVerifyPwsResult(CallbackResult result){
        if(result == null){
            return;
        }
        if(result.getState() == CallbackResult.UNKNOWN_STATE){
            UrlResult urlResult = parserUrlConfig(result.getUrlCallbackInfo());
            
            // resCode defaults to "-1", so a missing or nonzero code shows the toast, and a
            // missing resMsg shows the default failure text.
            if(StringUtils.safeParseInt(urlResult.code) == 0){
                // The parsed result goes to the plugin command as JSON, for example
                // {"code":"0","msg":"ok","token":"abc"}.
                CoreManagerBase.getCore(PluginProxy.class)
                    .operatorByCmd("cmdQueryParentsModeState",urlResult.toString());
            }else{
                Toast.makeText(getContext(),urlResult.msg,Toast.LENGTH_SHORT).show();
            }
        }else if(result.getState() == CallbackResult.DEFAULT_STATE){
            int modeResult = result.getModeResult();
            
            // A mode result of 0 means the mode is now on; every other value counts as off for
            // both the statistic and the texts.
            if(modeResult == 0){
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51412", "0002");
            }else{
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51412", "0003");
            }
            String btnText = modeResult == 0 ? "关闭家长模式" : "打开家长模式";
            String status=modeResult == 0 ? "家长模式已开启" : "家长模式未开启";
            // The views may not exist yet, so each update is skipped if its view is still null.
            if(parentsModeBtn != null){
                parentsModeBtn.setText(btnText);
            }
            if(parentModeStateTv != null){
                parentModeStateTv.setText(status);
            }
        }
    }
    
    /**
     * Takes the text after the first '?' and splits it on '&'. For
     * "x?resCode=0&resMsg=ok&token=abc" this gives code "0", msg "ok" and token "abc". A URL
     * without '?' keeps all defaults.
     */
    private UrlResult parserUrlConfig(String url) {
        UrlResult result = new UrlResult();
        String[] tmp = url.split("[?]");
        if(tmp != null && tmp.length > 0 && 1 < tmp.length){
            String[] config = tmp[1].split("&");
            for(String value:config){
                Matcher matcher = pattern.matcher(value);
                if(matcher.matches()){
                    // For "token=a=b" the split gives three parts, and only "a" is kept.
                    String[] values = value.split("=");
                    // a parameter with an empty value has no second part
                    if(values.length < 2){
                        // "resMsg=" matches the pattern but splits into one part, so it leaves the
                        // default in place.
                        continue;
                    }
                    if(values[0].equals("resCode")){
                        result.code = values[1];
                    }else if(values[0].equals("resMsg")){
                        result.msg = values[1];
                    }else if(values[0].equals("token")){
                        result.token = values[1];
                    }
                }
            }
        }
        return result;
    }
    
    
    /**
     * Holds the parsed callback fields; code and msg keep their failure defaults until the parser
     * finds resCode and resMsg.
     */
    private static class UrlResult {
        
        public String  code = "-1";
        public String msg  = "设置失败";
        public String token;
        
        @Override
        public String toString() {
            // If building the JSON fails, an empty string is returned; a null token is left out of
            // the object by org.json.
            String string = "";
            try {
                JSONObject obj = new JSONObject();
                obj.put("code", code);
                obj.put("msg", msg);
                obj.put("token", token);
                string = obj.toString();
            } catch (JSONException e) {
                MLog.info(this,"create jsonString error!");
            }
            return string;
        }
    }
    
    /**
     * Created on the first bind and kept for later bind and unbind calls.
     */
    private EventBinder mParentsModeActivitySniperEventBinder;

    @Override
    public void onEventBind() {
        if (mParentsModeActivitySniperEventBinder == null) {
            // The binder's compareAndSet means a second bindEvent call on the same binder
            // subscribes nothing new.
            mParentsModeActivitySniperEventBinder = new ParentsModeActivity$$EventBinder();
        }
        mParentsModeActivitySniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if onEventBind never ran.
        if (mParentsModeActivitySniperEventBinder != null) {
            mParentsModeActivitySniperEventBinder.unBindEvent();
        }
    }
}
