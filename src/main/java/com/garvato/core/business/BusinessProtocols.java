/*
 * Defines the wire messages of one service: each request class packs a single string into a
 * PackBytes body, and each response class unpacks a single string from one. Every class extends
 * TypeRange and passes its constructor the shared service id plus its own URI from BusinessUris.
 * registerProtocols hands all of the classes to EntProtocolRegistry in one call. A request's
 * toString(PackBytes) builds a new PacketWriter, pushes param and stores the bytes; a response's
 * unString(PackBytes) wraps the received bytes in a PacketReader and pops one string into result.
 */
package com.garvato.core.business;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

/**
 * Container for the message classes and their id constants; everything in it is static, and it
 * holds no instance state of its own.
 */
public class BusinessProtocols {
    /**
     * Within this file this is the only place the message classes reach EntProtocolRegistry, so a
     * new message class declared here must also be appended to this argument list. It currently
     * passes 23 classes, ten requests and thirteen responses.
     */
    public static void registerProtocols() {
        // The arguments are not sorted by URI: 1000 and 1001 sit in the middle, and 1022 comes
        // before 1020.
        EntProtocolRegistry.add(BusinessRequest1002.class, BusinessResponse1003.class, BusinessRequest1004.class, BusinessResponse1005.class, BusinessRequest1006.class, BusinessResponse1007.class
                , BusinessRequest1008.class, BusinessResponse1009.class, BusinessRequest1010.class, BusinessResponse1011.class, BusinessRequest1000.class, BusinessResponse1001.class, BusinessRequest1012.class, BusinessResponse1013.class, BusinessResponse1016.class, BusinessResponse1018.class
                , BusinessRequest1014.class, BusinessResponse1015.class, BusinessRequest1022.class, BusinessResponse1023.class, BusinessRequest1020.class, BusinessResponse1021.class, BusinessResponse1024.class);
    }

    /**
     * Service id shared by every message class below; each constructor passes it to TypeRange
     * together with its own URI.
     */
    public static final class ServiceIds {
        public static final Uint32 SERVICE_ID = new Uint32(5003);
    }

    /**
     * One URI constant per message class. Requests use even values from 1000 to 1022, and most
     * responses use the next odd value, as 1002 pairs with 1003. 1016, 1018 and 1024 are even
     * response URIs with no request class in this file.
     */
    public static class BusinessUris {
        public static final Uint32 URI_1000 = new Uint32(1000);
        public static final Uint32 URI_1001 = new Uint32(1001);
        public static final Uint32 URI_1002 = new Uint32(1002);
        public static final Uint32 URI_1003 = new Uint32(1003);
        public static final Uint32 URI_1004 = new Uint32(1004);
        public static final Uint32 URI_1005 = new Uint32(1005);
        public static final Uint32 URI_1006 = new Uint32(1006);
        public static final Uint32 URI_1007 = new Uint32(1007);
        public static final Uint32 URI_1008 = new Uint32(1008);
        public static final Uint32 URI_1009 = new Uint32(1009);
        public static final Uint32 URI_1010 = new Uint32(1010);
        public static final Uint32 URI_1011 = new Uint32(1011);
        public static final Uint32 URI_1012 = new Uint32(1012);
        public static final Uint32 URI_1013 = new Uint32(1013);
        public static final Uint32 URI_1016 = new Uint32(1016);
        public static final Uint32 URI_1018 = new Uint32(1018);
        public static final Uint32 URI_1014 = new Uint32(1014);
        public static final Uint32 URI_1015 = new Uint32(1015);

        public static final Uint32 URI_1020 = new Uint32(1020);
        public static final Uint32 URI_1021 = new Uint32(1021);
        public static final Uint32 URI_1022 = new Uint32(1022);
        public static final Uint32 URI_1023 = new Uint32(1023);
        public static final Uint32 URI_1024 = new Uint32(1024);
    }

    /**
     * Pattern repeated by every request class below: one string field, serialized alone as the
     * whole body.
     */
    public static class BusinessRequest1002 extends TypeRange {
        public String param;

