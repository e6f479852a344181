/*
 * Hands subscribed streams and groups to the media controller in one of two ways, each chosen by
 * calling liveSwitchAnchorSys from open(). CdnTransfer passes false and puts the stream and group
 * maps in the last two arguments of liveSetSubscribeInfo. RapidTransfer passes true and puts them
 * in the first two. In both, fresh empty maps fill the other pair. Neither keeps state beyond the
 * controller it captures at construction; close() does nothing and getInfo() returns null.
 */
package com.yy.yylivekit.audience;

import com.yy.AppCore;
import com.yy.MediaController;
import com.yy.yylivekit.log.Logger2;
import com.yy.yylivekit.model.Aliases;

/**
 * 拉流对象转移
 *
 */
public interface StreamTransfer {

    void open();
    void close();

    SubscribeListener getListener();
    TransferInfo getInfo();

    /**
     * Marker type with no members; both implementations here return null instead of an instance.
     */
    interface TransferInfo {
    }

    final class CdnTransfer implements StreamTransfer {

        /**
         * Read once from the AppCore singleton when the transfer is built, and used by both open()
         * and the listener.
         */
        private final MediaController media = AppCore.getInstance().getMedia();
        private final SubscribeListener listener = new SubscribeListener() {
            @Override
            public void onSubscribe(Aliases.StreamInfoMap audience, Aliases.GroupInfoMap group) {
                Logger2.i("YLK", "Transfers cdn, streams:" + audience);
                // The audience and group maps go into the third and fourth arguments, with new
                // empty maps in the first two; this mirrors RapidTransfer.
                media.liveSetSubscribeInfo(new Aliases.StreamInfoMap(), new Aliases.GroupInfoMap(), audience, group);
            }
        };

        @Override
        public void open() {
            media.liveSwitchAnchorSys(false);
        }

        @Override
        public void close() {

        }

        @Override
        public SubscribeListener getListener() {
            return listener;
        }

        @Override
        public TransferInfo getInfo() {
            return null;
        }
    }

    final class RapidTransfer implements StreamTransfer {

        private final MediaController media = AppCore.getInstance().getMedia();
        private final SubscribeListener listener = new SubscribeListener() {
            @Override
            public void onSubscribe(Aliases.StreamInfoMap audience, Aliases.GroupInfoMap group) {
                Logger2.i("YLK", "Transfers rapid, streams:" + audience);
                // The audience and group maps go into the first two arguments, with new empty maps
                // in the last two; this mirrors CdnTransfer.
                media.liveSetSubscribeInfo(audience, group, new Aliases.StreamInfoMap(), new Aliases.GroupInfoMap());
            }
        };

        @Override
        public void open() {
            media.liveSwitchAnchorSys(true);
        }

        @Override
        public void close() {

        }

        @Override
        public SubscribeListener getListener() {
            return listener;
        }

        @Override
        public TransferInfo getInfo() {
            return null;
        }
    }

    /**
     * 拉流监听
     */
    interface SubscribeListener {
        void onSubscribe(Aliases.StreamInfoMap audience, Aliases.GroupInfoMap group);
    }
}
