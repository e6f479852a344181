// Stand-in for the Flutter Android embedding: a named channel of method calls over a BinaryMessenger.
package io.flutter.plugin.common;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** What a call answered: success, error or not implemented. */
    static final class Reply {
        final boolean implemented;
        final boolean ok;
        final Object value;
        final String errorCode;
        final String errorMessage;

        Reply(boolean implemented, boolean ok, Object value, String errorCode, String errorMessage) {
            this.implemented = implemented;
            this.ok = ok;
            this.value = value;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? null : reply -> {
            if (!(reply instanceof Reply) || !((Reply) reply).implemented) {
                callback.notImplemented();
            } else if (((Reply) reply).ok) {
                callback.success(((Reply) reply).value);
            } else {
                callback.error(((Reply) reply).errorCode, ((Reply) reply).errorMessage, ((Reply) reply).value);
            }
        });
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            if (!(message instanceof MethodCall)) {
                return;
            }
            // Flutter catches a RuntimeException from the handler and answers an error with code
            // "error"; here the exception goes up to the sender instead.
            handler.onMethodCall((MethodCall) message, new Result() {
                @Override
                public void success(Object result) {
                    if (reply != null) {
                        reply.reply(new Reply(true, true, result, null, null));
                    }
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    if (reply != null) {
                        reply.reply(new Reply(true, false, errorDetails, errorCode, errorMessage));
                    }
                }

                @Override
                public void notImplemented() {
                    if (reply != null) {
                        reply.reply(new Reply(false, false, null, null, null));
                    }
                }
            });
        });
    }
}
