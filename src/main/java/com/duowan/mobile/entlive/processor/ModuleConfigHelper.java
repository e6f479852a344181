/*
 * Annotation-processing helpers that turn the configClass member of a ModuleConfigs annotation
 * into a fully qualified class name. They do this through the type mirror carried by the exception
 * that the member access throws.
 */
package com.duowan.mobile.entlive.processor;

import com.duowan.mobile.entlive.annotation.ModuleConfigs;

import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.MirroredTypesException;
import javax.lang.model.type.TypeMirror;

public class ModuleConfigHelper {

    /**
     * Returns the qualified name of the first mirror in the exception, or the empty string if
     * reading configClass does not throw.
     */
    public static String getConfigClassName(ProcessingEnvironment environment, ModuleConfigs configs) {
        try {
            // During processing this call throws MirroredTypeException, a subclass of
            // MirroredTypesException, so the catch block is reached.
            configs.configClass();
        } catch (MirroredTypesException e) {
            // A Class member cannot be read while processing; the type comes from the exception.
            MirroredTypesException types = e;
            // The loop returns on its first pass, so only the first mirror is used.
            for (TypeMirror type : types.getTypeMirrors()) {
                TypeElement typeElement = toTypeElement(environment, type);
                return typeElement.getQualifiedName().toString();
            }
        }
        return "";
    }

    public static TypeElement toTypeElement(ProcessingEnvironment environment, TypeMirror typeMirror) {
        // Types.asElement maps a declared type to its element; the cast assumes the mirror names a
        // class or interface.
        return (TypeElement) environment.getTypeUtils().asElement(typeMirror);
    }
}
