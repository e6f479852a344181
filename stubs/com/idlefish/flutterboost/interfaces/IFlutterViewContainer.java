// Stand-in for FlutterBoost (com.idlefish.flutterboost): a page that hosts a Flutter view.
package com.idlefish.flutterboost.interfaces;

import android.app.Activity;

import java.util.Map;

public interface IFlutterViewContainer {
    String getUniqueId();

    Activity getContextActivity();

    String getContainerUrl();

    Map<String, Object> getContainerUrlParams();
}
