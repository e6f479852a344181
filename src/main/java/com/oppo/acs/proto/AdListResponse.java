/*
 * Holds one ad-list reply as an immutable protobuf message for the Wire runtime: a status code and
 * message, a repeated list of AdInfo entries, a prefetch time and picture count, an optional
 * Topic, a response id and an interval. The nested Adapter decodes wire bytes through a Builder,
 * writes a message back out by tag number, and reports its size. Callers change a reply by taking
 * a Builder from newBuilder and building a new message. Fields missing on the wire stay null
 * rather than taking the DEFAULT_ constants, and unrecognised tags ride along in unknownFields, so
 * decoding then encoding keeps them.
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
import java.util.List;

import okio.ByteString;

public final class AdListResponse extends Message {
   /**
    * Shared codec; the constructor hands it to Message so instances serialise through this one
    * Adapter.
    */
   public static final ProtoAdapter ADAPTER = new Adapter();
   public static final Integer DEFAULT_CODE = Integer.valueOf(0);
   public static final String DEFAULT_MSG = "";
   public static final Long DEFAULT_LASTPREFETCHTIME = Long.valueOf(0L);
   public static final Integer DEFAULT_PREFETCHPICCNT = Integer.valueOf(0);
   public static final String DEFAULT_RESPONSE_ID = "";
   /**
    * The 300 is only a published constant; neither decode nor the constructors apply it, so an
    * absent interval reads as null.
    */
   public static final Integer DEFAULT_INTERVAL = Integer.valueOf(300);
   private static final long serialVersionUID = 0L;
   @WireField
   public final List adList;
   @WireField
   public final Integer code;
   @WireField
   public final Long lastPreFetchTime;
   @WireField
   public final String msg;
   @WireField
   public final Integer preFetchPicCnt;
   @WireField
   public final String response_id;
   @WireField
   public final Topic topic;
   @WireField
   public final Integer interval;


   /**
    * Convenience form for messages built in code, carrying no unknown fields.
    */
   public AdListResponse(Integer code, String msg, List adList, Long lastPreFetchTime, Integer preFetchPicCnt, Topic topic, String response_id, Integer interval) {
      this(code, msg, adList, lastPreFetchTime, preFetchPicCnt, topic, response_id, interval, ByteString.EMPTY);
   }

   public AdListResponse(Integer code, String msg, List adList, Long lastPreFetchTime, Integer preFetchPicCnt, Topic topic, String response_id, Integer interval, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.code = code;
      this.msg = msg;
      // Storing an immutable copy means later edits to the caller's or builder's list cannot
      // change this message after construction.
      this.adList = Internal.immutableCopyOf("adList", adList);
      this.lastPreFetchTime = lastPreFetchTime;
      this.preFetchPicCnt = preFetchPicCnt;
      this.topic = topic;
      this.response_id = response_id;
      this.interval = interval;
   }

   /**
    * Starts a Builder from this message; the list gets a fresh mutable copy, so adding to
    * builder.adList leaves this message untouched, and unknown fields carry over so build re-emits
    * them.
    */
   @Override
   public final AdListResponse.Builder newBuilder() {
      AdListResponse.Builder builder = new AdListResponse.Builder();
      builder.code = this.code;
      builder.msg = this.msg;
      builder.adList = Internal.copyOf("adList", this.adList);
      builder.lastPreFetchTime = this.lastPreFetchTime;
      builder.preFetchPicCnt = this.preFetchPicCnt;
      builder.topic = this.topic;
      builder.response_id = this.response_id;
      builder.interval = this.interval;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof AdListResponse)) {
         return false;
      } else {
         AdListResponse response = (AdListResponse)other;
         // Unknown fields count toward equality, so two replies with the same known fields but
         // different unrecognised tags are unequal; adList is compared element by element in
         // order.
         return this.unknownFields().equals(response.unknownFields()) && Internal.equals(this.code, response.code) && Internal.equals(this.msg, response.msg) && this.adList.equals(response.adList) && Internal.equals(this.lastPreFetchTime, response.lastPreFetchTime) && Internal.equals(this.preFetchPicCnt, response.preFetchPicCnt) && Internal.equals(this.topic, response.topic) && Internal.equals(this.response_id, response.response_id) && Internal.equals(this.interval, response.interval);
      }
   }

   @Override
   public final int hashCode() {
      // The hashCode field inherited from Message is a cache in which 0 means not yet computed; a
      // message whose real hash is 0 is simply recomputed on each call.
      int result = this.hashCode;
      if(result == 0) {
         int unknownFieldsHash = this.unknownFields().hashCode();
         int codeHash;
         if(this.code != null) {
            codeHash = this.code.hashCode();
         } else {
            codeHash = 0;
         }

         int msgHash;
         if(this.msg != null) {
            msgHash = this.msg.hashCode();
         } else {
            msgHash = 0;
         }

         int adListHash = this.adList.hashCode();
         int lastPreFetchTimeHash;
         if(this.lastPreFetchTime != null) {
            lastPreFetchTimeHash = this.lastPreFetchTime.hashCode();
         } else {
            lastPreFetchTimeHash = 0;
         }

         int preFetchPicCntHash;
         if(this.preFetchPicCnt != null) {
            preFetchPicCntHash = this.preFetchPicCnt.hashCode();
         } else {
            preFetchPicCntHash = 0;
         }

         int topicHash;
         if(this.topic != null) {
            topicHash = this.topic.hashCode();
         } else {
            topicHash = 0;
         }

         int responseIdHash;
         if(this.response_id != null) {
            responseIdHash = this.response_id.hashCode();
         } else {
            responseIdHash = 0;
         }

         int intervalHash;
         if(this.interval != null) {
            intervalHash = this.interval.hashCode();
         } else {
            intervalHash = 0;
         }

         // Each part is folded in declaration order as previous*37 + next, wrapping on int
         // overflow, so the same value in a different field gives a different hash; e.g. if every
         // part but interval hashes to 0 and interval is 300, the result is 300.
         result = intervalHash + (responseIdHash + (topicHash + (preFetchPicCntHash + (lastPreFetchTimeHash + (adListHash + (msgHash + (codeHash + unknownFieldsHash * 37) * 37) * 37) * 37) * 37) * 37) * 37) * 37;
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public final String toString() {
      // Each present field is prefixed with ", " and replace(0, 2, ...) swaps the first separator
      // for the header, e.g. code=0 and msg=ok give AdListResponse{code=0, msg=ok}; with nothing
      // present, replace clamps to the empty length and the result is AdListResponse{}.
      StringBuilder builder = new StringBuilder();
      if(this.code != null) {
         builder.append(", code=").append(this.code);
      }

      if(this.msg != null) {
         builder.append(", msg=").append(this.msg);
      }

      if(!this.adList.isEmpty()) {
         builder.append(", adList=").append(this.adList);
      }

      if(this.lastPreFetchTime != null) {
         builder.append(", lastPreFetchTime=").append(this.lastPreFetchTime);
      }

      if(this.preFetchPicCnt != null) {
         builder.append(", preFetchPicCnt=").append(this.preFetchPicCnt);
      }

      if(this.topic != null) {
         builder.append(", topic=").append(this.topic);
      }

      if(this.response_id != null) {
         builder.append(", response_id=").append(this.response_id);
      }

      if(this.interval != null) {
         builder.append(", interval=").append(this.interval);
      }

      return builder.replace(0, 2, "AdListResponse{").append('}').toString();
   }

   private static final class Adapter extends ProtoAdapter {

      Adapter() {
         // LENGTH_DELIMITED because, when nested in another message, it is written as a length
         // prefix followed by its bytes.
         super(FieldEncoding.LENGTH_DELIMITED, AdListResponse.class);
      }

      @Override
      public Object decode(ProtoReader reader) throws IOException {
         AdListResponse.Builder builder = new AdListResponse.Builder();
         // The token from beginMessage must be handed back to endMessage; nextTag returns -1 once
         // this message's bytes are used up.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.buildAdListResponse();
            }

            switch(tag) {
            case 1:
               // Scalar tags overwrite, so if tag 1 appears twice the last value wins.
               builder.setCode(ProtoAdapter.cbP.decode(reader));
               break;
            case 2:
               builder.setMsg(ProtoAdapter.STRING.decode(reader));
               break;
            case 3:
               // Repeated field: each tag-3 occurrence appends one decoded AdInfo, in wire order,
               // to the list the Builder constructor created.
               builder.adList.add(AdInfo.ADAPTER.decode(reader));
               break;
            case 4:
               builder.setLastPreFetchTime(ProtoAdapter.cbU.decode(reader));
               break;
            case 5:
               builder.setPreFetchPicCnt(ProtoAdapter.cbP.decode(reader));
               break;
            case 6:
               builder.setTopic((Topic)Topic.ADAPTER.decode(reader));
               break;
            case 7:
               builder.setResponseId(ProtoAdapter.STRING.decode(reader));
               break;
            case 8:
               builder.setInterval(ProtoAdapter.cbP.decode(reader));
               break;
            default:
               // An unrecognised tag is read with a raw adapter for its wire type and kept in the
               // builder, so encode can write it back.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               ProtoAdapter adapter = fieldEncoding.rawProtoAdapter();
               builder.addUnknownField(tag, fieldEncoding, adapter.decode(reader));
            }
         }
      }

      @Override
      public void encode(ProtoWriter writer, Object value) throws IOException {
         AdListResponse response = (AdListResponse)value;
         // Null fields are skipped, so absent and null look the same on the wire; known fields go
         // out in tag order 1 to 8, and unknown fields go last.
         if(response.code != null) {
            ProtoAdapter.cbP.encodeWithTag(writer, 1, response.code);
         }

         if(response.msg != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, response.msg);
         }

         // The repeated adapter writes one tag-3 record per element and nothing for an empty list,
         // so no null or empty check is needed.
         AdInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, response.adList);
         if(response.lastPreFetchTime != null) {
            ProtoAdapter.cbU.encodeWithTag(writer, 4, response.lastPreFetchTime);
         }

         if(response.preFetchPicCnt != null) {
            ProtoAdapter.cbP.encodeWithTag(writer, 5, response.preFetchPicCnt);
         }

         if(response.topic != null) {
            Topic.ADAPTER.encodeWithTag(writer, 6, response.topic);
         }

         if(response.response_id != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 7, response.response_id);
         }

         if(response.interval != null) {
            ProtoAdapter.cbP.encodeWithTag(writer, 8, response.interval);
         }

         writer.writeBytes(response.unknownFields());
      }

      @Override
      public int encodedSize(Object value) {
         // Must add up exactly what encode writes, tag plus value for each present field and the
         // raw unknown bytes, because this size becomes the length prefix when the message is
         // nested.
         AdListResponse response = (AdListResponse)value;
         int codeSize;
         if(response.code != null) {
            codeSize = ProtoAdapter.cbP.encodedSizeWithTag(1, response.code);
         } else {
            codeSize = 0;
         }

         int msgSize;
         if(response.msg != null) {
            msgSize = ProtoAdapter.STRING.encodedSizeWithTag(2, response.msg);
         } else {
            msgSize = 0;
         }

         int adListSize = AdInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, response.adList);

         int lastPreFetchTimeSize;
         if(response.lastPreFetchTime != null) {
            lastPreFetchTimeSize = ProtoAdapter.cbU.encodedSizeWithTag(4, response.lastPreFetchTime);
         } else {
            lastPreFetchTimeSize = 0;
         }

         int preFetchPicCntSize;
         if(response.preFetchPicCnt != null) {
            preFetchPicCntSize = ProtoAdapter.cbP.encodedSizeWithTag(5, response.preFetchPicCnt);
         } else {
            preFetchPicCntSize = 0;
         }

         int topicSize;
         if(response.topic != null) {
            topicSize = Topic.ADAPTER.encodedSizeWithTag(6, response.topic);
         } else {
            topicSize = 0;
         }

         int responseIdSize;
         if(response.response_id != null) {
            responseIdSize = ProtoAdapter.STRING.encodedSizeWithTag(7, response.response_id);
         } else {
            responseIdSize = 0;
         }

         int intervalSize;
         if(response.interval != null) {
            intervalSize = ProtoAdapter.cbP.encodedSizeWithTag(8, response.interval);
         } else {
            intervalSize = 0;
         }

         return intervalSize + (responseIdSize + (topicSize + (preFetchPicCntSize + (lastPreFetchTimeSize + (codeSize + msgSize + adListSize))))) + response.unknownFields().size();
      }
   }

   /**
    * A mutable staging area with public fields; setters return this for chaining and validate
    * nothing, so any field may still be null at build time.
    */
   public static final class Builder extends Message.Builder {
      public List adList;
      public Integer code;
      public Long lastPreFetchTime;
      public Integer preFetchPicCnt;
      public String msg;
      public Topic topic;
      public String response_id;
      public Integer interval;

      public Builder() {
         // Starts with a mutable list so that decode and callers can add to adList before
         // building.
         this.adList = Internal.newMutableList();
      }

      @Override
      public final Message build() {
         return this.buildAdListResponse();
      }

      /**
       * Passes on whatever unknown fields were added through addUnknownField or addUnknownFields;
       * because the constructor copies adList, reusing the builder afterwards does not affect the
       * built message.
       */
      public final AdListResponse buildAdListResponse() {
         return new AdListResponse(this.code, this.msg, this.adList, this.lastPreFetchTime, this.preFetchPicCnt, this.topic, this.response_id, this.interval, super.buildUnknownFields());
      }

      public final Builder setCode(Integer code) {
         this.code = code;
         return this;
      }

      public final Builder setMsg(String msg) {
         this.msg = msg;
         return this;
      }

      public final Builder setLastPreFetchTime(Long lastPreFetchTime) {
         this.lastPreFetchTime = lastPreFetchTime;
         return this;
      }

      public final Builder setPreFetchPicCnt(Integer preFetchPicCnt) {
         this.preFetchPicCnt = preFetchPicCnt;
         return this;
      }

      public final Builder setTopic(Topic topic) {
         this.topic = topic;
         return this;
      }

      public final Builder setResponseId(String response_id) {
         this.response_id = response_id;
         return this;
      }

      public final Builder setInterval(Integer interval) {
         this.interval = interval;
         return this;
      }
   }
}
