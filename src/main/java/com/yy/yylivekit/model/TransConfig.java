/*
 * Identifies a side-stream push target by uid and channel id, and carries its MetaData.
 */
package com.yy.yylivekit.model;

/**
 * 旁路转推规格
 */
public class TransConfig {
	/**
	 * 转码对应的uid
	 */
	public final long mUid;
	/**
	 * 转码对应的cid，由服务器下发
	 */
	public final int channelId;

	/**
	 * 编码信息
	 */
	public final MetaData metaData;

	public TransConfig(long uid, int channelId, MetaData metaData) {
		this.mUid = uid;
		this.channelId = channelId;
		this.metaData = metaData;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TransConfig that = (TransConfig) o;

		// Equality ignores metaData, so two configs for the same uid and channel match even with
		// different encodings, including in sets or as map keys.
		return mUid == that.mUid && channelId == that.channelId;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit uid into an int the way Long.hashCode does, keeping hashCode consistent
		// with equals.
		int result = (int) (mUid ^ (mUid >>> 32));
		result = 31 * result + channelId;
		return result;
	}

	@Override
	public String toString() {
		return "TransConfig{" +
			"mUid=" + mUid +
			", mChannelId=" + channelId +
			", mMetaData=" + metaData +
			'}';
	}
}
