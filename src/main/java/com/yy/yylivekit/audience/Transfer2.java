/*
 * Selects how the media SDK delivers subscribed streams. The two implementations differ only in
 * which pair of liveSetSubscribeInfo arguments they fill and in the flag they pass to
 * liveSwitchAnchorSys on open. RapidTransfer puts the given audios and avps in the first pair and
 * empty maps in the second, and CdnTransfer does the reverse. Neither does anything on close, and
 * neither offers a Publisher.
 */
package com.yy.yylivekit.audience;

import com.yy.MediaVideoApi;
import com.yy.MediaVideoSdkManager;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Aliases;

public interface Transfer2 {

    void open();
    void close();
    Subscriber getSubscriber();
    Publisher getPublisher();

    interface Subscriber {
        void subscribe(final Aliases.StreamInfoMap audios, final Aliases.GroupInfoMap avps);
    }

    interface Publisher {
    }

    final class RapidTransfer implements Transfer2 {

        private final MediaVideoApi media = MediaVideoSdkManager.instance().getMedia();
        private final Subscriber subscriber = new Subscriber() {

            @Override
            public void subscribe(final Aliases.StreamInfoMap audios, final Aliases.GroupInfoMap avps) {
                YLKLog.i("YLK", "Transfers rapid, streams:" + audios);
                // The second pair is always given fresh empty maps, so this transfer never
                // subscribes anything through that pair.
                media.liveSetSubscribeInfo(audios, avps, new Aliases.StreamInfoMap(), new Aliases.GroupInfoMap());
            }
        };

        @Override
        public Subscriber getSubscriber() {
            return subscriber;
        }

        @Override
        public void open() {
            media.liveSwitchAnchorSys(true);
        }

        @Override
        public void close() {

        }

        @Override
        public Publisher getPublisher() {
            // Always null, so a caller must check the result before using it.
            return null;
        }
    }

    final class CdnTransfer implements Transfer2 {

        private final MediaVideoApi media = MediaVideoSdkManager.instance().getMedia();
        private final Subscriber subscriber = new Subscriber() {

            @Override
            public void subscribe(final Aliases.StreamInfoMap audios, final Aliases.GroupInfoMap avps) {
                YLKLog.i("YLK", "Transfers cdn, streams:" + audios);
                // The first pair is always given fresh empty maps, so this transfer never
                // subscribes anything through that pair.
                media.liveSetSubscribeInfo(new Aliases.StreamInfoMap(), new Aliases.GroupInfoMap(), audios, avps);
            }
        };

        @Override
        public Subscriber getSubscriber() {
            return subscriber;
        }

        @Override
        public void open() {
            // Passes false where RapidTransfer passes true; this flag is the only difference
            // between the two open methods.
            media.liveSwitchAnchorSys(false);
        }

        @Override
        public void close() {

        }

        @Override
        public Publisher getPublisher() {
            return null;
        }
    }
}
