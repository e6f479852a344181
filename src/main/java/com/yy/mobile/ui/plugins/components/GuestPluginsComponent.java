/*
 * Hosts the plugin area of a page on the guest side. onCreate looks up the PlayOneGameApi core.
 * onCreateView inflates a container layout and passes its plugin RelativeLayout to the inherited
 * initController, with the inherited isHost flag cleared first.
 */
package com.yy.mobile.ui.plugins.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.plugins.BasePluginsComponent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.playonegame.PlayOneGameApi;

public class GuestPluginsComponent extends BasePluginsComponent {
  private static final String TAG = "GuestPluginsComponent";
  private static final String PLAY_ONE_GAME_POPUP_INVITED = "PLAY_ONE_GAME_POPUP_INVITED";
  // view
  private View mRootView;
  // common
  private PlayOneGameApi mPlayOneGameCore;

  public static GuestPluginsComponent newInstance() {
    return new GuestPluginsComponent();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // The superclass runs first, and the core lookup happens here, so it is done before
    // onCreateView.
    super.onCreate(savedInstanceState);
    // init common
    mPlayOneGameCore = CoreManagerBase.getCore(PlayOneGameApi.class);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    MLog.info(TAG, "basketball onCreateView");
    // init view
    mRootView = inflater.inflate(R.layout.fragment_plugin_container_layout, container, false);

    // init plugin.
    isHost = false;
    // The flag is set before initController is called so the value is in place during that call.
    // The layout was inflated with attachToRoot false, so the returned root is attached by the
    // fragment framework, not by inflate.
    initController((RelativeLayout) mRootView.findViewById(R.id.plugin_container), savedInstanceState);

    return mRootView;
  }
}
