package com.yy.mobile.ui.utils.rest.base;

/**
 * A route that runs with a RequestContext (activity, URL and caller's object).
 */
public abstract class ContextParamRequest extends RestRequest<RequestContext> {
}
