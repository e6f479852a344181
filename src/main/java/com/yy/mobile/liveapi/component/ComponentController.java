/*
 * Declares a core service that controls UI components per view template. It stores one template
 * id, and it can show, hide, add, remove or set the visibility of a component by string id within
 * a template. It can also force the screen orientation, touch handling and slide panel state for a
 * template.
 */
package com.yy.mobile.liveapi.component;

import com.garvato.core.CoreService;

/**
 * 构面控制
 */
public interface ComponentController extends CoreService {

    /**
     * This long template id is a separate value from the int modeViewTemplateId taken by the other
     * methods.
     */
    void setComponentTemplateId(long templateId);

    long getComponentTemplateId();

    void showComponent(int modeViewTemplateId, String componentsId);

    void hideComponent(int modeViewTemplateId, String componentsId);

    void removeComponent(int modeViewTemplateId, String componentsId);

    void setComponentVisibility(int modeViewTemplateId, String componentsId, int state);

    void addComponent(int modeViewTemplateId, String componentsId);

    void forceSwitchScreenOrientation(int modeViewTemplateId, int userOperate);


    void forceSwitchVerticalTouch(int modeViewTemplateId, boolean enableVertical);

    void forceSwitchHorizontalTouch(int modeViewTemplateId, boolean enableHorizontal);

    /**
     * Takes an int state, unlike the boolean flags of the touch methods.
     */
    void forceSwitchSlidePanelState(int modeViewTemplateId, int enableHorizontal);

    void forceSwitchTouch(int modeViewTemplateId, boolean enableHorizontal);


}
