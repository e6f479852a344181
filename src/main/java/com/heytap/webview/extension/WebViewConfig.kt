/*
 * Collects WebView handlers and services. Merge folds another config into this one, and
 * applyDefaults fills any gaps. Console, error and URL handlers build up in lazily created groups,
 * each exposed as a single listener through the get…2 accessors. Executor and uriRouter are
 * replaced by the last non-null value merged in. The expected order is to construct, merge one or
 * more configs, then call applyDefaults.
 */
package com.heytap.webview.extension

import com.heytap.webview.extension.handler.ActivityListener
import com.heytap.webview.extension.handler.ActivityRouter
import com.heytap.webview.extension.handler.ConsoleMessageListener
import com.heytap.webview.extension.handler.DefaultConsoleMessager
import com.heytap.webview.extension.handler.DefaultErrorHandler
import com.heytap.webview.extension.handler.UrlInterceptor
import com.heytap.webview.extension.handler.UrlNavigationHandler
import com.heytap.webview.extension.handler.WebErrorListener
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The handler arguments are private and reach the groups only when this config is passed to
 * another config's merge.
 */
class WebViewConfig constructor(
    private val urlInterceptor: UrlInterceptor? = null,
    var executor: Executor? = null,
    private val consoleMessager: ConsoleMessageListener? = null,
    private val errorHandler: WebErrorListener? = null,
    var uriRouter: ActivityListener? = null,
) {

    /**
     * Each group is created on first access, so a config used only as a merge source never creates
     * its groups, because merge reads that config's constructor fields.
     */
    private val consoleMessagerGroupLazy = lazy { ConsoleMessagerGroup() }
    private val errorHandlerGroupLazy = lazy { ErrorHandlerGroup() }
    private val urlInterceptorGroupLazy = lazy { UrlInterceptorGroup() }

    /**
     * Appends the given config's non-null console, error and URL handlers to this config's groups,
     * takes its executor and URI router when they are set, and returns this, so calls can chain.
     */
    internal fun merge(configuration: WebViewConfig): WebViewConfig {
        // Scalar settings are overwritten, so merging configs with executors A and then B leaves
        // B.
        configuration.executor?.let {
            this.executor = it
        }

        configuration.uriRouter?.let {
            this.uriRouter = it
        }

        // Handlers are appended, not replaced, so after merging two configs with console listeners
        // both stay in the group and are called in merge order.
        configuration.consoleMessager?.let {
            this.requireConsoleMessagerGroup().addConsoleMessager(it)
        }

        configuration.errorHandler?.let {
            this.requireErrorHandlerGroup().addErrorHandler(it)
        }

        configuration.urlInterceptor?.let {
            this.requireUrlInterceptorGroup().addUrlInterceptor(it)
        }

        return this
    }

    /**
     * Each accessor returns its group typed as the plain listener interface and creates the group
     * if it is needed. Callers therefore see one listener that forwards to all the added ones.
     */
    internal fun getUrlInterceptorGroup2(): UrlInterceptor = requireUrlInterceptorGroup()
    internal fun getConsoleMessagerGroup2(): ConsoleMessageListener = requireConsoleMessagerGroup()
    internal fun getErrorHandlerGroup2(): WebErrorListener = requireErrorHandlerGroup()

    private fun requireConsoleMessagerGroup(): ConsoleMessagerGroup {
        return consoleMessagerGroupLazy.value
    }

    private fun requireErrorHandlerGroup(): ErrorHandlerGroup {
        return errorHandlerGroupLazy.value
    }

    private fun requireUrlInterceptorGroup(): UrlInterceptorGroup {
        return urlInterceptorGroupLazy.value
    }

    /**
     * Call this after merging. Each default is added only when nothing was supplied, so a merged
     * error handler keeps DefaultErrorHandler out of its group.
     */
    internal fun applyDefaults(): WebViewConfig {
        if (uriRouter == null) {
            uriRouter = ActivityRouter()
        }
        if (executor == null) {
            // A cached pool creates threads on demand and reuses idle ones.
            executor = Executors.newCachedThreadPool()
        }
        if (requireUrlInterceptorGroup().empty()) {
            requireUrlInterceptorGroup().addUrlInterceptor(UrlNavigationHandler())
        }
        if (requireConsoleMessagerGroup().empty()) {
            requireConsoleMessagerGroup().addConsoleMessager(DefaultConsoleMessager())
        }
        if (requireErrorHandlerGroup().empty()) {
            requireErrorHandlerGroup().addErrorHandler(DefaultErrorHandler())
        }
        return this
    }


    /**
     * Passes its fields straight to the constructor. Any setter left uncalled leaves its field
     * null, so merge skips it and applyDefaults can supply the default.
     */
    class WebViewConfigBuilder {
        private var urlInterceptor: UrlInterceptor? = null
        private var executor: Executor? = null
        private var consoleMessager: ConsoleMessageListener? = null
        private var errorHandler: WebErrorListener? = null
        private var uriRouter: ActivityListener? = null

        fun setUrlInterceptor(urlInterceptor: UrlInterceptor) = apply {
            this.urlInterceptor = urlInterceptor
        }

        fun setExecutor(executor: Executor) = apply {
            this.executor = executor
        }

        fun setConsoleMessager(consoleMessager: ConsoleMessageListener) = apply {
            this.consoleMessager = consoleMessager
        }

        /**
         * Sets the error handler, which build passes to the constructor and a later merge appends
         * to the target's error group.
         */
        fun setErrorHandler(errorHander: WebErrorListener) = apply {
            errorHandler = errorHander
        }

        fun setUriRouter(uriRouter: ActivityListener) = apply {
            this.uriRouter = uriRouter
        }

        /**
         * Build can be called again and returns a new config from the current fields each time.
         */
        fun build(): WebViewConfig {
            return WebViewConfig(
                urlInterceptor,
                executor,
                consoleMessager,
                errorHandler,
                uriRouter,
            )
        }
    }
}
