package com.heytap.live.pb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The live room page reads its IM group, time on air, announcement and online users from the room
 * detail answer (LiveRoomViewModel, LiveRoomImManager): they must come back from the wire as sent.
 */
public class LiveRoomDetailTest {

    @Test
    public void roomPageFieldsSurviveTheWire() throws Exception {
        PbLiveRoom.LiveRoom room = PbLiveRoom.LiveRoom.newBuilder()
                .setUid("42")
                .setGroupId("@TGS#group")
                .setDuration(3600)
                .setAnnouncement("welcome")
                .addOnlineUsers(PbLiveRoom.UserInfo.newBuilder().setUid("7").setNickName("a").setAvatar("u").setLevel(3).build())
                .addOnlineUsers(PbLiveRoom.UserInfo.newBuilder().setUid("8").build())
                .buildPartial();
        byte[] wire = PbLiveRoomDetail.Data.newBuilder().setLiveRoom(room).buildPartial().toByteArray();

        PbLiveRoom.LiveRoom read = PbLiveRoomDetail.Data.PARSER.parsePartialFrom(wire).getLiveRoom();

        assertEquals("42", read.getUid());
        assertEquals("@TGS#group", read.getGroupId());
        assertEquals(3600, read.getDuration());
        assertEquals("welcome", read.getAnnouncement());
        assertEquals(2, read.getOnlineUsersList().size());
        PbLiveRoom.UserInfo first = read.getOnlineUsersList().get(0);
        assertEquals("7", first.getUid());
        assertEquals("a", first.getNickName());
        assertEquals("u", first.getAvatar());
        assertEquals(3, first.getLevel());
        assertEquals("8", read.getOnlineUsersList().get(1).getUid());
        assertEquals("", read.getOnlineUsersList().get(1).getNickName());
    }
}
