/*
 * Shows a web page in a popup dialog, with its layout carried in the request URI's query
 * parameters. run reads width, height, gravity, three boolean flags and an encoded url, and parses
 * them. It then switches to the UI thread, builds a WHWebPopupComponent and shows it through the
 * requesting activity's fragment manager. urlDecoded is a public static helper that turns the url
 * parameter into plain text, or into "" when it cannot.
 */
package com.yy.mobile.ui.utils.rest;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.paosao.WHWebPopupComponent;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:   弹出web页面api封装 <br/>
 */

public class PopWebApiList implements RequestList {

    private static final String AUTHORITY = "PopWeb";
    private static final String TAG = "PopwebApiList";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> list = new ArrayList<RestRequest>();
        list.add(gotoPopWebWithWH());
        return list;
    }

    private RestRequest gotoPopWebWithWH() {
        return new ContextParamRequest() {
            @Override
            public void run() {
                RequestContext param = getParam();
                final Uri uri = param.uri;
                // An absent parameter comes back null; a null width, height or gravity makes the
                // parse below fail and the request stop.
                final String strWidth = uri.getQueryParameter("width");
                final String strHeight = uri.getQueryParameter("height");
                final String strGravity = uri.getQueryParameter("gravity");
                final String strWebBkgTrans = uri.getQueryParameter("webBkgTrans");
                final String strOutWebBkgGray = uri.getQueryParameter("outWebBkgGray");
                final String strCancelable = uri.getQueryParameter("cancelable");                
                // Example: a url parameter holding %3F decodes to ?. A missing or empty url
                // becomes "", which the UI step treats as nothing to show.
                final String url = urlDecoded(uri.getQueryParameter("url"));
                
                MLog.info("devuser", " w:" + strWidth + " h=" + strHeight + " gravity="+strGravity + 
                        " webBkgTrans="+strWebBkgTrans + " outWebBkgGray="+strOutWebBkgGray + " cancelable="+strCancelable+" url="+url);
                
                final int width;
                final int height;
                final int gravity;
                // Integer.valueOf throws NumberFormatException for null, empty or non-numeric
                // text, so one bad value among the three logs an error and returns without showing
                // anything.
                try {
                    width = Integer.valueOf(strWidth);
                    height = Integer.valueOf(strHeight);
                    gravity = Integer.valueOf(strGravity);
                } catch (NumberFormatException e) {
                    MLog.error(TAG, "invalid popweb width/height/gravity", e);
                    return;
                }
                // Boolean.valueOf is true only for "true" in any letter case; absent or other
                // values give false, so all three flags default to off.
                final boolean bkgTrans = Boolean.valueOf(strWebBkgTrans);
                final boolean bkgGray  = Boolean.valueOf(strOutWebBkgGray);
                final boolean cancelable = Boolean.valueOf(strCancelable);

                param.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the UI thread just before building the popup; an empty url
                        // leaves the request doing nothing.
                        if (param.context == null || StringUtils.isEmpty(url)) {
                            return;
                        }
                        // The cast needs the requesting activity to be a FragmentActivity, since
                        // the popup is shown through its support fragment manager under the tag
                        // given.
                        new WHWebPopupComponent()
                                .setUrl(url)
                                .setWidth(width)
                                .setHeight(height)
                                .setGravity(gravity)
                                .setBackgroundGray(bkgGray)
                                .setBackgroundTransparent(bkgTrans)
                                .setCanceledOnTouchOutside(cancelable)
                                .setWebViewEventListener(null)
                                .show(((FragmentActivity) param.context).getSupportFragmentManager(), "CruiseWebPopupComponnent");
                    }
                });
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "ShowPopWeb";
            }
        };
    }

    /**
     * Decodes the input as UTF-8. Null or empty input gives "" and logs an error. A stray %
     * followed by non-hex characters makes URLDecoder throw, which is logged and also gives "".
     */
    public  static String  urlDecoded(String source){
        if (source==null||source.equals("")){
            MLog.error(TAG,"urlDecoded error:"+source);
            return "";
        }
        try {
            String decode = URLDecoder.decode(new String(source.getBytes(),"UTF-8"),"UTF-8");
            return decode;
        } catch (Exception e) {
            MLog.error(TAG,"urlDecoded error:"+source,e);
            return "";
        }
    }

}
