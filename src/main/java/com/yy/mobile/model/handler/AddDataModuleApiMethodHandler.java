/*
 * Turns an AddDataModuleApiMethodAction into a DataModuleApiMethodsAction that holds the merged
 * table of data module API methods. process reads the current table from AppStore.INSTANCE, adds
 * the action's methods on top and emits one action that wraps the result in a ReadOnlyMap. Any
 * other action, a null action, or a map that CollectionUtils.empty reports as empty gives an empty
 * Observable.
 */
package com.yy.mobile.model.handler;

import com.duowan.mobile.utils.CollectionUtils;
import com.yy.mobile.model.Action;
import com.yy.mobile.model.ActionProcessor;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.action.AddDataModuleApiMethodAction;
import com.yy.mobile.model.collection.ReadOnlyMap;
import com.yy.mobile.model.store.AppStore;
import com.yy.mobile.model.store.action.DataModuleApiMethodsAction;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import io.reactivex.Observable;

import java.util.Hashtable;
import java.util.Map;

public class AddDataModuleApiMethodHandler implements ActionProcessor {
    @Override
    public boolean canHandlerAction(Action action) {
        return action instanceof AddDataModuleApiMethodAction;
    }

    @Override
    public Observable<? extends StateAction> process(Action action) {
        if (action != null && action instanceof AddDataModuleApiMethodAction) {
            AddDataModuleApiMethodAction addDataModuleApiMethodAction = (AddDataModuleApiMethodAction) action;
            if (!CollectionUtils.empty(addDataModuleApiMethodAction.getApiMethod())) {
                ReadOnlyMap<String, IApiModule.IApiMethod> preMethods = AppStore.INSTANCE.getState().getDataModuleApiMethods();
                Map<String, IApiModule.IApiMethod> methods = null;
                if (preMethods == null) {
                    methods = new Hashtable<>(addDataModuleApiMethodAction.getApiMethod());
                } else {
                    // putAll lets incoming methods replace existing ones with the same name: {a:
                    // A1, b: B} plus {a: A2, c: C} gives {a: A2, b: B, c: C}. A Hashtable throws
                    // NullPointerException on a null key or value.
                    methods = new Hashtable<>(preMethods);
                    methods.putAll(addDataModuleApiMethodAction.getApiMethod());
                }
                return Observable.just(new DataModuleApiMethodsAction(new ReadOnlyMap<>(methods)));
            }
        }
        return Observable.empty();
    }
}
