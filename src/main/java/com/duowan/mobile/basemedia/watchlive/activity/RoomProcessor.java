/*
 * Builds and tracks the viewing room published to the rest of the app. createViewingRoom wraps the
 * given room in one instance of each registered DLViewingRoom class, in registration order, and
 * publishes the outermost wrapper through a BehaviorSubject. upgradeRoomClz and downgradeRoomClz
 * change the registered set under a lock. When a room is live, they post a task to the main thread
 * that adds or splices out a wrapper in the existing chain and emits the new head. A counter of
 * created rooms decides when destroyViewingRoom drops the subject.
 */
package com.duowan.mobile.basemedia.watchlive.activity;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.basemedia.factory.ViewingRoomManager;
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.TemplateScene;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.log.MLog;

import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DontProguardClass
public class RoomProcessor implements ViewingRoomManager<ChannelParam> {

    private static final String TAG = "RoomProcessor";
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts rooms created and not yet destroyed; the subject is released only when the count
     * returns to 0.
     */
    private AtomicInteger viewingRoomCount = new AtomicInteger(0);
    @Nullable
    private BehaviorSubject<IViewingRoom<ChannelParam>> viewingRoom;
    /**
     * Insertion-ordered and duplicate-free, so wrapping order matches registration order and each
     * class wraps at most once per creation.
     */
    private Set<Class<? extends DLViewingRoom>> upgradeRooms = new LinkedHashSet<>();
    private final Lock upgradeRoomLock = new ReentrantLock();

    @Override
    public BehaviorSubject<IViewingRoom<ChannelParam>> createViewingRoom(@NotNull IViewingRoom<ChannelParam> iViewingRoom) {
        upgradeRoomLock.lock();
        try {
            MLog.info(TAG, "upgradeRooms = %s", upgradeRooms);
            // Each class wraps the result of the previous one: with [A, B] registered, the chain
            // is B(A(base)) and B is published.
            for (Class<? extends DLViewingRoom> room : upgradeRooms) {
                iViewingRoom = createInstance(room, iViewingRoom);
            }
        } finally {
            upgradeRoomLock.unlock();
        }
        // Each call creates a new subject and stores it in the field; earlier subjects keep their
        // last value for existing subscribers.
        viewingRoom = BehaviorSubject.createDefault(iViewingRoom);
        MLog.info(TAG, "upgradeRooms viewingRoomCount= " + viewingRoomCount.incrementAndGet());
        return viewingRoom;
    }

    @NotNull
    private IViewingRoom<ChannelParam> createInstance(Class<? extends DLViewingRoom> room, @NotNull IViewingRoom<ChannelParam> base) {
        try {
            // The class must declare a constructor taking exactly an IViewingRoom, since the
            // lookup is by that parameter type.
            Constructor<? extends DLViewingRoom> dlRoomConstructor = room.getDeclaredConstructor(IViewingRoom.class);
            DLViewingRoom dlViewingRoom = dlRoomConstructor.newInstance(base);
            // Brings the new wrapper up to the wrapped room's lifecycle state before it is
            // returned.
            dlViewingRoom.init();
            return dlViewingRoom;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Reached only on a reflection failure, which leaves the chain without this class.
        return base;
    }

    @Override
    public void destroyViewingRoom() {
        // With two creates, the first destroy only lowers the count to 1 and the subject stays.
        if (viewingRoomCount.decrementAndGet() == 0) {
            MLog.info(TAG, "destroyViewingRoom viewingRoom = null");
            viewingRoom = null;
        }
    }

    @Override
    public void upgradeRoomClz(final Class<? extends DLViewingRoom> dlRoomClz) {
        boolean add;
        upgradeRoomLock.lock();
        try {
            add = upgradeRooms.add(dlRoomClz);
            MLog.info(TAG, "upgradeRoomClz: added = " + add + ", upgradeRooms = %s", upgradeRooms);
        } finally {
            upgradeRoomLock.unlock();
        }
        // Read once into a local, so the posted task works on the subject live at call time even
        // if the field changes before it runs.
        final BehaviorSubject<IViewingRoom<ChannelParam>> subject = viewingRoom;
        // A duplicate registration makes add return false and changes nothing in the live chain.
        if (add && subject != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    IViewingRoom<ChannelParam> iViewingRoom = subject.getValue();
                    // Wraps the current head, so a class added at runtime ends up outermost, the
                    // same place it takes in a fresh creation because it is last in the set.
                    IViewingRoom<ChannelParam> upgradedRoom = createInstance(dlRoomClz, iViewingRoom);
                    MLog.info(TAG, "upgrade dlRoomClz = " + dlRoomClz + ", base = " + iViewingRoom);
                    subject.onNext(upgradedRoom);
                }
            });
        }
    }

    @Override
    public void downgradeRoomClz(Class<? extends DLViewingRoom> dlRoomClz) {
        boolean remove;
        upgradeRoomLock.lock();
        try {
            remove = upgradeRooms.remove(dlRoomClz);
            MLog.info(TAG, "downgradeRoomClz: remove = " + remove + ", upgradeRooms = %s", upgradeRooms);
        } finally {
            upgradeRoomLock.unlock();
        }
        final BehaviorSubject<IViewingRoom<ChannelParam>> subject = viewingRoom;
        if (remove && subject != null) {
            final Class<? extends DLViewingRoom> toRemove = dlRoomClz;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    IViewingRoom<ChannelParam> iViewingRoom = subject.getValue();

                    // walk the decorator chain to find the room of the removed class
                    DLViewingRoom pre = null;
                    IViewingRoom<ChannelParam> next = null;
                    boolean found = false;
                    // Walks from the outermost wrapper inward, stopping at the first room that is
                    // not a DLViewingRoom; only an exact class match counts, not a subclass.
                    while (iViewingRoom instanceof DLViewingRoom) {
                        DLViewingRoom dlViewingRoom = (DLViewingRoom) iViewingRoom;
                        next = dlViewingRoom.getParent();
                        if (iViewingRoom.getClass() == toRemove) {
                            found = true;
                            break;
                        }
                        pre = dlViewingRoom;
                        iViewingRoom = next;
                    }
                    if (found) {
                        ((DLViewingRoom) iViewingRoom).unInit();
                        // For an inner link, the wrapper outside it is pointed past it and the
                        // unchanged head is re-emitted so subscribers refresh; for the outermost
                        // link, its parent becomes the new head.
                        if (pre != null) {
                            pre.setParent(next);
                            MLog.info(TAG, "downgrade: remove = " + iViewingRoom + ", pre = " + pre + ", next = " + next);
                            subject.onNext(subject.getValue());
                        } else {
                            MLog.info(TAG, "downgrade: remove = " + iViewingRoom + ", pre = " + pre + ", next = " + next);
                            subject.onNext(next);
                        }
                    }
                }
            });
        }
    }

    @Override
    public TemplateScene<ChannelParam> getCurrentScene() {
        // Local copy, so the null check and the read use the same subject; returns null when no
        // room exists.
        BehaviorSubject<IViewingRoom<ChannelParam>> viewingRoom = this.viewingRoom;
        if (viewingRoom != null) {
            IViewingRoom<ChannelParam> iViewingRoom = viewingRoom.getValue();
            if (iViewingRoom != null) {
                return iViewingRoom.getCurrentScene();
            }
        }
        return null;
    }
}
