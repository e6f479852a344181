/*
 * Host contract a template gives its components: it supplies the component container, a fragment
 * manager and the fragment that holds the component. It shows popups, with or without a Bundle,
 * and hides them by class. It looks up behaviors and components by class, can create (obtain) or
 * find them, and receives lifecycle calls for attaching, detaching, applying a container and
 * activity results.
 */
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;

/**
 * 模板提供个容器，让component在里面干.
 */
@DontProguardClass
public interface IComponentRoot {

    /**
     * 得到容器.
     */
    ComponentContainer getContainer();

    /**
     * fragment manager.
     */
    FragmentManager getFragmentManager();

    /**
     * 拿到承载自己的那个fragment.
     */
    Fragment getContent();

    /**
     * 通过模板把组件显示出来
     * 前提需要配置一个模板，否则无效
     * @param popUpComponent
     */
    void showPopupComponent(Popup popUpComponent);

    /**
     * 带有参数的调用.
     * @param popUpComponent
     * @param bundle
     */
    void showPopupComponent(Popup popUpComponent, Bundle bundle);

    /**
     * 把popup隐藏掉.
     * @param component
     */
    void hidePopComponent(Class<? extends Popup> component);

    /**
     * @param behaviorClazz 行为的类型.
     * @param <BT> 组件拿到的行为的类型.
     */
    <BT extends Poppable> BT getComponentBehavior(Class<BT> behaviorClazz);

    <T extends Component2> T obtainComponent(Class<T> clazz);

    <T extends Component2> T obtainComponent(Class<T> clazz, Bundle bundle);

    <T extends Component2> T findComponent(Class<T> clazz);

    void applyContainer(int layoutId, ComponentContainer componentContainer);

    void clear();

    List<Component2> getComponents();

    void onAttachToTemplate();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDetachFromTemplate();

    void onContainerApplyDone();
}
