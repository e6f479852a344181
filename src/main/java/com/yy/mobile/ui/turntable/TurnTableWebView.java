/*
 * Shows a web page for the turntable by adding a web fragment to a given container.
 * setFragmentManager must be called before showUrl, otherwise showUrl only logs an error. While a
 * page is showing, webShowing blocks further showUrl calls with a toast. Only onJsCallCloseWeb
 * clears the flag, removes the fragment and hides the container. refreshWeb reloads the stored URL
 * in the last fragment, and onDestory drops the references.
 */
package com.yy.mobile.ui.turntable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;

public class TurnTableWebView {

    private ViewGroup viewGroup;
    private Context mContext;
    private FragmentManager fragmentManager;
    private BaseLinkFragment webFragment;
    private static final String TAG = "TURNTABLEWEBVIEW";
    /**
     * Set by showUrl and cleared only in onJsCallCloseWeb.
     */
    private boolean webShowing;
    private String url;

    public TurnTableWebView(Context context, ViewGroup viewGroup) {
        mContext = context;
        this.viewGroup = viewGroup;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void showUrl (String url) {
        // Saved even when the call is rejected, so refreshWeb loads the latest requested URL.
        this.url = url;
        if (webShowing) {
            Toast.makeText(mContext, "您操作太频繁了", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fragmentManager == null || viewGroup == null) {
            MLog.error(TAG, "fragmentManager or viewGroup is null");
            return;
        }
        webShowing = true;
        FragmentManager fragmentManager = this.fragmentManager;

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Any fragment with the same tag is removed in the same transaction, so at most one stays
        // attached.
        BaseLinkFragment oldFragment = (BaseLinkFragment) fragmentManager.findFragmentByTag(TAG);
        if (oldFragment != null) {
            fragmentTransaction.remove(oldFragment);
        }
        webFragment = null;
        // If the API is missing, the transaction only removes fragments, yet the container is
        // still shown and webShowing stays true.
        if(CoreApiManager.getInstance().getApi(WebViewFragmentApi.class)!=null) {
            webFragment = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).createWebViewFragment(url,true,null,false);
            fragmentTransaction.add(viewGroup.getId(), webFragment, TAG);
        }
        // Allows the commit even after the host's state was saved, though the change may then be
        // lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        viewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Afterwards showUrl logs an error and onJsCallCloseWeb returns early, because fragmentManager
     * is null.
     */
    public void onDestory() {
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            viewGroup = null;
        }
        webFragment = null;
        fragmentManager = null;
    }

    public void onJsCallCloseWeb() {
        if (fragmentManager == null) return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        BaseLinkFragment oldFragment = (BaseLinkFragment) fragmentManager.findFragmentByTag(TAG);
        if (oldFragment != null) {
            fragmentTransaction.remove(oldFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        webShowing = false;
        viewGroup.setVisibility(View.GONE);
    }

    public void refreshWeb() {
        if(webFragment!=null){
            CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).getWebViewFragmentMethod(webFragment).setUrl(url,true);
        }
    }
}
