/*
 * Shows a goods web page in an overlay placed beside a given RelativeLayout, inside that layout's
 * parent. showWebView attaches a full-screen backdrop that closes the overlay on tap, and a web
 * container. It sizes the container as a bottom panel or as a 1x1 toast area, creates the web view
 * on first use and reuses it afterwards. In toast mode the page's openGoods script runs with the
 * item and pid. An 8-second timer then hides the overlay, and reloads and recommend-tag updates
 * are skipped until the next showWebView. onDestroy detaches both layouts and releases the web
 * view.
 */
package com.yy.mobile.ui.onlinebusiness;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.ToggleEvent;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.webview.WebViewEventListener;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.webview.purewebview.IPureWebview;
import com.yy.mobile.ui.webview.purewebview.PureWebview;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.noble.EntIdentity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BusinessWebViewController {
    private static final String TAG = "tag_webview";
    private IPureWebview webView;
    private Context context;
    private RelativeLayout rootLayout;//rootview
    private RelativeLayout webLayout;
    private RelativeLayout bgLayout;
    private RelativeLayout.LayoutParams portraitParams;
    private RelativeLayout.LayoutParams landscapeParams;
    private RelativeLayout.LayoutParams toastParams;
    private RelativeLayout.LayoutParams bgParams;
    /**
     * Set when openGoods is sent and cleared only at the start of showWebView; while it is set,
     * reloadWeb and refreshWebTag do nothing.
     */
    private boolean isOpeningGoods = false;
    /**
     * Milliseconds from an openGoods call until hideRunnable hides the overlay.
     */
    private int delayTime = 8000;
    private SafeDispatchHandler handler = new SafeDispatchHandler();
    /**
     * Last orientation given to onOrientationChanges, read only by the backdrop's click handler;
     * URLs are built from the showWebView argument or the device configuration instead.
     */
    private boolean isLandspace = false;
    /**
     * Mode of the latest showWebView call, reused by reloadWeb when it rebuilds the URL.
     */
    private boolean isToastMode = false;

    public BusinessWebViewController(Context context, RelativeLayout rlwebView) {
        this.rootLayout = rlwebView;
        this.context = context;
        init();
    }

    /**
     * Builds both layouts without attaching them; showWebView attaches them on first use, and the
     * web layout starts hidden.
     */
    private void init() {
        webLayout = new RelativeLayout(context);
        webLayout.setId(R.id.business_weblayout_tag);
        webLayout.setVisibility(View.GONE);
        bgLayout = new RelativeLayout(context);
        bgLayout.setClickable(true);
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In landscape, posts ToggleEvent(true), the counterpart of the ToggleEvent(false)
                // that showWebView posts when it opens a landscape panel.
                if (isLandspace) {
                    PluginBus.INSTANCE.get().post(new ToggleEvent(true));
                }
                hideWebView();
            }
        });

    }


    /**
     * itemId and pid only matter in toast mode, where they are passed to the page's openGoods
     * script.
     */
    public void showWebView(boolean isToast, final String itemId, final String pid, boolean isLandscape) {
        isOpeningGoods = false;
        isToastMode = isToast;
        // Cancels an auto-hide left over from an earlier openGoods so it cannot hide this new
        // display.
        if (handler != null)
            handler.removeCallbacks(hideRunnable);
        // Both layouts go into the root's parent, not the root, and only once, because the
        // getParent checks skip views already attached. The backdrop is added first so the panel
        // sits above it. Nothing is attached while the root has no parent.
        if (rootLayout != null && rootLayout.getParent() != null && bgLayout.getParent() == null) {
            ((ViewGroup) rootLayout.getParent()).addView(bgLayout, getBgLayoutParams());
        }
        if (rootLayout != null && rootLayout.getParent() != null && webLayout.getParent() == null) {
            ((ViewGroup) rootLayout.getParent()).addView(webLayout);
        }
        // With an existing web view both layouts are hidden first, so a backdrop from the previous
        // mode does not stay visible; the steps below show again only what the new mode needs.
        if (webView != null) {
            hideWebView();
        }
        if (!isToast) {
            if (isLandscape) {
                PluginBus.INSTANCE.get().post(new ToggleEvent(false));
                webLayout.setLayoutParams(getWvLayoutLandsapceParams());
                webLayout.requestLayout();
            }else{
                webLayout.setLayoutParams(getWvLayoutPortaritParams());
                webLayout.requestLayout();
            }
            bgLayout.setVisibility(View.VISIBLE);
        } else {
            // Toast mode shrinks the container to a 1x1 area at the top and never makes the
            // backdrop visible.
            webLayout.setLayoutParams(getWvLayoutToastParams());
            webLayout.requestLayout();
        }
        webLayout.setVisibility(View.VISIBLE);
        // Later calls reuse the web view. In toast mode with a non-empty itemId they call
        // openGoods at once, which sets isOpeningGoods, so the reloadWeb below does nothing.
        if (webView == null) {
            webView = new PureWebview.PureWebviewBuilder(context).setOpenStatus(true).create();
            webView.setUrl(cretateWebUrl("", "", isLandscape,isToast));
            webLayout.addView(webView.getRootView(), new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            if (isToast && !StringUtils.isEmpty(itemId)) {
                openJsGoods(itemId, pid);
            }
        }
        // Rebuilds the URL from the current device orientation and isToastMode.
        reloadWeb();

        // In toast mode openGoods runs again after each page finish, so a freshly loaded page
        // receives the item; other modes drop the listener.
        if (isToast) {
            webView.setWebViewEventLister(new WebViewEventListener() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    openJsGoods(itemId, pid);
                }
            });
        } else {
            webView.setWebViewEventLister(null);
        }
    }

    /**
     * Marks a goods call in progress, restarts the 8-second hide timer, then calls openGoods with
     * both values escaped into string literals. Item a"b with pid 7 gives
     * javascript:openGoods("a\"b","7"). A null value becomes the quoted word null, as in
     * openGoods("null","7").
     */
    private void openJsGoods(String itemId, String pid) {
        isOpeningGoods = true;
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, delayTime);
        webView.loadJavaScript("javascript:openGoods(\"" + escapeJsString(itemId) + "\",\"" + escapeJsString(pid) + "\")");
    }

    // Escapes a value placed inside a double-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped; in the other order, the backslash
        // added before each quote would be doubled as well.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    // Numeric ids are passed as number literals, anything else as a string literal
    private static String toJsArgument(String value) {
        if (value == null) {
            return "null";
        }
        // String.matches needs the whole value to match, so 123 and -5 pass through as numbers
        // while 12a or 1.5 become "12a" or "1.5".
        if (value.matches("-?\\d+")) {
            return value;
        }
        return "\"" + escapeJsString(value) + "\"";
    }

    /**
     * Stores the flag for the backdrop click handler and reloads, but the reloaded URL follows the
     * device configuration, not this argument.
     */
    public void onOrientationChanges(boolean isLandscape) {
        isLandspace = isLandscape;
        reloadWeb();
    }


    public void onDestroy() {
        removeWebView();
    }

    /**
     * Posted by openJsGoods and cancelled by each new openJsGoods or showWebView; it only hides,
     * leaving the page loaded.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideWebView();
        }
    };


    /**
     * Detaches only while the root still has a parent, since that is where the layouts were added;
     * nulling webView makes the next showWebView build a new one.
     */
    private void removeWebView() {
        if (rootLayout != null && bgLayout != null && !rootParentIsNull()) {
            ((ViewGroup) rootLayout.getParent()).removeView(bgLayout);
        }
        if (rootLayout != null && webLayout != null && !rootParentIsNull()) {
            ((ViewGroup) rootLayout.getParent()).removeView(webLayout);
        }
        if (webView != null) {
            webView.release();
        }
        webView = null;

    }

    /**
     * Hides without detaching or releasing anything, so a later showWebView reuses the same page.
     */
    public void hideWebView() {
        bgLayout.setVisibility(View.GONE);
        webLayout.setVisibility(View.GONE);
    }

    /**
     * Each layout-params object is created once per controller and shared afterwards; dp heights
     * are converted with the application context.
     */
    private RelativeLayout.LayoutParams getWvLayoutPortaritParams(){
        if (portraitParams == null) {
            portraitParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) DisplayUtils2.convertDpToPixel(324, BasicConfig.getInstance().getAppContext()));
            portraitParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        return portraitParams;
    }

    private RelativeLayout.LayoutParams getWvLayoutLandsapceParams(){
        if (landscapeParams == null) {
            landscapeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) DisplayUtils2.convertDpToPixel(155, BasicConfig.getInstance().getAppContext()));
            landscapeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        return landscapeParams;
    }


    /**
     * One pixel by one pixel at the top, keeping the web view in the layout at almost no size.
     */
    private RelativeLayout.LayoutParams getWvLayoutToastParams(){
        if (toastParams == null) {
            toastParams = new RelativeLayout.LayoutParams(1, 1);
            toastParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        return toastParams;
    }

    /**
     * Fills the root's parent so taps outside the panel reach the backdrop's click handler.
     */
    private RelativeLayout.LayoutParams getBgLayoutParams(){
        if (bgParams == null) {
            bgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            bgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        return bgParams;
    }

    /**
     * Uses the landscape base URL only for a landscape, non-toast panel. With topSid 10, subSid
     * 20, anchor 30, uid 40 and nickname "a b" the result is
     * base?topchid=10&subchid=20&anchorUid=30&myUid=40&nick=a+b. Only the nickname is URL-encoded,
     * and nick stays empty when there is no cached login user or encoding throws.
     */
    private String cretateWebUrl(String itemId, String pid, boolean isLandspace,boolean isToast) {
        StringBuffer buffer;
        if (isLandspace && !isToast) {
            buffer = new StringBuffer(EntIdentity.onlineBusinessLandscapeUrl);
        } else {
            buffer = new StringBuffer(EntIdentity.onlineBusinessUrl);
        }
        buffer.append("?");
        buffer.append("topchid=" + CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
        buffer.append("&subchid=" + CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
        buffer.append("&anchorUid=" + CoreManagerBase.getChannelLinkCore().getCurrentTopMicId());
        buffer.append("&myUid=" + LoginUtil.getUid());
        String nick = "";
        try {
            if (CoreManagerBase.getUserCore().getCacheLoginUserInfo() != null) {
                nick = URLEncoder.encode(CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName, "UTF-8");
            } else {
                MLog.info(TAG, "wwd " + "olbussiness CoreManagerBase.getUserCore().getCacheLoginUserInfo() is null!");
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("OLBusinessWebViewCtrler", "Empty Catch on cretateWebUrl", e);
        }
        buffer.append("&nick=" + nick);
        // Both must be non-null; callers in this class pass empty strings, so neither parameter is
        // added.
        if (!itemId.equals("")) {
            buffer.append("&itemId=" + itemId);
        }
        if (!pid.equals("")) {
            buffer.append("&pid=" + pid);
        }
        MLog.info(TAG, "wwd " + "url=" + buffer.toString());
        return buffer.toString();
    }

    private boolean rootParentIsNull() {
        if (rootLayout == null || null == rootLayout.getParent()) {
            return true;
        }
        return false;
    }

    /**
     * True in toast mode too, because the 1x1 container is VISIBLE.
     */
    public boolean isWebShowing() {
        return webView != null && webLayout.getVisibility() == View.VISIBLE;
    }


    /**
     * Does nothing before the first showWebView or while an openGoods call is in progress.
     */
    public void reloadWeb() {
        if (!isOpeningGoods && webView != null) {
            webView.setUrl(cretateWebUrl("", "", isLandscape(),isToastMode), false);
        }
    }

    public void refreshWebTag(int recommendFlag,String itemID,int position){
        if (!isOpeningGoods && webView!= null) {
            // Position 2, itemID "88" and flag 1 give showOrHideRecommend(2,88,1); itemID "x1"
            // would be passed as "x1".
            webView.loadJavaScript("javascript:showOrHideRecommend("+position+","+toJsArgument(itemID)+","+recommendFlag+")");
        }
    }

    private boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


}
