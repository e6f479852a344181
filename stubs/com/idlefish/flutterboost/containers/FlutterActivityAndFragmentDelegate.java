// Stand-in for FlutterBoost (com.idlefish.flutterboost): the container delegate that holds a page's Flutter view.
package com.idlefish.flutterboost.containers;

import android.widget.FrameLayout;

import com.idlefish.flutterboost.interfaces.IFlutterViewContainer;

public abstract class FlutterActivityAndFragmentDelegate implements IFlutterViewContainer {
    public abstract FrameLayout getFlutterView();
}
