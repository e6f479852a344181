/*
 * Defines the wire messages for the live-push list: a request carrying an anchor uid, page size
 * and subscription type, and a response carrying a status, paging data and a list of entries. Both
 * messages share max type 3110 and are told apart by min type 231 or 232. Each entry travels as
 * one string-to-string map, and unmarshalling copies that map's values into named fields.
 * registerProtocols adds both message classes to EntProtocolRegistry.
 */
package com.garvato.core.livepush;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePushResultProtocol {
  
  /**
   * The wire form of an entry is only extendInfo; the named fields are copies of some of its
   * values.
   */
  public static class LivePushListInfo implements Marshallable, Serializable{
  
    
    /**
     * The "" defaults hold only until unmarshall runs. After that, a field is null whenever its
     * key is absent, because it is assigned straight from Map.get.
     */
    public String anchorId = "";
    
  
    
    public String topCid = "";
    
  
    
    public String subCid = "";
    
  
    
    public String livecover = "";
    
  
    
    public String anchorName = "";
    
  
    
    public String livetime = "";
    
  
    
    /* 开播时间 */
    public String liveBegTime = "";
    
  
    
    /* 正在看直播的用户 */
    public String livingUsers = "";
    
  
    
    /* 房间类型 */
    public String livetype = "";
    
  
    
    /* 房间标题 */
    public String title = "";
    
  
    
    /* 标签 */
    public String tag = "";
    
  
    
    /* 真爱团ID */
    public String zhenai = "";
    
  
    
    /* 昵称 */
    public String anchorStName = "";
    
  
    
    /* 模板id */
    public String templateid = "";
    
  
    
    /* 主播认证信息，取自键 anchorV */
    public String anchorAuthV = "";
    
  
    
    /* 扩展信息，以上各字段均从此表解析 */
    public Map<String, String> extendInfo = new HashMap<String, String >();
    

    public LivePushListInfo() { }
    
    

    public void marshall(PacketWriter writer) {
      // Only the map is written. Changing a named field without also putting its value in
      // extendInfo leaves the change out of the marshalled bytes.
      Marshaller.marshalMapStringString(writer, extendInfo);
    }

    public void unmarshall(PacketReader reader) {
      // The map is filled first, because every assignment below reads from it.
      ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
      anchorId = extendInfo.get("anchorId");
      topCid = extendInfo.get("topCid");
      subCid = extendInfo.get("subCid");
      livecover = extendInfo.get("livecover");
      anchorName = extendInfo.get("anchorName");
      livetime = extendInfo.get("livetime");
      liveBegTime = extendInfo.get("liveBegTime");
      livingUsers = extendInfo.get("livingUsers");
      livetype = extendInfo.get("livetype");
      title = extendInfo.get("title");
      tag = extendInfo.get("tag");
      zhenai = extendInfo.get("zhenai");
      anchorStName = extendInfo.get("anchorStName");
      templateid = extendInfo.get("templateid");
      anchorAuthV = extendInfo.get("anchorV");
    }
  }
  
  
  /**
   * 最大的消息类型
   */
  public static final class LivePushMaxType {
    /**
     * Shared by the request and the response, so a type check must compare the min type as well.
     */
    public static final Uint32 MAX_TYPE = new Uint32(3110);
  }

  /**
   * Ent类型
   */
  public static class LivePushTypes {
    
  
        
    /**
     * Min type of the request, paired with max 3110.
     */
    public static final Uint32 LIST_REQ_TYPE = new Uint32(231);
    
  
        
    /**
     * Min type of the response, paired with max 3110; a receiver checks this pair to pick out list
     * replies.
     */
    public static final Uint32 LIST_RES_TYPE = new Uint32(232);
    
  }
  
  /**
   *   请求
   */
  public static class LivePushListReq implements TypeRangeProvider {

    public static final Uint32 MAX_TYPE = LivePushMaxType.MAX_TYPE;
    public static final Uint32 MIN_TYPE = LivePushTypes.LIST_REQ_TYPE;
    /* 主播uid */
    public Uint32 fromUid = new Uint32(0);
    
    /* 一页的条数 */
    public Uint32 pageSize = new Uint32(0);
    
    /* 订阅的类型 */
    public Uint32 subType = new Uint32(0);
    
    /* 预留字段 */
    public Map<String, String> extendInfo = new HashMap<String, String >();
    

    public LivePushListReq() {}
    
    

    public void unString(PackBytes packBytes) {
    }

    /**
     * Fields are pushed in the order fromUid, pageSize, subType, then the map, and the reader on
     * the other side must consume them in that order. The request has no page index field.
     */
    public void toString(PackBytes packBytes) {
      final PacketWriter packetWriter = new PacketWriter();
      packetWriter.push(fromUid);
      packetWriter.push(pageSize);
      packetWriter.push(subType);
      Marshaller.marshalMapStringString(packetWriter, extendInfo);
      packBytes.setBytes(packetWriter.toBytes());
    }
    
    public Uint32 getMaxType() {
        return MAX_TYPE;
    }

    public Uint32 getMinType() {
        return MIN_TYPE;
    }
    
    /**
     * Prints only fromUid and extendInfo; pageSize and subType are left out.
     */
    public String toString() {
        return "LivePushResultProtocol[ LivePushListReq fromUid = " + fromUid + ", extendInfo = " + extendInfo + "]";
    }
  }
  
  /**
   *   响应
   */
  public static class LivePushListRes implements TypeRangeProvider {

    public static final Uint32 MAX_TYPE = LivePushMaxType.MAX_TYPE;
    public static final Uint32 MIN_TYPE = LivePushTypes.LIST_RES_TYPE;
    /* 返回码 */
    public Uint32 result = new Uint32(0);
    
    /* 主播uid */
    public Uint32 uid = new Uint32(0);
    
    /* 当前页实际响应的条数 */
    public Uint32 resultCount = new Uint32(0);
    
    /* 获取订阅主播列表的类型 */
    public Uint32 subType = new Uint32(0);
    
    /* 分页页码 */
    public Uint32 pageIndex = new Uint32(0);
    
    /* 备用 */
    public Map<String, String> extendInfo = new HashMap<String, String >();
    
    /* 返回的订阅信息列表 */
    public List<LivePushListInfo> livePushList = new ArrayList<LivePushListInfo >();
    

    public LivePushListRes() {}
    
    

    /**
     * Reads in a fixed order: five Uint32 values (result, uid, resultCount, subType, pageIndex),
     * then the entry list, then the map. Reordering these lines would misread every field that
     * follows.
     */
    public void unString(PackBytes packBytes) {
      PacketReader packetReader = new PacketReader(packBytes.getBytes());
      result = packetReader.popUint32();
      uid = packetReader.popUint32();
      resultCount = packetReader.popUint32();
      subType = packetReader.popUint32();
      pageIndex = packetReader.popUint32();
      // Each element is read as a LivePushListInfo, whose unmarshall fills its map and then its
      // named fields.
      ProtoUnmarshaller.unmarshalColMarshallable(packetReader, livePushList, LivePushListInfo.class);
      ProtoUnmarshaller.unmarshalMapStringString(packetReader, extendInfo);
    }

    public void toString(PackBytes packBytes) {
    }
    
    public Uint32 getMaxType() {
        return MAX_TYPE;
    }

    public Uint32 getMinType() {
        return MIN_TYPE;
    }
    
    
  }
  
  
  /**
   * Adds the request and the response to EntProtocolRegistry in one call.
   */
  public static void registerProtocols() {    
    EntProtocolRegistry.add(
        LivePushListReq.class,
        LivePushListRes.class
    );
  }
  
  
}
