/*
 * Defines a component that is itself a Component2 and holds child components looked up by class.
 * Children can be added, removed, fetched or obtained (optionally with a Bundle) and listed. The
 * container also carries enter, exit and transition values for its animations.
 */
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.os.Bundle;

import java.util.List;

/**
 * 定义容器如何管理Component
 */

public interface ComponentContainer extends Component2 {


    void onComponentLoad(Component2 component);

    /**
     * Takes an enter and an exit animation as a pair, in the same order as customEnterAnimation
     * and customExitAnimation.
     */
    void overridePendingTransition(int enterAnim,int exitAnim);

    /**
     * 移除所有的component
     */
    void detachAllComponent();


    /**
     * add into include
     *
     * @param componentCls 添加类
     */
    <T extends Component2> boolean addComponent(Class<T> componentCls);



    <T extends Component2> T removeComponent(Class<T> componentCls);

    <T extends Component2> T obtainComponent(Class<T> componentCls,Bundle bundle);
    <T extends Component2> T obtainComponent(Class<T> componentCls);

    <T extends Component2> T getComponent(Class<T> componentCls);


    List<Component2> getIncludeComponents();

    //下面定义了动画效果属性

    int customEnterAnimation();

    int customExitAnimation();


    /**
     * Read and write pair for a single transition value kept by the container.
     */
    int getTransition();
    void setTransition(int transit);
}
