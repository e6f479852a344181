/*
 * Converts an AddUiModuleApiMethodAction into a UiModuleApiMethodsAction that carries the merged
 * table of UI module API methods. process takes the current table from AppStore.INSTANCE state,
 * copies it into a Hashtable, adds the incoming methods over it and emits one action wrapping the
 * result in a ReadOnlyMap. For any other action, a null action, or a map that
 * CollectionUtils.empty treats as empty, it returns an empty Observable.
 */
package com.yy.mobile.model.handler;

import com.yy.mobile.model.Action;
import com.yy.mobile.model.ActionProcessor;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.action.AddUiModuleApiMethodAction;
import com.yy.mobile.model.collection.ReadOnlyMap;
import com.yy.mobile.model.store.AppStore;
import com.yy.mobile.model.store.action.UiModuleApiMethodsAction;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.bratevik.utils.CollectionUtils;

import io.reactivex.Observable;

import java.util.Hashtable;
import java.util.Map;

public class AddUiModuleApiMethodHandler implements ActionProcessor {
    @Override
    public boolean canHandlerAction(Action action) {
        return action instanceof AddUiModuleApiMethodAction;
    }

    @Override
    public Observable<? extends StateAction> process(Action action) {
        if (action != null && action instanceof AddUiModuleApiMethodAction) {
            AddUiModuleApiMethodAction addUiModuleApiMethodAction = (AddUiModuleApiMethodAction) action;
            if (!CollectionUtils.empty(addUiModuleApiMethodAction.getApiMethod())) {
                ReadOnlyMap<String, IApiModule.IApiMethod> preUiApiMethods = AppStore.INSTANCE.getState().getUiModuleApiMethods();
                Map<String, IApiModule.IApiMethod> newUiApiMethods = null;
                if (preUiApiMethods == null) {
                    newUiApiMethods = new Hashtable<>(addUiModuleApiMethodAction.getApiMethod());
                } else {
                    newUiApiMethods = new Hashtable<>(preUiApiMethods);
                    // Where names collide, incoming methods win: {x: X1, y: Y} merged with {x: X2}
                    // gives {x: X2, y: Y}. The Hashtable rejects a null key or value with
                    // NullPointerException.
                    newUiApiMethods.putAll(addUiModuleApiMethodAction.getApiMethod());
                }
                return Observable.just(new UiModuleApiMethodsAction(new ReadOnlyMap<>(newUiApiMethods)));
            }
        }
        return Observable.empty();
    }
}
