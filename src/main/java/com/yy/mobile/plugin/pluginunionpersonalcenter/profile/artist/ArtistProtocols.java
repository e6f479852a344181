/*
 * Defines the wire messages for the artist-name feature and hands them to EntProtocolRegistry.
 * Each message class returns the shared base type from getMaxType and its own sub-type from
 * ArtistMsgType from getMinType, and that pair tells the four messages apart. Request classes
 * write their maps through a PacketWriter in toString. Response classes read their fields with a
 * PacketReader in unString, in the same fixed order the bytes arrive.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ArtistProtocols {

    /**
     * Lists all four message classes of this file, both requests and both responses; a new message
     * class needs adding to this call to reach the registry.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                QueryUserArtistNameReq.class,
                ArtistNameInfoResp.class,
                SetUserArtistPropReq.class,
                ArtistNameQueryResp.class
        );
    }

    /**
     * Shared type value that every message below returns from getMaxType.
     */
    public static final class ArtistProtoBase {
        public static final Uint32 baseType = new Uint32(6001);
    }

    /**
     * Sub-types that separate the four messages under the same base; each value must stay distinct
     * from the others.
     */
    public static class ArtistMsgType {
        public static final Uint32 queryType = new Uint32(0x1);
        public static final Uint32 infoType = new Uint32(0x2);
        public static final Uint32 setType = new Uint32(0x3);
        public static final Uint32 resultType = new Uint32(0x4);
    }

    public static class QueryUserArtistNameReq implements TypeRangeProvider {
        public static final Uint32 sMaxType = ArtistProtoBase.baseType;
        public static final Uint32 sMinType = ArtistMsgType.queryType;

        /**
         * Starts as an empty map so toString can marshal it even when the caller adds nothing.
         */
        public Map<String, String> extendInfo;

        public QueryUserArtistNameReq() {
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public void toString(PackBytes packBytes) {
            final PacketWriter pw = new PacketWriter();

            Marshaller.marshalMapStringString(pw, extendInfo);

            packBytes.setBytes(pw.toBytes());
        }
    }

    public static class ArtistNameInfoResp implements TypeRangeProvider {
        public static final Uint32 sMaxType = ArtistProtoBase.baseType;
        public static final Uint32 sMinType = ArtistMsgType.infoType;

        public static final String artistStyleEditableKey = "bArtistStyleEditable";

        public Uint32 result;
        public Uint32 uid;
        public String artistName;
        public Uint32 artistNameDate;
        public int styleEditable;
        public String guild;
        public Vector<String> styleList;
        public Map<String, String> extendInfo;

        /**
         * Defaults keep every field non-null, including both collections, before unString fills
         * them.
         */
        public ArtistNameInfoResp() {
            result = new Uint32(0);
            uid = new Uint32(0);
            artistName = "";
            artistNameDate = new Uint32(0);
            styleEditable = 0;
            guild = "";
            styleList = new Vector<String>();
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

        @Override
        public void unString(PackBytes packBytes) {
            // PacketReader reads in sequence, so the order result, uid, artistName,
            // artistNameDate, styleEditable, guild, styleList, extendInfo must match the sender's
            // layout exactly; reordering any line shifts every later field.
            final PacketReader pr = new PacketReader(packBytes.getBytes());
            result = pr.popUint32();
            uid = pr.popUint32();
            artistName = pr.popString();
            artistNameDate = pr.popUint32();
            styleEditable = pr.popInt();
            guild = pr.popString();

            // The collections made in the constructor are passed to the unmarshaller to be filled,
            // rather than new ones being assigned.
            ProtoUnmarshaller.unmarshalColString(pr, styleList);

            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public void toString(PackBytes packBytes) {

        }
    }

    public static class SetUserArtistPropReq implements TypeRangeProvider {

        public static final Uint32 sMaxType = ArtistProtoBase.baseType;
        public static final Uint32 sMinType = ArtistMsgType.setType;

        /**
         * Predefined property keys a caller can put into propMap.
         */
        public static final Uint32 propKeyFirst = new Uint32(1001);
        public static final Uint32 propKeySecond = new Uint32(1002);


        public Map<Uint32, String> propMap;
        public Map<String, String> extendInfo;


        public SetUserArtistPropReq() {
            propMap = new HashMap<Uint32, String>();
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public void toString(PackBytes packBytes) {
            // propMap is written before extendInfo; the body layout depends on this order.
            final PacketWriter pw = new PacketWriter();

            Marshaller.marshalMapUint32String(pw, propMap);

            Marshaller.marshalMapStringString(pw, extendInfo);

            packBytes.setBytes(pw.toBytes());
        }


    }

    public static class ArtistNameQueryResp implements TypeRangeProvider {

        public static final Uint32 sMaxType = ArtistProtoBase.baseType;
        public static final Uint32 sMinType = ArtistMsgType.resultType;

        public Uint32 result;
        public Map<String, String> extendInfo;

        public ArtistNameQueryResp() {
            result = new Uint32(0);
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

        @Override
        public void unString(PackBytes packBytes) {
            // The body holds only the result code followed by the extendInfo map, read in that
            // order.
            final PacketReader pr = new PacketReader(packBytes.getBytes());
            result = pr.popUint32();

            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public void toString(PackBytes packBytes) {

        }
    }

}
