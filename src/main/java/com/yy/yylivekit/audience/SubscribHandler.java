/*
 * Singleton that keeps the sets of video, audio and group subscriptions and hands all of them to
 * the current Transfer2's subscriber on execute. Register and unregister calls only edit the
 * caches. Nothing is sent until execute runs, either when called directly, through
 * switchTransmitters, or when a delayed audio removal fires. Unregistered video leaves the cache
 * at once. Unregistered audio is removed by a PeriodicJob after 9000 ms for mix audio or 2000 ms
 * otherwise, and registering matching or new audio cancels such pending jobs. startTrigger and
 * stopTrigger start and stop the trigger that runs those jobs.
 */
package com.yy.yylivekit.audience;

import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.norletix.video.VideoSdkInfos;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Aliases;
import com.yy.yylivekit.model.AudioInfo;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.yy.yylivekit.trigger.PeriodicJob;
import com.yy.yylivekit.trigger.PeriodicTrigger;
import com.yy.yylivekit.trigger.TimerPulse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

enum SubscribHandler {
    instance;

    private static final String TAG = "SubscribHandler";

    /**
     * Holds the delayed audio-removal jobs that delayUnRegisterAudio adds and that registerStream
     * and registerGroup cancel.
     */
    private final PeriodicTrigger trigger = new PeriodicTrigger(new TimerPulse("SubscribHandler", 1000L));
    /**
     * Copy-on-write sets let didRemove and the execute builders iterate while other threads add
     * entries; membership is decided by equals.
     */
    private Set<VideoInfo> videoCache = new CopyOnWriteArraySet<VideoInfo>();
    private Set<AudioInfo> audioCache = new CopyOnWriteArraySet<AudioInfo>();
    private Set<GroupInfo> groupCache = new CopyOnWriteArraySet<GroupInfo>();

    /**
     * Replaced by switchTransmitters; while null, execute sends nothing.
     */
    private Transfer2 trans = new Transfer2.RapidTransfer();

    /**
     * Copied onto every cached stream each time execute builds the stream map.
     */
    private boolean enableFastAccess = true;

    interface RemovalCondition<E> {
        boolean isNeedRemove(E data);
    }

    /**
     * Collects matches first and removes them in one removeAll, returning true if anything was
     * removed. Example: audioCache {A mix, B} with an isMix condition gives duplicate {A}, returns
     * true, and leaves {B}.
     */
    private <E> boolean didRemove(Set<E> set, RemovalCondition<E> condition) {
        Set<E> duplicate = new HashSet<E>();
        for (E value : set) {
            if (condition.isNeedRemove(value)) {
                duplicate.add(value);
            }
        }
        return set.removeAll(duplicate);
    }

    /**
     * Closes the old transfer before opening the new one, then execute sends the current caches to
     * the new one; passing null leaves no transfer.
     */
    public void switchTransmitters(Transfer2 next) {
        // instance is the same object as this, since the enum has one constant.
        Transfer2 trans = instance.trans;
        if (trans != null) {
            trans.close();
        }
        instance.trans = next;
        if (next != null) {
            next.open();
        }
        execute();
    }

    public SubscribHandler registerStream(final StreamInfo streamInfo) {
        YLKLog.i(TAG, "registerStream() called with: streamInfo = [" + streamInfo + "]");
        // Remove delay push unregister
        if (streamInfo != null && streamInfo.audio != null) {
            // Cancels pending removals of any mix audio and of audio equal to the new one, so
            // re-registering within the delay keeps the stream.
            trigger.removeWithCondition(new PeriodicTrigger.JobFilter() {
                @Override
                public boolean satisfy(PeriodicJob job) {
                    return job.payload != null && job.payload instanceof AudioInfo
                            && (((AudioInfo) job.payload).isMix || ((AudioInfo) job.payload).equals(streamInfo.audio));
                }
            });
            // Also drops mix audio already in the cache. If the new audio is itself mix, it is
            // added back below.
            didRemove(audioCache, new RemovalCondition<AudioInfo>() {
                @Override
                public boolean isNeedRemove(AudioInfo data) {
                    return data.isMix;
                }
            });
        }
        // Register
        if (streamInfo != null && streamInfo.video != null) {
            final VideoInfo removeInfo = streamInfo.video;
            // Removing the equal entry first matters because a set's add keeps an existing equal
            // element, so without this the old object, not the new one, would stay cached.
            didRemove(videoCache, new RemovalCondition<VideoInfo>() {
                @Override
                public boolean isNeedRemove(VideoInfo data) {
                    return data.equals(removeInfo);
                }
            });
            videoCache.add(removeInfo);
        }
        if (streamInfo != null && streamInfo.audio != null) {
            final AudioInfo removeInfo = streamInfo.audio;
            didRemove(audioCache, new RemovalCondition<AudioInfo>() {
                @Override
                public boolean isNeedRemove(AudioInfo data) {
                    return data.equals(removeInfo);
                }
            });
            audioCache.add(removeInfo);
        }
        // Returns this for chaining; callers still need execute to send the change.
        return this;
    }

