package com.yy.mobile.ui.basicchanneltemplate.component;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Contract for a template component, linking it to its root script, its parent container and the
 * fragment that supplies its content.
 */
public interface Component2 {

    /**
     * setup the script attach to this component.
     */
    void setTemplate(IComponentRoot root);

    /**
     * component and script 所对应的parent 容器。
     */
    void setParent(ComponentContainer componentContainer);

    void setComponentCreated(boolean componentCreated);

    void setInitHidden(boolean initHidden);

    ComponentContainer getParent();

    boolean isComponentCreated();

    boolean isInitHidden();

    /**
     * 获取绑定的所对应的组件的脚本域
     */
    IComponentRoot getRoot();

    /**
     * component 自身的锚点大小属性
     */
    ComponentDimension getDimension();

    /**
     * 自身作为一片Content，由Fragment提供。
     */
    Fragment getContent();


    /**
     * Receives activity results on behalf of the component.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * component 自身显示
     */
    void showSelf();

    /**
     * component 自身隐藏
     */
    void hideSelf();

    /**
     * 当根据orientation改变用户界面布局时，需要通知各个客户
     */
    void onOrientationChanged(boolean isLandscape);

}
