// Stand-in for FlutterBoost (com.idlefish.flutterboost): the open Flutter containers.
package com.idlefish.flutterboost.interfaces;

public interface IContainerManager {
    IFlutterViewContainer findContainerById(String uniqueId);
}
