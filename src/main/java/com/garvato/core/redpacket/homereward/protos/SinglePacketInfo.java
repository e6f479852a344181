/*
 * Home packet record in wire form: nine public fields encoded by marshall and decoded by
 * unmarshall in the same order, id first and packetType last. PacketInfo extends it with priority
 * and tabs, and toPacketInfo converts one into that richer form. Equality depends only on id and
 * the exact class.
 */
package com.garvato.core.redpacket.homereward.protos;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;

/**
 * 首页红包数据
 */
public class SinglePacketInfo implements Marshallable {
    public long id;//   //红包head id
    public String smallUri;//   //小图地址
    public String bigUnloginUri;//   //大图地址，未登陆展开态
    public String bigSuccUri;//   //大图地址，登陆成功展开态
    public String bigFailUri;//   //大图地址，登陆失败展开态
    public String loginMsg;//   //文案提示
    public String unloginMsg;//   //未登陆时文案提示
    public String skipLink;//   //跳转链接
    public int packetType;// //红包类型
    @Override
    public void marshall(PacketWriter pw) {
        // A null writer (or reader below) makes the call a no-op.
        if (null == pw) {
            return;
        }

        pw.push(id);
        pw.push(smallUri);
        pw.push(bigUnloginUri);
        pw.push(bigSuccUri);
        pw.push(bigFailUri);
        pw.push(loginMsg);
        pw.push(unloginMsg);
        pw.push(skipLink);
        pw.push(packetType);
    }

    @Override
    public void unmarshall(PacketReader pr) {
        if (null == pr) {
            return;
        }

        // id is read as unsigned 32 bits widened to long, and packetType as unsigned 32 bits cast
        // to int.
        id = pr.popUint32().longValue();
        smallUri = pr.popString();
        bigUnloginUri = pr.popString();
        bigSuccUri = pr.popString();
        bigFailUri = pr.popString();
        loginMsg = pr.popString();
        unloginMsg = pr.popString();
        skipLink = pr.popString();
        packetType = pr.popUint32().intValue();
    }

    @Override
    public boolean equals(Object o) {
        // Check for aliasing.
        if (this == o) {
            return true;
        }

        // Check for null and for the same class.
        if (o == null || o.getClass() != this.getClass()) {
            return false;
        }

        SinglePacketInfo sh = (SinglePacketInfo) o;
        // Same as sh.id == id; other fields are ignored, so two records with id 9 and different
        // URIs are equal.
        return !(sh.id != id);
    }

    /**
     * Copies all nine fields into a new PacketInfo through its setters; priority stays 0 and tabs
     * stays the empty list from PacketInfo's initializer. Because the classes differ, the result
     * is not equal to this object under either equals.
     */
    public PacketInfo toPacketInfo(){
        PacketInfo p = new PacketInfo();
        p.setId(id);
        p.setSmallUri(smallUri);
        p.setBigUnloginUri(bigUnloginUri);
        p.setBigSuccUri(bigSuccUri);
        p.setBigFailUri(bigFailUri);
        p.setLoginMsg(loginMsg);
        p.setUnloginMsg(unloginMsg);
        p.setSkipLink(skipLink);
        p.setPacketType(packetType);

        return p;
    }
}
