/*
 * Declares how one component type is produced and described for each template type.
 * ComponentManager.of calls instance and passes null when the caller gives no arguments.
 */
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;

//外部插件可以实现
public interface ComponentFactory<T extends Component2> {
    T instance(Bundle arguments);

    T next();

    int resourceId(Class<? extends ChannelTemplateType> componentType);

    int initLevel(Class<? extends ChannelTemplateType> componentType);

    boolean enableForDebug();

    Bundle initBundle(ChannelTemplateType componentType);
}