    public SubscribHandler unRegisterStream(StreamInfo streamInfo) {
        YLKLog.i(TAG, "unRegisterStream streamInfo = [" + streamInfo + "]");
        // Video will un register call
        if (streamInfo != null && streamInfo.video != null) {
            final VideoInfo removeInfo = streamInfo.video;
            didRemove(videoCache, new RemovalCondition<VideoInfo>() {
                @Override
                public boolean isNeedRemove(VideoInfo data) {
                    return data.equals(removeInfo);
                }
            });
        }
        // Audio will delay un register
        if (streamInfo != null && streamInfo.audio != null) {
            // Only audio still in the cache gets a delayed removal, so unregistering audio that is
            // not cached is logged and skipped.
            if (audioCache.contains(streamInfo.audio)) {
                delayUnRegisterAudio(streamInfo.audio);
            } else {
                YLKLog.i(TAG, "unRegisterStream ignore delay option!!");
            }

        }
        return this;
    }

    private void delayUnRegisterAudio(AudioInfo audioInfo) {
        YLKLog.i(TAG, "delayUnRegisterAudio AudioInfo = [" + audioInfo + "]");
        // Mix audio waits 9000 ms and other audio 2000 ms, giving a register call that time to
        // cancel the job.
        int delayMill = audioInfo.isMix ? 9000 : 2000;

        trigger.addJob(new PeriodicJob<AudioInfo>(delayMill, audioInfo, new PeriodicJob.TriggerListener() {
            @Override
            public void onTrigger(PeriodicJob job, PeriodicJob.CompletionCallback callback) {
                // The payload is the audio object given to delayUnRegisterAudio; it is removed by
                // equals, the job is reported complete, and execute sends the reduced set. This is
                // the only unregister path that sends without a separate execute call.
                final Object removeInfo = job.payload;
                didRemove(audioCache, new RemovalCondition<AudioInfo>() {
                    @Override
                    public boolean isNeedRemove(AudioInfo data) {
                        return data.equals(removeInfo);
                    }
                });
                callback.onComplete(job, true);

                YLKLog.i(TAG, "onTrigger() execute with: job = [" + job + "]");
                execute();
            }
        }));
    }

    public SubscribHandler registerGroup(final GroupInfo groupInfo) {
        YLKLog.i(TAG, "registerGroup | GroupInfo:" + groupInfo);
        // No mix audio stream is needed for a group of type 3
        if (groupInfo.type == 3) {
            // As in registerStream, this cancels pending mix-audio removals and drops cached mix
            // audio.
            trigger.removeWithCondition(new PeriodicTrigger.JobFilter() {
                @Override
                public boolean satisfy(PeriodicJob job) {
                    // Non-audio payloads evaluate to false, so only jobs for mix audio are
                    // cancelled.
                    return job.payload != null && job.payload instanceof AudioInfo ? ((AudioInfo) job.payload).isMix : false;
                }
            });
            didRemove(audioCache, new RemovalCondition<AudioInfo>() {
                @Override
                public boolean isNeedRemove(AudioInfo data) {
                    return data.isMix;
                }
            });
        }
        // An equal group already cached is kept and the new object is not added.
        groupCache.add(groupInfo);

        YLKLog.i(TAG, "registerGroup | groupCache:" + groupCache);
        return this;
    }

    public SubscribHandler unRegisterGroup(GroupInfo groupInfo) {
        YLKLog.i(TAG, "unRegisterGroup | GroupInfo:" + groupInfo);
        // Group removal takes effect at once, with no delay, but is only sent on the next execute.
        groupCache.remove(groupInfo);

        YLKLog.i(TAG, "unRegisterGroup | groupCache:" + groupCache);

        return this;
    }

    /**
     * Keeps only streams whose isMix equals neednMix. Example: with neednMix false, a cached video
     * with isMix true is removed and one with isMix false stays. Groups and pending removal jobs
     * are untouched.
     */
    public SubscribHandler cleanStreams(final boolean neednMix) {
        YLKLog.i(TAG, "cleanStreams() called with: neednMix = [" + neednMix + "]");
        didRemove(videoCache, new RemovalCondition<VideoInfo>() {
            @Override
            public boolean isNeedRemove(VideoInfo data) {
                return data.isMix != neednMix;
            }
        });
        didRemove(audioCache, new RemovalCondition<AudioInfo>() {
            @Override
            public boolean isNeedRemove(AudioInfo data) {
                return data.isMix != neednMix;
            }
        });
        return this;
    }

