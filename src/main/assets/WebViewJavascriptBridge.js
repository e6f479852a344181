(function () {
    /* Page side of WVJSBridgeClient. Pages call WebViewJavascriptBridge.callHandler/send;
       messages go to the app through window.wvJSBridgeObject.javaScriptMessageBridge, joined by
       the separator. The app answers through dispatchMsgToJs('<json>'). */
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var SEPARATOR = '__WVJB_MESSAGE_SEPERATOR__';
    var QUEUE_URL = 'wvjbscheme://__WVJB_QUEUE_MESSAGE__';
    var sendMessageQueue = [];
    var receiveMessageQueue = [];
    var messageHandlers = {};
    var responseCallbacks = {};
    var uniqueId = 1;
    var messagingIframe;

    function init(messageHandler) {
        if (WebViewJavascriptBridge._messageHandler) {
            throw new Error('WebViewJavascriptBridge.init called twice');
        }
        WebViewJavascriptBridge._messageHandler = messageHandler;
        var queued = receiveMessageQueue;
        receiveMessageQueue = null;
        for (var i = 0; i < queued.length; i++) {
            dispatchFromNative(queued[i]);
        }
    }

    function send(data, responseCallback) {
        doSend({data: data}, responseCallback);
    }

    function registerHandler(handlerName, handler) {
        messageHandlers[handlerName] = handler;
    }

    function callHandler(handlerName, data, responseCallback) {
        doSend({handlerName: handlerName, data: data}, responseCallback);
    }

    function doSend(message, responseCallback) {
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        if (message.data !== undefined && message.data !== null && typeof message.data === 'object') {
            message.data = JSON.stringify(message.data);
        }
        sendMessageQueue.push(message);
        if (!messagingIframe) {
            messagingIframe = document.createElement('iframe');
            messagingIframe.style.display = 'none';
            document.documentElement.appendChild(messagingIframe);
        }
        messagingIframe.src = QUEUE_URL;
    }

    function fetchQueue() {
        if (sendMessageQueue.length === 0) {
            return;
        }
        var parts = [];
        for (var i = 0; i < sendMessageQueue.length; i++) {
            parts.push(JSON.stringify(sendMessageQueue[i]));
        }
        sendMessageQueue = [];
        window.wvJSBridgeObject.javaScriptMessageBridge(parts.join(SEPARATOR));
    }

    function dispatchFromNative(message) {
        setTimeout(function () {
            var responseCallback;
            if (message.responseId) {
                responseCallback = responseCallbacks[message.responseId];
                if (!responseCallback) {
                    return;
                }
                responseCallback(message.responseData);
                delete responseCallbacks[message.responseId];
                return;
            }
            if (message.callbackId) {
                var callbackResponseId = message.callbackId;
                responseCallback = function (responseData) {
                    doSend({responseId: callbackResponseId, responseData: responseData});
                };
            }
            var handler = WebViewJavascriptBridge._messageHandler;
            if (message.handlerName) {
                handler = messageHandlers[message.handlerName];
            }
            if (!handler) {
                if (message.handlerName && window.wvJSBridgeObject) {
                    window.wvJSBridgeObject.onJsHandlerNotFound(message.callbackId || '', message.handlerName);
                }
                return;
            }
            try {
                handler(message.data, responseCallback);
            } catch (e) {
                if (window.console && console.log) {
                    console.log('WebViewJavascriptBridge: handler threw', message, e);
                }
            }
        });
    }

    function handleMessageFromNative(messageJSON) {
        var message = JSON.parse(messageJSON);
        if (receiveMessageQueue && !message.handlerName && !message.responseId) {
            /* plain send() messages wait for init() to name the default handler */
            receiveMessageQueue.push(message);
        } else {
            dispatchFromNative(message);
        }
    }

    window.WebViewJavascriptBridge = {
        init: init,
        send: send,
        registerHandler: registerHandler,
        callHandler: callHandler,
        _fetchQueue: fetchQueue,
        _handleMessageFromNative: handleMessageFromNative
    };
    window.dispatchMsgToJs = handleMessageFromNative;

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
