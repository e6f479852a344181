/*
 * Core service for the mic queue. It exposes the channel speak list and the queued mic speakers,
 * with calls to add, delete, clear and cap the list size.
 */
package com.garvato.core.media;

import androidx.collection.LongSparseArray;

import com.garvato.core.CoreService;

import java.util.LinkedList;

public interface MicSpeakerCore extends CoreService {
	void destroy();
	
	LongSparseArray<Integer> getChannelSpeakListSpeaker();
	
	/**
	 * 获取排麦列表.
	 *
	 * @return 排麦列表
	 */
	LinkedList<MicSpeaker> getQueneMicSpeaker();
	boolean addUserSpeakerLinkedList();
	void clearChannelSpeakListList();
	void clearSpeakerLinkedList();
	boolean delUserSpeakerLinkedList();
	void setMicInSpeakerListMaxSize(int maxValue);
}