        public BusinessRequest1002() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1002);
            // Defaults to the empty string, so a request sent without assigning param still has a
            // non-null value to push.
            param = "";
        }

        /**
         * Overrides TypeRange's serializer, not Object.toString(). A fresh PacketWriter per call
         * means each call encodes the current value of param from scratch before handing the bytes
         * to packBytes.
         */
        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(this.param);
            packBytes.setBytes(pw.toBytes());
        }
    }

    /**
     * Pattern repeated by every response class below: the whole body is read as one string into
     * result.
     */
    public static class BusinessResponse1003 extends TypeRange {
        public String result;

        /**
         * No default is set here, so result stays null until unString runs. Responses 1001, 1013,
         * 1015, 1016, 1018 and 1024 start with the empty string instead.
         */
        public BusinessResponse1003() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1003);
        }

        /**
         * Builds a PacketReader over the received bytes and pops exactly one string; this method
         * reads nothing after that string.
         */
        @Override
        public void unString(PackBytes aBytes) {
            this.result = new PacketReader(aBytes.getBytes()).popString();
        }
    }

    public static class BusinessRequest1004 extends TypeRange {
        public String param;

        public BusinessRequest1004() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1004);
            param = "";
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(this.param);
            packBytes.setBytes(pw.toBytes());
        }
    }

    public static class BusinessResponse1005 extends TypeRange {
        public String result;

        public BusinessResponse1005() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1005);
        }

        @Override
        public void unString(PackBytes aBytes) {
            this.result = new PacketReader(aBytes.getBytes()).popString();
        }
    }

    public static class BusinessRequest1006 extends TypeRange {
        public String param;

        public BusinessRequest1006() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1006);
            param = "";
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(this.param);
            packBytes.setBytes(pw.toBytes());
        }
    }

    public static class BusinessResponse1007 extends TypeRange {
        public String result;

        public BusinessResponse1007() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1007);
        }

        @Override
        public void unString(PackBytes aBytes) {
            this.result = new PacketReader(aBytes.getBytes()).popString();
        }
    }

    public static class BusinessRequest1008 extends TypeRange {
        public String param;

        public BusinessRequest1008() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1008);
            param = "";
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(this.param);
            packBytes.setBytes(pw.toBytes());
        }
    }

    public static class BusinessResponse1009 extends TypeRange {
        public String result;

        public BusinessResponse1009() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1009);
        }

        @Override
        public void unString(PackBytes aBytes) {
            this.result = new PacketReader(aBytes.getBytes()).popString();
        }
    }

    public static class BusinessRequest1010 extends TypeRange {
        public String param;

        public BusinessRequest1010() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1010);
            param = "";
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(this.param);
            packBytes.setBytes(pw.toBytes());
        }
    }

    public static class BusinessResponse1011 extends TypeRange {
        public String result;

        public BusinessResponse1011() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1011);
        }

        @Override
        public void unString(PackBytes aBytes) {
            this.result = new PacketReader(aBytes.getBytes()).popString();
        }
    }

    /**
     * Request for the lowest URI, 1000; it sits in the middle of the registration call but is
     * encoded like every other request.
     */
    public static class BusinessRequest1000 extends TypeRange {
        public String param;

        public BusinessRequest1000() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1000);
            param = "";
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(this.param);
            packBytes.setBytes(pw.toBytes());
        }
    }

    /**
     * Matches BusinessRequest1000 by number. Because result starts as the empty string, reading it
     * before unString gives "" rather than null.
     */
    public static class BusinessResponse1001 extends TypeRange {
        public String result;

        public BusinessResponse1001() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1001);
            result = "";
        }

        @Override
        public void unString(PackBytes aBytes) {
            this.result = new PacketReader(aBytes.getBytes()).popString();
        }
    }

    public static class BusinessRequest1012 extends TypeRange {
        public String param;

        public BusinessRequest1012() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1012);
            param = "";
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(this.param);
            packBytes.setBytes(pw.toBytes());
        }
    }

    public static class BusinessResponse1013 extends TypeRange {
        public String result;

        public BusinessResponse1013() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1013);
            result = "";
        }

        @Override
        public void unString(PackBytes aBytes) {
            this.result = new PacketReader(aBytes.getBytes()).popString();
        }
    }

    /**
     * Response with no request class of its own in this file; it is still registered and decodes
     * one string like the others.
     */
    public static class BusinessResponse1016 extends TypeRange {
        public String result;

        public BusinessResponse1016() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1016);
            result = "";
        }

        @Override
        public void unString(PackBytes aBytes) {
            this.result = new PacketReader(aBytes.getBytes()).popString();
        }
    }

    public static class BusinessResponse1018 extends TypeRange {
        public String result;

        public BusinessResponse1018() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1018);
            result = "";
        }

        @Override
        public void unString(PackBytes aBytes) {
            this.result = new PacketReader(aBytes.getBytes()).popString();
        }
    }

    public static class BusinessRequest1014 extends TypeRange {
        public String param;

        /**
         * Unlike every other request here, the constructor gives param no default, so it stays
         * null until a caller assigns it.
         */
        public BusinessRequest1014() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1014);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(this.param);
            packBytes.setBytes(pw.toBytes());
        }
    }

    public static class BusinessResponse1015 extends TypeRange {
        public String result;

        public BusinessResponse1015() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1015);
            result = "";
        }

        @Override
        public void unString(PackBytes aBytes) {
            this.result = new PacketReader(aBytes.getBytes()).popString();
        }
    }

    /**
     * URI 1022 is registered ahead of 1020 in registerProtocols; its body uses the same one-string
     * layout.
     */
    public static class BusinessRequest1022 extends TypeRange {
        public String param;

        public BusinessRequest1022() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1022);
            param = "";
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(this.param);
            packBytes.setBytes(pw.toBytes());
        }
    }

    public static class BusinessResponse1023 extends TypeRange {
        public String result;

        public BusinessResponse1023() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1023);
        }

        @Override
        public void unString(PackBytes aBytes) {
            this.result = new PacketReader(aBytes.getBytes()).popString();
        }
    }

    public static class BusinessRequest1020 extends TypeRange {
        public String param;

        public BusinessRequest1020() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1020);
            param = "";
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(this.param);
            packBytes.setBytes(pw.toBytes());
        }
    }

    public static class BusinessResponse1021 extends TypeRange {
        public String result;

        public BusinessResponse1021() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1021);
        }

        @Override
        public void unString(PackBytes aBytes) {
            this.result = new PacketReader(aBytes.getBytes()).popString();
        }
    }

    /**
     * The only class that also republishes its service id and URI as static constants, so callers
     * can read them without an instance. They hold the same values that the constructor passes to
     * super.
     */
    public static class BusinessResponse1024 extends TypeRange {
        public static final Uint32 SERVICE_ID = ServiceIds.SERVICE_ID;
        public static final Uint32 URI = BusinessUris.URI_1024;
        public String result;

        public BusinessResponse1024() {
            super(ServiceIds.SERVICE_ID, BusinessUris.URI_1024);
            result = "";
        }

        @Override
        public void unString(PackBytes aBytes) {
            this.result = new PacketReader(aBytes.getBytes()).popString();
        }
    }

}
