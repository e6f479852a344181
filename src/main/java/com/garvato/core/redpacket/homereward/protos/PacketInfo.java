/*
 * Extends the wire-level SinglePacketInfo with a priority and a list of tab strings, and adds bean
 * accessors over the inherited fields. The same eleven values travel two ways: through yyprotocol
 * marshall and unmarshall, and through an Android Parcel via writeToParcel and the Parcel
 * constructor. Each writer and its reader list the fields in the same order, so a new field has to
 * go at the same position in both. Equality and hashing use only id.
 */
package com.garvato.core.redpacket.homereward.protos;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.List;

public class PacketInfo extends SinglePacketInfo implements Parcelable{
    /**
     * Not part of SinglePacketInfo's wire format; only this subclass's marshall, unmarshall and
     * Parcel code carry it, and SinglePacketInfo.toPacketInfo leaves it at 0.
     */
    private int priority;
    /**
     * Starts as an empty list so unmarshall has a list to read into; setTabs stores whatever list
     * reference it is given.
     */
    private List<String> tabs = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSmallUri() {
        return smallUri;
    }

    public void setSmallUri(String smallUri) {
        this.smallUri = smallUri;
    }

    public String getBigUnloginUri() {
        return bigUnloginUri;
    }

    public void setBigUnloginUri(String bigUnloginUri) {
        this.bigUnloginUri = bigUnloginUri;
    }

    public String getBigSuccUri() {
        return bigSuccUri;
    }

    public void setBigSuccUri(String bigSuccUri) {
        this.bigSuccUri = bigSuccUri;
    }

    public String getBigFailUri() {
        return bigFailUri;
    }

    public void setBigFailUri(String bigFailUri) {
        this.bigFailUri = bigFailUri;
    }

    public String getLoginMsg() {
        return loginMsg;
    }

    public void setLoginMsg(String loginMsg) {
        this.loginMsg = loginMsg;
    }

    public String getUnloginMsg() {
        return unloginMsg;
    }

    public void setUnloginMsg(String unloginMsg) {
        this.unloginMsg = unloginMsg;
    }

    public String getSkipLink() {
        return skipLink;
    }

    public void setSkipLink(String skipLink) {
        this.skipLink = skipLink;
    }

    public List<String> getTabs() {
        return tabs;
    }

    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
    }

    public int getPacketType() {
        return packetType;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public PacketInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, the seven strings,
     * packetType, tabs, priority. A mismatch would shift every later read. tabs is replaced by a
     * new list built from the parcel.
     */
    protected PacketInfo(Parcel in) {
        id = in.readLong();
        smallUri = in.readString();
        bigUnloginUri = in.readString();
        bigSuccUri = in.readString();
        bigFailUri = in.readString();
        loginMsg = in.readString();
        unloginMsg = in.readString();
        skipLink = in.readString();
        packetType = in.readInt();
        tabs = in.createStringArrayList();
        priority = in.readInt();
    }

    /**
     * Wire order is id as Uint32, the seven strings, packetType as Uint32, the tabs collection,
     * then priority; unmarshall pops in the same sequence.
     */
    @Override
    public void marshall(PacketWriter pw) {
        pw.push(new Uint32(id));
        pw.push(smallUri);
        pw.push(bigUnloginUri);
        pw.push(bigSuccUri);
        pw.push(bigFailUri);
        pw.push(loginMsg);
        pw.push(unloginMsg);
        pw.push(skipLink);
        pw.push(new Uint32(packetType));
        Marshaller.marshalColString(pw, tabs);
        pw.push(new Uint32(priority));
    }

    @Override
    public void unmarshall(PacketReader pr) {
        id = pr.popUint32().longValue();
        smallUri = pr.popString();
        bigUnloginUri = pr.popString();
        bigSuccUri = pr.popString();
        bigFailUri = pr.popString();
        loginMsg = pr.popString();
        unloginMsg = pr.popString();
        skipLink = pr.popString();
        packetType = pr.popUint32().intValue();
        // Decodes into the existing tabs instance rather than assigning a new list, so a list
        // obtained earlier through getTabs sees the decoded entries.
        ProtoUnmarshaller.unmarshalColString(pr, tabs);
        priority = pr.popUint32().intValue();
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of id onto the low 32: id 0x100000002 gives 1 | 0x100000002 =
        // 0x100000003, which casts to int 3. For an id from unmarshall the high bits are zero, so
        // id 7 hashes to 7 and 4294967295 hashes to -1. Equal ids give equal hashes, matching
        // equals.
        return (int) (id >> 32 | id);
    }

    @Override
    public String toString() {
        return "PacketInfo{" +
                "id=" + id +
                ", smallUri='" + smallUri + '\'' +
                ", bigUnloginUri='" + bigUnloginUri + '\'' +
                ", bigSuccUri='" + bigSuccUri + '\'' +
                ", bigFailUri='" + bigFailUri + '\'' +
                ", loginMsg='" + loginMsg + '\'' +
                ", unloginMsg='" + unloginMsg + '\'' +
                ", skipLink='" + skipLink + '\'' +
                ", packetType=" + packetType +
                ", tabs=" + tabs +
                '}';
    }

    /**
     * Any two PacketInfo objects with the same id are equal whatever their other fields; null
     * gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (null == o)
            return false;
        if (o instanceof PacketInfo){
            PacketInfo other = (PacketInfo) o;
            if(id == other.getId()){
                return true;
            }
        }
        // Reached for a different id or a non-PacketInfo. SinglePacketInfo.equals then demands the
        // exact same class and the same id, so it yields false in both cases.
        return super.equals(o);
    }

    /**
     * Required by Android's Parcelable contract; rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PacketInfo> CREATOR = new Parcelable.Creator<PacketInfo>() {
        @Override
        public PacketInfo createFromParcel(Parcel source) {
            return new PacketInfo(source);
        }

        @Override
        public PacketInfo[] newArray(int size) {
            return new PacketInfo[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract the Parcel constructor reads back; both must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.smallUri);
        dest.writeString(this.bigUnloginUri);
        dest.writeString(this.bigSuccUri);
        dest.writeString(this.bigFailUri);
        dest.writeString(this.loginMsg);
        dest.writeString(this.unloginMsg);
        dest.writeString(this.skipLink);
        dest.writeInt(this.packetType);
        dest.writeStringList(this.tabs);
        dest.writeInt(this.priority);
    }
}
