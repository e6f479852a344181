/*
 * Intercepts calls made on the AB test client's experiment manager through a dynamic proxy. For
 * getExperiment with a key that SettingStorage marks as custom-valued, it builds the result from
 * the layer and group rows stored through AbTestDbManager. Any other call, or a key with no usable
 * stored data, is forwarded unchanged to the wrapped object.
 */
package com.duowan.kindsActivity.proxy;

import android.content.Context;

import com.duowan.kindsActivity.util.SettingStorage;
import com.duowan.kindsActivity.bean.GroupEntity;
import com.duowan.kindsActivity.bean.LayerEntity;
import com.duowan.kindsActivity.bean.ParamEntity;
import com.duowan.kindsActivity.sqlite.AbTestDbManager;
import com.duowan.mobile.main.kinds.Logger;
import com.yy.abtest.model.ExptConfig;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 代理mLayerConfigManager，对自定义值的实验在invoke前从数据库读取配置
 */
class ABTestInvocationHandler implements InvocationHandler {

    /**
     * The wrapped manager, which receives every call that is not answered from the database.
     */
    private Object target;
    private Context mContext;
    private AbTestDbManager mDBManager;

    public ABTestInvocationHandler(Object target, Context context) {
        super();
        this.target = target;
        this.mContext = context;
        mDBManager = AbTestDbManager.getInstance(mContext);
    }

    /**
     * args[0] is cast to String, so this path expects getExperiment's first argument to be the
     * experiment key.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        //前置处理  invoke前操作数据库
        if ("getExperiment".equals(method.getName())
                && SettingStorage.INSTANCE.isCustomValueWithKey((String) args[0])) {
            //读取实验数据从数据库
            LayerEntity layerEntity = mDBManager.queryLayer((String) args[0]);
            // No stored layer for this key means the wrapped manager answers.
            if (layerEntity == null) {
                return method.invoke(target, args);
            }
            Logger.INSTANCE.i("YYABTestClientProxy", "LayerEntity = " + layerEntity.toString());
            // A current group of zero or less means no group is chosen, so the call is forwarded.
            if (layerEntity.getCurrentGroup() <= 0) {
                return method.invoke(target, args);
            }
            GroupEntity groupEntity = mDBManager.queryGroup(layerEntity.getCurrentGroup());
            Logger.INSTANCE.i("YYABTestClientProxy", "GroupEntity = " + groupEntity.toString());

            // A group whose testId is zero or less also falls through to the forwarded call at the
            // end.
            if (groupEntity.getTestId() > 0) {
                List<ParamEntity> params = groupEntity.getParams();
                JSONObject jsonObject = new JSONObject();
                // Builds the config as code-to-value pairs; if two params share a code, the later
                // one overwrites the earlier one.
                for (ParamEntity paramEntity : params) {
                    jsonObject.put(paramEntity.getCode(), paramEntity.getValue());
                }
                Logger.INSTANCE.i("YYABTestClientProxy", "ParamEntity = " + jsonObject.toString());
                // The numeric testId is passed as a String, e.g. 42 becomes "42".
                return new ExptConfig(layerEntity.getLayerId(), String.valueOf(groupEntity.getTestId()), jsonObject);
            }
        }
        return  method.invoke(target, args);
    }
}
