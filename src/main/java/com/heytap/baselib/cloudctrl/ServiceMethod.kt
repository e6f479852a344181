/*
 * Validates a reflected service method's generic return type, then turns the method into an
 * invocable ServiceMethod. It first builds a method description from the config and the method,
 * then passes both to the CloudCtrlServiceMethod factory.
 */
package com.heytap.baselib.cloudctrl

import com.heytap.baselib.cloudctrl.impl.CloudCtrlServiceMethod
import com.heytap.baselib.cloudctrl.process.hasTypeVariable
import java.lang.reflect.Method

/**
 * Adapts a service method invocation. Instances are created per method by [ServiceMethodFactory.parse].
 */
internal abstract class ServiceMethod<T> {

    abstract fun invoke2(args: Array<Any>): T?

    companion object ServiceMethodFactory {

        /**
         * callAdapter生成策略
         */
        fun <T> parse(cloudConfigCtrl: CloudConfig, method: Method): ServiceMethod<T> {
            val returnType = method.genericReturnType
            // Per the error message, type variables or wildcards anywhere in the return type are
            // rejected, so the adapted result type is always concrete.
            if (returnType.hasTypeVariable()) {
                throw IllegalArgumentException("Method " + method +
                        " return type must not include a type variable or wildcard: " + returnType)
            }
            // Void.TYPE is primitive void, and such a method has no value for invoke2 to return.
            if (returnType == Void.TYPE) {
                throw IllegalArgumentException("$method : Service methods cannot return void.")
            }
            val methodDesc = com.heytap.baselib.cloudctrl.bean.ServiceMethod.FACTORY.parse(cloudConfigCtrl, method)
            // The cast to ServiceMethod<T> is unchecked, so the caller's T is not verified against
            // the method's return type.
            return CloudCtrlServiceMethod.FACTORY.create(cloudConfigCtrl, method, methodDesc) as ServiceMethod<T>
        }
    }
}
