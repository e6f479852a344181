/*
 * Base for the objects that run one reflected service method. Its factory checks the method's
 * return type, parses the method's annotations against the CloudConfig, and hands both to
 * CloudServiceMethod.factory to build the concrete instance.
 */
package com.heytap.baselib.cloudctrl

import com.heytap.baselib.cloudctrl.bean.MethodAnnotations
import com.heytap.baselib.cloudctrl.impl.CloudServiceMethod
import com.heytap.baselib.cloudctrl.process.CloudUtils
import java.lang.reflect.Method

internal abstract class ServiceMethod2<T> {
    /**
     * Invoke the method with the supplied arguments.
     *
     * @param args Argument array.
     */
    internal abstract fun invoke(args: Array<Any?>): T?

    companion object ServiceMethodFactory {
        fun <T> parseAnnotations(
            cloudConfigCtrl: CloudConfig,
            method: Method
        ): ServiceMethod2<T> {
            val returnType = method.genericReturnType
            // Type variables or wildcards in the return type cannot be resolved to a concrete
            // entity type, so such methods are rejected at parse time.
            if (CloudUtils.hasUnresolvableType(returnType)) {
                throw IllegalArgumentException(
                    "Method " + method
                            + " return type must not include a type variable or wildcard: "
                            + returnType
                )
            }
            if (returnType === Void.TYPE) {
                throw IllegalArgumentException(
                    "$method : Service methods cannot return void."
                )
            }

            val annotations = MethodAnnotations.parseAnnotations(cloudConfigCtrl, method)

            // The unchecked cast relies on the caller's T matching the method's return type.
            return CloudServiceMethod.factory.parseAnnotations(
                cloudConfigCtrl,
                method,
                annotations
            ) as ServiceMethod2<T>
        }
    }
}
