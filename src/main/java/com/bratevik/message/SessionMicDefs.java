/*
 * Parses session microphone and role notifications. MicInfo reads a uid list and a time,
 * MutiMicInfo reads only the uid list, and UserRoleInfo reads counted role entries into
 * EventMessageMap.RoleItem objects. Each one catches parse exceptions and logs them instead of
 * throwing.
 */
package com.bratevik.message;

import com.bratevik.base.Marshallable;
import com.bratevik.base.ProtoPacket;
import com.bratevik.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class SessionMicDefs {
	public static final int TYPE_JOIN = 1;
	public static final int TYPE_LEAVE = 2;
	
	public static class MicInfo extends ProtoPacket {
		public List<Long> micUids = new ArrayList();
		public int time;
		
		public void unmarshall(byte[] var) {
			// Buffers shorter than 10 bytes return before super.unmarshall, leaving micUids empty
			// and time 0. The list is not cleared here, so a second unmarshall appends to the
			// first.
			if(var.length < 10) {
				return;
			}
			
			super.unmarshall(var);
			try {
				long[] uids = popIntArray2Long();
				time = popInt();
				// The uids are added only after time is read, so a failure while reading time
				// leaves micUids empty.
				for (long uid : uids) {
					micUids.add(uid);
				}
			} catch (Exception e){
				Logger2.error("YYSDK", "exception on SessMicInfo.unmarshall e=%s", e.toString());
			}
		}
	}
	
	public static class MutiMicInfo extends ProtoPacket {
		public List<Long> micUids = new ArrayList();
		
		public void unmarshall(byte[] var) {
			if(var.length < 10) {
				return;
			}
			
			super.unmarshall(var);
			try {
				long[] uids = popIntArray2Long();
				for (long uid : uids) {
					micUids.add(uid);
				}
			} catch (Exception e){
				Logger2.error("YYSDK", "exception on SessMutiMicInfo.unmarshall e=%s", e.toString());
			}
		}
	}
	
	public static class UserRoleInfo extends Marshallable {
		public List<EventMessageMap.RoleItem> roles = new ArrayList();
		
		public void unmarshall(byte[] var) {
			try {
				super.unmarshall(var);
				int roleNum = popInt();
				// A negative count reads nothing, and roles parsed before an exception stay in the
				// list.
				for(int i=0; i<roleNum; ++i) {
					EventMessageMap.RoleItem roleItem = new EventMessageMap.RoleItem();
					roleItem.mSubSid = popInt2Long();
					roleItem.roleType = popShort();
					roles.add(roleItem);
				}
			} catch(Exception e) {
				Logger2.error("YYSDK", "exception on SessUserRole.unmarshall e=%s", new Object[]{e.toString()});
			}
		}
	}
}
