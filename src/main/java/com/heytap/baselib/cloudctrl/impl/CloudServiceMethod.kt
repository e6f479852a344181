/*
 * Resolves and runs a cloud-config service method that has been built by reflection.
 * parseAnnotations first picks a call adapter from the Java method's generic return type and
 * annotations. It then asks that adapter for its entity type and picks a converter from
 * CloudEntity to that type, so the adapter must exist before the converter. invoke wraps each
 * call's arguments in an EntityQueryCall and passes it to the adapter. It also passes a lambda
 * that builds an observable from the config.
 */
package com.heytap.baselib.cloudctrl.impl

import com.heytap.baselib.cloudctrl.CloudConfig
import com.heytap.baselib.cloudctrl.ServiceMethod2
import com.heytap.baselib.cloudctrl.adapter.CallAdapter2
import com.heytap.baselib.cloudctrl.adapter.Converter
import com.heytap.baselib.cloudctrl.bean.CloudEntity
import com.heytap.baselib.cloudctrl.bean.MethodData
import com.heytap.baselib.cloudctrl.bean.ServiceMethodParams
import com.heytap.baselib.cloudctrl.process.CloudUtils
import java.lang.reflect.Method
import java.lang.reflect.Type

/**
 * Description:默认ServiceMethod实现
 */
class CloudServiceMethod<ResultT, ReturnT> private constructor(
    private val config: CloudConfig,
    private val callAdapter: CallAdapter2<ResultT, ReturnT>,
    private val methodInfo: ServiceMethodParams,
    private val converter: Converter<CloudEntity, ResultT>
) : ServiceMethod2<ReturnT>() {

    override fun invoke(args: Array<Any?>): ReturnT? {
        // The adapter gets the query call and a lambda that builds an observable keyed by
        // moduleId, method and the raw args.
        return callAdapter.adapt(EntityQueryCall(config, methodInfo, args, converter)) {
            config.observable(
                MethodData(
                    methodId = methodInfo.moduleId,
                    method = methodInfo.method,
                    args = args
                )
            )
        }
    }

    /**
     * 此处为默认解析
     */
    companion object Builder {
        fun <ResultT, ReturnT> parseAnnotations(
            ccfit: CloudConfig,
            method: Method,
            params: ServiceMethodParams
        ): CloudServiceMethod<ResultT, ReturnT> {
            val callAdapter = createCallAdapter<ResultT, ReturnT>(ccfit, method)
            // The converter's target type comes from the adapter, so this lookup fixes which
            // converter is chosen.
            val returnType = callAdapter.entityType()
            val converter = createEntityConverter<ResultT>(ccfit, method, returnType)
            return CloudServiceMethod(ccfit, callAdapter, params, converter)
        }

        private fun <ResultT, ReturnT> createCallAdapter(
            config: CloudConfig,
            method: Method
        ): CallAdapter2<ResultT, ReturnT> {
            return try {
                val returnType = method.genericReturnType
                val annotations = method.annotations
                config.entityAdapter(returnType, annotations) as CallAdapter2<ResultT, ReturnT>
            } catch (e: RuntimeException) {
                // Only RuntimeException is wrapped: methodError's result is thrown with the method
                // and its generic return type filled into the message.
                throw CloudUtils.methodError(method, e, "Unable to just call adapter for %s", method.genericReturnType)
            }
        }

        private fun <EntityT> createEntityConverter(config: CloudConfig, method: Method, type: Type): Converter<CloudEntity, EntityT> {
            val annotations = method.annotations
            try {
                // If no converter is found, !! throws a NullPointerException. Since that is a
                // RuntimeException, the catch below rethrows it as a method error.
                return config.newEntityConverter(type, annotations)!!
            } catch (e: RuntimeException) {
                throw CloudUtils.methodError(method, e, "Unable to just converter for %s", type)
            }
        }
    }

}
