/*
 * Describes one view as a link in a chain that leads through parent to the root, and renders the
 * whole chain as a text path. toString walks the parent links upward and inserts each one at the
 * front, so the root comes first. Each element is written as index, resolved id name, content
 * description and tag, each ended by "|", and elements are joined with "#".
 */
package com.yy.b.a.viewpath;

import com.yy.hiidostatis.inner.util.log.Logger;

import java.util.LinkedList;
import java.util.List;

public class ViewPath {
	private static final String STR_TOKEN = "|";
	private static final String STR_SEPARATOR = "#";

	public final int index;
	public final int viewId;
	public final int hashCode;
	public final String className;
	public final ViewPath parent;
	public final String contentDesc;
	public final String tag;

	public ViewPath(final int index, final int id, final int hashCode, final String className, final String contentDesc, final String tag, final ViewPath parent) {
		this.hashCode = hashCode;
		this.className = className;
		this.index = index;
		this.viewId = id;
		this.contentDesc = contentDesc;
		this.tag = tag;
		this.parent = parent;
	}

	public String toString(IdNameResolver un) {
		try {
			final List<ViewPath> list = new LinkedList<ViewPath>();
			ViewPath v = this;
			while (v != null) {
				list.add(0, v);
				v = v.parent;
			}
			StringBuilder sb = new StringBuilder();
			StringBuilder child;
			int count;
			for (final ViewPath vp : list) {
				child = new StringBuilder();
				child.append(vp.index).append(STR_TOKEN);
				// count tells whether this element has anything that identifies it
				count = 0;
				// a negative id means the view has no id
				if (vp.viewId > -1) {
					String idName = un.nameForId(vp.viewId);
					child.append(idName).append(STR_TOKEN);
					count++;
				} else {
					// Absent fields still emit a separator so every element keeps the same slots;
					// an element with only index 1 renders as "1||||".
					child.append(STR_TOKEN);
				}
				if (vp.contentDesc != null) {
					child.append(vp.contentDesc).append(STR_TOKEN);
					count++;
				} else {
					child.append(STR_TOKEN);
				}
				if (vp.tag != null) {
					child.append(vp.tag).append(STR_TOKEN);
					count++;
				} else {
					child.append(STR_TOKEN);
				}
				// leading elements without any identifier are skipped
				if (count > 0 || sb.length() > 0) {
					if (sb.length() > 0) {
						sb.append(STR_SEPARATOR).append(child.toString());
					} else {
						sb.append(child.toString());
					}
				}
			}
			return sb.toString();
		} catch (Throwable e) {
			Logger.error(this, e.getMessage());
		}
		return null;
	}
}