    /**
     * Pending delayed removal jobs stay scheduled; when they fire they find nothing to remove but
     * still call execute.
     */
    public SubscribHandler cleanStreams() {
        YLKLog.i(TAG, "cleanStreams clean All StreamInfo:");
        videoCache.clear();
        audioCache.clear();
        return this;
    }

    public SubscribHandler cleanGroups() {
        YLKLog.i(TAG, "cleanGroups clean All GroupInfo:");
        groupCache.clear();
        return this;
    }

    public void execute() {
        // Reads the field once into a local so the whole call uses one transfer even if
        // switchTransmitters runs meanwhile.
        Transfer2 trans = this.trans;
        if (trans != null && (videoCache != null ||
                audioCache != null ||
                groupCache != null)
                ) {
            // Passes every cached stream and group on each call, not a list of changes.
            trans.getSubscriber().subscribe(playerStreams(), groupStreams());
        }
    }

    /**
     * Groups the entries by appId into one list per app. A group of type 5 gets GROUP_PROPERTY_KEY
     * set to 1; other types get an empty property map.
     */
    private Aliases.GroupInfoMap groupStreams() {
        Aliases.GroupInfoMap groupInfoMap = new Aliases.GroupInfoMap();
        for (final GroupInfo info : groupCache) {
            ArrayList<MediaInvoke.LiveGroupInfo> liveGroupInfos = groupInfoMap.get(info.appId);
            if (liveGroupInfos == null) {
                liveGroupInfos = new ArrayList<MediaInvoke.LiveGroupInfo>();
                groupInfoMap.put(info.appId, liveGroupInfos);
            }

            final int type = info.type;

            liveGroupInfos.add(new MediaInvoke.LiveGroupInfo(info.name, new HashMap<Integer, Integer>() {
                {
                    if (type == 5) {
                        put(VideoSdkInfos.LiveEventTypes.GROUP_PROPERTY_KEY, 1);
                    }
                }
            }));
        }
        YLKLog.i(TAG, "SubscribHandler | groupStreams:" + groupInfoMap);
        return groupInfoMap;
    }


    /**
     * Deduplicates by streamName, so of two unequal cached entries with the same name only the one
     * met last in iteration is kept. Audio entries are listed before video within each appId.
     * Example: audio A and video V both with appId 1 give {1: [A, V]}.
     */
    private Aliases.StreamInfoMap playerStreams() {
        // audio
        Map<String, AudioInfo> audios = new HashMap<String, AudioInfo>();
        // video
        Map<String, VideoInfo> videos = new HashMap<String, VideoInfo>();
        // set video info
        for (VideoInfo video : videoCache) {
            if (video != null) {
                // Writes the current flag into the cached object itself, so the setting persists
                // on that object between calls.
                video.enableFastAccess(enableFastAccess);
                videos.put(video.streamName, video);
            }
        }
        // set audio info
        for (AudioInfo audio : audioCache) {
            if (audio != null) {
                audio.enableFastAccess(enableFastAccess);
                audios.put(audio.streamName, audio);
            }
        }
        Aliases.StreamInfoMap streamInfoMap = new Aliases.StreamInfoMap();
        for (AudioInfo audio : audios.values()) {
            ArrayList<MediaInvoke.LiveStreamInfo> liveStreamInfos = streamInfoMap.get(audio.appId);
            if (liveStreamInfos == null) {
                liveStreamInfos = new ArrayList<MediaInvoke.LiveStreamInfo>();
                streamInfoMap.put(audio.appId, liveStreamInfos);
            }
            liveStreamInfos.add(audio.liveStreamInfo());
        }

        for (VideoInfo video : videos.values()) {
            ArrayList<MediaInvoke.LiveStreamInfo> liveStreamInfos = streamInfoMap.get(video.appId);
            if (liveStreamInfos == null) {
                liveStreamInfos = new ArrayList<MediaInvoke.LiveStreamInfo>();
                streamInfoMap.put(video.appId, liveStreamInfos);
            }
            liveStreamInfos.add(video.liveStreamInfo());
        }
        YLKLog.i(TAG, "SubscribHandler | playerStreams: (audio:" + audios + ", video:" + videos + ")");
        return streamInfoMap;
    }

    /**
     * Takes effect at the next execute; nothing is sent now.
     */
    public void setEnableFastAccess(boolean enable) {
        YLKLog.i(TAG, "setEnableFastAccess() called with: enable = [" + enable + "]");
        this.enableFastAccess = enable;
    }

    public void startTrigger() {
        YLKLog.i(TAG, "startTrigger() called");
        trigger.start();
    }

    public void stopTrigger() {
        YLKLog.i(TAG, "stopTrigger() called");
        trigger.stop();
    }
}
