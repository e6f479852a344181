/*
 * Turns a reflected service method into an invocable ServiceMethod. The return type is validated
 * first. Parameter annotations are then parsed into MethodParams, and ServiceMethodInvoker builds
 * the concrete instance from the method and those params.
 */
package com.heytap.nearx.cloudconfig

import com.heytap.nearx.cloudconfig.bean.MethodParams
import com.heytap.nearx.cloudconfig.impl.ServiceMethodInvoker
import com.heytap.nearx.cloudconfig.util.hasUnresolvableType
import java.lang.reflect.Method
import java.lang.reflect.Type

internal abstract class ServiceMethod<T> {

    /**
     * Invoke deal request.
     *
     * @param args the args
     *
     * @return [T]
     */
    internal abstract operator fun invoke(args: Array<Any>): T?

    companion object {
        /**
         * Parse annotations.
         *
         * @return an [ServiceMethod] instance.
         */
        fun <T> parseAnnotations(cloudConfigCtrl: CloudConfigCtrl,
                                 method: Method): ServiceMethod<T> {
            val methodReturnType = method.genericReturnType

            // Per the error message, return types containing a type variable or wildcard are
            // refused, because no concrete type could be resolved from them.
            if (hasUnresolvableType(methodReturnType)) {

                throw IllegalArgumentException(("Method "
                        + method
                        + " return type must not include a type variable or wildcard: "
                        + methodReturnType))
            }
            // A void method has nothing to carry a result, so it is refused before any parameter
            // parsing.
            if (methodReturnType === Void.TYPE) {
                throw IllegalArgumentException(
                        method.toString() + " : Service methods cannot return void."
                )
            }

            //解析出来方法参数
            val params = MethodParams.parseAnnotations<Any>(cloudConfigCtrl, method)

            // The cast to ServiceMethod<T> is unchecked. A mismatch with the caller's T only
            // surfaces when the result is used.
            return ServiceMethodInvoker.parseAnnotations(cloudConfigCtrl, method, params) as ServiceMethod<T>
        }
    }
}
