/*
 * Carries two optional strings, version and sdkVersion, as a protobuf message under tags 1 and 2.
 * The Adapter decodes bytes into a Builder and builds the message, encodes the non-null fields in
 * tag order followed by any unknown fields, and reports the matching byte size. newBuilder copies
 * a message back into a Builder for editing. The empty DEFAULT_ strings are not applied on decode,
 * so a missing field stays null.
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

public final class InstantInfo extends Message {
   public static final ProtoAdapter ADAPTER = new Adapter();
   public static final String DEFAULT_VERSION = "";
   public static final String DEFAULT_SDKVERSION = "";
   private static final long serialVersionUID = 0L;
   @WireField
   public final String sdkVersion;
   @WireField
   public final String version;

   public InstantInfo(String version, String sdkVersion) {
      this(version, sdkVersion, ByteString.EMPTY);
   }

   public InstantInfo(String version, String sdkVersion, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.version = version;
      this.sdkVersion = sdkVersion;
   }

   @Override
   public final InstantInfo.Builder newBuilder() {
      InstantInfo.Builder builder = new InstantInfo.Builder();
      builder.version = this.version;
      builder.sdkVersion = this.sdkVersion;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof InstantInfo)) {
         return false;
      } else {
         InstantInfo info = (InstantInfo)other;
         // Equality also requires identical unknown fields, not just matching version strings.
         return this.unknownFields().equals(info.unknownFields()) && Internal.equals(this.version, info.version) && Internal.equals(this.sdkVersion, info.sdkVersion);
      }
   }

   @Override
   public final int hashCode() {
      // Cached in the Message hashCode field, where 0 means not yet computed.
      int result = this.hashCode;
      if(result == 0) {
         int unknownFieldsHash = this.unknownFields().hashCode();
         int versionHash;
         if(this.version != null) {
            versionHash = this.version.hashCode();
         } else {
            versionHash = 0;
         }

         int sdkVersionHash;
         if(this.sdkVersion != null) {
            sdkVersionHash = this.sdkVersion.hashCode();
         } else {
            sdkVersionHash = 0;
         }

         // Computed as (unknownFieldsHash*37 + versionHash)*37 + sdkVersionHash, wrapping on
         // overflow, so swapping the two strings usually changes the hash.
         result = sdkVersionHash + (versionHash + unknownFieldsHash * 37) * 37;
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.version != null) {
         builder.append(", version=").append(this.version);
      }

      if(this.sdkVersion != null) {
         builder.append(", sdkVersion=").append(this.sdkVersion);
      }

      // With both fields null the builder is empty and the output is InstantInfo{}; with only
      // sdkVersion set, its own leading ", " is the part replaced.
      return builder.replace(0, 2, "InstantInfo{").append('}').toString();
   }

   private static final class Adapter extends ProtoAdapter {

      Adapter() {
         super(FieldEncoding.LENGTH_DELIMITED, InstantInfo.class);
      }

      @Override
      public Object decode(ProtoReader reader) throws IOException {
         InstantInfo.Builder builder = new InstantInfo.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.buildInstantInfo();
            }

            switch(tag) {
            case 1:
               // A repeated tag 1 or 2 overwrites the earlier value.
               builder.setVersion(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               builder.setSdkVersion(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               // Unknown tags keep their wire type and bytes, so a decode-then-encode round trip
               // preserves them.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               ProtoAdapter adapter = fieldEncoding.rawProtoAdapter();
               builder.addUnknownField(tag, fieldEncoding, adapter.decode(reader));
            }
         }
      }

      @Override
      public void encode(ProtoWriter writer, Object value) throws IOException {
         InstantInfo info = (InstantInfo)value;
         if(info.version != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, info.version);
         }

         if(info.sdkVersion != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, info.sdkVersion);
         }

         // Unknown fields are appended after the known ones, whatever their position in the
         // original input.
         writer.writeBytes(info.unknownFields());
      }

      @Override
      public int encodedSize(Object value) {
         InstantInfo info = (InstantInfo)value;
         int versionSize;
         if(info.version != null) {
            versionSize = ProtoAdapter.STRING.encodedSizeWithTag(1, info.version);
         } else {
            versionSize = 0;
         }

         int sdkVersionSize;
         if(info.sdkVersion != null) {
            sdkVersionSize = ProtoAdapter.STRING.encodedSizeWithTag(2, info.sdkVersion);
         } else {
            sdkVersionSize = 0;
         }

         // The sum must match encode byte for byte, since it sizes the length prefix when this
         // message is nested.
         return sdkVersionSize + versionSize + info.unknownFields().size();
      }
   }

   /**
    * There is no constructor, so both fields start null and stay null unless set.
    */
   public static final class Builder extends Message.Builder {
      public String sdkVersion;
      public String version;

      @Override
      public final Message build() {
         return this.buildInstantInfo();
      }

      public final InstantInfo.Builder setVersion(String version) {
         this.version = version;
         return this;
      }

      public final InstantInfo.Builder setSdkVersion(String sdkVersion) {
         this.sdkVersion = sdkVersion;
         return this;
      }

      public final InstantInfo buildInstantInfo() {
         return new InstantInfo(this.version, this.sdkVersion, super.buildUnknownFields());
      }
   }
}
