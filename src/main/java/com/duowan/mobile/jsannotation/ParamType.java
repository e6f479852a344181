package com.duowan.mobile.jsannotation;

/**
 * What the JS bridge passes for a @Param: the JSON argument string, the raw JS argument, the
 * callback to answer through, the context, or the context of the calling process.
 */
public enum ParamType {
    JSON_PARAM,
    JS_PARAM,
    JS_CALLBACK,
    CONTEXT,
    CROSS_PROCESS_CONTEXT
}
