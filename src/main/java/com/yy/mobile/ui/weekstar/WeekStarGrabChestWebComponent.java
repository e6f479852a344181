/*
 * Shows a web page, taken from the "uri" argument, inside a child web view fragment, and closes
 * itself when a TagRequest with the tag "weekstarclose" arrives. onCreate reads the uri, and
 * onCreateView inflates the layout. initView then embeds the child fragment under the
 * GRABCHEST_WVFRAGMENT tag, reusing one the child fragment manager already holds. The web fragment
 * reports its content height, and the container is resized to match. onViewCreated binds the event
 * binder and onDestroyView unbinds it, so close events reach the component only while its view
 * exists. Both ways of closing, back press and the close tag, go through hideSelf, which clears
 * isShown.
 */
package com.yy.mobile.ui.weekstar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.entlive.events.WeekStarChestEndEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.helper.HeightChangeListener;
import com.yy.mobile.plugin.main.events.TagRequest;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;

public class WeekStarGrabChestWebComponent extends Component {

    private static final String TAG = "WeekStarGrabChestWebComponent";

    /**
     * Set true in showSelf and false in hideSelf, but only once hideSelf has passed its activity
     * check.
     */
    public boolean isShown ;

    /**
     * Used to look up and to add the child web fragment, so a re-created view finds the existing
     * fragment instead of adding a second one; it also serves as a log tag.
     */
    public static final String GRABCHEST_WVFRAGMENT = "WeekStarGrabChestWebComponent";

    private View rootView;

    private RelativeLayout nobleLayout;

    private String uri = "";

    private IWebViewFragmentInterface mWVFragment;
    private EventBinder mWeekStarGrabChestWebComponentSniperEventBinder;


    /**
     * 暂时没找到哪里用到了
     */
    private int onBackPressedToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component must be created with an arguments bundle, or this throws; a missing "uri"
        // key leaves uri null, which onHiddenChanged's emptiness check tolerates.
        uri = getArguments().getString("uri");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.weekstar_grab_result, container, false);
        initView();
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initView() {

        // The same layout is the child fragment's container and the view whose height the web
        // fragment's listener sets.
        nobleLayout = rootView.findViewById(R.id.webview_layout);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("devlog002", "[initView]::" + uri);
        }
        // Null when no WebViewFragmentApi is registered; then nothing is embedded and mWVFragment
        // stays null, so onHiddenChanged does no reload.
        BaseLinkFragment fragment = getOrCreatWebViewFragment(uri);
        if (fragment != null) {
            // Any fragment returned here must implement IWebViewFragmentInterface, or the cast
            // throws ClassCastException.
            mWVFragment = (IWebViewFragmentInterface) fragment;

            if (!isDetached() && nobleLayout != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // A detached fragment found by tag is re-attached, and a new one is added into
                // webview_layout under the tag; an already added one needs no change, and the
                // commit below then carries an empty transaction.
                if (fragment.isDetached()) {
                    transaction.attach(fragment);
                } else {
                    if (!fragment.isAdded()) {
                        transaction.add(R.id.webview_layout, fragment, GRABCHEST_WVFRAGMENT);
                    }
                }
                // commitAllowingStateLoss does not throw when the host state has already been
                // saved.
                transaction.commitAllowingStateLoss();
            } else {
                MLog.warn(GRABCHEST_WVFRAGMENT, "Can't not show mWVFragment");
            }

        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // The page is reloaded only when the component becomes visible again; hiding does nothing.
        if (hidden) return;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("devlog002", "refresh webview uri=" + uri);
        }
        if (!StringUtils.isEmpty(uri) && mWVFragment != null) {
            mWVFragment.setUrl(uri, true);
        }

    }


    private BaseLinkFragment getOrCreatWebViewFragment(final String uri) {
        // Reusing a fragment found by tag avoids creating a second web view when the view is
        // rebuilt.
        Fragment existing = getChildFragmentManager().findFragmentByTag(GRABCHEST_WVFRAGMENT);
        if (existing instanceof BaseLinkFragment) {
            return (BaseLinkFragment) existing;
        }
        // The height is applied in pixels to the container; for example, changeHeight(600) sets
        // the height to 600 and requests a new layout.
        HeightChangeListener richLevelToplistWebViewListener = new HeightChangeListener() {
            @Override
            public void changeHeight(int height) {
                MLog.info(GRABCHEST_WVFRAGMENT, "weekstar grabchest changeHeight=" + height);
                // nobleLayout is null until initView has run.
                if (nobleLayout == null) {
                    return;
                }
                ViewGroup.LayoutParams params = nobleLayout.getLayoutParams();
                params.height = height;
                nobleLayout.requestLayout();
            }
        };
        // Returns null when the API is not registered; initView handles that by embedding nothing.
        if (null!=  CoreApiManager.getInstance().getApi(WebViewFragmentApi.class)) {
           return CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).createWebViewFragment(uri, true, richLevelToplistWebViewListener, false);
        } else {
            return  null;
        }

    }

    @Override
    public void showSelf() {
        isShown = true;
        super.showSelf();
    }


    @Override
    public void hideSelf() {
        // When checkActivityValid() fails, the method returns before touching isShown or the view.
        if (!checkActivityValid()){
            return;
        }
        isShown = false;
        // Any Throwable from super.hideSelf is swallowed and only logged at debug level, so
        // closing never crashes the caller.
        try {
            super.hideSelf();
        } catch (Throwable t){
            if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG,"[hideSelf],stackTrace::"+t.getStackTrace());
            }
        }
    }


    @BusEvent
    public void weekstarwebclose(TagRequest event) {
        // getTag() must not return null here, since equals is called on it.
        String tag=event.getTag();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("devlog002", "[weekstarwebclose],come on@@");
        }
        // Other tags are ignored; on close the component hides itself first, then posts
        // WeekStarChestEndEvent so listeners learn that the chest flow ended.
        if (tag.equals("weekstarclose")) {
            hideSelf();
            PluginBus.INSTANCE.get().post(new WeekStarChestEndEvent());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press, so the host does not act on it further.
        hideSelf();
        return true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onViewCreated; the binder instance is kept so a later view can
        // bind it again.
        if (mWeekStarGrabChestWebComponentSniperEventBinder != null) {
            mWeekStarGrabChestWebComponentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Created once and reused; bindEvent has no effect on repeat calls while its invoke flag
        // is still true.
        if (mWeekStarGrabChestWebComponentSniperEventBinder == null) {
            mWeekStarGrabChestWebComponentSniperEventBinder = new WeekStarGrabChestWebComponent$$EventBinder();
        }
        mWeekStarGrabChestWebComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
