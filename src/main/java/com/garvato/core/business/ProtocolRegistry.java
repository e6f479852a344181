/*
 * Defines the binary messages of one service module and hands them to EntProtocolRegistry. Every
 * message is a TypeRange built from the shared module id 5003 plus its own op code. Requests write
 * a single string param into the packet payload, and responses read a single string back into
 * result. Most pairs use consecutive op codes, a request on n and its reply on n+1.
 * GoodsInfoResponse, GoodsPriceResponse and GoodsDetailResponse are decode-only classes with no
 * request class in this file. registerProtocols passes all 23 message classes to the registry in
 * one call.
 */
package com.garvato.core.business;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

public class ProtocolRegistry {
    public ProtocolRegistry() {
    }

    /**
     * Passes every nested message class, 23 in all, as one array. A new message type has to be
     * added to this array as well as defined below, or this call never hands it to the registry.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(new Class[]{OrderSubmitRequest.class, OrderSubmitResponse.class,
                GoodsSearchRequest.class, GoodsSearchResponse.class, CouponQueryRequest.class, CouponQueryResponse.class,
                PaymentRequest.class, PaymentResponse.class, RefundRequest.class, RefundResponse.class,
                BalanceRequest.class, BalanceResponse.class, TypeListRequest.class, TypeListResponse.class,
                GoodsInfoResponse.class, GoodsPriceResponse.class, GoodsOrderRequest.class, GoodsOrderResponse.class,
                WalletRequest.class, WalletResponse.class, CartRequest.class, CartResponse.class,
                GoodsDetailResponse.class});
    }

    /**
     * Holds the module id that every message constructor in this file passes to TypeRange. The
     * value is assigned in the static block, which the JVM runs on first access to this class,
     * such as the first message construction.
     */
    public static final class ModuleCodes {
        public static final Uint32 MODULE_ID;

        public ModuleCodes() {
        }

        static {
            MODULE_ID = new Uint32(5003);
        }
    }

    /**
     * Op codes are wrapped in the library's Uint32 type. CODE_1000 is set at its declaration and
     * the rest in the static block. Both run in textual order when the class loads, so every code
     * is assigned before any message constructor reads it.
     */
    public static class OpCodes {
        public static final Uint32 CODE_1000 = new Uint32(1000);
        public static final Uint32 CODE_1001;
        public static final Uint32 CODE_1002;
        public static final Uint32 CODE_1003;
        public static final Uint32 CODE_1004;
        public static final Uint32 CODE_1005;
        public static final Uint32 CODE_1006;
        public static final Uint32 CODE_1007;
        public static final Uint32 CODE_1008;
        public static final Uint32 CODE_1009;
        public static final Uint32 CODE_1010;
        public static final Uint32 CODE_1011;
        public static final Uint32 CODE_1012;
        public static final Uint32 CODE_1013;
        public static final Uint32 CODE_1016;
        public static final Uint32 CODE_1018;
        public static final Uint32 CODE_1014;
        public static final Uint32 CODE_1015;
        public static final Uint32 CODE_1020;
        public static final Uint32 CODE_1021;
        public static final Uint32 CODE_1022;
        public static final Uint32 CODE_1023;
        public static final Uint32 CODE_1024;

        public OpCodes() {
        }

        static {
            CODE_1001 = new Uint32(1001);
            CODE_1002 = new Uint32(1002);
            CODE_1003 = new Uint32(1003);
            CODE_1004 = new Uint32(1004);
            CODE_1005 = new Uint32(1005);
            CODE_1006 = new Uint32(1006);
            CODE_1007 = new Uint32(1007);
            CODE_1008 = new Uint32(1008);
            CODE_1009 = new Uint32(1009);
            CODE_1010 = new Uint32(1010);
            CODE_1011 = new Uint32(1011);
            CODE_1012 = new Uint32(1012);
            CODE_1013 = new Uint32(1013);
            CODE_1016 = new Uint32(1016);
            CODE_1018 = new Uint32(1018);
            CODE_1014 = new Uint32(1014);
            CODE_1015 = new Uint32(1015);
            CODE_1020 = new Uint32(1020);
            CODE_1021 = new Uint32(1021);
            CODE_1022 = new Uint32(1022);
            CODE_1023 = new Uint32(1023);
            CODE_1024 = new Uint32(1024);
        }
    }

