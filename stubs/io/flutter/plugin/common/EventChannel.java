// Stand-in for the Flutter Android embedding: a named stream of events over a BinaryMessenger. The other side starts
// and stops the stream with "listen" and "cancel" method calls; events go back on the channel.
package io.flutter.plugin.common;

public final class EventChannel {
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(final StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        final MethodChannel events = new MethodChannel(messenger, name);
        messenger.setMessageHandler(name, (message, reply) -> {
            if (!(message instanceof MethodCall)) {
                return;
            }
            MethodCall call = (MethodCall) message;
            if ("listen".equals(call.method)) {
                // Unlike Flutter, a second listen does not cancel the running stream first, and
                // this sink keeps sending after a cancel or end of stream.
                handler.onListen(call.arguments, new EventSink() {
                    @Override
                    public void success(Object event) {
                        events.invokeMethod("event", event);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        events.invokeMethod("error", new Object[]{errorCode, errorMessage, errorDetails});
                    }

                    @Override
                    public void endOfStream() {
                        events.invokeMethod("endOfStream", null);
                    }
                });
            } else if ("cancel".equals(call.method)) {
                // Unlike Flutter, which answers an error when no stream is active, cancel always
                // calls onCancel and answers null.
                handler.onCancel(call.arguments);
            }
            if (reply != null) {
                reply.reply(null);
            }
        });
    }
}
