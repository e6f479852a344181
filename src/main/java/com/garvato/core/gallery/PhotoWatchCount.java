/*
 * Holds one serializable watch-count entry: anchor id, photo id and an increment. It is marshalled
 * as two unsigned 32-bit values followed by an int.
 */
package com.garvato.core.gallery;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.io.Serializable;

public class PhotoWatchCount implements Marshallable, Serializable {
    /**
     * 主播的id
     */
    public Uint32 anchorId = new Uint32(0);
    /**
     * 图集的id
     */
    public Uint32 photoId = new Uint32(0);
    /**
     * 增量
     */
    public Integer increase = new Integer(0);



    @Override
    public void marshall(PacketWriter pw) {
        // The push order must match the pop order in unmarshall, or fields will be read into the
        // wrong slots.
        pw.push(anchorId);
        pw.push(photoId);
        pw.push(increase);
    }

    @Override
    public void unmarshall(PacketReader pr) {
        anchorId = pr.popUint32();
        photoId = pr.popUint32();
        increase = pr.popInt();
    }

    public Uint32 getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(Uint32 anchorId) {
        this.anchorId = anchorId;
    }

    public Uint32 getPhotoId() {
        return photoId;
    }

    public void setPhotoId(Uint32 photoId) {
        this.photoId = photoId;
    }

    public Integer getIncrease() {
        return increase;
    }

    public void setIncrease(Integer increase) {
        this.increase = increase;
    }



}
