/*
 * Builds, for one reflected service method, an invoker that turns each call's arguments into a
 * value of the method's declared return type. parseAnnotations asks the CloudConfigCtrl for an
 * adapter chosen by the return type and annotations, then for a converter keyed on that adapter's
 * entity type. Each invoke wraps the arguments in a fresh EntitiesDataSource and hands it to the
 * adapter.
 */
package com.heytap.nearx.cloudconfig.impl

import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.cloudconfig.ServiceMethod
import com.heytap.nearx.cloudconfig.api.EntityAdapter
import com.heytap.nearx.cloudconfig.api.EntityConverter
import com.heytap.nearx.cloudconfig.bean.CoreEntity
import com.heytap.nearx.cloudconfig.bean.MethodParams
import com.heytap.nearx.cloudconfig.util.methodError
import java.lang.reflect.Method
import java.lang.reflect.Type

class ServiceMethodInvoker<ResultT : Any,ReturnT> private constructor(
        private val ccfit: CloudConfigCtrl,
        private val adapter: EntityAdapter<ResultT, ReturnT>,
        private val params: MethodParams,
        private val entityConverter: EntityConverter<CoreEntity, ResultT>
) : ServiceMethod<ReturnT>() {

    companion object{
        fun <ResultT : Any,ReturnT> parseAnnotations(ccfit: CloudConfigCtrl, method: Method, params: MethodParams): ServiceMethodInvoker<ResultT, ReturnT> {
            val adapter = createCallAdapter<ResultT,ReturnT>(ccfit,method)
            // The converter lookup needs adapter.entityType(), so the adapter must be resolved
            // first.
            val entityConverter = createEntityConverter<ResultT>(ccfit, method,adapter.entityType())
            return ServiceMethodInvoker(ccfit, adapter, params, entityConverter)
        }

        @Suppress("UNCHECKED_CAST")
        private fun <ResultT, ReturnT> createCallAdapter(cloudConfig: CloudConfigCtrl, method: Method): EntityAdapter<ResultT, ReturnT> {
            return try {
                val returnType = method.genericReturnType
                val annotations = method.annotations
                // Type arguments are erased at runtime, so this cast only checks that the result
                // is an EntityAdapter.
                cloudConfig.entityAdapter(returnType, annotations)  as EntityAdapter<ResultT, ReturnT>
            } catch (e: RuntimeException) {
                // Any RuntimeException from the lookup is rethrown through methodError, with the
                // generic return type in the message.
                throw methodError(method, e, "Unable to just call adapter for %s",method.genericReturnType)
            }

        }

        private fun<EntityT> createEntityConverter(ccfit: CloudConfigCtrl, method: Method, entityType: Type):EntityConverter<CoreEntity, EntityT>{
            val annotations = method.annotations
            return try {
                // A null converter is turned into a NullPointerException, so the catch below
                // reports it the same way as a lookup failure.
                ccfit.newEntityConverter(entityType,annotations) ?: throw NullPointerException()
            } catch (e: RuntimeException) {
                throw methodError(method, e, "Unable to just converter for %s", entityType)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(args: Array<out Any>): ReturnT? {
        // A new data source is built on every call, so arguments from one call never reach
        // another.
        val dataSource = EntitiesDataSource(ccfit, params, args, entityConverter)
        return adapter.adapt(dataSource) as ReturnT
    }
}
