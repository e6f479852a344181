/*
 * Base for store processors that take an RnActionParam and yield a Boolean; subclasses supply only
 * process, because the action class is fixed here.
 */
package com.yy.live.module.reactnativeAction;

import androidx.annotation.NonNull;

import com.yy.mobile.model.ActionResultProcessor;
import com.garvato.core.reactnative.RnActionParam;

public abstract class ReactNativeAction implements ActionResultProcessor<RnActionParam, Boolean> {

    @NonNull
    @Override
    public Class<RnActionParam> getActionClass() {
        return RnActionParam.class;
    }
}
