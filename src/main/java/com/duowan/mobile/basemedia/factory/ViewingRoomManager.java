/*
 * Declares how a host creates and releases the viewing room it publishes through a
 * BehaviorSubject, registers or removes DLViewingRoom decorator classes wrapped around that room,
 * and reads that room's current scene.
 */
package com.duowan.mobile.basemedia.factory;

import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom;
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.TemplateScene;

import io.reactivex.subjects.BehaviorSubject;

public interface ViewingRoomManager<Param> {

    BehaviorSubject<IViewingRoom<Param>> createViewingRoom(IViewingRoom<Param> iViewingRoom);

    void destroyViewingRoom();

    void upgradeRoomClz(Class<? extends DLViewingRoom> dlRoomClz);

    void downgradeRoomClz(Class<? extends DLViewingRoom> dlRoomClz);

    TemplateScene<Param> getCurrentScene();


}