    /**
     * Cart request on op 1020, answered by CartResponse on 1021. param defaults to an empty
     * string, so a request whose param was never set still encodes one string field.
     */
    public static class CartRequest extends TypeRange {
        public String param = "";

        public CartRequest() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1020);
        }

        @Override
        public void toString(PackBytes packet) {
            // Encodes param with a fresh PacketWriter and replaces the packet's bytes with the
            // result. The payload is therefore exactly one string; every request class below uses
            // this same layout.
            PacketWriter writer = new PacketWriter();
            writer.push(this.param);
            packet.setBytes(writer.toBytes());
        }
    }

    /**
     * result has no initializer, so it stays null until unString has decoded a packet.
     */
    public static class CartResponse extends TypeRange {
        public String result;

        public CartResponse() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1021);
        }

        @Override
        public void unString(PackBytes packet) {
            // Reads the packet's bytes from the start and takes one string. This class reads
            // nothing after it; all response classes below decode the same way.
            PacketReader reader = new PacketReader(packet.getBytes());
            this.result = reader.popString();
        }
    }

    /**
     * Wallet request on op 1022, answered by WalletResponse on 1023, with the same single-string
     * layout as the cart pair.
     */
    public static class WalletRequest extends TypeRange {
        public String param = "";

        public WalletRequest() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1022);
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();
            writer.push(this.param);
            packet.setBytes(writer.toBytes());
        }
    }

    /**
     * result is null until unString runs.
     */
    public static class WalletResponse extends TypeRange {
        public String result;

        public WalletResponse() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1023);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            this.result = reader.popString();
        }
    }

    /**
     * Refund request on op 1010, answered by RefundResponse on 1011.
     */
    public static class RefundRequest extends TypeRange {
        public String param = "";

        public RefundRequest() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1010);
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();
            writer.push(this.param);
            packet.setBytes(writer.toBytes());
        }
    }

    /**
     * result is null until unString runs.
     */
    public static class RefundResponse extends TypeRange {
        public String result;

        public RefundResponse() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1011);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            this.result = reader.popString();
        }
    }

    /**
     * Balance request uses op 1000, the lowest code in OpCodes, and is answered on 1001.
     */
    public static class BalanceRequest extends TypeRange {
        public String param = "";

        public BalanceRequest() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1000);
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();
            writer.push(this.param);
            packet.setBytes(writer.toBytes());
        }
    }

    /**
     * result starts as an empty string, so reading it before unString gives that default rather
     * than null.
     */
    public static class BalanceResponse extends TypeRange {
        public String result = "";

        public BalanceResponse() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1001);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            this.result = reader.popString();
        }
    }

    /**
     * Type-list request on op 1012, answered by TypeListResponse on 1013.
     */
    public static class TypeListRequest extends TypeRange {
        public String param = "";

        public TypeListRequest() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1012);
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();
            writer.push(this.param);
            packet.setBytes(writer.toBytes());
        }
    }

    /**
     * result defaults to an empty string until a packet is decoded.
     */
    public static class TypeListResponse extends TypeRange {
        public String result = "";

        public TypeListResponse() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1013);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            this.result = reader.popString();
        }
    }

    /**
     * Decode-only message on op 1016; this file builds no request on that code.
     */
    public static class GoodsInfoResponse extends TypeRange {
        public String result = "";

        public GoodsInfoResponse() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1016);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            this.result = reader.popString();
        }
    }

    /**
     * Decode-only message on op 1018; like GoodsInfoResponse it defaults result to an empty
     * string.
     */
    public static class GoodsPriceResponse extends TypeRange {
        public String result = "";

        public GoodsPriceResponse() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1018);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            this.result = reader.popString();
        }
    }

    /**
     * Goods-order request on op 1014, answered by GoodsOrderResponse on 1015. Unlike the other
     * request classes, param has no initializer and starts as null, so whatever it holds at encode
     * time is what gets pushed.
     */
    public static class GoodsOrderRequest extends TypeRange {
        public String param;

        public GoodsOrderRequest() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1014);
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();
            writer.push(this.param);
            packet.setBytes(writer.toBytes());
        }
    }

    /**
     * Reply on op 1015 to GoodsOrderRequest; result defaults to an empty string.
     */
    public static class GoodsOrderResponse extends TypeRange {
        public String result = "";

        public GoodsOrderResponse() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1015);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            this.result = reader.popString();
        }
    }

    /**
     * Order-submit request on op 1002, answered by OrderSubmitResponse on 1003.
     */
    public static class OrderSubmitRequest extends TypeRange {
        public String param = "";

        public OrderSubmitRequest() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1002);
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();
            writer.push(this.param);
            packet.setBytes(writer.toBytes());
        }
    }

    /**
     * result is null until unString runs.
     */
    public static class OrderSubmitResponse extends TypeRange {
        public String result;

        public OrderSubmitResponse() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1003);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            this.result = reader.popString();
        }
    }

    /**
     * Goods-search request on op 1004, answered by GoodsSearchResponse on 1005.
     */
    public static class GoodsSearchRequest extends TypeRange {
        public String param = "";

        public GoodsSearchRequest() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1004);
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();
            writer.push(this.param);
            packet.setBytes(writer.toBytes());
        }
    }

    /**
     * result is null until unString runs.
     */
    public static class GoodsSearchResponse extends TypeRange {
        public String result;

        public GoodsSearchResponse() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1005);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            this.result = reader.popString();
        }
    }

    /**
     * Coupon-query request on op 1006, answered by CouponQueryResponse on 1007.
     */
    public static class CouponQueryRequest extends TypeRange {
        public String param = "";

        public CouponQueryRequest() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1006);
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();
            writer.push(this.param);
            packet.setBytes(writer.toBytes());
        }
    }

    /**
     * result is null until unString runs.
     */
    public static class CouponQueryResponse extends TypeRange {
        public String result;

        public CouponQueryResponse() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1007);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            this.result = reader.popString();
        }
    }

    /**
     * Payment request on op 1008, answered by PaymentResponse on 1009.
     */
    public static class PaymentRequest extends TypeRange {
        public String param = "";

        public PaymentRequest() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1008);
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();
            writer.push(this.param);
            packet.setBytes(writer.toBytes());
        }
    }

    /**
     * result is null until unString runs.
     */
    public static class PaymentResponse extends TypeRange {
        public String result;

        public PaymentResponse() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1009);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            this.result = reader.popString();
        }
    }

    /**
     * Decode-only message on op 1024. Its static REQUEST_MODULE and RESPONSE_OP refer to the very
     * same Uint32 objects as ModuleCodes.MODULE_ID and OpCodes.CODE_1024. Comparing them by
     * reference or by value therefore gives the same answer.
     */
    public static class GoodsDetailResponse extends TypeRange {
        public static final Uint32 REQUEST_MODULE;
        public static final Uint32 RESPONSE_OP;
        public String result = "";

        public GoodsDetailResponse() {
            super(ModuleCodes.MODULE_ID, OpCodes.CODE_1024);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            this.result = reader.popString();
        }

        static {
            // Reading ModuleCodes and OpCodes here makes the JVM initialize those classes first,
            // so these two fields never take a null value.
            REQUEST_MODULE = ModuleCodes.MODULE_ID;
            RESPONSE_OP = OpCodes.CODE_1024;
        }
    }
}
