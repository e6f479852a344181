/*
 * Describes a time span as a protobuf message: beginTime and endTime, Long values under tags 1 and
 * 2 read and written with the cbU adapter, plus a timeset string under tag 3. The Adapter reads
 * tags into a Builder until the message ends, writes the present fields in tag order with unknown
 * fields last, and computes the same total size. newBuilder turns a message back into a Builder
 * for edits. Nothing here checks that beginTime comes before endTime, and missing fields decode as
 * null rather than as the zero DEFAULT_ values.
 */
package com.oppo.acs.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class TimeSec extends Message {
   /**
    * Passed to Message by the constructor, so instances serialise through this Adapter.
    */
   public static final ProtoAdapter ADAPTER = new TimeSec.Adapter();
   public static final Long DEFAULT_BEGINTIME = Long.valueOf(0L);
   public static final Long DEFAULT_ENDTIME = Long.valueOf(0L);
   public static final String DEFAULT_TIMESET = "";
   private static final long serialVersionUID = 0L;
   @WireField
   public final Long beginTime;
   @WireField
   public final Long endTime;
   @WireField
   public final String timeset;

   public TimeSec(Long beginTime, Long endTime, String timeset) {
      this(beginTime, endTime, timeset, ByteString.EMPTY);
   }

   /**
    * Fields are stored as given, null included; unknownFields holds the tags this class does not
    * recognise.
    */
   public TimeSec(Long beginTime, Long endTime, String timeset, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.beginTime = beginTime;
      this.endTime = endTime;
      this.timeset = timeset;
   }

   @Override
   public final TimeSec.Builder newBuilder() {
      TimeSec.Builder builder = new TimeSec.Builder();
      builder.beginTime = this.beginTime;
      builder.endTime = this.endTime;
      builder.timeset = this.timeset;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof TimeSec)) {
         return false;
      } else {
         TimeSec sec = (TimeSec)other;
         // Two spans with equal times but different unknown fields are unequal.
         return this.unknownFields().equals(sec.unknownFields()) && Internal.equals(this.beginTime, sec.beginTime) && Internal.equals(this.endTime, sec.endTime) && Internal.equals(this.timeset, sec.timeset);
      }
   }

   @Override
   public final int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         int unknownFieldsHash = this.unknownFields().hashCode();
         int beginTimeHash;
         if(this.beginTime != null) {
            beginTimeHash = this.beginTime.hashCode();
         } else {
            beginTimeHash = 0;
         }

         int endTimeHash;
         if(this.endTime != null) {
            endTimeHash = this.endTime.hashCode();
         } else {
            endTimeHash = 0;
         }

         int timesetHash;
         if(this.timeset != null) {
            timesetHash = this.timeset.hashCode();
         } else {
            timesetHash = 0;
         }

         // Equals ((u*37 + b)*37 + e)*37 + t for the part hashes u, b, e and t, wrapping on
         // overflow; e.g. with u, e and t all 0 and beginTime 2 (Long hash 2), the result is
         // 2*37*37 = 2738.
         result = timesetHash + (endTimeHash + (beginTimeHash + unknownFieldsHash * 37) * 37) * 37;
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.beginTime != null) {
         builder.append(", beginTime=").append(this.beginTime);
      }

      if(this.endTime != null) {
         builder.append(", endTime=").append(this.endTime);
      }

      if(this.timeset != null) {
         builder.append(", timeset=").append(this.timeset);
      }

      // Only non-null fields appear, e.g. beginTime=10 alone gives TimeSec{beginTime=10}.
      return builder.replace(0, 2, "TimeSec{").append('}').toString();
   }

   private static final class Adapter extends ProtoAdapter {

      Adapter() {
         super(FieldEncoding.LENGTH_DELIMITED, TimeSec.class);
      }

      @Override
      public Object decode(ProtoReader reader) throws IOException {
         TimeSec.Builder builder = new TimeSec.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.buildTimeSec();
            }

            switch(tag) {
            case 1:
               // If tag 1 or 2 repeats, the later value replaces the earlier one.
               builder.setBeginTime(ProtoAdapter.cbU.decode(reader));
               break;
            case 2:
               builder.setEndTime(ProtoAdapter.cbU.decode(reader));
               break;
            case 3:
               builder.setTimeset(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               // Unrecognised tags are kept with their wire type so encode can write them back
               // after the known fields.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               ProtoAdapter adapter = fieldEncoding.rawProtoAdapter();
               builder.addUnknownField(tag, fieldEncoding, adapter.decode(reader));
            }
         }
      }

      @Override
      public void encode(ProtoWriter writer, Object value) throws IOException {
         TimeSec sec = (TimeSec)value;
         // Null fields write nothing, so decoding the output yields null for them again.
         if(sec.beginTime != null) {
            ProtoAdapter.cbU.encodeWithTag(writer, 1, sec.beginTime);
         }

         if(sec.endTime != null) {
            ProtoAdapter.cbU.encodeWithTag(writer, 2, sec.endTime);
         }

         if(sec.timeset != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, sec.timeset);
         }

         writer.writeBytes(sec.unknownFields());
      }

      @Override
      public int encodedSize(Object value) {
         TimeSec sec = (TimeSec)value;
         int beginTimeSize;
         if(sec.beginTime != null) {
            beginTimeSize = ProtoAdapter.cbU.encodedSizeWithTag(1, sec.beginTime);
         } else {
            beginTimeSize = 0;
         }

         int endTimeSize;
         if(sec.endTime != null) {
            endTimeSize = ProtoAdapter.cbU.encodedSizeWithTag(2, sec.endTime);
         } else {
            endTimeSize = 0;
         }

         int timesetSize;
         if(sec.timeset != null) {
            timesetSize = ProtoAdapter.STRING.encodedSizeWithTag(3, sec.timeset);
         } else {
            timesetSize = 0;
         }

         // Must equal the bytes that encode writes, because the library uses this total as the
         // length prefix when a TimeSec is nested.
         return timesetSize + (endTimeSize + beginTimeSize) + sec.unknownFields().size();
      }
   }

   /**
    * Public fields start null; setters chain and accept null to clear a value.
    */
   public static final class Builder extends Message.Builder {
      public Long beginTime;
      public Long endTime;
      public String timeset;

      @Override
      public final Message build() {
         return this.buildTimeSec();
      }

      public final TimeSec.Builder setBeginTime(Long beginTime) {
         this.beginTime = beginTime;
         return this;
      }

      public final TimeSec.Builder setEndTime(Long endTime) {
         this.endTime = endTime;
         return this;
      }

      public final TimeSec.Builder setTimeset(String timeset) {
         this.timeset = timeset;
         return this;
      }

      /**
       * Unknown fields collected on the builder, including those copied in by newBuilder, are
       * carried into the new message.
       */
      public final TimeSec buildTimeSec() {
         return new TimeSec(this.beginTime, this.endTime, this.timeset, super.buildUnknownFields());
      }
   }
}
