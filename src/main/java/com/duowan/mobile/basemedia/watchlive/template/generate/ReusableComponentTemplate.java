/*
 * Wraps any Component2 class in one generic template, so a single component can be registered
 * under several containers without a dedicated subclass. The constructor records the first
 * container and view id, and addConfigs adds more, all at the VERY_LOW init level. Every container
 * gets the same bundle passed in at construction, and creatInstance builds the fragment
 * reflectively from the stored class.
 */
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.duowan.mobile.entlive.domain.InitLevel;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

import java.util.HashMap;

/**
 * @see {@link ComponentTemplate}
 */
public class ReusableComponentTemplate extends ComponentTemplate {

    /**
     * Returned unchanged by both getConfigBundle overloads, so it is null whenever the caller
     * passed null. creatInstance uses its own parameter, which shadows this field.
     */
    Bundle bundle;
    Class<? extends Component2> componentClass;

    public ReusableComponentTemplate(Class<? extends Component2> componentClass, Class containerClazz, @IdRes int viewId, Bundle configBundle) {
        super(InitLevel.VERY_LOW.getValue());
        // The map has to exist before the first put, and addConfigs depends on it being created
        // here.
        viewConfigs = new HashMap<>();
        viewConfigs.put(containerClazz, new ComponentViewConfig(InitLevel.VERY_LOW.getValue(), viewId));
        this.componentClass = componentClass;
        this.bundle = configBundle;
    }

    /**
     * A repeat call with the same container class replaces the earlier view id, because HashMap
     * keys are unique.
     */
    public void addConfigs(Class containerClazz, @IdRes int viewId) {
        viewConfigs.put(containerClazz, new ComponentViewConfig(InitLevel.VERY_LOW.getValue(), viewId));
    }


    @Override
    public Bundle getConfigBundle(Class containerClass) {
        return bundle;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType templateType) {
        return bundle;
    }

    @Override
    public Component2 creatInstance(Bundle bundle) {
        // The fragment is created by class name, with the bundle as its arguments
        return (Component2) Fragment.instantiate(BasicConfig.getInstance().getAppContext(), componentClass.getName(), bundle);
    }
}
