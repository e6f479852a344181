/*
 * Describes one selectable option (id, vote count and text) and converts it two ways: to and from
 * the game's wire format through marshall and unmarshall, and to and from an Android Parcel
 * through writeToParcel and the Parcel constructor. Each pair writes and reads optionId, count and
 * content in the same order, and a change to one side must be mirrored on the other.
 */
package com.garvato.core.channel.truthbrave.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.PacketReader;

public class TruthBraveOptionInfo implements Parcelable, Marshallable {
    /**
     * 选项的id
     */
    public int optionId;

    /**
     * 选项人次
     */
    public int count;

    /**
     * 选项内容
     */
    public String content;

    public TruthBraveOptionInfo() {

    }

    /**
     * Pushes the three fields in exactly the order unmarshall pops them.
     */
    @Override
    public void marshall(PacketWriter write) {
        write.push(optionId);
        write.push(count);
        write.push(content);
    }

    @Override
    public void unmarshall(PacketReader reader) {
        // Both numbers arrive as Uint32 and are stored as plain ints through intValue.
        optionId = reader.popUint32().intValue();
        count = reader.popUint32().intValue();
        content = reader.popString();
    }

    @Override
    public String toString() {
        return "TruthBraveOptionInfo{" +
                "optionId=" + optionId +
                ", count=" + count +
                ", content='" + content + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.optionId);
        dest.writeInt(this.count);
        dest.writeString(this.content);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; CREATOR calls this to rebuild
     * an instance.
     */
    protected TruthBraveOptionInfo(Parcel in) {
        this.optionId = in.readInt();
        this.count = in.readInt();
        this.content = in.readString();
    }

    /**
     * Android requires this static CREATOR field to recreate Parcelable objects and arrays of
     * them.
     */
    public static final Parcelable.Creator<TruthBraveOptionInfo> CREATOR = new Parcelable.Creator<TruthBraveOptionInfo>() {
        @Override
        public TruthBraveOptionInfo createFromParcel(Parcel source) {
            return new TruthBraveOptionInfo(source);
        }

        @Override
        public TruthBraveOptionInfo[] newArray(int size) {
            return new TruthBraveOptionInfo[size];
        }
    };
}
