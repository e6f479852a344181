/*
 * Stores one screenshot for a bug report: its URL, its local file path, a list of tags and a dirty
 * flag that callers set and read.
 */
package com.duowan.qa.ybug.ui;

import android.text.TextUtils;

import java.util.ArrayList;

/**
* @hide
 *
 * 报bug截图的存储对象
 * 
 */
public class ImageAttachment {

	public static String IMAGE_FILE_PATH_KEY = "x-client-image-file-path";

	/**
	 * Starts as an empty string, so isUrlEmpty returns true until setUrl gives a non-empty value;
	 * TextUtils.isEmpty also treats null as empty.
	 */
	private String url = "";
	private boolean isDirty;

	private ArrayList<Tag> tags = new ArrayList<Tag>();
	private String filePath;

	public ImageAttachment() {}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return this.filePath;
	}

	public void setTags(ArrayList<Tag> tags) {
		// Copies into a new list, so later changes to the caller's list do not reach this
		// attachment; a null argument makes addAll throw.
		this.tags = new ArrayList<Tag>();
		this.tags.addAll(tags);
	}

	public boolean isUrlEmpty() {
		return TextUtils.isEmpty(url);
	}

	public boolean isDirty() {
		return isDirty;
	}

	public void setIsDirty(boolean dirty) {
		isDirty = dirty;
	}

}
