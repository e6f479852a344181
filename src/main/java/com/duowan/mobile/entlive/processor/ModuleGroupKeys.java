package com.duowan.mobile.entlive.processor;

import com.duowan.mobile.entlive.annotation.ModuleConfigs;

import java.util.Iterator;

import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.MirroredTypesException;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Types;

public class ModuleGroupKeys {

    /**
     * Returns the qualified name of configClass. It returns "" when the list
     * is empty or when the call does not throw.
     */
    public static String convertToModuleGroupKey(ProcessingEnvironment env, ModuleConfigs adapterClass) {

        try {
            // Reading class values at annotation-processing time throws; the mirrors carry the type names
            adapterClass.configClass();
        } catch (MirroredTypesException e) {
            // Only the first mirror is used, and any further classes are ignored.
            Iterator<? extends TypeMirror> iterator = e.getTypeMirrors().iterator();
            if (iterator.hasNext()) {
                TypeMirror typeMirror = iterator.next();

                return asTypeElement(env, typeMirror).getQualifiedName().toString();
            } else {
                return "";
            }
        }

        return "";
    }

    /**
     * The cast assumes a declared type. Types.asElement returns null for a mirror with no element,
     * such as a primitive.
     */
    public static TypeElement asTypeElement(ProcessingEnvironment env, TypeMirror typeMirror) {
        Types typeUtils = env.getTypeUtils();
        return (TypeElement) typeUtils.asElement(typeMirror);
    }
}
