/*
 * Binds one reflected interface method to a CloudConfig call adapter and entity converter, then
 * runs calls through them. create resolves the adapter from the method's generic return type and
 * annotations first, because the converter is looked up from the adapter's response type. Each
 * invoke wraps the arguments in an EntityCall and gives the adapter a callback that reports the
 * module id, method and arguments to config.observe.
 */
package com.heytap.baselib.cloudctrl.impl

import com.heytap.baselib.cloudctrl.CloudConfig
import com.heytap.baselib.cloudctrl.ServiceMethod
import com.heytap.baselib.cloudctrl.adapter.CallAdapter2
import com.heytap.baselib.cloudctrl.adapter.Converter
import com.heytap.baselib.cloudctrl.bean.CoreEntity
import com.heytap.baselib.cloudctrl.bean.MethodData
import com.heytap.baselib.cloudctrl.bean.MethodParams
import com.heytap.baselib.cloudctrl.util.buildError
import java.lang.reflect.Method
import java.lang.reflect.Type

class CloudCtrlServiceMethod<ResultT, ReturnT> private constructor(
    private val config: CloudConfig,
    private val adapter: CallAdapter2<ResultT, ReturnT>,
    private val params: MethodParams,
    private val converter: Converter<CoreEntity, ResultT>
) : ServiceMethod<ReturnT>() {

    override fun invoke(args: Array<out Any>): ReturnT? {
        // The adapter decides when or whether the observe callback runs; invoke only builds the
        // call and the callback.
        return adapter.adapt(EntityCall(config, params, args, converter), {
            config.observe(
                MethodData(
                    params.moduleId,
                    params.method,
                    args
                )
            )
        })
    }

    companion object {

        fun <ResultT, ReturnT> create(
            ccfit: CloudConfig,
            method: Method,
            params: MethodParams
        ): CloudCtrlServiceMethod<ResultT, ReturnT> {
            val callAdapter = createAdapter<ResultT, ReturnT>(ccfit, method)
            val converter =
                createConverter<ResultT>(ccfit, method, callAdapter.getResponseType())
            return CloudCtrlServiceMethod(ccfit, callAdapter, params, converter)
        }

        private fun <ResultT, ReturnT> createAdapter(
            ccfit: CloudConfig,
            method: Method
        ): CallAdapter2<ResultT, ReturnT> {
            try {
                val returnType = method.genericReturnType
                val annotations = method.annotations
                // Unchecked: the adapter's type parameters are not verified against ResultT and
                // ReturnT here.
                @Suppress("UNCHECKED_CAST")
                return ccfit.getCallAdapter(returnType, annotations) as CallAdapter2<ResultT, ReturnT>
            } catch (e: RuntimeException) {
                // Any RuntimeException from the lookup is rethrown through buildError along with
                // the method and its generic return type.
                throw buildError(method, e, "Unable to just call adapter for %s", method.genericReturnType)
            }
        }

        private fun <EntityT> createConverter(
            ccfit: CloudConfig,
            method: Method,
            resultType: Type
        ): Converter<CoreEntity, EntityT> {
            val annotations = method.annotations
            return try {
                // A null converter makes !! throw NullPointerException, which is a
                // RuntimeException, so it is also reported through buildError.
                ccfit.getBodyConverter(resultType, annotations)!!
            } catch (e: RuntimeException) {
                throw buildError(method, e, "Unable to just converter for %s", resultType)
            }
        }
    }
}
