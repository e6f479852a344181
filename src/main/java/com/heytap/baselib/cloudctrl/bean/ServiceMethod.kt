/*
 * Turns a reflected method into a ServiceMethod by reading its annotations once through a builder.
 * The builder first resolves a module id from a method-level Key annotation, falling back to the
 * declaring class through CloudConfig, and takes the Key's isSticky flag. That flag then drives
 * parameter parsing: every parameter must carry exactly one of Default, QueryName or QueryMap and
 * gets a matching handler in the slot of the same index. A missing module id or a parameter
 * without a recognised annotation ends in a thrown exception, so no ServiceMethod is built.
 */
package com.heytap.baselib.cloudctrl.bean

import com.heytap.baselib.cloudctrl.CloudConfig
import com.heytap.baselib.cloudctrl.anotation.Default
import com.heytap.baselib.cloudctrl.anotation.Key
import com.heytap.baselib.cloudctrl.anotation.QueryMap
import com.heytap.baselib.cloudctrl.anotation.QueryName
import com.heytap.baselib.cloudctrl.impl.ParameterHandler
import com.heytap.baselib.cloudctrl.process.HashUtils
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * parameterHandlers is indexed like the method's parameters, so slot i handles argument i.
 */
internal class ServiceMethod private constructor(val moduleId: Long,
                                                 val method: Method,
                                                 val parameterHandlers: Array<ParameterHandler<Any>?>?) {


    companion object ServiceMethodFactory {
        /**
         * Each call builds with a fresh builder; the shown code keeps no cache of results.
         */
        fun create(ccfit: CloudConfig, method: Method): ServiceMethod {
            return ServiceMethodBuilder(ccfit, method).build()
        }
    }

    class ServiceMethodBuilder constructor(private val ccfit: CloudConfig,
                                           private val method: Method) {

        /**
         * Stash the method-level annotations and their parameter type lists for future processing.
         */
        private val annotations: Array<Annotation>
        /**
         * Indexed by parameter position; parameterTypes is read with the same index, so both
         * arrays must line up.
         */
        private val parameterAnnotations: Array<Array<Annotation>>
        /**
         * Generic types are kept so that QueryMap checks can see the Map's key type argument.
         */
        private val parameterTypes: Array<Type>

        init {
            annotations = method.annotations
            parameterAnnotations = method.parameterAnnotations
            parameterTypes = method.genericParameterTypes
        }

        /**
         * Stays null until parseParameters runs inside build.
         */
        private var parameterHandlers: Array<ParameterHandler<Any>?>? = null

        fun build(): ServiceMethod {
            // parseKey must run first, because its isSticky result decides whether parseParameters
            // demands a Default parameter.
            val keyInfo = parseKey()
            val moduleId = keyInfo.first

            parseParameters(keyInfo.second)

            return ServiceMethod(moduleId, method, parameterHandlers)
        }

        /**
         * Get the module id from the Key annotation and whether a default parameter is required.
         *
         * NOTE: If we don't have a Key annotation, then we should use the module id of the
         * declaring class instead
         */
        private fun parseKey(): Pair<Long, Boolean> {
            // -1 marks that no Key annotation has been seen yet.
            var moduleId = -1L
            var isSticky = false

            for (annotation in annotations) {
                if (annotation is Key) {
                    if (moduleId >= 0) {
                        HashUtils.methodError(method, "unsupport duplicate Key annotation")
                    }

                    moduleId = annotation.moduleId
                    isSticky = annotation.isSticky
                }
            }

            /**
             * at last we should use the module id of the declaring class instead
             */
            if (moduleId < 0L) {
                val declaringClass = method.declaringClass
                // Only the first element of the class-level module info is used as the id.
                moduleId = ccfit.getModuleInfo(declaringClass).first
            }

            // Still negative means neither the method nor its declaring class gave an id.
            if (moduleId < 0L) {
                throw IllegalArgumentException("Key method annotation is required.")
            }

            return Pair(moduleId, isSticky)
        }

        private fun parseParameters(requireDefaultParam: Boolean) {
            val count = parameterAnnotations.size
            // Every slot gets filled below, because parseParameter either returns a handler or
            // throws.
            parameterHandlers = arrayOfNulls<ParameterHandler<Any>>(count)

            var defaultHandler: ParameterHandler<Any>? = null
            for (i in 0 until count) {
                parameterHandlers!![i] =
                    parseParameter(i, parameterTypes[i], parameterAnnotations[i])
                // At most one Default parameter is accepted; the one found is kept so the sticky
                // check below can see it.
                if (parameterHandlers!![i] is ParameterHandler.DefaultParameterHandler) {
                    if (defaultHandler != null) {
                        HashUtils.methodError(method, "unspport duplicate default annotation")
                    }

                    defaultHandler = parameterHandlers!![i]
                }
            }

            // A sticky Key needs a Default parameter; for example, a sticky method with only a
            // QueryName parameter fails this check.
            if (requireDefaultParam && defaultHandler == null) {
                val errorTips =
                    "you must annotate at least one param with @Default if you want a default value"
                HashUtils.methodError(method, errorTips)
            }

        }

        private fun parseParameter(
            i: Int, parameterType: Type, annotations: Array<Annotation>,
        ): ParameterHandler<Any> {
            var result: ParameterHandler<Any>? = null

            // Unrecognised annotations return null and are skipped, so a parameter may carry other
            // annotations as well as one handler annotation.
            for (annotation in annotations) {
                val annotationAction = parseParameterAnnotation(i, parameterType, annotations, annotation)

                if (annotationAction == null) {
                    continue
                }

                // A second recognised annotation, such as Default beside QueryName, is rejected
                // here.
                if (result != null) {
                    throw HashUtils.parameterError(method, i,
                        "Multiple annotations found, only one allowed.")
                }

                result = annotationAction
            }

            if (result == null) {
                throw HashUtils.parameterError(method, i, "No annotation found.")
            }

            return result
        }

        private fun parseParameterAnnotation(
            p: Int, type: Type,
            annotations: Array<Annotation>, annotation: Annotation,
        ): ParameterHandler<Any>? {

            // Each branch first rejects parameter types that contain a type variable or a
            // wildcard.
            if (annotation is Default) {
                validateParameterType(p, type)
                return ParameterHandler.DefaultParameterHandler(method, p)
            }

            if (annotation is QueryName) {
                validateParameterType(p, type)
                return ParameterHandler.QueryParameterHandler(method, p, annotation.fieldName)
            }

            if (annotation is QueryMap) {
                validateParameterType(p, type)
                val rawParameterType = HashUtils.getRawType(type)

                // The raw type must be assignable to java.util.Map, for example HashMap.
                if (!MutableMap::class.java.isAssignableFrom(rawParameterType)) {
                    throw HashUtils.parameterError(method, p,
                        "@QueryMap parameter type must be Map.")
                }

                // Resolves the Map view of the declared type; a raw Map has no type arguments and
                // fails the next check.
                val mapType = TypeUtils.getSupertype(type, rawParameterType, MutableMap::class.java)
                if (mapType !is ParameterizedType) {
                    throw HashUtils.parameterError(method, p,
                        "Map must include generic types (e.g., Map<String, String>)")
                }

                // Index 0 is the key type argument: Map<String, Int> passes, while Map<Int,
                // String> throws.
                val keyType: Type = HashUtils.getParameterUpperBound(0, mapType)
                if (String::class.java != keyType) {
                    throw HashUtils.parameterError(method, p,
                        "@QueryMap keys must be of type String: " + keyType)
                }

                return ParameterHandler.QueryMapParameterHandler(method, p)
            }

            return null
        }

        private fun validateParameterType(i: Int, parameterType: Type) {
            if (HashUtils.hasTypeVariableOrWildcard(parameterType)) {
                throw HashUtils.parameterError(method, i,
                    "Parameter type must not include a type variable or wildcard: %s",
                    parameterType)
            }
        }
    }
}
