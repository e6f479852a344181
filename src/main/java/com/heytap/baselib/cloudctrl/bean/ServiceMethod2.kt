/*
 * Turns a reflected interface method into a ServiceMethod2 by reading its annotations once through
 * Builder. build first resolves the module id and nonull flag from @Key, falling back to
 * CloudConfig.moduleInfo for the declaring class. It then maps each parameter to exactly one
 * ParameterHandler chosen by its @Default, @QueryName or @QueryMap annotation. Problems are
 * reported through methodError or thrown as parameterError while building.
 */
package com.heytap.baselib.cloudctrl.bean

import com.heytap.baselib.cloudctrl.CloudConfig
import com.heytap.baselib.cloudctrl.anotation.Default
import com.heytap.baselib.cloudctrl.anotation.Key
import com.heytap.baselib.cloudctrl.anotation.QueryMap
import com.heytap.baselib.cloudctrl.anotation.QueryName
import com.heytap.baselib.cloudctrl.impl.ParameterHandler
import com.heytap.baselib.cloudctrl.process.getParameterUpperBound
import com.heytap.baselib.cloudctrl.process.getRawType
import com.heytap.baselib.cloudctrl.process.hasUnresolvableType
import com.heytap.baselib.cloudctrl.process.methodError
import com.heytap.baselib.cloudctrl.process.parameterError

import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Holds the resolved module id, the method and a handler array whose slot i serves parameter i;
 * only the Builder creates it.
 */
class ServiceMethod2 private constructor(internal val moduleId: Long,
                                         internal val method: Method,
                                         internal val parameterHandlers: Array<ParameterHandler<Any>?>?) {

    class Builder(private val ccfit: CloudConfig, private val method: Method) {
        private val methodAnnotations: Array<Annotation> = method.annotations
        private val parameterAnnotationsArray: Array<Array<Annotation>> = method.parameterAnnotations
        private val parameterTypes: Array<Type> = method.genericParameterTypes

        private var parameterHandlers: Array<ParameterHandler<Any>?>? = null

        fun build(): ServiceMethod2 {
            // Order matters: nonull from @Key decides whether the parameter pass must find a
            // @Default.
            val (moduleId, nonull) = parseMethodAnnotation()
            parseParameterHandlerAnnotation(nonull)

            return ServiceMethod2(moduleId, method, parameterHandlers)
        }

        private fun parseMethodAnnotation(): Pair<Long, Boolean> {
            var nonull = false
            // -1 marks that no @Key has been seen yet; a @Key with moduleId 0 still counts as
            // seen, since the check is moduleId >= 0.
            var moduleId = -1L
            for (annotation in methodAnnotations) {
                if (annotation is Key) {
                    if (moduleId >= 0) {
                        methodError(method, "unsupport duplicate Key annotation")
                    }
                    moduleId = (annotation.moduleId)
                    nonull = (annotation.nonull)
                }
            }

            // Without a usable @Key id, the id comes from the first element of
            // CloudConfig.moduleInfo for the declaring interface.
            if (moduleId < 0) {
                moduleId = ccfit.moduleInfo(method.declaringClass).first
            }

            // Throws IllegalArgumentException when even the fallback yields a negative id.
            require(moduleId >= 0) { "Key method annotation is required." }

            return Pair(moduleId, nonull)
        }

        private fun parseParameterHandlerAnnotation(nonull: Boolean) {
            var defaultHandler: ParameterHandler.DefaultHandler<Any>? = null

            // The count comes from the annotation array, which has one entry per parameter even
            // for a parameter with no annotations.
            val annotationCount = this.parameterAnnotationsArray.size
            parameterHandlers = ((Array(annotationCount) {
                null
            }))

            for (index in 0 until annotationCount) {
                parameterHandlers?.set(index, parseParameter(
                    index, parameterTypes[index], parameterAnnotationsArray[index]))

                // At most one parameter may carry @Default; a second one is reported through
                // methodError.
                if (parameterHandlers?.get(index) is ParameterHandler.DefaultHandler)
                {
                    if (defaultHandler != null) {
                        methodError(method, "unspport duplicate default annotation")
                    }

                    @Suppress("UNCHECKED_CAST")
                    defaultHandler = parameterHandlers?.get(index) as ParameterHandler.DefaultHandler<Any>
                }
            }

            // nonull requires a @Default parameter to supply the value.
            if (nonull && defaultHandler == null) {
                methodError(method,
                    "you must annotate at least one param with @Default if you want a default value")
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun parseParameter(p: Int, type: Type, annotations: Array<Annotation>): ParameterHandler<Any>? {
            var result: ParameterHandler<Any>? = null

            // Unrecognised annotations yield null and are skipped, but two recognised ones on one
            // parameter are rejected.
            for (annotation in annotations) {
                val annotationAction = parseParameterAnnotation(p, type, annotations, annotation)
                if (annotationAction != null) {
                    if (result != null) {
                        throw parameterError(method, p, "Multiple annotations found, only one allowed.")
                    }
                    result = annotationAction as ParameterHandler<Any>
                }
            }

            // Every parameter must be annotated, so a successful pass leaves no slot of
            // parameterHandlers null.
            if (result == null) {
                throw parameterError(method, p, "No annotation found.")
            }

            return result
        }

        private fun parseParameterAnnotation(
            p: Int,
            type: Type,
            annotations: Array<Annotation>,
            annotation: Annotation
        ): ParameterHandler<*>? {
            when (annotation) {
                is Default -> {
                    validateResolvableType(p, type)
                    return ParameterHandler.DefaultHandler(method, p)
                }
                is QueryName -> {
                    validateResolvableType(p, type)
                    return ParameterHandler.NameHandler(method, p, annotation.fieldName)
                }
                is QueryMap -> {
                    validateResolvableType(p, type)
                    val rawParameterType = getRawType(type)
                    // The raw type must be Map or a subtype; for example HashMap<String, Int> has
                    // raw type HashMap, which passes.
                    if (!Map::class.java.isAssignableFrom(rawParameterType)) {
                        throw parameterError(method, p, "@QueryMap parameter type must be Map.")
                    }
                    val mapType = getSupertype(type, rawParameterType, Map::class.java)
                    // A non-parameterized Map type is rejected, since the key type is read from
                    // the first type argument.
                    val mapParameterType = mapType as? ParameterizedType ?: throw parameterError(method, p,
                        "Map must include generic types (e.g., Map<String, String>)")
                    // Only the key's upper bound is checked and the value type is unrestricted, so
                    // Map<String, Int> passes while Map<Any, String> fails.
                    val keyType = getParameterUpperBound(0, mapParameterType)
                    if (String::class.java != keyType) {
                        throw parameterError(method, p,
                            "@QueryMap keys must be of type String: $keyType")
                    }
                    return ParameterHandler.MapHandler(method, p)
                }
            }

            return null
        }

        /**
         * Applies to all three annotation kinds; per its message, a type containing a type
         * variable or wildcard is rejected.
         */
        private fun validateResolvableType(p: Int, type: Type) {
            if (hasUnresolvableType(type)) {
                throw parameterError(method, p,
                    "Parameter type must not include a type variable or wildcard: %s", type)
            }
        }
    }

    companion object Factory2 {
        /**
         * Creates a fresh Builder per call, so the method's annotations are parsed again each
         * time; nothing is cached here.
         */
        fun parseAnnotations(ccfit: CloudConfig, method: Method): ServiceMethod2 {
            return Builder(ccfit, method).build()
        }
    }
}
